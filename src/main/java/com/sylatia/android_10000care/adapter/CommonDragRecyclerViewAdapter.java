package com.sylatia.android_10000care.adapter;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * 可拖动排序的RecyclerView适配器: items are handed to bindData as Object; CommonItemTouchCallback
 * moves them through onItemMove.
 */
public abstract class CommonDragRecyclerViewAdapter<T> extends CommonRecyclerViewAdapter<Object> {

    @SuppressWarnings("unchecked")
    public CommonDragRecyclerViewAdapter(Context context, List<T> list, int layoutId) {
        super(context, (List<Object>) (List<?>) list, layoutId);
    }

    /**
     * Moves the item at fromPosition to toPosition, shifting the items between.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }
}
