/*
 * Stand-in for the banner library's image loader base class (com.youth.banner, not served):
 * the banner creates one ImageView per page and asks the loader to fill it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the image at path (whatever the app handed to Banner.setImages) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
