/*
 * Hosts the more-menu screen, swapping between a normal fragment and an edit fragment in
 * menu_more_content. isEdit records which fragment is shown and is reset in onCreate to match the
 * normal fragment placed there. Pressing the edit button while editing first sends
 * MESSAGE_WHAT_SAVE_MENU to the handler registered through setHandler, then switches back. Sending
 * a message only queues it, so it is handled after this click finishes. The back button starts
 * MainActivity rather than finishing this screen.
 */
package com.sylatia.android_10000care.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.fragment.MenuMoreEditFragment;
import com.sylatia.android_10000care.fragment.MenuMoreNormalFragment;

public class MenuMoreActivity extends AppActivity implements View.OnClickListener {
    public boolean isEdit = false;
    public Button editBtn;
    /**
     * Set from outside through setHandler; null until then, and the save message is skipped while
     * it is null.
     */
    public Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_more);
        isEdit = false;
        editBtn = findViewById(R.id.btn_menu_edit);
        FragmentManager fragmentManager = getFragmentManager();
        MenuMoreNormalFragment fragment = new MenuMoreNormalFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.menu_more_content, fragment);
        fragmentTransaction.commit();
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                startActivity(new Intent(MenuMoreActivity.this, MainActivity.class));
                break;
            case R.id.btn_menu_edit:
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment;
                // Leaving edit mode sends the save message before replacing the fragment, then
                // resets the button text; entering edit mode changes only the flag, the text and
                // the fragment.
                if (isEdit) {
                    Message message = new Message();
                    message.what = Constant.MESSAGE_WHAT_SAVE_MENU;
                    if (null != mHandler) mHandler.sendMessage(message);
                    isEdit = false;
                    editBtn.setText(R.string.title_edit);
                    fragment = new MenuMoreNormalFragment();
                } else {
                    isEdit = true;
                    editBtn.setText(R.string.title_edit_complete);
                    fragment = new MenuMoreEditFragment();
                }
                // Each switch creates a new fragment instance.
                fragmentTransaction.replace(R.id.menu_more_content, fragment);
                fragmentTransaction.commit();
                break;
        }
    }
}
