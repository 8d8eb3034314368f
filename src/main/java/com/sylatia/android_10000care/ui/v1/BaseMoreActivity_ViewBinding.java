package com.sylatia.android_10000care.ui.v1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

/**
 * Fills and clears the view fields of a BaseMoreActivity. The constructors look each view up by id
 * in a source view and store it, and unbind sets them back to null.
 */
public class BaseMoreActivity_ViewBinding implements Unbinder {
    private BaseMoreActivity target;

    @UiThread
    public BaseMoreActivity_ViewBinding(BaseMoreActivity target) {
        // Without a source view, the lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseMoreActivity_ViewBinding(BaseMoreActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws instead of
        // leaving the field null.
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.etSerach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'etSerach'", EditText.class);
        target.tvToSerch = Utils.findRequiredViewAsType(source, R.id.tv_to_serch, "field 'tvToSerch'", TextView.class);
        target.btnSendDream = Utils.findRequiredViewAsType(source, R.id.btn_send_dream, "field 'btnSendDream'", Button.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMoreActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSelect = null;
        target.etSerach = null;
        target.tvToSerch = null;
        target.btnSendDream = null;
        target.ivNoData = null;
    }
}
