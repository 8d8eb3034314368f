/*
 * Holds the app's shared constants as static fields with no methods: paging sizes, request codes,
 * key strings, menu ids and titles, default menu layouts, action keys, relative web paths, form
 * input types, status codes and Chinese user messages. Every field is an int or a String. The
 * final ones are compile-time constants, which Java inlines into each class that reads them, so a
 * changed value only takes effect once those classes are recompiled. The four fields without final
 * are read at run time and can be reassigned by other code. No instance state is kept and no call
 * order is needed.
 */
package com.sylatia.android_10000care.config;

/**
 * Only static fields, so callers read them as Constant.NAME without making an instance.
 */
public class Constant {

    /**
     * Default items per page; the three ALL_DATA sizes below rise from 30 to 200 to 500, each well
     * above this 10.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Positions are zero-based, while FIRST_PAGE_NO below starts at 1, so a position and a page
     * number must not be passed for each other.
     */
    public static final int DEFAULT_FIRST_POS = 0;
    /**
     * -1 lies outside every zero-based index, so it can't collide with a real position.
     */
    public static final int INVALID_POS = -1;
    public static final int PAGE_SIZE_ALL_DATA_MIN = 30;
    public static final int PAGE_SIZE_ALL_DATA_STD = 200;
    public static final int PAGE_SIZE_ALL_DATA_ASSUMED = 500;

    public static final int FIRST_PAGE_NO = 1;

    /**
     * The two refresh types are 1 and 2, so a value of 0 matches neither.
     */
    public static final int REFRESH_TYPE_REFRESH = 1;
    public static final int REFRESH_TYPE_LOAD_MORE = 2;

    /**
     * Request codes run 0 to 10 with no repeats, so each result can be told apart by its code; a
     * new code should take 11 or above to stay unique.
     */
    public static final int REQUEST_CODE_DEFAULT= 0;
    public static final int REQUEST_CODE_SETTING = 1;
    public static final int REQUEST_CODE_SEARCH = 2;
    public static final int REQUEST_CODE_ALBUM = 3;
    public static final int REQUEST_CODE_CROP_PHOTO = 4;
    public static final int REQUEST_CODE_FAVORITE = 5;
    public static final int REQUEST_CODE_CHANGE_PASSWORD = 6;
    public static final int REQUEST_CODE_LOGIN = 7;
    public static final int REQUEST_CODE_QR_CODE = 8;
    public static final int REQUEST_CODE_FORGET_PASSWORD = 9;
    public static final int REQUEST_CODE_LOGOUT = 10;

    public static final int MESSAGE_WHAT_SAVE_MENU = 1;

    /**
     * DEFAULT_SELECTED_MENUS below lists exactly 4 entries, and TIPS_NEED_FOUR_MENUS and
     * TIPS_HOME_MENU_NUMBER write the digit 4 into their text, so all three must change together
     * with this value.
     */
    public static final int HOME_MENU_NUMBER = 4;
    /**
     * Matches the 6 entries in DEFAULT_REMAIN_MENUS; DEFAULT_REMAIN_UNAVAILABLE_MENUS also holds 6
     * entries.
     */
    public static final int MENU_REMAIN_AVAILABLE_NUMBER = 6;
    /**
     * Keys match only on exact text, so writer and reader should both use the same constant rather
     * than a retyped literal.
     */
    public static final String KEY_TAG = "key_tag";
    public static final String KEY_PREVIOUS_MENU_POS = "key_previous_menu_pos";
    public static final String KEY_MENUS_SET = "key_menus_set";
    public static final String KEY_MENUS_REMAIN = "key_menus_remain";
    public static final String KEY_KEYWORDS = "key_keywords";
    public static final String KEY_REQUEST_CODE = "key_request_code";
    public static final String KEY_ACCOUNT = "key_account";
    public static final String KEY_AVATAR = "key_avatar";
    public static final String KEY_NICKNAME = "key_nickname";
    public static final String KEY_INTENT_MENU_POS = "key_intent_menu_pos";
    public static final String KEY_INTENT_ACTIVITY = "key_intent_activity";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_DETAIL_TITLE = "key_detail_title";
    public static final String KEY_ORDER_ID = "key_order_id";

