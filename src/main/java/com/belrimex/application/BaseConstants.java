/*
 * Holds app-wide constants: server endpoints built by appending paths to FRONT_URL, a chat socket
 * host and port, SharedPreferences keys and file names, external-storage paths, and display,
 * paging and timing numbers. The non-final statics starting at Save_RootFile are computed once,
 * when the class is first loaded. Save_RootFile reads the app_name_en string through
 * BaseApplication.getInstance(), and the later names and paths embed it. So this class must not be
 * loaded before BaseApplication.onCreate has assigned its instance.
 */
package com.belrimex.application;

import android.os.Environment;

import com.belrimex.hhw.app.R;

import java.io.File;

public class BaseConstants {
	/**
	 * Ends in a slash, so every endpoint below appends a path with no leading slash.
	 */
	public static final String FRONT_URL = "http://203.0.113.10/awzb/api/web/index.php/";

	/**
	 * Each endpoint is FRONT_URL plus a path, so changing FRONT_URL moves all of them at once.
	 * SHARE_URL is a separate literal and does not follow it.
	 */
	public static final String LIVE_URL = FRONT_URL + "live/index";// "正在直播"
	public static final String LIVEONEDAY_URL = FRONT_URL + "live/one";// "今日直播"
	public static final String DATE_URL = FRONT_URL + "live/date";// "直播日期总数：
	public static final String YEAR_URL = FRONT_URL + "live/monthlive";// 这一年0102是否有直播

	public static final String PLAY_URL = FRONT_URL + "live/free";
	// 免费视频

	public static final String CHECK_URL = FRONT_URL + "user/check"; // 验证"现有号码码不存在"
	public static final String REGISTER_URL = FRONT_URL + "user/register"; // 注册

	public static final String LOGIN_URL = FRONT_URL + "user/login";
	public static final String SETHISTORY = FRONT_URL + "live-record/add";
	public static final String RECORD_URL = FRONT_URL + "live-record/list";
	// 第三方登陆
	public static final String OTHER_LOG = FRONT_URL + "user/third-party-login";
	public static final String FORUMLIST_URL = FRONT_URL + "forum/list"; // 论坛列表
	public static final String FORUMDETAIL_URL = FRONT_URL + "note/detail";  //贴子详情
	public static final String FORUMINFO_URL = FRONT_URL + "forum/info";  //论坛详情
	public static final String USERINFO_URL = FRONT_URL + "user/userinfo"; // 用户资料
	public static final String REPLYLIST_URL = FRONT_URL + "reply/list"; // 贴子信息
	

	public static final String REPLY_URL = FRONT_URL + "reply/add"; // 发表回复
	public static final String POST_URL = FRONT_URL + "note/add"; // 发表贴子
	public static final String POSTING_PIC_URL = FRONT_URL + "note/pic"; // 贴图

	public static final String FEEDBACK_URL = FRONT_URL + "feedback/submit";// 意见反馈
	
	public static final String GETCHATTOKEN_URL = FRONT_URL + "chat/get-ry-token"; // 获取聊天用户token

	public static final String PAYBACK = FRONT_URL + "pay/paynow"; // 微信支付
	
	public static final String GETGIFT_URL = FRONT_URL + "gift/get-gift-list"; //获取礼物
	
	public static final String GOLDSUB_URL = FRONT_URL + "order-gold/add"; //提交金币订单
	public static final String GETGOLDLEFT_URL = FRONT_URL + "gift/get-gold-left"; //获取金币剩余量
	public static final String BUYGIFT_URL = FRONT_URL + "gift/buy-gift"; //购买礼物
	public static final String GETGOLDLIST_URL = FRONT_URL + "package-gold/get-package-gold-list"; //获取金币列表 
	
	public static final String MEMBERLIST_URL = FRONT_URL + "package-monthly/get-package-monthly-list"; //获取会员列表
	public static final String MEMBERSUB_URL = FRONT_URL + "order-monthly/add"; //提交会员订单
	
	public static final String SINGERDETAIL_URL = FRONT_URL + "singer/get-singer-detail"; //直播间的歌手信息
	public static final String EDIT_UESERINFO = FRONT_URL + "user/update"; //修改用户资料
	public static final String GET_ADLIST = FRONT_URL + "ad/get-ad-list"; // 获取开机广告
	
