/*
 * Checks the Wallet screen after two paid redemptions made this month, of bills 250 and 100. Per
 * redeemPaid they save 50 + 20 = 70 AED and earn 10 + 10 = 20 points. So this month's bar, the
 * year's totals, and the bar and label of the third year must show those figures. The picker test
 * then switches to last year, where the same month is empty.
 */
package com.melsanix.voucherapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.YearlyProgressBar;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The balance: monthly savings chart, this month's and this year's totals, the three years, the year picker. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BalanceTest extends AccountScreens {
    /**
     * The current year and month pick the labels and the bar that hold today's redemptions; MONTH
     * is 1-based, hence bar index MONTH - 1.
     */
    private static final int YEAR = LocalDate.now().getYear();
    private static final int MONTH = LocalDate.now().getMonthValue();

    private BarDataSet bars() {
        // The first BarChart shown; its first data set holds one entry per month, twelve in all.
        BarChart chart = (BarChart) first(activity.getWindow().getDecorView(), v -> v instanceof BarChart);
        return chart.getData().getDataSetByIndex(0);
    }

    private void openBalance(String email) {
        subscribed(email);
        redeemPaid("250");
        redeemPaid("100");
        launch();
        tap(R.id.menu_nav_item_my_account);
        settle(500);
        openRow("Wallet");
    }

    @Test
    public void balanceShowsThisMonthAndYearFromTheRedemptions() {
        openBalance("balance@example.com");
        waitFor("the chart", () -> shows("Year " + YEAR));
        png("balance");
        assertTrue(shows("20 points"));
        assertEquals(12, bars().getEntryCount());
        assertEquals(70f, bars().getEntryForIndex(MONTH - 1).getY(), 0f);
        assertTrue(shows("\n70 AED"));
        assertTrue(shows("Points in " + YEAR + "\n20"));
        // Only the third year bar, whose label reads 70 AED, carries savings; the other two stay
        // at 0.
        assertEquals(0, this.<YearlyProgressBar>view(R.id.year_progress_1).getProgress());
        assertEquals(0, this.<YearlyProgressBar>view(R.id.year_progress_2).getProgress());
        assertEquals(66, this.<YearlyProgressBar>view(R.id.year_progress_3).getProgress());
        assertEquals("70 AED", this.<TextView>view(R.id.year_label_3).getText().toString());
    }

    @Test
    public void yearPickerSwitchesTheChartAndTotals() {
        openBalance("balance-year@example.com");
        waitFor("the chart", () -> shows("Year " + YEAR));
        tapButton("Year " + YEAR);
        // The picker offers the current year first, then the two years before it.
        assertEquals(Arrays.asList(String.valueOf(YEAR), String.valueOf(YEAR - 1), String.valueOf(YEAR - 2)), dialogItems());
        tapDialogItem(String.valueOf(YEAR - 1));
        assertTrue(shows("Year " + (YEAR - 1)));
        // The same month of the previous year is 0, since both redemptions were made today.
        assertEquals(0f, bars().getEntryForIndex(MONTH - 1).getY(), 0f);
        assertTrue(shows("Savings in " + (YEAR - 1) + "\n0 AED"));
    }
}