    /**
     * These KEY_TC_ strings differ from KEY_ACCOUNT, KEY_NICKNAME and KEY_AVATAR above, so the two
     * sets never land on one key.
     */
    public static final String KEY_TC_ACCOUNT = "key_tc_account";
    public static final String KEY_TC_NICKNAME = "key_tc_nickname";
    public static final String KEY_TC_AVATAR = "key_tc_avatar";
    public static final String KEY_TC_PASSWORD = "key_tc_password";
    public static final String KEY_TC_GROUP_ID = "key_tc_group_id";
    public static final String KEY_TC_GROUP_OWNER  = "key_tc_group_owner";

    public static final String KEY_LIVE_PUSH_URL = "key_live_push_url";
    public static final String KEY_LIVE_PLAY_URL = "ley_live_play_url";

    /**
     * Preference names use an sf_ prefix, so they differ from the key_ strings for the same menus,
     * for example sf_menus_set against key_menus_set.
     */
    public static final String SHARED_PREFERENCES_MENUS_SET = "sf_menus_set";
    public static final String SHARED_PREFERENCES_MENUS_REMAIN = "sf_menus_remain";
    public static final String SHARED_PREFERENCES_ORDER_ID = "sf_order_id";

    public static final int TAG_TYPE_VOLUNTEER = 3;

    /**
     * Menu ids step by 10 from 10 to 180, one for each of the 18 MENU_TITLE_ strings below; the
     * default menu lists splice these numbers in directly.
     */
    public static final int MENU_ID_NEWS = 10;
    public static final int MENU_ID_YELLOW_PAGE = 20;
    public static final int MENU_ID_ACTIVITY = 30;
    public static final int MENU_ID_CROWDFUNDING = 40;
    public static final int MENU_ID_POLICY = 50;
    public static final int MENU_ID_ANGLE_MANUAL = 60;
    public static final int MENU_ID_SUN_ROOM = 70;
    public static final int MENU_ID_MINE = 80;
    public static final int MENU_ID_VOLUNTEER_TEAM = 90;
    public static final int MENU_ID_SUN_CAREER = 100;
    public static final int MENU_ID_MICRO_RADIO = 110;
    public static final int MENU_ID_LABOR = 120;
    public static final int MENU_ID_MY_EYES = 130;
    public static final int MENU_ID_MY_EARS = 140;
    public static final int MENU_ID_VIDEO = 150;
    public static final int MENU_ID_GROUP = 160;
    public static final int MENU_ID_JI_YING_SHOU = 170;
    public static final int MENU_ID_SUN_CAREER_HR = 180;


    /**
     * Each title pairs with the MENU_ID_ of the same suffix and is spliced unquoted into the
     * default menu strings below.
     */
    public static final String MENU_TITLE_NEWS = "新闻";
    public static final String MENU_TITLE_YELLOW_PAGE = "黄页";
    public static final String MENU_TITLE_ACTIVITY = "活动";
    public static final String MENU_TITLE_CROWDFUNDING = "众筹";
    public static final String MENU_TITLE_POLICY = "政策";
    public static final String MENU_TITLE_ANGLE_MANUAL = "天使手工";
    public static final String MENU_TITLE_SUN_ROOM = "阳光屋";
    public static final String MENU_TITLE_MINE = "我的";
    public static final String MENU_TITLE_VOLUNTEER_TEAM = "志愿团";
    public static final String MENU_TITLE_SUN_CAREER = "阳光职场";
    public static final String MENU_TITLE_MICRO_RADIO = "微电台";
    public static final String MENU_TITLE_LABOR = "资源池";
    public static final String MENU_TITLE_MY_EYES = "我的眼";
    public static final String MENU_TITLE_MY_EARS = "我的耳";
    public static final String MENU_TITLE_VIDEO = "视频";
    public static final String MENU_TITLE_GROUP = "群组";
    public static final String MENU_TITLE_JI_YING_SHOU = "记应收";
    public static final String MENU_TITLE_SUN_CAREER_HR = "阳光HR";

