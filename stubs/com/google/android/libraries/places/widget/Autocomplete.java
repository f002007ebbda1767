// Stand-in for the Places SDK's com.google.android.libraries.places.widget.Autocomplete (places is not served by Maven Central).
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Place autocomplete: IntentBuilder makes the intent that opens AutocompleteActivity, and
 * getPlaceFromIntent reads the picked place back from that activity's result.
 */
public final class Autocomplete {
    static final String EXTRA_FIELDS = "places/fields";
    static final String EXTRA_ID = "places/id";
    static final String EXTRA_NAME = "places/name";
    static final String EXTRA_ADDRESS = "places/address";
    static final String EXTRA_LAT = "places/lat";
    static final String EXTRA_LNG = "places/lng";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        Place.Builder builder = Place.builder()
                .setId(intent.getStringExtra(EXTRA_ID))
                .setName(intent.getStringExtra(EXTRA_NAME))
                .setAddress(intent.getStringExtra(EXTRA_ADDRESS));
        if (intent.hasExtra(EXTRA_LAT) && intent.hasExtra(EXTRA_LNG)) {
            builder.setLatLng(new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0)));
        }
        return builder.build();
    }

    public static class IntentBuilder {
        private final List<Place.Field> fields;

        /**
         * The mode is ignored here; the real builder uses it to choose between overlay and
         * full-screen presentation.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putStringArrayListExtra(EXTRA_FIELDS, names);
        }
    }
}
