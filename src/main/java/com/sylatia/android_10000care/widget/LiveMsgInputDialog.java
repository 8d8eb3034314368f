/*
 * Shows a message input dialog whose send button trims the typed text and passes it, with the
 * toggle's on/off state, to the registered listener, then hides the keyboard and dismisses. A
 * layout-change listener measures the soft keyboard as the gap between the window's root height
 * and the visible frame's bottom, and dismisses the dialog once that gap falls from positive to
 * zero or below. Only the two-argument constructor sets the layout, binds the views and installs
 * listeners; the one-argument one leaves every view field null.
 */
package com.sylatia.android_10000care.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.helper.UIHelper;

public class LiveMsgInputDialog extends Dialog {

    @BindView(R.id.tb_dm)
    ToggleButton tbDm;
    @BindView(R.id.et_input_msg)
    EditText etInputMsg;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_live_msg_dialog)
    LinearLayout llLiveMsgDialog;
    Context mContext;
    /**
     * Starts false, is flipped by toggleDm on each toggle click, and is passed as the second
     * argument of onTextSend.
     */
    boolean dmOpen = false;

    private InputMethodManager imm;

    public LiveMsgInputDialog(@NonNull Context context) {
        super(context);
    }

    public LiveMsgInputDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        mContext = context;

        // Views are read right after this, so the layout is set and bound first.
        setContentView(R.layout.dialog_live_msg_input);
        ButterKnife.bind(this);

        // Plain single-line text class, with no multi-line or password flags.
        etInputMsg.setInputType(InputType.TYPE_CLASS_TEXT);
        // CLEAR mode erases the drawn background whatever the filter colour, so the field's
        // default background is hidden.
        etInputMsg.getBackground().setColorFilter(context.getResources().getColor(R.color.transparent), PorterDuff.Mode.CLEAR);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // This replaces the debounced click listener the binding put on this button, since a view
        // keeps one OnClickListener.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etInputMsg.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    // The listener is not null-checked, so setOnTextSendListener must be called
                    // before a non-empty send.
                    mOnTextSendListener.onTextSend(msg, dmOpen);
                    imm.showSoftInput(etInputMsg, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(etInputMsg.getWindowToken(), 0);
                    etInputMsg.setText("");
                    dismiss();
                } else {
                    UIHelper.showShortToast(context, "请填写信息！");
                }
                // Runs in both branches, so an empty or blank entry is also cleared after the
                // toast.
                etInputMsg.setText(null);
            }
        });
        etInputMsg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key to the field's normal handling.
                return false;
            }
        });

        llLiveMsgDialog.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 获取当前界面可视部分
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;

                // Fires only on the shown-to-hidden edge, e.g. a root height of 1920 with a frame
                // bottom of 1100 stores 820; a later bottom of 1920 gives 0 while 820 > 0, so the
                // dialog dismisses.
                if (heightDifference <= 0 && lastHeightDiff > 0) {
                    dismiss();
                }
                lastHeightDiff = heightDifference;
            }
        });
    }

    /**
     * Keyboard gap seen at the previous layout change; 0 means the keyboard has not been seen
     * open.
     */
    int lastHeightDiff = 0;

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset so a reopened dialog does not carry an old positive gap that would dismiss it at
        // its first layout with the keyboard still closed.
        lastHeightDiff = 0;

    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    OnTextSendListener mOnTextSendListener;

    @OnClick(R.id.tb_dm)
    public void toggleDm() {
        dmOpen = !dmOpen;
        if (dmOpen) {

        }
    }

    @OnClick(R.id.btn_send)
    public void sendMsg() {

    }

    /**
     * Callback that receives the trimmed non-empty message and the toggle state.
     */
    public interface OnTextSendListener {

        public void onTextSend(String message, boolean dm);
    }

}
