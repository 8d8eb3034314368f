/*
 * Central place for the relative endpoint paths of the app's backend and thin wrappers that send
 * them through HaoConnect. getMyDetail and the public GET and POST helpers all funnel into one
 * private request method, which reports success and failure through the same single-method
 * listener. It also builds fixed option lists of CommonItem pairs for campaign type, time range
 * and organization labels, each as a new list per call.
 */
package com.sylatia.android_10000care.config;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.bean.CommonItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Api管理类
 */
public class API {
	
	public static final int API_RESULT_OK = 0;
	
	/**
	 * Paths are relative and are passed to HaoConnect.request exactly as given, with no host added
	 * in this class.
	 */
	public static final String API_URL_AREA_LIST = "zip_area/list";
	public static final String API_URL_ADMINISTRATIVE_AREA_LIST = "administrative_area/list";//省市联动
	public static final String API_URL_USER_DISABLED_ADD = "user_disabled_person/add";//残疾人认证
	public static final String API_URL_USER_DISABLED_UPDATE = "user_disabled_person/update";

	public static final String API_URL_ORG_GENRE_LIST = "service_genre/list";
	/**
	 * Same path as API_URL_TAG_LIST, so both names reach one endpoint.
	 */
	public static final String API_URL_ORG_TAG_LIST = "tag/list";

	public static final String API_URL_TAG_LIST = "tag/list";

	public static final String API_URL_YELLOW_PAGE_LIST = "service_organization/list";
	public static final String API_URL_YELLOW_PAGE_DETAIL = "service_organization/detail";
	public static final String API_URL_YELLOW_PAGE_ADD = "service_organization/add";
	public static final String API_URL_YELLOW_PAGE_UPDATE = "service_organization/update";

	public static final String API_URL_MESSAGE_LIST = "system_notification/list";
	public static final String API_URL_MANUAL_LIST = "manual/list";

	public static final String API_URL_ADVERTISEMENT_LIST = "advertisement/list";

	public static final String API_URL_POLICY_TYPE_LSIT = "policy_type/list";
	public static final String API_URL_POLICY_LIST = "policy/list";
	public static final String API_URL_POLICY_DETAIL = "policy/detail";

	/**
	 * These three keep their mixed-case spelling as written, unlike the lowercase snake_case used
	 * by the other paths.
	 */
	public static final String API_URL_LIKES_ONE_KEY = "user_likes/OneKeyLikes";//一键点赞
	public static final String API_URL_FAVORITE_ONE_KEY = "user_favorites/OneKeyFavorites";//一键收藏
	public static final String API_URL_FOLLOW_ONE_KEY = "user_follow/OneKeyFollowing";//一键关注

	public static final String API_URL_CAMPAIGN_LIST = "campaign/list";
	public static final String API_URL_CAMPAIGN_DETAIL = "campaign/detail";
	public static final String API_URL_CAMPAIGN_PEOPLE_LIST = "campaign_people/list";
	public static final String API_URL_GET_CAMPAIGN_DATES = "campaign/days_of_campaign_in_month";
	public static final String API_URL_CAMPAIGN_PEOPLE_ADD = "campaign_people/add";
	public static final String API_URL_CAMPAIGN_EXTEND_LIST = "campaign_extend/list";
	public static final String API_URL_VOTE_LIST = "campaign_contestant/list";
	public static final String API_URL_VOTE_ADD = "campaign_contestant_like/add";
	public static final String API_URL_VOTE_DETAIL = "campaign_contestant/detail";

	public static final String API_URL_NEWS_LIST = "news/list";
	public static final String API_URL_NEWS_DETAIL = "news/detail";

	public static final String API_URL_VOLUNTEER_LIST = "user_volunteer/list";
	public static final String API_URL_VOLUNTEER_DETAIL = "user_volunteer/detail";

	public static final String API_URL_LIVE_PUSH_URL = "campaign/get_push_url";   //获取推流
	public static final String API_URL_LIVE_PLAY_URL = "campaign/get_play_url";   //获取播流url
	public static final String API_URL_LIVE_PLAY_MAIN_URL = "campaign/get_live_play_u_r_l_of_smaller";//获取视频播放地址
	public static final String API_URL_LIVE_PLAY_WITH_PUSH_URL = "campaign/get_small_push_url";//带推流的播放地址
	public static final String API_URL_LIVE_REPLAY = "campaign/live_tape_get_filelist";
	public static final String API_URL_GROUP_LIST = "qcloud_group/list";
	public static final String API_URL_TAB_URL = "user/GetTabUrls";
	public static final String API_URL_MY_IM_ACCOUNT = "qcloud_group/get_my_a_v_c_account";
	public static final String API_URL_GET_MY_DETAIL = "user/get_my_detail";
	public static final String API_URL_GET_MY_USER_BAR = "user_bar_set/get_my_detail";
	public static final String API_URL_USER_BAR_SET = "user_bar_set/update";

