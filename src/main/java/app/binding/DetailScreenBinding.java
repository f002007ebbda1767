/*
 * Gathers the offer detail layout's root and thirty-one required child views into one object of
 * final fields. Three of those fields are bindings for included layouts rather than plain views.
 * inflate builds R.layout.layout_offer_detail, optionally attaches it to a parent, and passes the
 * new root to bind; bind can also be called on a tree built elsewhere. bind looks up each ID in a
 * fixed sequence, stops at the first miss and throws with that ID's resource name, so an instance
 * exists only when every view is present. getView gives ViewProvider callers the root
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class DetailScreenBinding implements ViewProvider {
  /**
   * Exposed only through getView. It is typed as ConstraintLayout because bind casts the root view
   * to that type before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView emptyText;

  /**
   * This class only locates the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LinearLayout toolbarRow;

  @NonNull
  public final TextView sortLabel;

  @NonNull
  public final LinearLayout filterRow;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ConstraintLayout summaryPanel;

  @NonNull
  public final EditText codeField;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Bound to ID content_flow, the same ID name that AccountFormBinding uses for its Flow field.
   */
  @NonNull
  public final Flow chipFlow;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  /**
   * Holds the ProfileFooterBinding built from the child with ID detail_nav_include, not that child
   * view.
   */
  @NonNull
  public final ProfileFooterBinding navInclude;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button cancelButton;

  /**
   * Holds the IncludedHeaderBinding built from the child with ID detail_header_include.
   */
  @NonNull
  public final IncludedHeaderBinding headerInclude;

  /**
   * A FooterBinding built from the child with ID top_bar, in the same way as
   * AccountFormBinding.includedBar.
   */
  @NonNull
  public final FooterBinding toolbarInclude;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout bannerPanel;

  @NonNull
  public final EditText noteField;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footnoteText;

  /**
   * Private, and bind is its only caller in this class. Parameters follow the field declaration
   * order, so reordering them means changing the argument list in bind's final return to match.
   */
  private DetailScreenBinding(@NonNull final ConstraintLayout root,
      @NonNull final LinearLayout headerBar, @NonNull final ConstraintLayout contentPanel,
      @NonNull final EditText searchInput, @NonNull final TextView emptyText,
      @NonNull final RecyclerView recyclerList, @NonNull final LinearLayout toolbarRow,
      @NonNull final TextView sortLabel, @NonNull final LinearLayout filterRow,
      @NonNull final Button applyButton, @NonNull final ConstraintLayout summaryPanel,
      @NonNull final EditText codeField, @NonNull final TextView totalText,
      @NonNull final TextView taxText, @NonNull final ImageButton menuButton,
      @NonNull final Flow chipFlow, @NonNull final LinearLayout actionRow,
      @NonNull final TextView hintText, @NonNull final TextView statusText,
      @NonNull final ProfileFooterBinding navInclude, @NonNull final LinearLayout footerRow,
      @NonNull final TextView labelText, @NonNull final Button cancelButton,
      @NonNull final IncludedHeaderBinding headerInclude, @NonNull final FooterBinding toolbarInclude,
      @NonNull final TextView errorText, @NonNull final ConstraintLayout bannerPanel,
      @NonNull final EditText noteField, @NonNull final LinearLayout leftColumn,
      @NonNull final LinearLayout rightColumn, @NonNull final TextView captionText,
      @NonNull final TextView footnoteText) {
    this.root = root;
    this.headerBar = headerBar;
    this.contentPanel = contentPanel;
    this.searchInput = searchInput;
    this.emptyText = emptyText;
    this.recyclerList = recyclerList;
    this.toolbarRow = toolbarRow;
    this.sortLabel = sortLabel;
    this.filterRow = filterRow;
    this.applyButton = applyButton;
    this.summaryPanel = summaryPanel;
    this.codeField = codeField;
    this.totalText = totalText;
    this.taxText = taxText;
    this.menuButton = menuButton;
    this.chipFlow = chipFlow;
    this.actionRow = actionRow;
    this.hintText = hintText;
    this.statusText = statusText;
    this.navInclude = navInclude;
    this.footerRow = footerRow;
    this.labelText = labelText;
    this.cancelButton = cancelButton;
    this.headerInclude = headerInclude;
    this.toolbarInclude = toolbarInclude;
    this.errorText = errorText;
    this.bannerPanel = bannerPanel;
    this.noteField = noteField;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.captionText = captionText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the root that bind received and cast, without any lookup.
    return root;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root, which bind needs.
    // Passing parent still lets the inflater build layout params from it when parent is non-null.
    final View root = inflater.inflate(R.layout.layout_offer_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added before bind runs, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull final View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one is reported below.
    missingId: {
      // IDs run in ascending order from detail_header_bar to detail_footnote_text, so the view reported is the
      // missing one with the lowest ID.
      id = R.id.detail_header_bar;
      // findChildViewById returns null rather than throwing when no view carries the ID. Every
      // break test in this block relies on that.
      final LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.detail_content_panel;
      final ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.detail_search_input;
      final EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.detail_empty_text;
      final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.detail_recycler_list;
      // Each local's declared type must match the class of the view in the layout. A view of
      // another class with this ID fails with ClassCastException instead of taking the
      // missing-view path.
      final RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.detail_toolbar_row;
      final LinearLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }

      id = R.id.detail_sort_label;
      final TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      id = R.id.detail_filter_row;
      final LinearLayout filterRow = ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
        break missingId;
      }

      id = R.id.detail_apply_button;
      final Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.detail_summary_panel;
      final ConstraintLayout summaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanel == null) {
        break missingId;
      }

      id = R.id.detail_code_field;
      final EditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.detail_total_text;
      final TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.detail_tax_text;
      final TextView taxText = ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.detail_menu_button;
      final ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The shared ID content_flow only needs to be unique within this layout's tree for the
      // lookup to return the intended Flow.
      id = R.id.content_flow;
      final Flow chipFlow = ViewBindings.findChildViewById(rootView, id);
      if (chipFlow == null) {
        break missingId;
      }

      id = R.id.detail_action_row;
      final LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.detail_hint_text;
      final TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.detail_status_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detail_nav_include;
      // Looked up as plain View, then passed straight to ProfileFooterBinding.bind. That call
      // therefore runs before footerRow and the later views are checked, even if one of them is
      // missing.
      final View navInclude = ViewBindings.findChildViewById(rootView, id);
      if (navInclude == null) {
        break missingId;
      }
      final ProfileFooterBinding binding_navInclude = ProfileFooterBinding.bind(navInclude);

      id = R.id.detail_footer_row;
      final LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.detail_label_text;
      final TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detail_cancel_button;
      final Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.detail_header_include;
      // As with navInclude, only the include's root is found here, and IncludedHeaderBinding.bind
      // wraps it before the lookups continue.
      final View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      final IncludedHeaderBinding binding_headerInclude = IncludedHeaderBinding.bind(headerInclude);

      id = R.id.top_bar;
      // Same ID name as the included bar in AccountFormBinding, and it is wrapped the same way, by
      // FooterBinding.bind.
      final View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      final FooterBinding binding_toolbarInclude = FooterBinding.bind(toolbarInclude);

      id = R.id.detail_error_text;
      final TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.detail_banner_panel;
      final ConstraintLayout bannerPanel = ViewBindings.findChildViewById(rootView, id);
      if (bannerPanel == null) {
        break missingId;
      }

      id = R.id.detail_note_field;
      final EditText noteField = ViewBindings.findChildViewById(rootView, id);
      if (noteField == null) {
        break missingId;
      }

      id = R.id.detail_left_column;
      final LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.detail_right_column;
      final LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.caption_text;
      final TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.detail_footnote_text;
      final TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed. The three include roots are not passed; only
      // their bindings are, in constructor order.
      return new DetailScreenBinding((ConstraintLayout) rootView, headerBar, contentPanel, searchInput, emptyText, recyclerList, toolbarRow, sortLabel, filterRow, applyButton, summaryPanel, codeField, totalText, taxText, menuButton, chipFlow, actionRow, hintText, statusText, binding_navInclude, footerRow, labelText, cancelButton, binding_headerInclude, binding_toolbarInclude, errorText, bannerPanel, noteField, leftColumn, rightColumn, captionText, footnoteText);
    }
    // Example: if contentPanel is found but searchInput is not, id still equals
    // R.id.detail_search_input here, and the message ends with that ID's package:id/name string.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
