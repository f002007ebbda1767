/*
 * RecyclerView adapter that shows CountryItem rows, each with a name and a flag, and reports the
 * tapped row's item to a CountrySelectListener. onCreateViewHolder inflates the row layout named
 * in LayoutIds, and FlagViewHolder finds its views by ViewIds. onBindViewHolder passes each holder
 * to bindCountry, which fills the row and resolves the flag lazily through
 * CountryItem.loadFlagResId.
 */
package app.country.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FlagListAdapter extends RecyclerView.Adapter {
   private List<CountryItem> countries;
   private CountrySelectListener listener;
   private Context context;
   private int textColor;

    public FlagListAdapter(Context context, List<CountryItem> countries, CountrySelectListener countryListener, int textColor) {
        this.context = context;
        this.countries = countries;
        this.listener = countryListener;
        this.textColor = textColor;
    }

    public void bindCountry(FlagViewHolder holder, int position) {
        final CountryItem country = countries.get(position);
        holder.nameText.setText(country.getName());
        // A textColor of 0 falls back to black, so fully transparent black can never be chosen as
        // the text colour.
        holder.nameText.setTextColor(textColor == 0 ? Color.BLACK : textColor);
        // Resolving here means only rows that are bound pay for the resource lookup. Once an id or
        // 0 is stored on the item, later binds skip the lookup.
        country.loadFlagResId(context);
        // When no drawable matches, getIdentifier returns 0, which passes this check, and
        // setImageResource(0) clears the image. A failed lookup (-1) clears it as well, so a
        // recycled row does not keep the flag it showed before.
        if (country.getFlagResId() != -1) {
            holder.flagImage.setImageResource(country.getFlagResId());
        } else {
            holder.flagImage.setImageResource(0);
        }
        // The click listener is replaced on every bind, so a tap on a recycled row reports the
        // item it shows now, not the one it showed before.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCountrySelected(country);
            }
        });
    }

    @Override
    public FlagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemLayout, parent, false);
        return new FlagViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FlagViewHolder.
        bindCountry((FlagViewHolder) holder, position);

    }

    class FlagViewHolder extends RecyclerView.ViewHolder {
        private ImageView flagImage;
        private TextView nameText;
        private LinearLayout rowView;

        FlagViewHolder(View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(ViewIds.flagImage);
            nameText = itemView.findViewById(ViewIds.nameText);
            rowView = itemView.findViewById(ViewIds.rowLayout);

        }
    }
}
