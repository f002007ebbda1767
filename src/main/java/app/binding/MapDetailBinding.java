/*
 * Binds the map_detail layout, a ConstraintLayout holding a toolbar, a map, address and phone
 * texts, a search box with its result list, a filter button and several included sections. bind
 * looks up eighteen children in a fixed order, wraps four of them in their own bindings, and
 * builds the instance only when all eighteen are present. inflate creates the layout and feeds its
 * root to bind. Two public fields are aliases: the constructor copies map and list into a second
 * field each, and since all fields are final, each pair always refers to the same view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class MapDetailBinding implements ViewProvider {
  @NonNull private final ConstraintLayout root;

  /**
   * Filled from the include with id toolbar, wrapped as a ToolbarBinding.
   */
  @NonNull public final ToolbarBinding header;

  /**
   * avatar and title are filled from the ids image and label.
   */
  @NonNull public final ImageView avatar;

  @NonNull public final TextView title;

  @NonNull public final ConstraintLayout content;

  @NonNull public final ImageButton closeButton;

  @NonNull public final ConstraintLayout toolbarLayout;

  @NonNull public final MapView map;

  @NonNull public final TextView addressText;

  @NonNull public final TextView phoneText;

  @NonNull public final EditText searchInput;

  @NonNull public final RecyclerView list;

  /**
   * Filled from the child with id separator.
   */
  @NonNull public final View divider;

  /**
   * Filled from the include with id footer, wrapped as an ActionBarBinding.
   */
  @NonNull public final ActionBarBinding actionFooter;

  /** The search filter sheet (include filter_sheet). */
  @NonNull public final FilterSheetBinding edit;

  @NonNull public final View emptyLayout;

  @NonNull public final ImageButton filterButton;

  /** The location bar (include location_bar). */
  @NonNull public final ButtonImageBinding locationBar;

  /** The same view as map. */
  @NonNull public final MapView mapView;

  @NonNull public final View placeholderLayout;

  /** The search results: the same view as list. */
  @NonNull public final RecyclerView shopList;

  /**
   * Takes nineteen arguments for twenty-one fields, because mapView and shopList are assigned from
   * the map and list arguments instead of having parameters of their own.
   */
  private MapDetailBinding(@NonNull ConstraintLayout root, @NonNull ToolbarBinding header,
      @NonNull ImageView avatar, @NonNull TextView title, @NonNull ConstraintLayout content,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout toolbarLayout,
      @NonNull MapView map, @NonNull TextView addressText, @NonNull TextView phoneText,
      @NonNull EditText searchInput, @NonNull RecyclerView list, @NonNull View divider,
      @NonNull ActionBarBinding actionFooter,
      @NonNull FilterSheetBinding edit, @NonNull View emptyLayout, @NonNull ImageButton filterButton,
      @NonNull ButtonImageBinding locationBar, @NonNull View placeholderLayout) {
    this.root = root;
    this.header = header;
    this.avatar = avatar;
    this.title = title;
    this.content = content;
    this.closeButton = closeButton;
    this.toolbarLayout = toolbarLayout;
    this.map = map;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.searchInput = searchInput;
    this.list = list;
    this.divider = divider;
    this.actionFooter = actionFooter;
    this.edit = edit;
    this.emptyLayout = emptyLayout;
    this.filterButton = filterButton;
    this.locationBar = locationBar;
    this.mapView = map;
    this.placeholderLayout = placeholderLayout;
    this.shopList = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MapDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The toolbar include is wrapped at once; an exception from ToolbarBinding.bind leaves this
      // method directly, not through the missing-id path.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.image;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.label;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The MapView is only located here; this class forwards no lifecycle calls to it, and a
      // MapView needs those calls from its host in order to draw.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The id search_list fills list, which the constructor also stores as shopList.
      id = R.id.search_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      View actionFooter = ViewBindings.findChildViewById(rootView, id);
      if (actionFooter == null) {
        break missingId;
      }
      ActionBarBinding binding_actionFooter = ActionBarBinding.bind(actionFooter);

      // The include with id filter_sheet is wrapped as a FilterSheetBinding and stored in the
      // field edit.
      id = R.id.filter_sheet;
      View edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }
      FilterSheetBinding binding_edit = FilterSheetBinding.bind(edit);

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.location_bar;
      View locationBar = ViewBindings.findChildViewById(rootView, id);
      if (locationBar == null) {
        break missingId;
      }
      ButtonImageBinding binding_locationBar = ButtonImageBinding.bind(locationBar);

      id = R.id.placeholder_layout;
      View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root is then cast to
      // ConstraintLayout.
      return new MapDetailBinding((ConstraintLayout) rootView, binding_header, avatar, title,
          content, closeButton, toolbarLayout, map, addressText, phoneText, searchInput, list,
          divider, binding_actionFooter,
          binding_edit, emptyLayout, filterButton, binding_locationBar, placeholderLayout);
    }
    // Names the id that failed; for example, a missing separator reports the separator id even
    // though the field is called divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the map_detail root itself for bind instead of the
    // parent; when attaching is asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.map_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
