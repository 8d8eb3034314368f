/*
 * ViewPager adapter that builds one page for each HaoResult in the inherited dataList. Each page
 * is an inflated adapter_dream_adv layout that shows the item's "picture" image, "title" and
 * "createDate", with padding on all sides. A tap on a page calls the OnItemClickListener set
 * through setOnItemClickListener with the page position and the item's "id".
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DreamViewpagerAdapter extends BaseViewPagerAdapter {

    private Context context;
    private OnItemClickListener listener;

    public DreamViewpagerAdapter(Context context){
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        HaoResult haoResult = dataList.get(position);
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.adapter_dream_adv, null);
        ImageView imageView = relativeLayout.findViewById(R.id.iv_dream);
        // FIT_XY stretches the image to fill the view and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Universal Image Loader fetches the "picture" address in the background and sets the
        // image into the view when it is ready.
        ImageLoader.getInstance().displayImage(haoResult.findAsString("picture"), imageView);
        // Padding is 15dp top and bottom and 65dp left and right, converted to pixels for the
        // screen's density.
        int y1 = DisplayUtil.dip2px(context, 15);
        int x = DisplayUtil.dip2px(context, 65);
        relativeLayout.setPadding(x,y1,x, y1);//设置内边距
        relativeLayout.setOnClickListener(new OnServeClickListener(position, haoResult.findAsString("id")));//添加点击事件
        TextView tvSerMsg = relativeLayout.findViewById(R.id.tv_service_msg);//服务通知
        TextView tvDate = relativeLayout.findViewById(R.id.tv_service_date);//服务时间
        tvSerMsg.setText(haoResult.findAsString("title"));
        tvDate.setText(haoResult.findAsString("createDate"));
        // The page must be added to the container here, and the returned layout is the key the
        // pager uses for this position.
        container.addView(relativeLayout);

        return relativeLayout;
    }

    public interface OnItemClickListener{
        void OnItemClick(int position, String id);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    class OnServeClickListener implements View.OnClickListener{

        int position;
        String id;

        OnServeClickListener(int position, String id){
            this.position = position;
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.OnItemClick(position, id);
            }
        }

    }

}
