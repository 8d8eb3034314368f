/*
 * Inflates an item layout for ListView or GridView rows and caches its child views by id. An
 * adapter's getView calls get with the convertView it was handed, fills the views through getView,
 * setText or setImageResource, and returns getConvertView. The holder stays reachable from the row
 * through the view's tag.
 */
package com.sylatia.android_10000care.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ListView/GridView ViewHolder, kept as the tag of its item view so the view can be reused.
 */
public class CommonViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it, because the adapter view adds rows itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled view, or a new one with its view inflated from layoutId.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // A recycled view keeps the holder it was first given, and layoutId is not looked at here,
        // so a row inflated from another layout comes back with that layout's views.
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, String text) {
        getTextView(viewId).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
    }
}
