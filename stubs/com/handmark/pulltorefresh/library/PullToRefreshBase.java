/*
 * Stand-in for the pull-to-refresh library's base view (com.handmark.pulltorefresh, not served):
 * a vertical layout of a label row, the refreshable view and a second label row. Pulling down at
 * the top (PULL_FROM_START) or up at the bottom (PULL_FROM_END) past a threshold, as the mode
 * allows, or calling setRefreshing(), runs the OnRefreshListener until onRefreshComplete().
 * Children declared inside it in a layout go into the refreshable view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only three modes here; the library's Mode also has DISABLED and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allows(Mode pull) {
            return this == BOTH || this == pull;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final Labels startLabels;
    private final Labels endLabels;
    private final int threshold;
    private final int slop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private Mode pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = Math.round(56 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        startLabels = new Labels("下拉刷新", "放开以刷新", "正在刷新...");
        endLabels = new Labels("上拉加载", "放开以加载", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        super.addView(startLabels.row, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(endLabels.row, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The end being refreshed now, or last: PULL_FROM_START or PULL_FROM_END. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) startLabels.pull = label;
                if (includeEnd) endLabels.pull = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) startLabels.release = label;
                if (includeEnd) endLabels.release = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) startLabels.refreshing = label;
                if (includeEnd) endLabels.refreshing = label;
            }
        };
    }

    /** Refreshes from the start, as a pull down past the threshold does. */
    public void setRefreshing() {
        startRefresh(Mode.PULL_FROM_START);
    }

    public void onRefreshComplete() {
        refreshing = false;
        startLabels.row.setVisibility(GONE);
        endLabels.row.setVisibility(GONE);
    }

    private void startRefresh(Mode pull) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        currentMode = pull;
        Labels labels = pull == Mode.PULL_FROM_START ? startLabels : endLabels;
        labels.row.setText(labels.refreshing);
        labels.row.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    // The pull is watched here, before the children see the events, since a ListView or
    // ScrollView claims every drag for itself.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return super.dispatchTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) {
                    if (dy > slop && mode.allows(Mode.PULL_FROM_START) && !refreshableView.canScrollVertically(-1)) {
                        pulling = Mode.PULL_FROM_START;
                    } else if (dy < -slop && mode.allows(Mode.PULL_FROM_END) && !refreshableView.canScrollVertically(1)) {
                        pulling = Mode.PULL_FROM_END;
                    } else {
                        break;
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                Labels labels = pulling == Mode.PULL_FROM_START ? startLabels : endLabels;
                labels.row.setText(Math.abs(dy) >= threshold ? labels.release : labels.pull);
                labels.row.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != null) {
                    Mode pull = pulling;
                    pulling = null;
                    if (Math.abs(dy) >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh(pull);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private class Labels {
        final TextView row;
        CharSequence pull;
        CharSequence release;
        CharSequence refreshing;

        Labels(CharSequence pull, CharSequence release, CharSequence refreshing) {
            this.pull = pull;
            this.release = release;
            this.refreshing = refreshing;
            row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setMinHeight(threshold);
            row.setVisibility(GONE);
        }
    }
}
