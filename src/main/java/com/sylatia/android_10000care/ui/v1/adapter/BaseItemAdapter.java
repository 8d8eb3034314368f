/*
 * Adapts a raw List to a ListView or GridView and hands each row to a holder. getView creates a
 * holder only when it is given no recycled row, keeps that holder as the row's tag, and rebinds it
 * with the item on every call. Until setData runs, the count is zero and no row is asked for.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows are made and filled by a BaseHolder; the holder's view is the row itself.
 */
public abstract class BaseItemAdapter extends BaseAdapter {

    protected Context context;
    protected List dataList;

    public BaseItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        // A new row gets its holder stored as the view's tag, so a later recycled row skips
        // inflation and view lookups.
        if (convertView == null) {
            holder = createHolder(context);
            convertView = holder.getConvertView();
            convertView.setTag(holder);
        } else {
            // The cast relies on every row of this adapter having been made by the branch above.
            holder = (BaseHolder) convertView.getTag();
        }
        holder.setHolderData(position, dataList.get(position));
        return convertView;
    }

    /**
     * 创建对应holder
     */
    public abstract BaseHolder createHolder(Context context);
}
