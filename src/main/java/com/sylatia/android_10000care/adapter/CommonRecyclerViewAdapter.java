/*
 * Feeds a RecyclerView from a list, inflating the same layout for every row. Subclasses fill each
 * row in bindData. An optional listener receives row clicks with the row's position as read at
 * click time. A null list counts as empty.
 */
package com.sylatia.android_10000care.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;

import java.util.List;

/**
 * 通用RecyclerView适配器: one layout for every item of the list; subclasses fill it in bindData.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    /**
     * pos is the item's layout position, which in an XRecyclerView counts its header rows too
     * (see UIHelper.getItemPosition).
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    protected Context context;
    protected List<T> list;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerViewAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void bindData(CommonRecyclerViewHolder holder, int pos, T item);

    /**
     * notifyDataSetChanged rebinds visible rows, so they pick up the listener, which is attached
     * only in onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false); RecyclerView adds
        // the view itself.
        return new CommonRecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommonRecyclerViewHolder holder, int position) {
        // bindData gets the adapter position and list.get(position), so the list must hold at
        // least getItemCount() items.
        bindData(holder, position, list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, not taken from the bind
                    // call. A row moved since binding reports where it is now.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached without one.
        return list == null ? 0 : list.size();
    }
}
