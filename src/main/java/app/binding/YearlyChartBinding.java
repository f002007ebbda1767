/*
 * Binds a yearly summary screen. It has three year rows, each a custom progress bar, a label and
 * its own ConstraintLayout, plus a total label, a bar chart with its label, a Flow helper, two
 * dividers, status and amount texts and an action button. inflate creates the layout and hands the
 * root to bind, which looks up eighteen children in a fixed order and stores them in final fields.
 * The first id that cannot be found ends the search and becomes a NullPointerException naming that
 * resource, so later ids are never checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.YearlyProgressBar;

import ui.view.ViewProvider;

public final class YearlyChartBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  /**
   * The three year rows share one pattern. Field suffixes 1 to 3 pair a progress bar, its label
   * and the row layout with the ids year_progress_n, year_label_n and year_layout_n.
   */
  public final YearlyProgressBar yearProgress1;

  public final TextView yearLabel1;

  public final ConstraintLayout yearLayout1;

  public final YearlyProgressBar yearProgress2;

  public final TextView yearLabel2;

  public final ConstraintLayout yearLayout2;

  public final YearlyProgressBar yearProgress3;

  public final TextView yearLabel3;

  public final ConstraintLayout yearLayout3;

  public final TextView totalLabel;

  public final BarChart chart;

  public final TextView chartLabel;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references. Here it is looked up
   * by id like the visible children, and it must exist in the layout.
   */
  public final Flow flow;

  public final View divider1;

  public final View divider2;

  public final TextView statusText;

  public final TextView amountText;

  public final Button actionButton;

  private YearlyChartBinding(ConstraintLayout rootView, YearlyProgressBar yearProgress1,
      TextView yearLabel1, ConstraintLayout yearLayout1, YearlyProgressBar yearProgress2,
      TextView yearLabel2, ConstraintLayout yearLayout2, YearlyProgressBar yearProgress3,
      TextView yearLabel3, ConstraintLayout yearLayout3, TextView totalLabel, BarChart chart,
      TextView chartLabel, Flow flow, View divider1, View divider2, TextView statusText,
      TextView amountText, Button actionButton) {
    this.rootView = rootView;
    this.yearProgress1 = yearProgress1;
    this.yearLabel1 = yearLabel1;
    this.yearLayout1 = yearLayout1;
    this.yearProgress2 = yearProgress2;
    this.yearLabel2 = yearLabel2;
    this.yearLayout2 = yearLayout2;
    this.yearProgress3 = yearProgress3;
    this.yearLabel3 = yearLabel3;
    this.yearLayout3 = yearLayout3;
    this.totalLabel = totalLabel;
    this.chart = chart;
    this.chartLabel = chartLabel;
    this.flow = flow;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.statusText = statusText;
    this.amountText = amountText;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static YearlyChartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root itself. When
    // attachToParent is true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_yearly_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YearlyChartBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // Lookups follow the rows in order, progress bar, label and row layout for each year, and
      // then the chart area. If year_label_2 and chart are both missing, the message names
      // year_label_2.
      id = R.id.year_progress_1;
      YearlyProgressBar yearProgress1 =
          ViewBindings.findChildViewById(rootView, id);
      if (yearProgress1 == null) {
        break missingId;
      }

      id = R.id.year_label_1;
      TextView yearLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel1 == null) {
        break missingId;
      }

      id = R.id.year_layout_1;
      // The lookup result is cast to the variable's type. A view with this id that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      ConstraintLayout yearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout1 == null) {
        break missingId;
      }

      id = R.id.year_progress_2;
      YearlyProgressBar yearProgress2 =
          ViewBindings.findChildViewById(rootView, id);
      if (yearProgress2 == null) {
        break missingId;
      }

      id = R.id.year_label_2;
      TextView yearLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel2 == null) {
        break missingId;
      }

      id = R.id.year_layout_2;
      ConstraintLayout yearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout2 == null) {
        break missingId;
      }

      id = R.id.year_progress_3;
      YearlyProgressBar yearProgress3 =
          ViewBindings.findChildViewById(rootView, id);
      if (yearProgress3 == null) {
        break missingId;
      }

      id = R.id.year_label_3;
      TextView yearLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel3 == null) {
        break missingId;
      }

      id = R.id.year_layout_3;
      ConstraintLayout yearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout3 == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.chart;
      // The bar chart is only located here; no data or styling is applied to it.
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_label;
      TextView chartLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartLabel == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters one for one. The nine year views
      // repeat the same three types, so swapping, say, yearLabel1 and yearLabel2 would still
      // compile but store the wrong view.
      return new YearlyChartBinding((ConstraintLayout) rootView, yearProgress1, yearLabel1,
          yearLayout1, yearProgress2, yearLabel2, yearLayout2, yearProgress3, yearLabel3,
          yearLayout3, totalLabel, chart, chartLabel, flow, divider1, divider2, statusText,
          amountText, actionButton);
    }
    // getResourceName resolves the stored id to its full name. For example, the name ends in
    // id/action_button when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
