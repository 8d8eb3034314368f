/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served): a RecyclerView whose
 * adapter is wrapped with a refresh row at position 0 (so the app's rows sit at 1..n, hence
 * UIHelper.getItemPosition(pos, false) == pos - 1) and a load-more row at the end. Pulling down at
 * the top past a threshold calls LoadingListener.onRefresh; scrolling to the end calls onLoadMore.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = -10001;
    private static final int TYPE_LOAD_MORE = -10002;

    private final int threshold;
    private LoadingListener loadingListener;
    private Adapter inner;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            getAdapter().notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };
    private LinearLayout refreshRow;
    private LinearLayout loadMoreRow;
    private int refreshHeight;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = Math.round(56 * getResources().getDisplayMetrics().density);
    }

    // The stand-in draws the platform spinner whatever the style.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        inner.registerAdapterDataObserver(observer);
        super.setAdapter(new WrapAdapter());
    }

    /** Shows the refresh row as refreshing and calls onRefresh, as a pull past the threshold does. */
    public void refresh() {
        if (refreshing || loadingListener == null) {
            return;
        }
        refreshing = true;
        setRefreshHeight(threshold);
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setRefreshHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        showLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!refreshing && inner != null && !canScrollVertically(-1) && (dy > 0 || refreshHeight > 0)) {
                    setRefreshHeight(Math.max(0, refreshHeight + Math.round(dy / 2)));
                    if (refreshHeight > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && refreshHeight > 0) {
                    if (refreshHeight >= threshold && loadingListener != null
                            && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        refresh();
                    } else {
                        setRefreshHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || refreshing
                || inner == null || inner.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= getAdapter().getItemCount() - 2) {
            loadingMore = true;
            showLoadMore();
            loadingListener.onLoadMore();
        }
    }

    private void setRefreshHeight(int height) {
        refreshHeight = height;
        if (refreshRow != null) {
            bindRefreshRow();
        }
    }

    private void bindRefreshRow() {
        ViewGroup.LayoutParams lp = refreshRow.getLayoutParams();
        lp.height = refreshHeight;
        refreshRow.setLayoutParams(lp);
        refreshRow.setVisibility(refreshHeight > 0 ? VISIBLE : INVISIBLE);
        refreshRow.getChildAt(0).setVisibility(refreshing ? VISIBLE : GONE);
        ((TextView) refreshRow.getChildAt(1)).setText(refreshing ? "正在刷新..."
                : refreshHeight >= threshold ? "释放立即刷新" : "下拉刷新");
    }

    private void showLoadMore() {
        if (loadMoreRow != null) {
            ViewGroup.LayoutParams lp = loadMoreRow.getLayoutParams();
            lp.height = loadingMore ? threshold : 0;
            loadMoreRow.setLayoutParams(lp);
            loadMoreRow.setVisibility(loadingMore ? VISIBLE : INVISIBLE);
        }
    }

    private LinearLayout newRow(String text) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        row.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setPadding(threshold / 4, 0, 0, 0);
        row.addView(label);
        return row;
    }

    private boolean isAppRow(int position) {
        return inner != null && position >= 1 && position <= inner.getItemCount();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            return position == getItemCount() - 1 ? TYPE_LOAD_MORE : inner.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return isAppRow(position) ? inner.getItemId(position - 1) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                refreshRow = newRow("下拉刷新");
                return new ViewHolder(refreshRow) {
                };
            }
            if (viewType == TYPE_LOAD_MORE) {
                loadMoreRow = newRow("正在加载...");
                return new ViewHolder(loadMoreRow) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_REFRESH) {
                refreshRow = (LinearLayout) holder.itemView;
                bindRefreshRow();
            } else if (holder.getItemViewType() == TYPE_LOAD_MORE) {
                loadMoreRow = (LinearLayout) holder.itemView;
                showLoadMore();
            } else if (isAppRow(position)) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }
    }

    /** Draws the drawable as a line between two of the app's rows (none around the refresh and load-more rows). */
    public class DividerItemDecoration extends ItemDecoration {
        private final Drawable divider;

        public DividerItemDecoration(Drawable divider) {
            this.divider = divider;
        }

        private int height() {
            return Math.max(1, divider.getIntrinsicHeight());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position > 1 && isAppRow(position)) {
                outRect.top = height();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position > 1 && isAppRow(position)) {
                    int bottom = child.getTop() - ((LayoutParams) child.getLayoutParams()).topMargin;
                    divider.setBounds(left, bottom - height(), right, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