    // icon values are mipmap resource ids
    public static final String DEFAULT_SELECTED_MENUS = "[{id:" + MENU_ID_NEWS + ", title: " + MENU_TITLE_NEWS + ", icNormalRes:2130903127, icActiveRes:2130903125, icInactiveRes:2130903126},{id:" + MENU_ID_YELLOW_PAGE + ", title: " + MENU_TITLE_YELLOW_PAGE + ", icNormalRes:2130903174, icActiveRes:2130903172, icInactiveRes:2130903173},{id:" + MENU_ID_ACTIVITY + ", title: " + MENU_TITLE_ACTIVITY + ", icNormalRes:2130903071, icActiveRes:2130903069, icInactiveRes:2130903070},{id:" + MENU_ID_MINE + ", title: " + MENU_TITLE_MINE + ", icNormalRes:2130903115, icActiveRes:2130903113, icInactiveRes:2130903114},]";
    /**
     * Each entry carries id, title and three icon ids for the normal, active and inactive states.
     * Keys and titles are not quoted, so a strict JSON parser rejects these strings; only a
     * lenient reader accepts them. The icon ids are literal numbers rather than R references, so
     * they must be rechecked whenever mipmap resources change.
     */
    public static final String DEFAULT_REMAIN_MENUS = "[{id:" + MENU_ID_POLICY + ", title: " + MENU_TITLE_POLICY + ", icNormalRes:2130903136, icActiveRes:2130903134, icInactiveRes:2130903135},{id:" + MENU_ID_VIDEO + ", title: " + MENU_TITLE_VIDEO + ", icNormalRes:2130903165, icActiveRes:2130903163, icInactiveRes:2130903164},{id:" + MENU_ID_VOLUNTEER_TEAM + ", title: " + MENU_TITLE_VOLUNTEER_TEAM + ", icNormalRes:2130903169, icActiveRes:2130903167, icInactiveRes:2130903168},{id:" + MENU_ID_LABOR + ", title: " + MENU_TITLE_LABOR + ", icNormalRes:2130903100, icActiveRes:2130903098, icInactiveRes:2130903099},{id:" + MENU_ID_GROUP + ", title: " + MENU_TITLE_GROUP + ", icNormalRes:2130903095, icActiveRes:2130903093, icInactiveRes:2130903094},{id:" + MENU_ID_CROWDFUNDING + ", title: " + MENU_TITLE_CROWDFUNDING + ", icNormalRes:2130903082, icActiveRes:2130903080, icInactiveRes:2130903081}]";
    /**
     * Together the three default lists place 16 of the 18 menu ids; MENU_ID_MY_EYES and
     * MENU_ID_MY_EARS appear in none of them. The JI_YING_SHOU and SUN_CAREER_HR entries use one
     * icon id for all three states.
     */
    public static final String DEFAULT_REMAIN_UNAVAILABLE_MENUS = "[{id:" + MENU_ID_MICRO_RADIO + ", title: " + MENU_TITLE_MICRO_RADIO + ", icNormalRes:2130903112, icActiveRes:2130903110, icInactiveRes:2130903111},{id:" + MENU_ID_ANGLE_MANUAL + ", title: " + MENU_TITLE_ANGLE_MANUAL + ", icNormalRes:2130903074, icActiveRes:2130903072, icInactiveRes:2130903073},{id:" + MENU_ID_JI_YING_SHOU + ", title: " + MENU_TITLE_JI_YING_SHOU + ", icNormalRes:2130903097, icActiveRes:2130903097, icInactiveRes:2130903097},{id:" + MENU_ID_SUN_CAREER + ", title: " + MENU_TITLE_SUN_CAREER + ", icNormalRes:2130903154, icActiveRes:2130903151, icInactiveRes:2130903153},{id:" + MENU_ID_SUN_ROOM + ", title: " + MENU_TITLE_SUN_ROOM + ", icNormalRes:2130903157, icActiveRes:2130903155, icInactiveRes:2130903153},{id:" + MENU_ID_SUN_CAREER_HR + ", title: " + MENU_TITLE_SUN_CAREER_HR + ", icNormalRes:2130903152, icActiveRes:2130903152, icInactiveRes:2130903152}]";

    public static final int TAB_URL_TYPE_MICRO_RADIO = 1;
    public static final int TAB_URL_TYPE_SUN_ROOM = 2;
    public static final int TAB_URL_TYPE_ANGLE_MANUAL = 3;
    public static final int TAB_URL_TYPE_MICRO_ = 4;

    /**
     * YELLOW_PAGE and SUN_CAREER share one package name and one download address, so only the
     * APP_TYPE_ values below tell these two apart.
     */
    public static final String PACKAGE_NAME_YELLOW_PAGE = "com.sylatia.canzhaopin";
    public static final String PACKAGE_NAME_SUN_CAREER = "com.sylatia.canzhaopin";
    public static final String PACKAGE_NAME_SUN_CAREER_HR = "com.sylatia.canzhaopinhr";
    public static final String PACKAGE_NAME_JI_YING_SHOU = "com.sylatia.revenue";