	/**
	 * HostIp and HostPort form a socket endpoint for chat, kept apart from the HTTP base in
	 * FRONT_URL.
	 */
	public static final String HostIp = "203.0.113.20"; // ChatSocket
	public static final int HostPort = 8155; // ChatSocket
    public static final String MYFORUN_URL =  FRONT_URL + "user/notelist";  //我的帖子
    public static final String CLEARALL_URL= FRONT_URL + "gold-trade/clear-gold-trade";
	public static final String DEL_URL = FRONT_URL + "gold-trade/del-gold-trade";
	public static final String GETBILLLEST_URL = FRONT_URL + "gold-trade/get-gold-trade-list";
	public static final String CHATLIST_URL = FRONT_URL + "chat/list"; //聊天接口
	public static final String ORDERADD_URL = FRONT_URL + "order/add"; //提交直播订单
	public static final String MONTHLY_iNFO =  FRONT_URL + "order-monthly/get-monthly-info"; //获取会员时间
    public static final String APPOINTMENTADD_URL = FRONT_URL + "appointment/add";// 添加预约
    public static final String APPOINTMENTLIST_URL = FRONT_URL + "appointment/list";// "获取预约列表
    public static final String JUHEPAY = FRONT_URL + "pay/sign"; //请求支付签名参数

