/*
 * Home-screen payload holding the categories, the home sections and the slider images; a list is
 * null when its key is missing.
 */
package com.melsanix.voucherapp.network.model.responseBody;

import com.google.gson.annotations.SerializedName;
import com.melsanix.voucherapp.network.model.Category;
import com.melsanix.voucherapp.network.model.HomeSection;
import com.melsanix.voucherapp.network.model.SliderImage;

import java.util.List;

public class HomeResponseBody {
    @SerializedName("categories")
    private List<Category> categories;
    @SerializedName("sections")
    private List<HomeSection> sections;
    /**
     * Filled from the JSON key "slider".
     */
    @SerializedName("slider")
    private List<SliderImage> sliderImages;

    public List<Category> getCategories() {
        return categories;
    }

    public List<HomeSection> getSections() {
        return sections;
    }

    public List<SliderImage> getSliderImages() {
        return sliderImages;
    }
}
