package com.sylatia.android_10000care.ui.v1.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sylatia.android_10000care.widget.InScrollGridView;

/**
 * A GridView that is as tall as all its rows, so it can sit inside a ScrollView: the widget
 * package's InScrollGridView under the name these screens use.
 */
public class GridViewForScrollView extends InScrollGridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
