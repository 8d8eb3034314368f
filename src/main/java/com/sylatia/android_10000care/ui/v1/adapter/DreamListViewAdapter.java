/*
 * Binds crowdfunding rows: createHolder gives each new row a ViewHolder whose views come from
 * adapter_dream_list, and setHolderData maps fields of the HaoResult item onto them, with
 * getProcessName turning the numeric "process" code into its label.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;

/**
 * The crowdfunding list: each row shows the dream's picture, title (or its text when untitled), who
 * posted it and its state; the last row of a short page says all is loaded.
 */
public class DreamListViewAdapter extends BaseNoMoreItemAdapter<Object> {

    public DreamListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseHolder createHolder(Context context) {
        return new ViewHolder(context);
    }

    /**
     * The label of a crowdfunding "process" value: 1 进行中, 2 已成功, 3 已截止.
     */
    public static String getProcessName(String process) {
        // A switch on a String throws NullPointerException for null; any other unknown code, such
        // as "4" or "", gives an empty label.
        switch (process) {
            case "1":
                return "进行中";
            case "2":
                return "已成功";
            case "3":
                return "已截止";
            default:
                return "";
        }
    }

    class ViewHolder extends BaseHolder {
        ImageView ivPicture;
        TextView tvTitle;
        TextView tvUser;
        TextView tvState;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        public View createConvertView() {
            View view = View.inflate(context, R.layout.adapter_dream_list, null);
            ivPicture = view.findViewById(R.id.iv_dream_picture);
            tvTitle = view.findViewById(R.id.tv_dream_title);
            tvUser = view.findViewById(R.id.tv_dream_user);
            tvState = view.findViewById(R.id.tv_dream_state);
            return view;
        }

        @Override
        public void setHolderData(int position, Object object) {
            HaoResult result = (HaoResult) object;
            String title = result.findAsString("title");
            // TextUtils.isEmpty treats null and "" alike, so a dream whose title is "" shows its
            // content text instead.
            tvTitle.setText(TextUtils.isEmpty(title) ? result.findAsString("content") : title);
            // The ">" path reads the nickname field nested inside the userLocal object of the
            // result.
            tvUser.setText(result.findAsString("userLocal>nickname"));
            tvState.setText(getProcessName(result.findAsString("process")));
            // Called on every bind, so a recycled row's ImageView is given the current item's URL
            // instead of keeping the previous row's picture.
            ImageLoader.getInstance().displayImage(result.findAsString("picture"), ivPicture);
        }
    }
}
