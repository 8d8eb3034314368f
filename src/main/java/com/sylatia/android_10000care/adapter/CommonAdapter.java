/*
 * Feeds a ListView or GridView from a list, building every row from one layout through
 * CommonViewHolder. Subclasses fill each row in convert. getView optionally attaches a click
 * listener that reports the row's position. A null list counts as empty.
 */
package com.sylatia.android_10000care.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylatia.android_10000care.viewholder.CommonViewHolder;

import java.util.List;

/**
 * 通用ListView/GridView适配器: one layout for every item; subclasses fill it in convert. dataId
 * holds the id of the chosen item, for subclasses that mark it.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    protected Context context;
    protected List<T> list;
    /**
     * The single layout inflated for every row; the adapter has no per-row view types.
     */
    private final int layoutId;
    private String dataId;
    private OnItemClickListener onItemClickListener;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(CommonViewHolder viewHolder, T item);

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /**
     * A listener set here takes the item views' clicks, so the list's own OnItemClickListener
     * then gets none.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so getItem and getView are not reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is obtained for this adapter's one layout id, then convert fills it with the
        // item at this position.
        CommonViewHolder viewHolder = CommonViewHolder.get(context, convertView, parent, layoutId);
        convert(viewHolder, getItem(position));
        View itemView = viewHolder.getConvertView();
        // A listener is attached only when one is set. The captured position stays correct because
        // getView runs again whenever a row is rebound.
        if (onItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
        return itemView;
    }
}
