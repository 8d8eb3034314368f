package com.sylatia.android_10000care.ui.v1.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sylatia.android_10000care.widget.InScrollListView;

/**
 * A ListView that is as tall as all its rows, so it can sit inside a ScrollView: the widget
 * package's InScrollListView under the name these screens use.
 */
public class ListViewForScrollView extends InScrollListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
