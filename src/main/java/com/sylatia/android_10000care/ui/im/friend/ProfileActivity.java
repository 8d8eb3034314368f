/*
 * Shows a contact's name, IM id and avatar from the cached FriendshipInfo profile for the identify
 * extra, using the id as the name when no profile is cached.
 */
package com.sylatia.android_10000care.ui.im.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.AppActivity;
import com.sylatia.android_10000care.bean.FriendProfile;
import com.sylatia.android_10000care.bean.FriendshipInfo;

/**
 * 个人资料: a chat contact's name and IM id.
 */
public class ProfileActivity extends AppActivity {

    /**
     * The identify extra is the only input; onCreate reads it back by the same key.
     */
    public static void navToProfile(Context context, String identify) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("identify", identify);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        String identify = getIntent().getStringExtra("identify");
        FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
        ((TextView) findViewById(R.id.tv_name)).setText(profile == null ? identify : profile.getName());
        ((TextView) findViewById(R.id.tv_id)).setText(identify);
        // Without a cached profile the avatar keeps whatever the layout sets.
        if (profile != null) {
            ((ImageView) findViewById(R.id.iv_avatar)).setImageResource(profile.getAvatarRes());
        }
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
