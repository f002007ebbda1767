/*
 * Shows a savings and points summary for one selected year, using a balance response passed in the
 * controller's arguments. Initialization stores the font loader, picks the current calendar year
 * and the two years before it as choices, builds the bar chart, and fills the four summary labels
 * and three progress bars. Tapping the action button opens a list dialog of those years. A pick
 * changes selectedYear and re-runs the summary and chart updates, which both filter the same
 * balance object by that year.
 */
package app.balance2;

import app.ui.BaseController;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.FontLoader;
import app.util3.AppUtils;
import app.util3.TypefaceSpan;
import app.binding.YearlyChartBinding;
import app.dialog.ListDialog;
import di.AppComponent;

import com.bluelinelabs.conductor.Controller;
import com.github.mikephil.charting.charts.BarChart;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.responseBody.BalanceResponseBody;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.DoubleStream;

public class BalanceController extends BaseController<BalancePresenter, YearlyChartBinding> {
    /**
     * Read from the "balance" argument; every update method uses it without a null check, so the
     * arguments must carry it.
     */
    private final BalanceResponseBody balance;
    /**
     * Year that every filter in this class compares against; it starts at the current calendar
     * year and changes only through the year picker.
     */
    private int selectedYear;
    /**
     * Three years, newest first; the picker lists them in this order, so dialog index i maps
     * straight to yearOptions[i].
     */
    private int[] yearOptions;
    /**
     * Assigned in initialize and read for the chart value typeface and the summary spans, so it
     * must be set before setupChart runs.
     */
    private FontLoader fontTheme;

    public BalanceController(Bundle args) {
        super(args);

        balance = (BalanceResponseBody) args.getSerializable("balance");
    }

    /**
     * The three predicates below make the same year comparison; the chart uses this one and the
     * summary uses the other two.
     */
    private boolean isMonthlyOfSelectedYear(BalanceResponseBody.Monthly e) {
        return e.getYear() == selectedYear;
    }

    private boolean isYearlyOfSelectedYear(BalanceResponseBody.Yearly e) {
        return e.getYear() == selectedYear;
    }

    private boolean isMonthlyInSelectedYear(BalanceResponseBody.Monthly e) {
        return e.getYear() == selectedYear;
    }

    /**
     * Builds twelve bar entries, x = 0 for January through 11 for December, from the selected
     * year's monthly block; a month with no entry gets a zero bar. Savings are cast to int before
     * charting, so 125.9 draws as 125. The first call creates the data set, and later calls
     * replace its values in place.
     */
    private void updateSavingsChart(final Activity activity) {
        BarChart chart = binding.chart;

        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            // Only the first monthly block whose year matches is used; the same lookup repeats on
            // each of the twelve passes.
            Optional<BalanceResponseBody.Monthly> monthly =
                    balance
                            .getMonthly()
                            .stream()
                            .filter(this::isMonthlyOfSelectedYear)
                            .findFirst();

            boolean selectedMonth = monthly.isPresent();
            if (selectedMonth) {
                BalanceResponseBody.Monthly selectedMonths = monthly.get();
                // Data months are 1-based while i is the 0-based x position, so i = 2 looks up
                // month 3.
                final int month = i + 1;
                Optional<BalanceResponseBody.Monthly.MonthlyData> monthlyData =
                        selectedMonths
                                .getData()
                                .stream()
                                .filter(e -> e.getMonth() == month)
                                .findFirst();
                boolean monthAvailable = monthlyData.isPresent();
                if (monthAvailable) {
                    BalanceResponseBody.Monthly.MonthlyData currentMonthData = monthlyData.get();
                    BarEntry monthlyValues = new BarEntry(i, (int) currentMonthData.getSavings());
                    values.add(monthlyValues);
                    // Skips the zero entry below, so each month adds exactly one bar.
                    continue;
                }
            }

            BarEntry monthlyValues = new BarEntry(i, 0f);
            values.add(monthlyValues);
        }

        // Existing data means setupChart has already run; the code swaps the values of the first
        // data set, then notifies both the data and the chart so the redraw uses the new entries.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((BarDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            BaseDataSet set1 = new BarDataSet(values, "");

