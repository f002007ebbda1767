/*
 * Builds a list of CountryItem objects from a fixed table once per picker and shows them in a
 * bottom-sheet dialog with a search box. The Builder supplies the activity used by the list
 * adapter and the listener that receives a choice. show inflates the sheet, attaches a
 * FlagListAdapter over all countries, and replaces that adapter with a filtered one on each text
 * change. Tapping a row closes the sheet before the listener runs. getCountryByName searches the
 * same list, so it works even if the sheet is never shown.
 */
package app.country.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melsanix.voucherapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Country chooser shown as a bottom sheet: every country with its flag and calling code, narrowed
 * by the search field. The tapped country goes to the listener given to the builder.
 */
public class CountryPicker {

    /**
     * ISO code, English name and calling code of each country, ordered by name.
     */
    private static final String[][] COUNTRIES = {
            {"AF", "Afghanistan", "+93"},
            {"AX", "Åland Islands", "+358"},
            {"AL", "Albania", "+355"},
            {"DZ", "Algeria", "+213"},
            {"AS", "American Samoa", "+1"},
            {"AD", "Andorra", "+376"},
            {"AO", "Angola", "+244"},
            {"AI", "Anguilla", "+1"},
            {"AG", "Antigua & Barbuda", "+1"},
            {"AR", "Argentina", "+54"},
            {"AM", "Armenia", "+374"},
            {"AW", "Aruba", "+297"},
            {"AC", "Ascension Island", "+247"},
            {"AU", "Australia", "+61"},
            {"AT", "Austria", "+43"},
            {"AZ", "Azerbaijan", "+994"},
            {"BS", "Bahamas", "+1"},
            {"BH", "Bahrain", "+973"},
            {"BD", "Bangladesh", "+880"},
            {"BB", "Barbados", "+1"},
            {"BY", "Belarus", "+375"},
            {"BE", "Belgium", "+32"},
            {"BZ", "Belize", "+501"},
            {"BJ", "Benin", "+229"},
            {"BM", "Bermuda", "+1"},
            {"BT", "Bhutan", "+975"},
            {"BO", "Bolivia", "+591"},
            {"BA", "Bosnia & Herzegovina", "+387"},
            {"BW", "Botswana", "+267"},
            {"BR", "Brazil", "+55"},
            {"IO", "British Indian Ocean Territory", "+246"},
            {"VG", "British Virgin Islands", "+1"},
            {"BN", "Brunei", "+673"},
            {"BG", "Bulgaria", "+359"},
            {"BF", "Burkina Faso", "+226"},
            {"BI", "Burundi", "+257"},
            {"KH", "Cambodia", "+855"},
            {"CM", "Cameroon", "+237"},
            {"CA", "Canada", "+1"},
            {"CV", "Cape Verde", "+238"},
            {"BQ", "Caribbean Netherlands", "+599"},
            {"KY", "Cayman Islands", "+1"},
            {"CF", "Central African Republic", "+236"},
            {"TD", "Chad", "+235"},
            {"CL", "Chile", "+56"},
            {"CN", "China", "+86"},
            {"CX", "Christmas Island", "+61"},
            {"CC", "Cocos (Keeling) Islands", "+61"},
            {"CO", "Colombia", "+57"},
            {"KM", "Comoros", "+269"},
            {"CG", "Congo - Brazzaville", "+242"},
            {"CD", "Congo - Kinshasa", "+243"},
            {"CK", "Cook Islands", "+682"},
            {"CR", "Costa Rica", "+506"},
            {"CI", "Côte d’Ivoire", "+225"},
            {"HR", "Croatia", "+385"},
            {"CU", "Cuba", "+53"},
            {"CW", "Curaçao", "+599"},
            {"CY", "Cyprus", "+357"},
            {"CZ", "Czechia", "+420"},
            {"DK", "Denmark", "+45"},
            {"DJ", "Djibouti", "+253"},
            {"DM", "Dominica", "+1"},
            {"DO", "Dominican Republic", "+1"},
            {"EC", "Ecuador", "+593"},
            {"EG", "Egypt", "+20"},
            {"SV", "El Salvador", "+503"},
            {"GQ", "Equatorial Guinea", "+240"},
            {"ER", "Eritrea", "+291"},
            {"EE", "Estonia", "+372"},
            {"SZ", "Eswatini", "+268"},
            {"ET", "Ethiopia", "+251"},
            {"FK", "Falkland Islands", "+500"},
            {"FO", "Faroe Islands", "+298"},
            {"FJ", "Fiji", "+679"},
            {"FI", "Finland", "+358"},
            {"FR", "France", "+33"},
            {"GF", "French Guiana", "+594"},
            {"PF", "French Polynesia", "+689"},
            {"GA", "Gabon", "+241"},
            {"GM", "Gambia", "+220"},
            {"GE", "Georgia", "+995"},
            {"DE", "Germany", "+49"},
            {"GH", "Ghana", "+233"},
            {"GI", "Gibraltar", "+350"},
            {"GR", "Greece", "+30"},
            {"GL", "Greenland", "+299"},
            {"GD", "Grenada", "+1"},
            {"GP", "Guadeloupe", "+590"},
            {"GU", "Guam", "+1"},
            {"GT", "Guatemala", "+502"},
            {"GG", "Guernsey", "+44"},
            {"GN", "Guinea", "+224"},
            {"GW", "Guinea-Bissau", "+245"},
            {"GY", "Guyana", "+592"},
            {"HT", "Haiti", "+509"},
            {"HN", "Honduras", "+504"},
            {"HK", "Hong Kong SAR China", "+852"},
            {"HU", "Hungary", "+36"},
            {"IS", "Iceland", "+354"},
            {"IN", "India", "+91"},
            {"ID", "Indonesia", "+62"},
            {"IR", "Iran", "+98"},
            {"IQ", "Iraq", "+964"},
            {"IE", "Ireland", "+353"},
            {"IM", "Isle of Man", "+44"},
            {"IL", "Israel", "+972"},
            {"IT", "Italy", "+39"},
            {"JM", "Jamaica", "+1"},
            {"JP", "Japan", "+81"},
            {"JE", "Jersey", "+44"},
            {"JO", "Jordan", "+962"},
            {"KZ", "Kazakhstan", "+7"},
            {"KE", "Kenya", "+254"},
            {"KI", "Kiribati", "+686"},
            {"XK", "Kosovo", "+383"},
            {"KW", "Kuwait", "+965"},
            {"KG", "Kyrgyzstan", "+996"},
            {"LA", "Laos", "+856"},
            {"LV", "Latvia", "+371"},
            {"LB", "Lebanon", "+961"},
            {"LS", "Lesotho", "+266"},
            {"LR", "Liberia", "+231"},
            {"LY", "Libya", "+218"},
            {"LI", "Liechtenstein", "+423"},
            {"LT", "Lithuania", "+370"},
            {"LU", "Luxembourg", "+352"},
            {"MO", "Macao SAR China", "+853"},
            {"MG", "Madagascar", "+261"},
            {"MW", "Malawi", "+265"},
            {"MY", "Malaysia", "+60"},
            {"MV", "Maldives", "+960"},
            {"ML", "Mali", "+223"},
            {"MT", "Malta", "+356"},
            {"MH", "Marshall Islands", "+692"},
            {"MQ", "Martinique", "+596"},
            {"MR", "Mauritania", "+222"},
            {"MU", "Mauritius", "+230"},
            {"YT", "Mayotte", "+262"},
            {"MX", "Mexico", "+52"},
            {"FM", "Micronesia", "+691"},
            {"MD", "Moldova", "+373"},
            {"MC", "Monaco", "+377"},
            {"MN", "Mongolia", "+976"},
            {"ME", "Montenegro", "+382"},
            {"MS", "Montserrat", "+1"},
            {"MA", "Morocco", "+212"},
            {"MZ", "Mozambique", "+258"},
            {"MM", "Myanmar (Burma)", "+95"},
            {"NA", "Namibia", "+264"},
            {"NR", "Nauru", "+674"},
            {"NP", "Nepal", "+977"},
            {"NL", "Netherlands", "+31"},
            {"NC", "New Caledonia", "+687"},
            {"NZ", "New Zealand", "+64"},
            {"NI", "Nicaragua", "+505"},
            {"NE", "Niger", "+227"},
            {"NG", "Nigeria", "+234"},
            {"NU", "Niue", "+683"},
            {"NF", "Norfolk Island", "+672"},
            {"MP", "Northern Mariana Islands", "+1"},
            {"KP", "North Korea", "+850"},
            {"MK", "North Macedonia", "+389"},
            {"NO", "Norway", "+47"},
            {"OM", "Oman", "+968"},
            {"PK", "Pakistan", "+92"},
            {"PW", "Palau", "+680"},
            {"PS", "Palestinian Territories", "+970"},
            {"PA", "Panama", "+507"},
            {"PG", "Papua New Guinea", "+675"},
            {"PY", "Paraguay", "+595"},
            {"PE", "Peru", "+51"},
            {"PH", "Philippines", "+63"},
            {"PL", "Poland", "+48"},
            {"PT", "Portugal", "+351"},
            {"PR", "Puerto Rico", "+1"},
            {"QA", "Qatar", "+974"},
            {"RE", "Réunion", "+262"},
            {"RO", "Romania", "+40"},
            {"RU", "Russia", "+7"},
            {"RW", "Rwanda", "+250"},
            {"WS", "Samoa", "+685"},
            {"SM", "San Marino", "+378"},
            {"ST", "São Tomé & Príncipe", "+239"},
            {"SA", "Saudi Arabia", "+966"},
            {"SN", "Senegal", "+221"},
            {"RS", "Serbia", "+381"},
            {"SC", "Seychelles", "+248"},
            {"SL", "Sierra Leone", "+232"},
            {"SG", "Singapore", "+65"},
            {"SX", "Sint Maarten", "+1"},
            {"SK", "Slovakia", "+421"},
            {"SI", "Slovenia", "+386"},
            {"SB", "Solomon Islands", "+677"},
            {"SO", "Somalia", "+252"},
            {"ZA", "South Africa", "+27"},
            {"KR", "South Korea", "+82"},
            {"SS", "South Sudan", "+211"},
            {"ES", "Spain", "+34"},
            {"LK", "Sri Lanka", "+94"},
            {"BL", "St. Barthélemy", "+590"},
            {"SH", "St. Helena", "+290"},
            {"KN", "St. Kitts & Nevis", "+1"},
            {"LC", "St. Lucia", "+1"},
            {"MF", "St. Martin", "+590"},
            {"PM", "St. Pierre & Miquelon", "+508"},
            {"VC", "St. Vincent & Grenadines", "+1"},
            {"SD", "Sudan", "+249"},
            {"SR", "Suriname", "+597"},
            {"SJ", "Svalbard & Jan Mayen", "+47"},
            {"SE", "Sweden", "+46"},
            {"CH", "Switzerland", "+41"},
            {"SY", "Syria", "+963"},
            {"TW", "Taiwan", "+886"},
            {"TJ", "Tajikistan", "+992"},
            {"TZ", "Tanzania", "+255"},
            {"TH", "Thailand", "+66"},
            {"TL", "Timor-Leste", "+670"},
            {"TG", "Togo", "+228"},
            {"TK", "Tokelau", "+690"},
            {"TO", "Tonga", "+676"},
            {"TT", "Trinidad & Tobago", "+1"},
            {"TA", "Tristan da Cunha", "+290"},
            {"TN", "Tunisia", "+216"},
            {"TR", "Turkey", "+90"},
            {"TM", "Turkmenistan", "+993"},
            {"TC", "Turks & Caicos Islands", "+1"},
            {"TV", "Tuvalu", "+688"},
            {"VI", "U.S. Virgin Islands", "+1"},
            {"UG", "Uganda", "+256"},
            {"UA", "Ukraine", "+380"},
            {"AE", "United Arab Emirates", "+971"},
            {"GB", "United Kingdom", "+44"},
            {"US", "United States", "+1"},
            {"UY", "Uruguay", "+598"},
            {"UZ", "Uzbekistan", "+998"},
            {"VU", "Vanuatu", "+678"},
            {"VA", "Vatican City", "+39"},
            {"VE", "Venezuela", "+58"},
            {"VN", "Vietnam", "+84"},
            {"WF", "Wallis & Futuna", "+681"},
            {"EH", "Western Sahara", "+212"},
            {"YE", "Yemen", "+967"},
            {"ZM", "Zambia", "+260"},
            {"ZW", "Zimbabwe", "+263"},
    };