    public static final String APP_DOWNLOAD_URL_YELLOW_PAGE = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.canzhaopin";
    public static final String APP_DOWNLOAD_URL_SUN_CAREER = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.canzhaopin";
    public static final String APP_DOWNLOAD_URL_SUN_CAREER_HR = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.canzhaopinhr";
    public static final String APP_DOWNLOAD_URL_JI_YING_SHOU = "http://mobile.ledger-app.example/load/index.html";

    public static final int APP_TYPE_YELLOW_PAGE = 1;
    public static final int APP_TYPE_SUN_CAREER = 2;
    public static final int APP_TYPE_SUN_CAREER_HR = 3;
    public static final int APP_TYPE_JI_YING_SHOU = 4;


    public static final int ACTIVITY_CODE_MAIN = 0;
    public static final int ACTIVITY_CODE_SETTING = 1;

    // city of Shanghai
    public static final int AREA_MAIN_SHANGHAI = 310000;
    /**
     * The six-digit AREA_MAIN_SHANGHAI code padded on the right with six zeros to twelve digits:
     * 310000 becomes 310000000000.
     */
    public static final String AREA_MAIN_SHANGHAI_ADMINISTRATIVE = "310000000000";


    /**
     * Keys 1 to 9 cover group membership events and 10 to 34 cover screens and URL loading; all 34
     * values are distinct, so one int picks out either kind.
     */
    public static final int ACTION_KEY_IM_GROUP_APPLYING = 1;
    public static final int ACTION_KEY_IM_GROUP_OWNER_AGREEMENT = 2;
    public static final int ACTION_KEY_IM_GROUP_OWNER_REJECTED = 3;
    public static final int ACTION_KEY_IM_GROUP_APPLICANT_BEEN_AGREED = 4;
    public static final int ACTION_KEY_IM_GROUP_APPLICANT_BEEN_REJECTED = 5;
    public static final int ACTION_KEY_IM_GROUP_MEMBER_AUTOMATIC_EXIT = 6;
    public static final int ACTION_KEY_IM_GROUP_MEMBER_BEEN_KICKED_OUT = 7;
    public static final int ACTION_KEY_IM_GROUP_GROUP_DISSOLUTION = 8;
    public static final int ACTION_KEY_IM_GROUP_OTHERS = 9;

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

    public static final  int ACTION_KEY_SEARCH_GROUP_LIST = 34;

    public static final int ITEM_TYPE_SMALL = 1;
    public static final int ITEM_TYPE_LARGE = 2;

    /**
     * Item images are 100 wide by 80 high, a 5:4 ratio; this class gives no unit.
     */
    public static final int ITEM_IMG_W = 100;
    public static final int ITEM_IMG_H = 80;

    public static final String KEY_ID = "id";
    public static final String KEY_TARGET_ID = "target_id";
    public static final String KEY_DATETIME_START = "datetime_start";
    public static final String KEY_DATETIME_END = "datetime_end";
    /**
     * Not final, so it is read at run time and can be reassigned; the WEB_ paths below carry no
     * scheme or host of their own.
     */
    public static String COMMON_SHARE_PREFIX = "http://www.charity-portal.example/";


    public static final String WEB_NEWS_ALL = "news.php";
    public static final String WEB_NEWS_LIST = "news.php?cid=1";
    /**
     * Detail paths end in '=', so the id is appended directly: WEB_NEWS_DETAIL + 42 gives
     * news_detail.php?news_id=42.
     */
    public static final String WEB_NEWS_DETAIL  = "news_detail.php?news_id=";

    public static final String WEB_SERVICE_ALL = "service.php";
    public static final String WEB_SERVICE_LIST = "service.php?cid=1";
    /**
     * Built from WEB_SERVICE_LIST at compile time, giving service.php?cid=1&i=3.
     */
    public static final String WEB_SERVICE_SMALL_LIST = WEB_SERVICE_LIST + "&" + "i=3";
    public static final String WEB_SERVICE_DETAIL = "service_detail.php?service_id=";

    public static final String WEB_LABOR_ALL = "labor.php";
    public static final String WEB_LABOR_DETAIL = "labor_detail.php?labor_id=";

    public static final String WEB_POLICY_ALL = "policy.php";
    public static final String WEB_POLICY_LIST = "policy.php?cid=1";
    public static final String WEB_POLICY_DETAIL = "policy_detail.php?policy_id=";

