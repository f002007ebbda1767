/*
 * A spinner adapter that puts a hint row ahead of the items: position 0 is the hint and position n
 * shows items[n-1]. The count, the item lookup and the enabled state all apply this offset, and an
 * empty list gives no rows at all. getView inflates or reuses rows through an ItemHolder kept in
 * the view tag, colors the hint and the items differently and sets padding. getDropDownView runs
 * getView and then restyles the row for the open list.
 */
package app.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ItemDropdownBinding;

import app.util3.AppUtils;

import androidx.core.content.ContextCompat;

import com.melsanix.voucherapp.R;

import java.util.List;

public class HintSpinnerAdapter extends BaseAdapter {

  private final Context context;
  /**
   * A raw list; ItemHolder.bind casts each element to String, so an element of another type throws
   * ClassCastException when it is shown.
   */
  private final List items;
  private final String hint;
  private final LayoutInflater inflater;
  private final boolean compact;

  public HintSpinnerAdapter(Context context,List items, String hint, boolean compact) {
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.items = items;
    this.hint = hint;
    this.compact = compact;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  @Override
  public int getCount() {
    // Three items give a count of 4 (the hint plus three); an empty list gives 0, so the hint is
    // not shown either.
    return items.size() == 0 ? 0 : items.size() + 1;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    final View view = getView(position, convertView, parent);
    // Resets the padding that getView just set on the parent, so dropdown rows sit flush.
    parent.setPadding(0, 0, 0, 0);
    view.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_rounded_white));
    // In the open list the hint keeps its slot at position 0, but its text view is hidden.
    view.findViewById(R.id.textView).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    ((TextView) view.findViewById(R.id.textView)).setTextColor(context.getColor(R.color.phiFont));
    ConstraintLayout.LayoutParams params=(ConstraintLayout.LayoutParams) view.findViewById(R.id.textView).getLayoutParams();
    params.setMargins((int)AppUtils.dpToPx(context.getResources(),12),(int)AppUtils.dpToPx(context.getResources(),12),(int)AppUtils.dpToPx(context.getResources(),12),(int)AppUtils.dpToPx(context.getResources(),12));
    view.findViewById(R.id.textView).setLayoutParams(params);
    return view;
  }

  @Override
  public Object getItem(int position) {
    // Position 1 returns items.get(0); the hint position yields null.
    return position == 0 ? null : items.get(position -1);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ItemHolder holder;
    if (convertView == null) {
      final ItemDropdownBinding binding = ItemDropdownBinding.inflate(inflater,parent,false);
      holder = new ItemHolder(binding);
      convertView = binding.getRoot();
      convertView.setTag(holder);
    } else {
      holder = (ItemHolder) convertView.getTag();
    }
    // Cleared on every bind so a recycled row starts plain; getDropDownView sets its rounded
    // background afterwards.
    convertView.setBackground(null);
    if(position == 0){
      holder.bindHint();
      ((TextView)convertView.findViewById(R.id.textView)).setTextColor(context.getColor(R.color.phiFont));
    }else {
      holder.bind(items.get(position - 1));
      ((TextView)convertView.findViewById(R.id.textView)).setTextColor(context.getColor(R.color.grey));
    }
    parent.setPadding((int)AppUtils.dpToPx(context.getResources(),8),0,0,0);
    if(compact){
      parent.setPadding(0,0,0,0);
      ConstraintLayout.LayoutParams params=(ConstraintLayout.LayoutParams) convertView.findViewById(R.id.textView).getLayoutParams();
      // Compact rows get a 16dp top margin and zero margins elsewhere, after the parent's padding
      // has been set back to 0.
      params.setMargins(0,(int)AppUtils.dpToPx(context.getResources(),16),0,0);
      convertView.findViewById(R.id.textView).setLayoutParams(params);
    }
    return convertView;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public boolean isEmpty() {
    return items.isEmpty();
  }

  @Override
  public boolean isEnabled(int position) {
    return position != 0;
  }

  /**
   * An inner class rather than a static one, so bindHint can read the adapter's hint.
   */
  class ItemHolder {
    private final ItemDropdownBinding binding;

    public ItemHolder(ItemDropdownBinding binding) {
      this.binding = binding;
    }

    void bind(Object text) {
      binding.textView.setText((String)text);
    }

    void bindHint() {
      binding.textView.setText(hint);
    }
  }
}
