/*
 * Holds integer codes and URL fragments that identify in-app content types and notification or
 * page jump targets, and builds web addresses from them. getShareUrl joins three parts: the host
 * from HaoConfig, a detail-page prefix chosen by the ACTIVITY_* code, and the item id. getGoAppUrl
 * builds a fixed address carrying a cid and a version. Nothing is instantiated or stored, so each
 * result depends only on the arguments and, for sharing, on the configured host.
 */
package com.sylatia.android_10000care.utils;

import com.sylatia.HaoConnect.HaoConfig;

/**
 * 保存广告Type的类
 */
public class AdTypeBean {
	
	/** App内容 */
	public static final int ACTIVITY_NEWS_DETAIL = 1;
	public static final int ACTIVITY_SERVICE_DETAIL = 2;
	public static final int ACTIVITY_ACTIVITY_DETAIL = 3;
	public static final int ACTIVITY_POLICY_DETAIL = 4;
	public static final int ACTIVITY_CROWDFUNDING_DETAIL = 5;
	public static final int ACTIVITY_VOLUNTEER_DETAIL = 6;
	public static final int ACTIVITY_NEW_SERVE_DETAIL = 7;//机构新闻详情
	public static final int ACTIVITY_ACTIVITY_VOTE_DETAIL = 8;//投票活动详情
	
	/** 群组通知跳转 */
	public static final int ACTION_KEY_IM_GROUP_APPLYING = 1;
	public static final int ACTION_KEY_IM_GROUP_OWNER_AGREEMENT = 2;
	public static final int ACTION_KEY_IM_GROUP_OWNER_REJECTED = 3;
	public static final int ACTION_KEY_IM_GROUP_APPLICANT_BEEN_AGREED = 4;
	public static final int ACTION_KEY_IM_GROUP_APPLICANT_BEEN_REJECTED = 5;
	public static final int ACTION_KEY_IM_GROUP_MEMBER_AUTOMATIC_EXIT = 6;
	public static final int ACTION_KEY_IM_GROUP_MEMBER_BEEN_KICKED_OUT = 7;
	public static final int ACTION_KEY_IM_GROUP_GROUP_DISSOLUTION = 8;
	public static final int ACTION_KEY_IM_GROUP_OTHERS = 9;
	
	/** 跳转后内容 */
	public static final int ACTION_KEY_HOME = 10;
	public static final int ACTION_KEY_CROWDFUNDING = 11;
	public static final int ACTION_KEY_GROUP = 12;
	public static final int ACTION_KEY_MINE = 13;
	public static final int ACTION_KEY_NEWS_LIST = 14;
	public static final int ACTION_KEY_ORGANIZATION_LIST = 15;
	public static final int ACTION_KEY_ACTIVITY_LIST = 16;
	public static final int ACTION_KEY_POLICY_LIST = 17;
	public static final int ACTION_KEY_CROWDFUNDING_LIST = 18;
	public static final int ACTION_KEY_LABOR_LIST = 19;
	public static final int ACTION_KEY_VOLUNTEER_LIST = 20;
	public static final int ACTION_KEY_NEWS_DETAIL = 21;
	public static final int ACTION_KEY_ORGANIZATION_DETAIL = 22;
	public static final int ACTION_KEY_ACTIVITY_DETAIL = 23;
	public static final int ACTION_KEY_POLICY_DETAIL = 24;
	public static final int ACTION_KEY_CROWDFUNDING_DETAIL = 25;
	public static final int ACTION_KEY_LABOR_DETAIL = 26;
	public static final int ACTION_KEY_VOLUNTEER_DETAIL = 27;
	public static final int ACTION_KEY_ANGEL_HAND = 28;
	public static final int ACTION_KEY_SUN_ROOM = 29;
	public static final int ACTION_KEY_RADIO_STATION = 30;
	public static final int ACTION_KEY_JOB = 31;
	public static final int ACTION_KEY_WEBVIEW_LOAD_URL = 32;
	public static final int ACTION_KEY_BROWSER_LOAD_URL = 33;
	public static final int ACTION_KEY_SEARCH_GROUP_LIST = 34;
	
	/** 外部浏览器type */
	public static String ADTYPE_OTHER_BROWSER = "1";
	/** App内置浏览器type */
	public static String ADTYPE_APP_BROWSER = "2";
	
	public static final int IM_GROUP_NOTIFICATION_TYPE_APPLYING = 1;
	public static final int IM_GROUP_NOTIFICATION_TYPE_OWNER_AGREEMENT = 2;
	public static final int IM_GROUP_NOTIFICATION_TYPE_OWNER_REJECTED = 3;
	public static final int IM_GROUP_NOTIFICATION_TYPE_APPLICANT_BEEN_AGREED = 4;
	public static final int IM_GROUP_NOTIFICATION_TYPE_APPLICANT_BEEN_REJECTED = 5;
	public static final int IM_GROUP_NOTIFICATION_TYPE_MEMBER_AUTOMATIC_EXIT = 6;
	public static final int IM_GROUP_NOTIFICATION_TYPE_MEMBER_BEEN_KICKED_OUT = 7;
	public static final int IM_GROUP_NOTIFICATION_TYPE_GROUP_DISSOLUTION = 8;
	public static final int IM_GROUP_NOTIFICATION_TYPE_OTHERS = 9;
	
