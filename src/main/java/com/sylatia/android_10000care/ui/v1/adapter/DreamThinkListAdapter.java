/*
 * List adapter whose rows show a HaoResult's "content" and "createDate" strings in two text views.
 * Its ViewHolder inflates adapter_dream_people and is bound by ButterKnife before setHolderData
 * writes the texts.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;

public class DreamThinkListAdapter extends BaseItemAdapter {

    public DreamThinkListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseHolder createHolder(Context context) {
        return new ViewHolder(context);
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.tv_think_detail)
        TextView tvThinkDetail;
        @BindView(R.id.tv_dream_date)
        TextView tvDreamDate;
        /**
         * Root of the inflated row, set in createConvertView.
         */
        View view;

        public ViewHolder(Context context){
            super(context);
        }

        @Override
        public View createConvertView() {
            view  = View.inflate(context, R.layout.adapter_dream_people, null);
            ButterKnife.bind(this, view);

            return view;
        }

        @Override
        public void setHolderData(int position, Object object) {
            // Items must be HaoResult instances, and the date string is shown as received, with no
            // formatting.
            HaoResult haoResult = (HaoResult) object;
            String thinkDetail = haoResult.findAsString("content");
            String dreamDate = haoResult.findAsString("createDate");
            tvThinkDetail.setText(thinkDetail);
            tvDreamDate.setText(dreamDate);
        }
    }

}
