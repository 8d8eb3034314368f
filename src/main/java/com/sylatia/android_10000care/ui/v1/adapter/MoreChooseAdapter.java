/*
 * List adapter for a choice popup. setCheckItem records the selected label and redraws, and each
 * row's setHolderData compares its item's toString() with that label to pick highlight or plain
 * colours.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.android_10000care.R;

/**
 * Rows show each item's toString(); the one equal to checkItem is drawn with highlight colours.
 */
public class MoreChooseAdapter extends BaseItemAdapter {

    /**
     * Selected label, where null means no selection.
     */
    private String checkItem;

    public MoreChooseAdapter(Context context){
        super(context);
    }

    public void setCheckItem(String checkItem){
        this.checkItem = checkItem;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder createHolder(Context context) {
        return new ViewHolder(context);
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.tv_popu_item)
        TextView popuItem;
        View view;

        public ViewHolder(Context context){
            super(context);
        }

        @Override
        public View createConvertView() {
            // The root is kept so setHolderData can colour the whole row background, not only the
            // text.
            view = View.inflate(context, R.layout.adapter_main_area, null);
            ButterKnife.bind(this, view);

            return view;
        }

        @Override
        public void setHolderData(int position, Object object) {
            if (checkItem == null){
                // With no selection only the text is written, and the colours stay as the layout
                // or an earlier bind left them.
                popuItem.setText(object.toString());
            } else {
                // The match is by string equality. For example, with checkItem "B" and items "A"
                // and "B", row 1 gets backgroud text on a home_split_line background, and row 0
                // gets black text on white.
                if (checkItem.equals(object.toString())) {
                    popuItem.setTextColor(context.getResources().getColor(R.color.backgroud));
                    view.setBackgroundColor(context.getResources().getColor(R.color.home_split_line));
                } else {
                    popuItem.setTextColor(context.getResources().getColor(R.color.black));
                    view.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                popuItem.setText(object.toString());
            }
        }
    }
}
