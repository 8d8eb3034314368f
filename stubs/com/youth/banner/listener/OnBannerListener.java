/*
 * Stand-in for the banner library's click listener (com.youth.banner, not served).
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * @param position 0-based index of the clicked image in the list given to setImages
     */
    void OnBannerClick(int position);
}
