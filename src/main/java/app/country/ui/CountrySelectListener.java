/*
 * Single-method callback that FlagListAdapter calls with the CountryItem of a tapped row.
 */
package app.country.ui;

public interface CountrySelectListener {
    void onCountrySelected(CountryItem country);
}
