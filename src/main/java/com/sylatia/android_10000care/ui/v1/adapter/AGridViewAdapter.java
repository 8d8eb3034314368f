/*
 * Fills a grid of tags: the base adapter calls createHolder for each new cell, the holder inflates
 * adapter_dream_grid and keeps its tag TextView, and each bind writes the item's "tag" field into
 * that view.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;

/**
 * The crowdfunding types grid: one cell per type, showing its tag.
 */
public class AGridViewAdapter extends BaseItemAdapter {

    public AGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseHolder createHolder(Context context) {
        return new ViewHolder(context);
    }

    class ViewHolder extends BaseHolder {
        TextView tvTag;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        public View createConvertView() {
            View view = View.inflate(context, R.layout.adapter_dream_grid, null);
            tvTag = view.findViewById(R.id.tv_tag);
            return view;
        }

        @Override
        public void setHolderData(int position, Object object) {
            // Each item must be a HaoResult; any other object throws ClassCastException here.
            tvTag.setText(((HaoResult) object).findAsString("tag"));
        }
    }
}