    public static final String WEB_CROWDFUNDING_ALL = "crowdfunding.php";
    public static final String WEB_CROWDFUNDING_LIST= "crowdfunding.php?cid=1";
    public static final String WEB_CROWDFUNDING_DETAIL = "crowdfunding_detail.php?crowdfunding_id=";

    public static final String WEB_VOLUNTEER = "volunteer.php";
    public static final String WEB_VOLUNTEER_DETAIL = "volunteer_detail.php?volunteer_id=";

    public static final String WEB_NEW_SERVE_DETAIL = "org_news_detail.php?org_news_id=";

    /**
     * Unlike the other detail paths, this one is a directory followed by ?id=, so an id of 7 gives
     * campaign/?id=7.
     */
    public static final String WEB_CAMPAIGN_DETAIL = "campaign/?id=";

    /**
     * 0 stands for unknown, which is also the value an unset int field holds in Java.
     */
    public static final int SEX_UNKNOWN = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    public static final int TEXT_TYPE = 0;

    // WeChat app id
    public static String WECHAT_APPID = "YOUR_WECHAT_APPID";


    /**
     * Codes are not in value order: TEL (11) is declared before EMAIL (12), REGEXP (99) stands
     * outside the 1 to 16 range, and 9 and 10 have no constant. Match on the value, never on
     * position.
     */
    public static final int INPUT_TYPE_REGEXP = 99;
    public static final int INPUT_TYPE_SHORT_TEXT = 1;
    public static final int INPUT_TYPE_LONG_TEXT = 2;
    public static final int INPUT_TYPE_RADIO = 3;
    public static final int INPUT_TYPE_CHECKBOX = 4;
    public static final int INPUT_TYPE_SINGLE_PICTURE = 5;
    public static final int INPUT_TYPE_MULTI_PICTURE = 6;
    public static final int INPUT_TYPE_SINGLE_FILE = 7;
    public static final int INPUT_TYPE_MULTI_FILE = 8;
    public static final int INPUT_TYPE_EMAIL = 12;
    public static final int INPUT_TYPE_TEL = 11;
    public static final int INPUT_TYPE_URL = 13;
    public static final int INPUT_TYPE_ID_CARD = 14;
    public static final int INPUT_TYPE_DATETIME = 15;
    public static final int INPUT_TYPE_TIME = 16;


    /**
     * Integer flags for yes/no fields, 1 for true and 0 for false.
     */
    public static final int TRUE_VALUE = 1;
    public static final int FALSE_VALUE = 0;

    public static final int API_RESULT_OK = 0;

    // Network Status
    public static final int NETTYPE_NONE = 1;
    public static final int NETTYPE_2G = 2;
    public static final int NETTYPE_3G = 3;
    public static final int NETTYPE_4G = 4;
    /**
     * WIFI takes 0 while NONE takes 1, so a zero network type means wifi, not a missing
     * connection.
     */
    public static final int NETTYPE_WIFI = 0;


    public static final int TIME_RANGE_THIS_WEEK = 1;
    public static final int TIME_RANGE_NEXT_WEEK = 2;
    public static final int TIME_RANGE_THIS_MONTH = 3;

    /**
     * SMS purposes are 1 and 3; 2 has no constant here.
     */
    public static final int SMS_USE_FOR_REGISTER = 1;
    public static final int SMS_USE_FOR_UPDATE = 3;

    public static final int NEWS_TYPE_ID_NEWS = 1; // 新闻
    public static final int NEWS_TYPE_ID_NOTICE = 2; // 通知
    public static final int NEWS_TYPE_ID_INFO = 3; // 咨讯
    public static final int NEWS_TYPE_ID_RESOURCE = 4; // 资源

    /**
     * Only levels 3 and 4 are named; lower levels have no constants here.
     */
    public static final int AREA_LEVEL_AREA = 3;
    public static final int AREA_LEVEL_STREET = 4;

    public static final int AUDIT_STATE_PENDING = 1;
    public static final int AUDIT_STATE_NORMAL = 2;
    public static final int AUDIT_STATE_FAILED = 3;

    public static final int CAMPAIGN_TYPE_ENROLL = 1; //报名
    public static final int CAMPAIGN_TYPE_LIVE = 2; // 直播
    public static final int CAMPAIGN_TYPE_TICKET = 3; //抢票
    public static final int CAMPAIGN_TYPE_VOTE = 4; //投票

