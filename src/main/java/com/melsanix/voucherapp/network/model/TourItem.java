/*
 * Holds one tour page with text and either a bundled resource id or an image string. Each
 * constructor fills one source and marks the other as absent, with image set to null or resourceID
 * set to -1, so callers check those values to choose the source.
 */
package com.melsanix.voucherapp.network.model;

public class TourItem {

    private final long id;

    private final int resourceID;

    private final String image;

    private final String content;

    public TourItem(long id, int resourceID, String content) {
        this.id = id;
        this.resourceID = resourceID;
        this.image = null;
        this.content = content;
    }

    public TourItem(long id, String image, String content) {
        this.id = id;
        this.image = image;
        this.resourceID = -1;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getResourceID() {
        return resourceID;
    }

}
