/*
 * Single-method callback interface that hands a CountryItem to whoever implements it.
 */
package app.country.ui;

public interface CountryChangeListener {
    void onCountryChanged(CountryItem country);
}
