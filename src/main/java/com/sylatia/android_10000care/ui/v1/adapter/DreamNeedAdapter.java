/*
 * List adapter for need entries, where each row shows a HaoResult's "title" and has a supply
 * button. Binding a row attaches a fresh OnPayClickListener that captures the row's position,
 * requirementType, id and the HaoResult itself. A tap forwards these to the OnItemPayClickListener
 * registered through setOnItemPayClickListener.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;

public class DreamNeedAdapter extends BaseItemAdapter {

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemPayClickListener listener;

    public DreamNeedAdapter(Context context) {
        super(context);
    }

    public void setOnItemPayClickListener(OnItemPayClickListener listener){
        this.listener = listener;
    }

    public interface OnItemPayClickListener{
        /**
         * Arguments arrive as the position, the item's "requirementType", its "id" and the whole
         * HaoResult.
         */
        void OnItemPayListener(int position, String type, String need, HaoResult result);
    }

    @Override
    public BaseHolder createHolder(Context context) {
        return new ViewHolder(context);
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.tv_need_detail)
        TextView tvNeedDetail;
        @BindView(R.id.btn_me_supply)
        Button btnMeSupply;

        public ViewHolder(Context context){
            super(context);
        }

        @Override
        public View createConvertView() {
            View view = View.inflate(context, R.layout.adapter_dream_need, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void setHolderData(int position, Object object){
            HaoResult haoResult = (HaoResult) object;
            String title = haoResult.findAsString("title");
            String requirementType = haoResult.findAsString("requirementType");
            String id = haoResult.findAsString("id");
            tvNeedDetail.setText(title);
            // A new listener on each bind replaces the old one, so a recycled button reports the
            // row it now shows, not the row it was first made for.
            btnMeSupply.setOnClickListener(new OnPayClickListener(position, requirementType, id, haoResult));//添加点击事件
        }

    }

    class OnPayClickListener implements View.OnClickListener{

        int position;
        String type;
        String needID;
        HaoResult result;

        OnPayClickListener(int position, String type, String needID, HaoResult result) {
            this.position = position;
            this.type = type;
            this.needID = needID;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at tap time, so one registered after the rows were bound still
            // receives taps.
            if (listener != null){
                listener.OnItemPayListener(position, type, needID, result);
            }
        }
    }

}
