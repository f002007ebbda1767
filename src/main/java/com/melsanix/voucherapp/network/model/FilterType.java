/*
 * Plain holder for a filter tab. The id and title are fixed at construction, while the selected
 * flag can be toggled as the user switches tabs.
 */
package com.melsanix.voucherapp.network.model;

/**
 * A tab of the search filter sheet: 1 product category, 2 category, 3 distance, 4 offer type.
 */
public class FilterType {
    private final int id;
    private final String title;
    private boolean selected;

    public FilterType(int id, String title) {
        // Tabs start unselected unless the three-argument constructor is used.
        this(id, title, false);
    }

    public FilterType(int id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
