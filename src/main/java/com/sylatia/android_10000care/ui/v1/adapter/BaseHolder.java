/*
 * Abstract row holder for the list adapters: getConvertView builds a row through the subclass's
 * createConvertView, and setHolderData later fills that row for one position and item.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder {

    public Context mContext;

    public BaseHolder(Context context){
        this.mContext = context;
    }

    public View getConvertView(){
        return createConvertView();
    }

    /**
     * 创建对应的item_View
     * @return
     */
    public abstract View createConvertView();

    public abstract void setHolderData(int position, Object object);

}
