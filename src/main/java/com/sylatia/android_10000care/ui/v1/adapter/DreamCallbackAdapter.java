/*
 * List adapter whose rows each show one HaoResult's "content" string. createHolder hands the base
 * adapter a ViewHolder that inflates adapter_dream_callback, binds tvDreamCallback with
 * ButterKnife and writes the text on each setHolderData call.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;

public class DreamCallbackAdapter extends BaseItemAdapter {

    public DreamCallbackAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseHolder createHolder(Context context) {
        return new ViewHolder(context);
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.tv_dream_callback)
        TextView tvDreamCallback;

        public ViewHolder(Context context){
            super(context);
        }
        @Override
        public View createConvertView() {
            View view = View.inflate(context, R.layout.adapter_dream_callback, null);
            // Binding must run here, before setHolderData, or tvDreamCallback is still null when
            // the text is set.
            ButterKnife.bind(this, view);

            return view;
        }

        @Override
        public void setHolderData(int position, Object object) {
            // Every item is assumed to be a HaoResult; anything else throws ClassCastException.
            HaoResult haoResult = (HaoResult) object;
            String callbackContent = haoResult.findAsString("content");
            tvDreamCallback.setText(callbackContent);
        }
    }
}