	public static final String SHARE_URL = "http://203.0.113.10/awzb/share/share.html";
	public static final String AD_URL = "http://www.baidu.com"; // 广告上的链接地址
    public static final String CHATLIST = "ChatList";
    /**
     * Twelve entries in calendar order, so index 0 is January, the same 0 to 11 range as
     * Calendar.MONTH. WEEKS below starts with Sunday, so a Calendar.DAY_OF_WEEK value (1 to 7)
     * needs 1 subtracted to index it.
     */
    public static final String[] MONTHS = { "JAN", "FEB", "MAR", "APR", "MAY",
			"JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };// 月份
	public static final String[] WEEKS = { "SUNDAY", "MONDAY", "TUESDAY",
			"WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY" };
	/**
	 * Distinct int codes 0 to 5; code that switches on them needs every value to stay unique.
	 */
	public static final int CACHE_FILETYPE_FILE = 0;
    public static final int CACHE_FILETYPE_FACE_IMG = 1;
    public static final int CACHE_FILETYPE_SAVE_IMG = 2;
    public static final int CACHE_FILETYPE_IMG = 3;
    public static final int CACHE_FILETYPE_IMG_SCALESMALL = 4;
    public static final int CACHE_FILETYPE_IMG_SCALEBIG = 5;

    /**
     * 500 * 1024 is evaluated as an int, giving 512000 bytes, and is then widened to long.
     */
    public static final long FILE_IMAGE_MAXSIZE = 500 * 1024;// 500k
    /**
     * 消息推送须要的配置项
     */
	public static final String PushId = "PushId";

	/**
	 * These are keys inside SharedPreferences files; the file names themselves are the *_NAME
	 * strings further down. For example, BaseApplication.reLogin writes an empty string under
	 * SharedPreferences_LastLogin in the AccountManager_NAME file.
	 */
	public static final String SharedPreferences_isRegisterPhone = "isRegisterPhone";
	public static final String SharedPreferences_LastLogin = "LastLogin";
	public static final String SharedPreferences_LoginInfo = "LoginInfo";
	public static final String SharedPreferences_PushId = "SP_PushId";
    public static final String SharedPreferences_RegisterId = "RegisterId";
    public static final String SharedPreferences_Jpush = "JpushInfo";
    public static final String SharedPreferences_Jpush_Chant = "Chant";
    public static final String SharedPreferences_Jpush_RemoveId = "Remove";
    public static final String PUSH_TITLE = "通知";
   
	public static final String SharedPreferences_token = "token";
   
	public static final String SharedPreferences_StartPic = "StartPic";//开机引导视频
	public static final String SharedPreferences_LastViews = "LastViews";
	public static final String SharedPreferences_Settings = "Settings"; // 用户设置
	public static final String SharedPreferences_isFirstOpenSoft = "isFirstOpenSoft";
	public static final String SharedPreferences_isInstallShortCut = "isInstallShortCut";
	/**
	 * Matches the HTTP 200 OK status code.
	 */
	public static final int StatusCode_OK = 200;
	// SocketConstant*********************************
	public static final String SF = "SF";
	 /**
	  * Evaluated during class loading by reading an app string resource. Every name and path after
	  * this line embeds it, so they stay fixed for the life of the process even though they are
	  * not final.
	  */
	 public static String Save_RootFile = BaseApplication.getInstance().getString(R.string.app_name_en);
	/**
	 * Preference and service names follow one pattern: the package prefix, then Save_RootFile,
	 * then a suffix. With Save_RootFile "demo", this one ends in ".demo.settings", which keeps the
	 * files of differently named builds apart.
	 */
	public static String Settings_NAME = "com.belrimex." + Save_RootFile + ".settings";
	public static String AccountManager_NAME = "com.belrimex."+ Save_RootFile + ".accountmanager";
	public static String UPDATE_NAME = "com.belrimex." + Save_RootFile+ ".update";
	public static String LastViews_NAME = "com.belrimex." + Save_RootFile+ ".lastviews";
    public static String PushInfoServiceName ="com.belrimex."+Save_RootFile+".pushinfo.Push_Service";
    public static String Settings_Auther = "com.belrimex."+Save_RootFile+".auther";
    public static String Push_RegisterId = "com.belrimex."+Save_RootFile+".push.registerId";

	/**
	 * Each storage path is the external storage root, then Save_RootFile, then a subfolder.
	 * FILE_SAVEPATH, CACHE_FILE_PATH, CACHE_IMG_PATH, CACHE_IMG_TEMP_PATH, CACHE_SAVE_IMG_PATH and
	 * NOMEDIA_PATH end with a separator. CAMERA_PATH, CROP_PATH, COMPRESS_PATH and
	 * CACHE_FACE_IMG_PATH do not, so a file name appended to one of those needs its own separator.
	 */
	public static String FILE_SAVEPATH = Environment
			.getExternalStorageDirectory()
			+ "/"
			+ Save_RootFile
			+ "/cache/portrait/";
	public static String Account = "com.belrimex." + Save_RootFile+ ".selectjoinmeetinguser";
	public static String CAMERA_PATH = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ Save_RootFile
			+ File.separator + "camera";
	/**
	 * File.separator followed by "/crop" yields two slashes in a row, for example root/demo//crop.
	 * java.io.File collapses them to one when it builds a path from this string.
	 */
	public static String CROP_PATH = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ Save_RootFile
			+ File.separator + "/crop";

    public static String COMPRESS_PATH = Environment
            .getExternalStorageDirectory()
            + File.separator
            + Save_RootFile
            + File.separator + "compress";

    public static String CACHE_FILE_PATH = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ Save_RootFile
			+ File.separator + "cache/filecache/";
	public static String CACHE_IMG_PATH = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ Save_RootFile
			+ File.separator + "cache/imgcache/";
    public static String CACHE_IMG_TEMP_PATH = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ Save_RootFile
			+ File.separator + "cache/uploadimg/";
    public static String CACHE_SAVE_IMG_PATH = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ Save_RootFile
			+ File.separator + "imgs/";
	public static String CACHE_FACE_IMG_PATH = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ Save_RootFile
			+ File.separator + "cache/face";
	/**
	 * Calls getPath() explicitly where the others rely on string concatenation. Both give the same
	 * text, because File.toString() returns getPath().
	 */
	public static String NOMEDIA_PATH = Environment
			.getExternalStorageDirectory().getPath()
			+ File.separator
			+ Save_RootFile
			+ File.separator + "cache/.nomedia/";
	/**
	 * Relative, with no storage root in front, unlike the absolute paths above.
	 */
	public static String FACE_IMG_CONTAIN_PATH = "static/image/smiley/";
	public static int DEFAULT_FACE_WIDTH = 40;// 默认表情大小
	public static int DEFAULT_AVATER_WIDTH = 80;
	public static int DEFAULT_LOG_AVATER_WIDTH = 150;

	public static int RESULT_TEXTSIZE = 10;// 下拉刷新返回最大内容
	public static int RESULT_PAGECOUNT = 40;
	public static int RESULT_THEMESHIN = 50;
	

	public static int RESULT_COMMENT_DEFAULT = 20;
	public static int RESULT_COMMENT_PARENT = 30;
	public static int IMGTYPE_INYERCEPT = 0;// 0截取
	public static int IMGTYPE_SCALE = 1;// 1等比例缩放
	public static int IMGTYPE_HOME = 2;
	public static int IMGTYPE_NORMAL = 3;
	public static final int SCALE_DEFAULT = 1;
	public static final int BIGPIC_SIZE = 2000;// 大图显示的时候限制大小
	
	public static final int Time_DELAY = 30000;
	public static final int Time_PERIOD = 30000;
	public static final int TimeoutConnection = 5000;
	public static final int TimeoutSocket = 5000;
	public static final boolean isCancelable = true;

	/**
	 * Drawable ids are resolved at build time, so this array currently holds a single entry, the
	 * launcher icon.
	 */
	public static int[] newFunctionHintPics = { R.drawable.ic_launcher };

	/**
	 * Intent extra key strings grouped in a nested class, referenced as BaseConstants.Extra.IMAGES
	 * and BaseConstants.Extra.IMAGE_POSITION.
	 */
	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}

}
