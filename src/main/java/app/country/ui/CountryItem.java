/*
 * Holds one country's code, display name, calling code, region and flag drawable id. The flag id
 * is resolved from the code on demand through the app's resources and then kept on the item.
 */
package app.country.ui;

import android.content.Context;

import java.util.Locale;

public class CountryItem {
    private String code;
    private String name;
    private String callingCode;
    private int flagResId;
    private String region;

    public String getCode() {
        return code;
    }

    public String getCallingCode() {
        return callingCode;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getName() {
        return name;
    }

    /**
     * A lookup runs only while flagResId is -1, so pass -1 to the constructor to ask for one. Code
     * "AE" looks up "flag_ae". The English locale keeps lower-casing the same whatever the device
     * locale is. getIdentifier yields 0 when no drawable matches, which stops later lookups. Any
     * exception, such as a null code, leaves -1 so the next call tries again.
     */
    public void loadFlagResId(Context context) {
        if (flagResId == -1) {
            try {
                flagResId = context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ENGLISH), "drawable", context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                flagResId = -1;
            }
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves flagResId at 0, so loadFlagResId never looks this item up.
     */
    CountryItem() {
    }

    CountryItem(String code, String name, String callingCode, int flagResId, String region) {
        this.code = code;
        this.name = name;
        this.callingCode = callingCode;
        this.flagResId = flagResId;
        this.region = region;
    }
}
