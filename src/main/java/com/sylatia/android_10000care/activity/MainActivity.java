/*
 * Hosts the bottom navigation and shows HomeNewsFragment by default. initMenu gives each
 * navigation item its icon, title and click action from MenuHelper's list of selected menus. It
 * runs again on restart and after the login flow returns. Each item click passes the previous and
 * target positions in a bundle to MenuHelper.menuLocalAction. The login result sends those same
 * positions back, so a cancelled login can restore the earlier item.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.bean.Menu;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.fragment.HomeNewsFragment;
import com.sylatia.android_10000care.helper.BottomNavigationViewHelper;
import com.sylatia.android_10000care.helper.MenuHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.im.TCIMManager;

import java.util.List;

/**
 * @desc App首页页面
 */
public class MainActivity extends AppActivity {

	BottomNavigationView navigation;
	int previousMenuPosition =0;  //记录主页和更多页面切换

	/**
	 * Every path returns false, so this listener never selects an item. Only the more item does
	 * anything here, opening MenuMoreActivity; the per-item listeners in initMenu check items
	 * themselves.
	 */
	private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
			= new BottomNavigationView.OnNavigationItemSelectedListener() {
		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			if (item.getItemId() == R.id.navigation_more){
				startActivity(new Intent(MainActivity.this,MenuMoreActivity.class));
			}
			return false;
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		init();
	}

	private void init() {
		navigation = findViewById(R.id.navigation);
		navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
		BottomNavigationViewHelper.disabledShiftMode(navigation);
		initMenu(Constant.DEFAULT_FIRST_POS);
		//默认第一个
		UIHelper.replaceFragment(MainActivity.this,new HomeNewsFragment());
		// IM login is started only when TCIMManager reports that it is not already logged in.
		if(!TCIMManager.isImLogin) TCIMManager.loginIm();  //登陆IM

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reapplies icons and titles in case MenuMoreActivity changed them, passing INVALID_POS so
		// that no specific item is meant to be checked.
		initMenu(Constant.INVALID_POS); //"更多"里可能改了底部菜单
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case Constant.REQUEST_CODE_LOGIN:
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						// The bundle is the one echoed back by LoginActivity. Cancelling restores
						// the previous position; success checks the target position and opens the
						// mine fragment.
						int previousPos = bundle.getInt(Constant.KEY_PREVIOUS_MENU_POS, Constant.INVALID_POS);
						int intentPos = bundle.getInt(Constant.KEY_INTENT_MENU_POS, Constant.DEFAULT_FIRST_POS);
						if (resultCode == RESULT_CANCELED) {
							initMenu(previousPos);
						} else if (resultCode == RESULT_OK) {
							initMenu(intentPos);
							UIHelper.startMineFragment(context, null);
						}
					}
				}
				break;
		}
	}

	private void initMenu(int defaultPos) {

		List<Menu> selectedMenus = MenuHelper.getSelectedMenuList(getApplicationContext());

		int size = selectedMenus.size();
		// Navigation item i takes menu i, so the selected list must not be longer than the number
		// of navigation items, or getItem fails.
		for (int i = 0; i < size; i++) {
			final Menu menu = selectedMenus.get(i);
			MenuItem menuItem = navigation.getMenu().getItem(i);
			final int position = i;
			if (i == defaultPos) menuItem.setChecked(true); //预先定义要显示的fragment
			menuItem.setIcon(menu.getIcInactiveRes());
			menuItem.setTitle(menu.getTitle());
			menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					int menuId = menu.getId();
					// A tap on the MENU_ID_MINE item leaves previousMenuPosition unchanged. For
					// example, with item 2 last shown, tapping mine at position 3 bundles previous
					// 2 and target 3, so a cancelled login returns to 2.
					if (menuId != Constant.MENU_ID_MINE) { //菜单80不记录位置
						previousMenuPosition = position;
					}
					Bundle bundle = new Bundle();
					bundle.putInt(Constant.KEY_PREVIOUS_MENU_POS, previousMenuPosition); //当前位置
					bundle.putInt(Constant.KEY_INTENT_MENU_POS, position);  //换转后位置
					MenuHelper.menuLocalAction(context, menuId, bundle);
					item.setChecked(true);
					return true;
				}
			});
		}
	}

}
