package com.sylatia.android_10000care.helper;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * 底部导航辅助类.
 */
public class BottomNavigationViewHelper {

    /**
     * Shows every item's label and keeps items from shifting when one is selected, so that four
     * or more items keep equal places.
     */
    public static void disabledShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
