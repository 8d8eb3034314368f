/*
 * Hosts the live and resource list tabs by swapping fragments on tab clicks, and reloads the shown
 * tab with a keyword after a search. onCreate shows the live tab first. The search button opens
 * SearchActivity for a result, and onActivityResult swaps in a new fragment of the same type that
 * carries the returned keyword.
 */
package com.sylatia.android_10000care.ui.video;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.AppActivity;
import com.sylatia.android_10000care.activity.SearchActivity;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;

public class VideoListActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        UIHelper.replaceFragment((Activity) context, new LiveFragment());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed search under REQUEST_CODE_SEARCH is handled; a cancelled search leaves
        // the current tab and its list as they are.
        if (requestCode == Constant.REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {

            String keywords = data.getStringExtra("keywords");
            Bundle bundle = new Bundle();
            // An empty keyword leaves the bundle without KEY_KEYWORDS, so the new fragment loads
            // its list unfiltered.
            if(!TextUtils.isEmpty(keywords)) {
                bundle.putString(Constant.KEY_KEYWORDS,keywords);
            }
            // The fragment now in R.id.content decides which tab type to recreate; a fragment of
            // neither type is passed back to replaceFragment unchanged.
            Fragment fragment = getFragmentManager().findFragmentById(R.id.content);
            if(fragment instanceof LiveFragment)
            {
                fragment = LiveFragment.newInstance(bundle);
            }
            if(fragment instanceof ResourceFragment)
            {
                fragment = ResourceFragment.newInstance(bundle);
            }
            UIHelper.replaceFragment((Activity) context, fragment);


        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.iv_search)
    public void search() {
        UIHelper.startActivityForResult((Activity) context, SearchActivity.class,null,Constant.REQUEST_CODE_SEARCH);
    }

    /**
     * Each tab click creates a fresh fragment with no arguments, so switching tabs drops any
     * search keyword.
     */
    @OnClick(R.id.rb_live)
    public void live() {
        UIHelper.replaceFragment((Activity) context, new LiveFragment());
    }

    @OnClick(R.id.rb_resource)
    public void resource() {
        UIHelper.replaceFragment((Activity) context, new ResourceFragment());
    }
}
