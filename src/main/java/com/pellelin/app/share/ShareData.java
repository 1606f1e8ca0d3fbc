/*
 * Plain mutable holder for one share's content: a title, a summary, an in-memory bitmap and two
 * URLs. ShareManager reads it when a platform is chosen; WeChat and QQ take the URLs, and Weibo
 * takes the bitmap instead of the image URL.
 */
package com.pellelin.app.share;

import android.graphics.Bitmap;

public final class ShareData {
    private String title;
    private String summary;
    /**
     * Only the Weibo path reads this bitmap; the other platforms load their picture from imageUrl.
     */
    private Bitmap image;
    private String targetUrl;
    private String imageUrl;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final Bitmap getImage() {
        return image;
    }

    public final void setImage(Bitmap image) {
        this.image = image;
    }

    public final String getTargetUrl() {
        return targetUrl;
    }

    public final void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
