/*
 * List adapter that holds a list of items and recycles row views through BaseHolder subclasses. It
 * also shows a footer view on the last row when the item count is not a whole number of pages.
 * setData replaces the list and addData appends to it, and both trigger a redraw; getView then
 * takes or creates a holder, sets the footer and hands row filling to setHolderData.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;

import java.util.List;

public abstract class BaseNoMoreItemAdapter<T> extends BaseAdapter{

    protected Context context;
    protected List<T> dataList;

    public BaseNoMoreItemAdapter(Context context){
        this.context = context;
    }

    public void setData(List<T> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addData(List<T> dataList){
        if (this.dataList == null) {
            // With no list held yet the passed list is adopted as is, so later appends change the
            // caller's list; a null argument is accepted only in this branch.
            setData(dataList);
        } else if(dataList.size() == 0){
           return;
        } else {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        ViewHolder viewHolder;

        if (convertView == null) {
            holder = createHolder(context);
            viewHolder = new ViewHolder();
            convertView = holder.getConvertView();
            viewHolder.adapterBottomAll = convertView.findViewById(R.id.adapter_bottom_all);
            // The footer holder goes under a keyed tag and the row holder under the plain tag, so
            // a recycled view gives back both.
            convertView.setTag(R.id.ids_adapter_no_more_item,viewHolder);
            convertView.setTag(holder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.ids_adapter_no_more_item);
            holder = (BaseHolder) convertView.getTag();
        }
        // Visibility is set on every call because recycled rows keep their last state. For
        // example, if the page size were 10, 23 items leave remainder 3 and only row 22 shows the
        // footer, while 20 items hide it on every row.
        if (dataList.size() % Constant.DEFAULT_PAGE_SIZE == 0) {
            viewHolder.adapterBottomAll.setVisibility(View.GONE);
        } else {
            if (position == dataList.size() - 1){
                viewHolder.adapterBottomAll.setVisibility(View.VISIBLE);
            }else {
                viewHolder.adapterBottomAll.setVisibility(View.GONE);
            }
        }
        holder.setHolderData(position, dataList.get(position));

        return convertView;
    }

    /**
     * 创建对应holder
     * @param context
     * @return
     */
    public abstract BaseHolder createHolder(Context context);

    class ViewHolder {

        View adapterBottomAll;

    }

}
