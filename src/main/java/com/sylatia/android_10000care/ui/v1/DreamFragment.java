/*
 * Fragment that puts a DreamPage's view into its own layout and lets only a logged-in, verified
 * user go to MyCreateRaiseActivity. initView binds views, builds the DreamPage, adds its view to
 * llDream and hands it the progress dialog and scroll view; loadData passes paging on to that same
 * DreamPage. Both the fragment's send button and the page's release button go through onClick, so
 * one set of checks guards both. onDestroyView releases the bindings made in initView.
 */
package com.sylatia.android_10000care.ui.v1;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.UserInfoUtils;

/**
 * 理想筹
 */
public class DreamFragment extends BaseScrollViewFragment implements View.OnClickListener {

    @BindView(R.id.ll_dream)
    LinearLayout llDream;
    @BindView(R.id.btn_send_dream)
    Button btnSendDream;
    /**
     * Built in initView; loadData uses it, so it depends on initView having run first.
     */
    DreamPage dreamPage;
    /**
     * Set by ButterKnife.bind in initView and used once in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        CommonHelper.basicUserSave(this.activity);
        pDialog.show();
        // Must come before btnSendDream is used, since that field is null until binding fills it.
        unbinder = ButterKnife.bind(this, view);
        btnSendDream.setOnClickListener(this);
        dreamPage = new DreamPage(this.activity);
        // The page's release button shares this fragment's onClick, so it gets the same login and
        // verification checks.
        dreamPage.rlReleaseDream.setOnClickListener(this);
        llDream.addView(dreamPage.initView());
        // The dialog shown above is passed to the page along with the scroll view.
        dreamPage.InitData(pDialog,scrollView);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        dreamPage.loadMore(isLoadMore, pDialog,scrollView);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_dream;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the view is gone before its fields are cleared; a second call would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // The send and release buttons are handled here; any other clicked id does nothing.
        switch (v.getId()) {
            case R.id.btn_send_dream:
            case R.id.rl_release_dream:
                // No user id opens the login screen with a toast; a logged-in user whose
                // isDisabled is not "1" only gets a toast asking for the certificate number. The
                // constant is on the left of equals, so a null value goes to the toast branch.
                if (TextUtils.isEmpty(HaoConnect.getUserid())) {
                    UIHelper.startLoginActivity(getActivity(), null);
                    showToast(activity, "请先登录");
                } else if (!"1".equals(UserInfoUtils.getLoginInfo(getActivity()).isDisabled)) {
                    showToast(activity, "请先认证残疾证编号");
                } else {
                    Intent intent = new Intent(activity, MyCreateRaiseActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }
}
