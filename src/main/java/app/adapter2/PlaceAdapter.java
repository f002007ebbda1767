/*
 * Supplies place predictions to an autocomplete dropdown from its own list rather than the
 * ArrayAdapter's built-in storage. When that list is not empty, getCount reports one extra row and
 * getItem returns null for it. The holder renders a null place as the attribution row, with the
 * text hidden and the icon shown. setPlaces swaps in a new list and notifies observers so the
 * dropdown redraws, and getView reuses recycled rows through a holder kept in the view tag.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Prediction.Place;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends ArrayAdapter<Place> {
    static class PlaceViewHolder {
        private final TextView descriptionView;
        private final ImageView iconView;

        public PlaceViewHolder(View view) {
            this.descriptionView = view.findViewById(R.id.place_description);
            this.iconView = view.findViewById(R.id.place_attribution_icon);
        }

        /**
         * A null place marks the trailing row: text hidden, icon shown.
         */
        public void bind(Place place) {
            if (place != null) {
                this.descriptionView.setText(place.getDescription());
                this.descriptionView.setVisibility(View.VISIBLE);
                this.iconView.setVisibility(View.GONE);
            } else {
                this.descriptionView.setVisibility(View.GONE);
                this.iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    private final LayoutInflater inflater;
    private final List<Place> places = new ArrayList<>();

    public PlaceAdapter(Context context, int resource) {
        super(context, resource);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Place getItem(int position) {
        // With three places getCount is 4; positions 0 to 2 return those places and position 3
        // returns null for the attribution row.
        if (this.places.isEmpty() || position == this.places.size()) {
            return null;
        }

        return this.places.get(position);
    }

    public void setPlaces(List<Place> list) {
        // Copies the elements, so later changes to the caller's list stay unseen until the next
        // call.
        this.places.clear();
        this.places.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        // An empty list shows no rows at all, not even the attribution row.
        if (this.places.isEmpty()) {
            return 0;
        }

        return this.places.size() + 1;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        PlaceViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_place_autocomplete, viewGroup, false);
            holder = new PlaceViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PlaceViewHolder) view.getTag();
        }
        holder.bind(getItem(position));
        return view;
    }
}