            set1.setDrawIcons(false);
            // With two colors the library alternates them bar by bar.
            set1.setColors(activity.getColor(R.color.green_text), activity.getColor(R.color.yellow));

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(8f);
            data.setValueTypeface(this.fontTheme.getFontBoldItalic());
            // A width of 1 equals the x spacing between entries, so adjacent bars touch.
            data.setBarWidth(1f);
            data.setHighlightEnabled(false);

            chart.setData(data);
        }
    }

    /**
     * Configures the chart, then fills it through updateSavingsChart, whose else branch creates
     * the data set on this first call.
     */
    private void setupChart(final Activity activity) {
        BarChart chart = binding.chart;

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        chart.setMaxVisibleValueCount(60);

        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        // Index order must match the x values 0..11 set in updateSavingsChart, because the
        // formatter rounds x to an index into this list.
        ArrayList<String> months = new ArrayList<String>() {{
            add("JAN");
            add("FEB");
            add("MAR");
            add("APR");
            add("MAY");
            add("JUN");
            add("JUL");
            add("AUG");
            add("SEP");
            add("OCT");
            add("NOV");
            add("DEC");
        }};

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new LabelAxisFormatter(months));
        xAxis.setDrawGridLines(false);
        // Granularity 1 with a label count of 12 gives one label per bar and none between integer
        // positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(12);
        xAxis.setEnabled(true);

        chart.getAxisRight().setEnabled(false);

        chart.getAxisLeft().setEnabled(true);

        chart.getLegend().setEnabled(false);

        // A zero floor keeps the y axis from starting above the shortest bar.
        chart.getAxisLeft().setAxisMinimum(0f);

        updateSavingsChart(activity);
    }

    /**
     * Fills four two-line labels, each a bold green title over an italic value, and three progress
     * bars that compare yearly savings. The month figures use the current calendar month, looked
     * up inside the selected year's data, even when a past year is selected.
     */
    private void updateSummaryViews(final Activity activity) {
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based data month; March gives
        // 2 + 1 = 3.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        Optional<BalanceResponseBody.Yearly> yearly =
                balance
                        .getYearly()
                        .stream()
                        .filter(this::isYearlyOfSelectedYear)
                        .findFirst();

        Optional<BalanceResponseBody.Monthly> monthly =
                balance
                        .getMonthly()
                        .stream()
                        .filter(this::isMonthlyInSelectedYear)
                        .findFirst();

        // The button shows the selected year through the text_date format string.
        binding.actionButton.setText(String.format(activity.getString(R.string.text_date), selectedYear));

        // Month name from the device locale, replaced by the response's month name when that month
        // has data.
        String month = Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

        // Fallback texts for when the selected year or the current month has no entry.
        String monthSavingsText = "0.0 AED";
        String monthPointsText = "0  ";

        if (monthly.isPresent()) {
            Optional<BalanceResponseBody.Monthly.MonthlyData> monthData =
                    monthly
                            .get()
                            .getData()
                            .stream()
                            .filter(e -> e.getMonth() == currentMonth)
                            .findFirst();

            if (monthData.isPresent()) {
                BalanceResponseBody.Monthly.MonthlyData data = monthData.get();
                monthSavingsText = String.format("%s %s ", AppUtils.formatNumber(data.getSavings()), data.getCurrency());
                month = data.getMonthName();
                monthPointsText = String.format(Locale.getDefault(), "%s ", AppUtils.formatMonthPoints(data.getPoints()));
            }
        }

        String yearSavingsText = "0.0 AED";
        String yearPointsText = "0" + "   ";

        // With no yearly entry for the selected year, the zero fallbacks above stay in place.
        if (yearly.isPresent()) {
            BalanceResponseBody.Yearly data = yearly.get();
            yearSavingsText = String.format("%s %s  ", AppUtils.formatNumber(data.getSavings()), data.getCurrency());
            yearPointsText = String.format(Locale.getDefault(), "%s  ", AppUtils.formatYearPoints(data.getPoints()));
        }

        Typeface fontBold = this.fontTheme.getFontMedium();
        Typeface fontItalic = this.fontTheme.getFontItalic();

        String monthSavingsTitle = String.format(
                Locale.getDefault(),
                activity.getString(R.string.text_this_month_s_savings),
                month,
                selectedYear);
        String chartText = String.format("%s\n%s",
                monthSavingsTitle,
                monthSavingsText);

        // The title covers index 0 up to its length, and the value follows after one newline. For
        // a 20-character title the value span starts at 21. indexOf finds the first occurrence of
        // the value text.
        Spannable monthSpannable = new SpannableString(chartText);
        monthSpannable.setSpan(
                new TypefaceSpan(fontBold),
                0,
                monthSavingsTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        monthSpannable.setSpan(
                new ForegroundColorSpan(activity.getColor(R.color.green)),
                0,
                monthSavingsTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        monthSpannable.setSpan(
                new TypefaceSpan(fontItalic),
                chartText.indexOf(monthSavingsText),
                chartText.indexOf(monthSavingsText) + monthSavingsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        monthSpannable.setSpan(
                new ForegroundColorSpan(activity.getColor(R.color.green_text)),
                chartText.indexOf(monthSavingsText),
                chartText.indexOf(monthSavingsText) + monthSavingsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.chartLabel.setText(monthSpannable);

        String yearSavingsTitle = String.format(
                Locale.getDefault(),
                activity.getString(R.string.text_year_savings),
                selectedYear);
        String amountText = String.format("%s\n%s",
                yearSavingsTitle,
                yearSavingsText);

        Spannable yearSpannable = new SpannableString(amountText);
        yearSpannable.setSpan(
                new TypefaceSpan(fontBold),
                0,
                yearSavingsTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        yearSpannable.setSpan(
                new ForegroundColorSpan(activity.getColor(R.color.green)),
                0,
                yearSavingsTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // lastIndexOf takes the last occurrence, so the span lands on the value line even if the
        // title contains the same text.
        yearSpannable.setSpan(
                new TypefaceSpan(fontItalic),
                amountText.lastIndexOf(yearSavingsText),
                amountText.lastIndexOf(yearSavingsText) + yearSavingsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        yearSpannable.setSpan(
                new ForegroundColorSpan(activity.getColor(R.color.green_text)),
                amountText.lastIndexOf(yearSavingsText),
                amountText.lastIndexOf(yearSavingsText) + yearSavingsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.amountText.setText(yearSpannable);

        String monthPointsTitle = String.format(
                Locale.getDefault(),
                activity.getString(R.string.text_this_month_s_points),
                month, selectedYear);
        String totalText = String.format("%s\n%s",
                monthPointsTitle,
                monthPointsText);

        Spannable totalSpannable = new SpannableString(totalText);
        totalSpannable.setSpan(
                new TypefaceSpan(fontBold),
                0,
                monthPointsTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        totalSpannable.setSpan(
                new ForegroundColorSpan(activity.getColor(R.color.green)),
                0,
                monthPointsTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        totalSpannable.setSpan(
                new TypefaceSpan(fontItalic),
                totalText.indexOf(monthPointsText),
                totalText.indexOf(monthPointsText) + monthPointsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        totalSpannable.setSpan(
                new ForegroundColorSpan(activity.getColor(R.color.green_text)),
                totalText.indexOf(monthPointsText),
                totalText.indexOf(monthPointsText) + monthPointsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.totalLabel.setText(totalSpannable);

        String yearPointsTitle = String.format(
                Locale.getDefault(),
                activity.getString(R.string.text_year_s_points),
                selectedYear);
        String statusText = String.format("%s\n%s",
                yearPointsTitle,
                yearPointsText);

        Spannable statusSpannable = new SpannableString(statusText);
        statusSpannable.setSpan(
                new TypefaceSpan(fontBold),
                0,
                yearPointsTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        statusSpannable.setSpan(
                new ForegroundColorSpan(activity.getColor(R.color.green)),
                0,
                yearPointsTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        statusSpannable.setSpan(
                new TypefaceSpan(fontItalic),
                statusText.lastIndexOf(yearPointsText),
                statusText.lastIndexOf(yearPointsText) + yearPointsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        statusSpannable.setSpan(
                new ForegroundColorSpan(activity.getColor(R.color.green_text)),
                statusText.lastIndexOf(yearPointsText),
                statusText.lastIndexOf(yearPointsText) + yearPointsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.statusText.setText(statusSpannable);

        // Needs at least three yearly entries; List.get throws IndexOutOfBoundsException with
        // fewer. These bars show the first three entries in list order, whatever selectedYear is.
        BalanceResponseBody.Yearly firstYear = balance.getYearly().get(0);
        BalanceResponseBody.Yearly secondYear = balance.getYearly().get(1);
        BalanceResponseBody.Yearly thirdYear = balance.getYearly().get(2);

        // The highest yearly saving fills two thirds of its progress bar
        double maxValue =
                DoubleStream.of(
                        firstYear.getSavings(),
                        secondYear.getSavings(),
                        thirdYear.getSavings())

                        .max()
                        .getAsDouble() * 1.5;

        // Example: savings of 300, 150 and 0 give a maxValue of 450 and progress of 66, 33 and 0
        // after truncation. If all three are 0, maxValue is 0 and 0/0 is NaN, which the int cast
        // turns into 0.
        double firstPercent = firstYear.getSavings() / maxValue * 100;
        double secondPercent = secondYear.getSavings() / maxValue * 100;
        double thirdPercent = thirdYear.getSavings() / maxValue * 100;

        binding.yearProgress1.setProgress((int) firstPercent);
        binding.yearProgress2.setProgress((int) secondPercent);
        binding.yearProgress3.setProgress((int) thirdPercent);

        binding.yearProgress1.setText(String.valueOf(firstYear.getYear()));
        binding.yearProgress2.setText(String.valueOf(secondYear.getYear()));
        binding.yearProgress3.setText(String.valueOf(thirdYear.getYear()));

        binding.yearLabel1.setText(String.format("%s %s", AppUtils.formatNumber(firstYear.getSavings()), firstYear.getCurrency()));
        binding.yearLabel2.setText(String.format("%s %s", AppUtils.formatNumber(secondYear.getSavings()), secondYear.getCurrency()));
        binding.yearLabel3.setText(String.format("%s %s", AppUtils.formatNumber(thirdYear.getSavings()), thirdYear.getCurrency()));
    }

    /**
     * Acts only if the dialog reporting the pick is still the controller registered under the
     * picker tag, so a callback from another dialog instance changes nothing. Both views are then
     * refreshed for yearOptions[i].
     */
    private void onYearSelected(final AppCompatActivity activity, ListDialog dialog, int i) {
        Controller currentDialog = this.getRouter().getControllerWithTag("ChangeYearDialogController");
        if (currentDialog != null && currentDialog.equals(dialog)) {
            selectedYear = yearOptions[i];

            updateSummaryViews(activity);
            updateSavingsChart(activity);
        }
    }

    /**
     * Lists yearOptions as strings in array order with an empty title, and shows the dialog under
     * the tag that onYearSelected checks.
     */
    private void showYearPicker(final AppCompatActivity activity, View anchor) {
        ListDialog.ListDialogListener listener = (dialog, i) -> onYearSelected(activity, dialog, i);

        List<String> items = new ArrayList<>();
        for (int year : yearOptions) {
            items.add(String.valueOf(year));
        }

        Bundle args = new Bundle();
        args.putString("title", "");
        args.putStringArray("items", items.toArray(new String[0]));

        ListDialog dialog = new ListDialog(args, listener);
        dialog.showDialog(this.getRouter(), "ChangeYearDialogController");
    }

    @Override
    protected BalancePresenter createPresenter(AppComponent appComponent) {
        return new BalancePresenter(appComponent.apiClient());
    }

    @Override
    protected YearlyChartBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Stored in the field as well as returned, because the update methods read binding
        // directly.
        this.binding = YearlyChartBinding.inflate(inflater, container, false);
        return this.binding;
    }

    /**
     * This hook and the two below are empty; view setup happens in initialize, which bindPresenter
     * calls.
     */
    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {

    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, BalancePresenter presenter, Bundle savedViewState) {
        initialize(activity, appComponent, presenter, savedViewState);
    }

    /**
     * Order matters: fontTheme must be set before setupChart and updateSummaryViews read it, and
     * selectedYear and yearOptions must be set before any filtering. The click listener is
     * attached last.
     */
    protected void initialize(final AppCompatActivity activity, AppComponent appComponent, BalancePresenter presenter
            , Bundle savedViewState) {

        this.fontTheme = appComponent.getFontLoader();

        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        yearOptions = new int[]{selectedYear, selectedYear - 1, selectedYear - 2};

        setupChart(activity);
        updateSummaryViews(activity);

        binding.actionButton.setOnClickListener(v -> showYearPicker(activity, v));
    }
}