	/** 在文章列表网页中无分页参数新闻详情的网页地址 */
	public static final String WEB_NEWS_DETAIL = "news_detail.php?news_id=";
	/** 在文章列表网页中无分页参数服务详情的网页地址 */
	public static final String WEB_SERVICE_DETAIL = "service_detail.php?service_id=";
	/** 在文章列表网页中无分页参数活动详情的网页地址 */
	public static final String WEB_ACTIVITY_DETAIL = "activity_detail.php?activity_id=";
	/** 在文章列表网页中无分页参数政策详情的网页地址 */
	public static final String WEB_POLICY_DETAIL = "policy_detail.php?policy_id=";
	/** 在文章列表网页中无分页参数众筹详情的网页地址 */
	public static final String WEB_CROWDFUNDING_DETAIL = "crowdfunding_detail.php?crowdfunding_id=";
	/** 在文章列表网页中无分页参数志愿者请求详情的网页地址 */
	public static final String WEB_LABOR_DETAIL = "labor_detail.php?labor_id=";
	/** 在文章列表网页中无分页参数志愿者详情的网页地址 */
	public static final String WEB_VOLUNTEER_DETAIL = "volunteer_detail.php?volunteer_id=";
	/** 在文章列表网页中无分页参数机构新闻详情的网页地址 */
	public static final String WEB_NEW_SERVE_DETAIL = "org_news_detail.php?org_news_id=";
	/**
	 * Like the prefixes above it ends with '=', so getShareUrl can append the id right after it
	 * for share type 8.
	 */
	public static final String WEB_ACTIVITY_VOTE_DETAIL = "vote_detail.php?vote_id=";
	
	/** 在文章列表网页中分页参数的网页地址 */
	public static final String WEB_NEWS_ALL = "news.php"; 
	/**
	 * List addresses without paging parameters; the first-page variants further down add cid=1.
	 */
	public static final String WEB_SERVICE_ALL = "service.php";
	public static final String WEB_ACTIVITY_ALL = "activity.php";
	public static final String WEB_POLICY_ALL = "policy.php";
	public static final String WEB_CROWDFUNDING_ALL = "crowdfunding.php";
	public static final String WEB_LABOR_ALL = "labor.php";
	public static final String WEB_VOLUNTEER = "volunteer.php";
	
	/** 在文章列表网页中第一页分页参数的网页地址 */
	public static final String WEB_NEWS_LIST = "news.php?cid=1";
	public static final String WEB_SERVICE_SMALL_LIST = "service.php?cid=1&i=3";
	public static final String WEB_SERVICE_LIST = "service.php?cid=1";
	public static final String WEB_ACVITITY_LIST = "activity.php?cid=1";
	public static final String WEB_POLICY_LIST = "policy.php?cid=1";
	public static final String WEB_CROWDFUNDING_LIST = "crowdfunding.php?cid=1";
	
	/**
	 * 根据type和infoId获取相应的分享url
	 * @param shareType
	 * @param id
	 * @return
	 */
	public static String  getShareUrl(int shareType, String id){
		// The host always comes first, so every result starts with HaoConfig.getAdpTypeHost()
		// whatever the share type.
		StringBuffer shareUrl = new StringBuffer(HaoConfig.getAdpTypeHost());
		// A value outside 1-8 matches no case, so nothing is appended and the id follows the
		// host directly.
		switch (shareType) {
		case ACTIVITY_NEWS_DETAIL:
			// 新闻
			shareUrl.append(WEB_NEWS_DETAIL);
			break;
		case ACTIVITY_SERVICE_DETAIL:
			// 服务
			shareUrl.append(WEB_SERVICE_DETAIL);
			break;
		case ACTIVITY_ACTIVITY_DETAIL:
			// 活动
			shareUrl.append(WEB_ACTIVITY_DETAIL);
			break;
		case ACTIVITY_POLICY_DETAIL:
			// 政策
			shareUrl.append(WEB_POLICY_DETAIL);
			break;
		case ACTIVITY_CROWDFUNDING_DETAIL:
			// 众筹
			shareUrl.append(WEB_CROWDFUNDING_DETAIL);
			break;
		case ACTIVITY_VOLUNTEER_DETAIL:
			// 志愿者
			shareUrl.append(WEB_VOLUNTEER_DETAIL);
			break;
		case ACTIVITY_NEW_SERVE_DETAIL:
			//机构新闻详情
			shareUrl.append(WEB_NEW_SERVE_DETAIL);
			break;
		case ACTIVITY_ACTIVITY_VOTE_DETAIL:
			//投票 投票活动详情
			shareUrl.append(WEB_ACTIVITY_VOTE_DETAIL);
			break;
		}
		// The id is appended as given: share type 3 with id "42" yields the host followed by
		// "activity_detail.php?activity_id=42", and a null id appends the text "null".
		shareUrl.append(id);//id
		return shareUrl.toString();
	}
	
	/**
	 * 根据cid获取点击推荐后的网站
	 * @param cid
	 * @return
	 */
	public static String getGoAppUrl(String cid, String version){
		// Builds the address by plain concatenation with no encoding: cid "5" and version "2.1"
		// give a query ending in "?cid=5&v=2.1", and a null argument appears as "null".
		StringBuffer sb = new StringBuffer();
		sb.append("http://api.example/");
		sb.append("incomplete.php?cid=");
		sb.append(cid);
		sb.append("&v=");
		sb.append(version);
		return sb.toString();
	}
}
