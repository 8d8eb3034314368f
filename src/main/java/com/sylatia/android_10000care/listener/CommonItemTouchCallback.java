/*
 * Drives drag-to-reorder for a RecyclerView backed by CommonDragRecyclerViewAdapter.
 * ItemTouchHelper asks getMovementFlags which directions a held item may move. It forwards each
 * crossing of another item to onMove, which passes both adapter positions to the adapter. It calls
 * onSelectedChanged and clearView at the start and end of the drag. Long-press dragging is off, so
 * callers must start drags themselves through the helper, and swipe gets zero flags, so onSwiped
 * stays empty.
 */
package com.sylatia.android_10000care.listener;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.sylatia.android_10000care.adapter.CommonDragRecyclerViewAdapter;

/**
 * 拖动排序: drags move items in the adapter's list; no swipe. A drag is started by hand
 * (ItemTouchHelper.startDrag); the dragged item shows grey until the drag ends, when the
 * OnDragListener gets its view.
 */
public class CommonItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Called from clearView after the superclass has done its own reset of the item view, once per
     * finished drag.
     */
    public interface OnDragListener {
        void onFinishDrag(View v);
    }

    private final CommonDragRecyclerViewAdapter adapter;
    private OnDragListener onDragListener;

    public CommonItemTouchCallback(CommonDragRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns this so it can be chained onto the constructor; null is allowed, since clearView
     * checks for it before calling.
     */
    public CommonItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical moves suit a linear list; a grid also allows horizontal moves so an item can
        // reach the cell beside it.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions are taken at the moment of crossing: dragging item 3 over item 2 calls
        // onItemMove(3, 2), and returning true tells the helper the move was applied.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // When the drag ends the helper calls this with ACTION_STATE_IDLE and a null holder, so
        // the state check also keeps viewHolder from being dereferenced then.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // This class never clears the grey, so restoring the background is left to whoever
            // handles onFinishDrag.
            viewHolder.itemView.setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (onDragListener != null) {
            onDragListener.onFinishDrag(viewHolder.itemView);
        }
    }
}
