/*
 * Shows a list of addresses as cards and reports taps to the callback given to the constructor.
 * onCreateViewHolder inflates one CardBinding per row. The inherited bind step hands each item
 * over as an Object, which the holder casts to Address before filling both text views and wiring
 * the card's click to the adapter's listener.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.CardBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.network.model.Address;

public class AddressAdapter extends ItemListAdapter {
    public interface AddressClickListener {
        void onAddressClick(Address address);
    }

    class AddressViewHolder extends ItemListAdapter.ItemViewHolder {
        public AddressViewHolder(CardBinding viewBinding) {
            super(viewBinding);
        }

        private void onItemClick(Address address, View view) {
            AddressAdapter.this.listener.onAddressClick(address);
        }

        @Override
        protected void bind(Object obj) {
            // Items must be Address instances; any other type fails this cast with a
            // ClassCastException.
            bindAddress((Address) obj);
        }

        protected void bindAddress(Address address) {
            ((CardBinding) this.binding).subtitleText.setText(address.getTitle());
            ((CardBinding) this.binding).titleText.setText(String.format("%s - %s - %s", address.getStreet(), address.getBuilding(), address.getApartment()));
            ((CardBinding) this.binding).getView().setOnClickListener(view -> onItemClick(address, view));
        }
    }

    private final AddressClickListener listener;

    public AddressAdapter(AddressClickListener addressClickListener) {
        this.listener = addressClickListener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AddressViewHolder(CardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
