package com.sylatia.android_10000care.ui.v1.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sylatia.HaoConnect.HaoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over a list of results; subclasses build each page in instantiateItem.
 */
public abstract class BaseViewPagerAdapter extends PagerAdapter {

    protected List<HaoResult> dataList = new ArrayList<>();

    public void setData(List<HaoResult> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
