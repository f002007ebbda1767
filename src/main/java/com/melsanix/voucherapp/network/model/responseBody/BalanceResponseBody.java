/*
 * Balance history read from JSON, split into a monthly list and a yearly list. Each Monthly entry
 * holds one year's MonthlyData rows, and each Yearly entry holds the totals for one year. The
 * fields have no setters and are filled only by deserialization; a missing key leaves a list null
 * and a number at 0.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BalanceResponseBody implements Serializable {
    @SerializedName("monthly")
    private List<Monthly> monthly;
    @SerializedName("yearly")
    private List<Yearly> yearly;

    public List<Monthly> getMonthly() {
        return monthly;
    }

    public List<Yearly> getYearly() {
        return yearly;
    }

    /**
     * Groups the month rows of one year, with the year taken from "the_year".
     */
    public static class Monthly implements Serializable {
        @SerializedName("data")
        private List<MonthlyData> data;
        @SerializedName("the_year")
        private int year;

        public List<MonthlyData> getData() {
            return data;
        }

        public int getYear() {
            return year;
        }

        /**
         * One month's figures. "the_month" gives the numeric month and "the_month_name" gives its
         * label as sent by the server.
         */
        public static class MonthlyData implements Serializable {
            @SerializedName("count")
            private int count;
            @SerializedName("currency")
            private String currency;
            @SerializedName("the_month")
            private int month;
            @SerializedName("the_month_name")
            private String monthName;
            @SerializedName("points")
            private int points;
            /**
             * The amount is read as a double, and the currency sits beside it in a separate
             * string.
             */
            @SerializedName("total_savings")
            private double savings;

            public int getCount() {
                return count;
            }

            public String getCurrency() {
                return currency;
            }

            public int getMonth() {
                return month;
            }

            public String getMonthName() {
                return monthName;
            }

            public int getPoints() {
                return points;
            }

            public double getSavings() {
                return savings;
            }
        }
    }

    /**
     * One year's totals. points is a long here, while MonthlyData uses int, so a yearly sum can go
     * past the int range without overflow.
     */
    public static class Yearly implements Serializable {
        @SerializedName("count")
        private int count;
        @SerializedName("currency")
        private String currency;
        @SerializedName("points")
        private long points;
        @SerializedName("total_savings")
        private double savings;
        @SerializedName("the_year")
        private int year;

        public int getCount() {
            return count;
        }

        public String getCurrency() {
            return currency;
        }

        public long getPoints() {
            return points;
        }

        public double getSavings() {
            return savings;
        }

        public int getYear() {
            return year;
        }
    }
}
