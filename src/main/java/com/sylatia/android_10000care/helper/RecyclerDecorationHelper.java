/*
 * Draws a divider under every list row: getItemOffsets reserves a gap below each item, and onDraw
 * paints a rectangle into that same gap, with both reading one height from a dimension resource on
 * each call.
 */
package com.sylatia.android_10000care.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线: a light grey line below each item, as high as the given dimension resource.
 */
public class RecyclerDecorationHelper extends RecyclerView.ItemDecoration {

    /**
     * A resource id, not pixels; getHeight converts it with the RecyclerView's resources.
     */
    private final int heightResId;
    private final Paint paint = new Paint();

    public RecyclerDecorationHelper(int heightResId) {
        this.heightResId = heightResId;
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, getHeight(parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = getHeight(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle spans the child's width, from its bottom edge down by the reserved
            // gap.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }

    private int getHeight(RecyclerView parent) {
        return parent.getResources().getDimensionPixelSize(heightResId);
    }
}
