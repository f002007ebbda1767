// Stand-in for the Places SDK's autocomplete screen, com.google.android.libraries.places.widget.AutocompleteActivity
// (places is not served by Maven Central). Its predictions and place positions come from the stand-in
// server's place search, through the app's own app.network.api.PlacesClient.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.libraries.places.api.model.Place;
import com.melsanix.voucherapp.network.model.Prediction;

import java.util.ArrayList;
import java.util.List;

import app.network.api.PlacesClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A search field over a list of predictions. Typing asks for predictions; picking one asks for
 * its position and finishes with RESULT_OK and the requested fields of the place. Back cancels.
 */
public class AutocompleteActivity extends Activity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Prediction.Place> predictions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private List<String> fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("Search");
        input.setSingleLine(true);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> pick(predictions.get(position)));
    }

    private void search(String query) {
        disposables.clear();
        if (query.trim().isEmpty()) {
            showPredictions(new ArrayList<>());
            return;
        }
        disposables.add(new PlacesClient().getPlacesApi().getPredictions(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(prediction -> showPredictions(prediction.getPlaces()), error -> showPredictions(new ArrayList<>())));
    }

    private void showPredictions(List<Prediction.Place> places) {
        predictions.clear();
        adapter.clear();
        if (places != null) {
            predictions.addAll(places);
            for (Prediction.Place place : places) {
                adapter.add(place.getDescription());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void pick(Prediction.Place place) {
        // A failed details request is ignored and the screen stays open; the real activity
        // finishes with RESULT_ERROR and a Status that Autocomplete.getStatusFromIntent reads.
        disposables.add(new PlacesClient().getPlacesApi().getPlaceDetails(place.getPlaceID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> finishWith(place, detail), error -> {
                }));
    }

    private void finishWith(Prediction.Place place, Prediction.PlaceDetail detail) {
        Intent data = new Intent();
        if (wants(Place.Field.ID)) {
            data.putExtra(Autocomplete.EXTRA_ID, place.getPlaceID());
        }
        if (wants(Place.Field.NAME)) {
            // Name and address both get the prediction's full description; a real place gives a
            // separate name and formatted address.
            data.putExtra(Autocomplete.EXTRA_NAME, place.getDescription());
        }
        if (wants(Place.Field.ADDRESS)) {
            data.putExtra(Autocomplete.EXTRA_ADDRESS, place.getDescription());
        }
        if (wants(Place.Field.LAT_LNG)) {
            Prediction.PlaceDetail.Result.Geometry.Location location = detail.getResult().getGeometry().getLocation();
            data.putExtra(Autocomplete.EXTRA_LAT, location.getLat());
            data.putExtra(Autocomplete.EXTRA_LNG, location.getLng());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean wants(Place.Field field) {
        return fields == null || fields.contains(field.name());
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