	/**
	 * 发送短信（空实现）
	 */
	public static void sendSms(Context context, Map<String, Object> map, final OnHaoResultListener listener) {
	}

	public static void getMyDetail(Context context, final OnHaoResultListener listener) {
		// GET with a null parameter map, so no parameters are added here; the listener gets the
		// result whether the request succeeded or failed.
		haoConnectGet(context, API_URL_GET_MY_DETAIL, null, listener);
	}


	/**
	 * 设备更新（空实现）
	 */
	public static void deviceUpdate(Context context, Map<String, Object> map, final OnHaoResultListener listener) {
	}


	/**
	 * POST wrapper; it and haoConnectGet differ only in the method constant passed on.
	 */
	public static void haoConnectPost(Context context, String url, Map<String, Object> map, final OnHaoResultListener listener) {
		haoConnectRequest(context, url, map, HaoConnect.METHOD_POST, listener);
	}
	
	/**
	 * GET wrapper; the map may be null, as getMyDetail passes.
	 */
	public static void haoConnectGet(Context context, String url, Map<String, Object> map, final OnHaoResultListener listener) {
		haoConnectRequest(context, url, map, HaoConnect.METHOD_GET, listener);
	}
	
	private static void haoConnectRequest(Context context, String url, Map<String, Object> map, String method, final OnHaoResultListener listener) {
		// Both callbacks forward the result to onComplete unchanged, so the listener cannot tell
		// success from failure by which callback ran and must inspect the HaoResult itself.
		HaoConnect.request(url, map, method, new HaoResultHttpResponseHandler(){

			@Override
			public void onSuccess(HaoResult result) {
				listener.onComplete(result);
			}

			@Override
			public void onFail(HaoResult result) {
				listener.onComplete(result);
			}}, context);
	}
	
	/**
	 * Single-method callback used for both outcomes; callers of the request helpers must pass a
	 * non-null one, because both callbacks invoke it directly.
	 */
	public static interface OnHaoResultListener{
		public void onComplete(HaoResult result);
	}


	/**
	 * 获取活动类型列表
	 */
	public static List<CommonItem> getCampaignTypeList(){
		// A new list on each call, so callers may reorder or edit it without affecting other
		// callers; items pair the Constant campaign type codes with Chinese labels, in this order.
		List<CommonItem> list = new ArrayList<>();

		list.add(new CommonItem(Constant.CAMPAIGN_TYPE_ENROLL, "报名"));
		list.add(new CommonItem(Constant.CAMPAIGN_TYPE_LIVE, "直播"));
		list.add(new CommonItem(Constant.CAMPAIGN_TYPE_TICKET, "抢票"));
		list.add(new CommonItem(Constant.CAMPAIGN_TYPE_VOTE, "评选"));

		return list;
	}

	/**
	 * 获取活动时间范围列表
	 */
	public static List<CommonItem> getCampaignTimeRangeList(){
		// Three fixed ranges keyed by Constant codes, built fresh on each call like the campaign
		// types.
		List<CommonItem> list = new ArrayList<>();

		list.add(new CommonItem(Constant.TIME_RANGE_THIS_WEEK, "本周"));
		list.add(new CommonItem(Constant.TIME_RANGE_NEXT_WEEK, "下周"));
		list.add(new CommonItem(Constant.TIME_RANGE_THIS_MONTH, "本月"));

		return list;
	}

	/**
	 * 机构单位标签分类
	 */
	public static List<CommonItem> getOrgLabelList(){
		List<CommonItem> list = new ArrayList<>();

		// Ids here are the literals 1 to 7 rather than Constant values, each paired with its label
		// in this order.
		list.add(new CommonItem(1, "专业助残"));
		list.add(new CommonItem(2, "公共服务"));
		list.add(new CommonItem(3, "其他服务"));
		list.add(new CommonItem(4, "文体娱乐"));
		list.add(new CommonItem(5, "就业创业"));
		list.add(new CommonItem(6, "职业康复"));
		list.add(new CommonItem(7, "教育培训"));

		return list;
	}
}