    /**
     * 0 is the unknown status, the same value an unset int field holds.
     */
    public static final  int CAMPAIGN_PAY_STATUS_UNKNOWN = 0;
    public static final  int CAMPAIGN_PAY_STATUS_PAID = 1;
    public static final  int CAMPAIGN_PAY_STATUS_NEED_PAY = 2;

    public static final int PAYMENT_METHOD_UNKNOWN = 0; //未支付
    public static final int PAYMENT_METHOD_ALI_PAY = 1; //支付宝支付
    public static final int PAYMENT_METHOD_WECHAT = 2; // 微信支付
    public static final int PAYMENT_METHOD_ONLINE_BANK = 3; // 网银支付
    public static final int PAYMENT_METHOD_APPLE_PAY = 4; // 苹果支付
    public static final int PAYMENT_METHOD_OTHER = 5;  // 其他支付


    public static final String EXIT_APP = "EXIT_APP";
    public static final int START_END_TIME_MODE_UNKNOWN = -1; //未知的
    public static final int START_END_TIME_MODE_BEFORE = 0; //开始时间之前
    public static final int START_END_TIME_MODE_BETWEEN = 1; //开始时间之间
    public static final int START_END_TIME_MODE_AFTER = 2; //开始时间之后

    // Tencent Cloud IM account type and app id
    public static int TC_IM_ACCOUNT_TYPE = 0;
    /**
     * Like TC_IM_ACCOUNT_TYPE above, not final, so both are read at run time and hold 0 until
     * other code assigns them.
     */
    public static int TC_IM_APP_ID = 0;

    /**
     * Command codes 1 to 5 are distinct; IMCMD_PAILN_TEXT takes 1 even though it is declared last.
     */
    public static final int IMCMD_ENTER_LIVE = 2;
    public static final int IMCMD_EXIT_LIVE = 3;
    public static final int IMCMD_PRAISE = 4;
    public static final int IMCMD_DANMU = 5;
    public static final int IMCMD_PAILN_TEXT = 1;

    public static final String ERROR_MSG_OPEN_CAMERA_FAIL  = "无法打开摄像头，需要摄像头权限";
    public static final String ERROR_MSG_OPEN_MIC_FAIL = "无法打开麦克风，需要麦克风权限" ;
    public static final String ERROR_MSG_RECORD_PERMISSION_FAIL = "无法进行录屏,需要录屏权限" ;


    /**
     * These two messages end in "Error:" so that a detail can be appended, as in
     * ERROR_MSG_CREATE_GROUP_FAILED + 1002.
     */
    public static final String ERROR_MSG_CREATE_GROUP_FAILED = "创建直播房间失败,Error:";
    public static final String ERROR_MSG_GET_PUSH_URL_FAILED = "拉取直播推流地址失败,Error:";
    public static final String ERROR_MSG_NET_DISCONNECTED = "主播不在直播间，请稍后再来" ;

    public static final String ERROR_MSG_NO_LOGIN_CACHE = "您的帐号已在其它地方登录";

    /**
     * No field here ties these numeric codes to the ERROR_MSG_ strings above.
     */
    public static final int ERROR_GROUP_NOT_EXIT = 10010;
    public static final int ERROR_JOIN_GROUP_ERROR = 10015;
    public static final int SERVER_NOT_RESPONSE_CREATE_ROOM = 1002;
    public static final int NO_LOGIN_CACHE = 1265;
    public static final int ERROR_QALSDK_NOT_INIT = 6013;

    /**
     * Status 2 has no constant; only 0, 1 and 3 are defined.
     */
    public static final int STATUS_DEL = 0; //注销
    public static final int STATUS_NORMAL = 1; //正常
    public static final int STATUS_PENDING = 3; //待定

    public static final int PLAY_TYPE_UNKNOWN = 0;
    public static final int PLAY_TYPE_PUSH = 1;
    public static final int PLAY_TYPE_PLAY = 2;

    public static final int MEMBER_ENTER = 1;
    public static final int MEMBER_EXIT = 2;

    public static final int PRAISE = 3;
    public static final int PROGRESS_DELAY_MSEC = 300;

    public static final int BANNER_DELAY_TIME = 4000;