    /**
     * Taken from the builder and handed to every FlagListAdapter. It may differ from the activity
     * passed to show, which hosts the dialog and inflates the sheet.
     */
    private final Activity activity;
    /**
     * Called once per tap without a null check, so a picker built without onSelected throws on the
     * first selection.
     */
    private final CountryChangeListener listener;
    /**
     * Filled once in the constructor in table order and never changed afterwards. Filtering copies
     * matches into new lists instead of editing this one.
     */
    private final List<CountryItem> countries = new ArrayList<>();

    /**
     * Private, so pickers are made only through Builder.build.
     */
    private CountryPicker(Builder builder) {
        this.activity = builder.activity;
        this.listener = builder.listener;
        // Several rows share a calling code, for example +1 for both Canada and the United States,
        // so a code alone does not identify a country, while each name appears once.
        for (String[] country : COUNTRIES) {
            // -1 makes the row look its flag drawable up on first bind.
            countries.add(new CountryItem(country[0], country[1], country[2], -1, null));
        }
    }

    /**
     * The country with this English name, ignoring case, or null.
     */
    public CountryItem getCountryByName(String name) {
        // A linear scan in table order where the first match wins. A null name matches nothing,
        // because equalsIgnoreCase returns false for null.
        for (CountryItem country : countries) {
            // Only the full name matches: "united kingdom" finds GB, while "UK" or "GB" returns
            // null.
            if (country.getName().equalsIgnoreCase(name)) {
                return country;
            }
        }
        return null;
    }

