/*
 * Turns raw touch events on a RecyclerView into item taps and long presses. Every event is fed to
 * a GestureDetectorCompat, whose callbacks look up the child view under the touch point and pass
 * its holder to onItemClick or onLongClick. Intercepting always returns false, so the RecyclerView
 * and its children keep handling the touches themselves.
 */
package com.sylatia.android_10000care.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;

/**
 * RecyclerView的点击与长按: subclasses override onItemClick and onLongClick for the tapped item's
 * holder. The touches still reach the item views.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Used by findHolder to map touch coordinates to a child view.
     */
    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space around the items finds no child and is ignored.
                CommonRecyclerViewHolder vh = findHolder(e);
                if (vh != null) onItemClick(vh);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                CommonRecyclerViewHolder vh = findHolder(e);
                if (vh != null) onLongClick(vh);
            }
        });
    }

    public void onItemClick(CommonRecyclerViewHolder vh) {
    }

    public void onLongClick(CommonRecyclerViewHolder vh) {
    }

    /**
     * The adapter must create CommonRecyclerViewHolder instances, or the cast below throws
     * ClassCastException.
     */
    private CommonRecyclerViewHolder findHolder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : (CommonRecyclerViewHolder) recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Observes without claiming the gesture, so scrolling and the children's own clicks still
        // work.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