    /**
     * Favorite types are 1, 5 and 12, not a contiguous range; other numbers have no constant here.
     */
    public static final int FAVORITE_TYPE_NEWS = 1;
    public static final int FAVORITE_TYPE_CROWDFUNDING = 5;
    public static final int FAVORITE_TYPE_CAMPAIGN = 12;

    /**
     * Odd values name lists and the next even value names the matching detail, so each pair is n
     * and n+1.
     */
    public static final int SHARE_TYPE_NEWS_LIST = 1;
    public static final int SHARE_TYPE_NEWS_DETAIL = 2;
    public static final int SHARE_TYPE_ORG_LIST = 3;
    public static final int SHARE_TYPE_ORG_DETAIL = 4;
    public static final int SHARE_TYPE_CAMPAIGN_LIST = 5;
    public static final int SHARE_TYPE_CAMPAIGN_DETAIL = 6;


    /**
     * TIPS_CHANGE_PASSWORD_SUCCESS and TIPS_PASSWORD_UPDATE_SUCCESS below hold the same text.
     */
    public static final String TIPS_NEED_NEW_PASSWORD = "请填写新密码";
    public static final String TIPS_NEED_NEW_PASSWORD_TWICE = "请再次输入新密码";
    public static final String TIPS_NEED_OLD_PASSWORD = "请填写原始密码";
    public static final String TIPS_CHANGE_PASSWORD_SUCCESS = "密码修改成功";
    public static final String TIPS_TWO_PASSWORD_NOT_MATCH = "两次密码不一致";
    public static final String TIPS_NEED_FOUR_MENUS = "请选择4个菜单再保存！";
    public static final String TIPS_HOME_MENU_NUMBER = "首页导航最多只能选择4个";
    public static final String TIPS_MENU_SET_SUCCESS = "菜单设置成功！";
    public static final String TIPS_SAVE_SUCCESS = "保存成功！";
    public static final String TIPS_NEED_USERNAME = "请填写用户名";
    /**
     * This text states a 6-character minimum and TIPS_PASSWORD_VALID_LENGTH states a 6 to 12
     * range; no constant holds these bounds as numbers, so a changed limit means editing the text.
     */
    public static final String TIPS_PASSWORD_LENGTH_MIN = "密码至少6位";
    public static final String TIPS_NEED_ACCOUNT = "请填写用户名或手机号";
    public static final String TIPS_NEED_PASSWORD = "请填写密码";
    public static final String TIPS_NEED_NAME = "请填写姓名";
    public static final String TIPS_NEED_TELEPHONE = "请填写手机号";
    /**
     * The 11-digit phone length lives only in this text; no numeric constant holds it.
     */
    public static final String TIPS_TELEPHONE_LENGTH = "请输入长度为11位的手机号码";
    public static final String TIPS_PASSWORD_VALID_LENGTH = "请输入6-12位长度的密码";
    public static final String TIPS_USER_REGISTERED_SUCCESS_TO_LOGIN = "注册成功，返回登录";
    public static final String TIPS_FAVORITE = "收藏成功";
    public static final String TIPS_FAVORITE_CANCELLED = "取消收藏";
    public static final String TIPS_MSG_STOP_PUSH = "当前正在直播，是否退出直播？";
    public static final String TIPS_NEED_LOGIN="登录后才能进行操作";
    public static final String TIPS_NEED_VOLUNTEER_IM_ACCOUNT = "暂未获取志愿者IM账号，请稍后重试";
    public static final String TIPS_PLAY_FAILED_NEED_RETRY = "播放失败请稍后重试";
    public static final String TIPS_FOLLOW = "关注成功";
    public static final String TIPS_FOLLOW_CANCELLED = "取消关注";
    public static final String TIPS_NEED_FILL_IN_SOME_INFO = "请完善相关信息";
    public static final String TIPS_NEED_VERIFY_CODE = "请填写验证码";
    public static final String TIPS_PASSWORD_UPDATE_SUCCESS = "密码修改成功";
    public static final String TIPS_VOTED_SUCCESS = "投票成功";
    public static final String TIPS_ENROLLED_SUCCESS = "报名成功";
    public static final String TIPS_IM_NOT_LOGIN = "IM尚未登录，请稍后操作";
    public static final String TIPS_AVAILABLE_URL_NOT_FOUND = "未获取到有效的URL";
    public static final String TIPS_APP_HAS_NO_PERMISSION_TO_CALL = "该应用没有设置拨号权限";
    public static final String TIPS_IM_LOGIN_SUCCESS = "IM登录成功";

}