    /**
     * Each call builds a fresh dialog, list and search watcher over the same countries list, so
     * repeated calls do not share filter state.
     */
    public void show(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Inflating with a null root means the sheet's root layout params are not resolved against
        // a parent. The dialog supplies its own container through setContentView.
        View view = LayoutInflater.from(activity).inflate(LayoutIds.pickerLayout, null);
        // Both views must exist in the picker layout, since findViewById returns null for an
        // absent id and the calls below would then throw NullPointerException.
        RecyclerView list = view.findViewById(R.id.country_list);
        EditText search = view.findViewById(R.id.country_search);

        // Dismissing first means the sheet is already closed when the listener runs, even if the
        // listener throws or opens another screen.
        CountrySelectListener onRowTapped = country -> {
            dialog.dismiss();
            listener.onCountryChanged(country);
        };
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The initial adapter shows every country, which is also what an empty search yields.
        list.setAdapter(new FlagListAdapter(this.activity, countries, onRowTapped, 0));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming and lowercasing with Locale.ENGLISH keeps matching independent of the
                // device locale. For example, " GUI " becomes "gui".
                String query = s.toString().trim().toLowerCase(Locale.ENGLISH);
                List<CountryItem> matches = new ArrayList<>();
                // Filtering always starts from the full list, so deleting characters widens the
                // results again. An empty query matches every name, since every string contains
                // the empty string.
                for (CountryItem country : countries) {
                    // A substring test on the name only: "gui" matches Equatorial Guinea, French
                    // Guiana, Guinea, Guinea-Bissau and Papua New Guinea, in table order, while a
                    // code such as "+44" matches nothing.
                    if (country.getName().toLowerCase(Locale.ENGLISH).contains(query)) {
                        matches.add(country);
                    }
                }
                // A new adapter replaces the old one on every keystroke, so scroll position is not
                // kept. The tap callback is shared, so taps on filtered rows still dismiss the
                // sheet and notify the listener.
                list.setAdapter(new FlagListAdapter(CountryPicker.this.activity, matches, onRowTapped, 0));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The content is set only after the adapter and watcher are in place, so the sheet opens
        // fully populated.
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Fields left unset stay null. build performs no checks, so a missing value surfaces only when
     * the picker uses it.
     */
    public static class Builder {
        private Activity activity;
        private CountryChangeListener listener;

        /**
         * Stored for the adapters only; show still needs its own activity argument.
         */
        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Calling it again replaces the earlier listener, so only the last one set is used.
         */
        public Builder onSelected(CountryChangeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a separate picker with its own country list built from the table.
         */
        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
