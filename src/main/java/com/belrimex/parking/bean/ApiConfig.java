/*
 * Holds the seller API client's static settings: the endpoint and banner base URLs, version
 * strings, request keys, the method names passed as mn=, cache folders, and size and timeout
 * values. It also has helpers that assemble and log URLs. Most fields are static and not final, so
 * every class reads, and can change, the same values. Loading the class calls
 * BaseApplication.getInstance(), so the class must not be touched before the application instance
 * exists.
 */
package com.belrimex.parking.bean;

import android.os.Environment;

import com.belrimex.application.BaseApplication;
import com.belrimex.hhw.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class ApiConfig {
	/** =================![ 参数信息 ]===================== */
	public static int tab = 0;// 选项卡位置
	public static final int index = 0;
	/**
	 * Static initializers run top to bottom, so Save_RootFile must stay above the two cache paths
	 * that are built from it. The folder name comes from the app_name_en string resource and sits
	 * under the external storage root.
	 */
	static String Save_RootFile = BaseApplication.getInstance().getString(R.string.app_name_en);
	public static final String CACHE_SAVE_IMG_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/"
			+ Save_RootFile
			+ "/cache/save/";
	public static final String CACHE_IMG_TEMP_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/"
			+ Save_RootFile
			+ "/cache/temp/";
	public static final long IMAGE_MAXSIZE = 100;
	public static final long FILE_IMAGE_MAXSIZE = 1024 * 100;
	public static int TimeoutConnection = 5000;// 5s
	public static int TimeoutSocket = 5000;// 5s
	public static int pageSize = 5;

	/** API url */
	public static String url = "http://203.0.113.10:8060/v12/ApiServiceSeller.ashx";
	/**
	 * banner地址
	 */
	public static String url_ban = "http://203.0.113.10:8060/v12";
	public static String vsion_show = "1.2";// 版本号
	public static String vsion = "12";// 版本号
	public static String pkey = "YOUR_API_PKEY";// 公钥
	public static String pushid = "YOUR_PUSH_ID";// 设备推送绑定id
	public static String updateUrl = "http://203.0.113.10:8060/android_seller_update.txt";
	// 自动登录
	public static String GetSellerInfoByToken = "GetSellerInfoByToken";
	public static String SellerFeedbackAdd = "SellerFeedbackAdd";// 意见反馈用户反馈
	public static String SellerLogin = "SellerLogin";// 手机登录
	public static String GetPhoneCheckCode = "GetPhoneCheckCode";// 获取手机验证码
	public static String SellerForgetPwd = "SellerForgetPwd";// 忘记密码
	public static String GetSellerPhotos = "GetSellerPhotos";// 读取商家环境照片列表
	public static String GetSellerCates = "GetSellerCates";// 读取商家分类
	public static String GetSellerServices = "GetSellerServices";// 读取商家服务
	public static String GetSellerSpaceList = "GetSellerSpaceList";// 读取商家场馆

	public static String GetSellerVipList = "GetSellerVipList";// 用户VIP列表
	public static String GetSellerVipDetails = "GetSellerVipDetails";// 用户VIP详细
	public static String SellerModifyVipInfo = "SellerModifyVipInfo";// 用户修改VIP信息(VIP修改)
	public static String SellerAuditUserVip = "SellerAuditUserVip";// 用户审核VIP信息(VIP审核)
	public static String SellerModifyPwd = "SellerModifyPwd";// 商家修改密码
	public static final String AboutUsURL = " ";// 关于我们页面地址

	/** ====== ![ 公告 ] =========== */
	public static String About = "/pageUtil/aboutUs.html"; // 关于
	public static String SellerCheckVouNumber = "SellerCheckVouNumber";// 商家验证消费码
	public static String GetSellerSpaceListBySpaceId = "GetSellerSpaceListBySpaceId";// 根据场馆ID商家查询场馆
	public static String GetSellerOrderList = "GetSellerOrderList";// 商家订单|检票列表
	public static String SellerCheckOrder = "SellerCheckOrder";// 商家确认现场订单
	public static String GetVoucherInfoByNumber = "GetVoucherInfoByNumber";// 根据消费码查询凭证信息
	public static String SellerOrder = "SellerOrder";// 商家下单
	public static String GetSellerIncomeList = "GetSellerIncomeList";// 商家收入列表
	public static String GetSysMessageList = "GetSysMessageList";// 系统消息列表
	public static String DelSysMessage = "DelSysMessage";// 删除系统消息
	/**
	 * 获取场馆本周课程
	 */
	public static String GetSellerSpaceDateBySpaceId = "GetSellerSpaceDateBySpaceId";

	/*------------------------------------------------------------
	功    能：URL地址 
	参    数：String url URL地址 参数列表
	输    出：String
	-------------------------------------------------------------*/
	public static String getApiGetUrl(String url, Map<String, String> params) {
		// Each map entry is appended as "&key=value", with the value URL-encoded as UTF-8, in the
		// map's iteration order. The url passed in should therefore already carry its "?": for
		// example, {"page":"a b"} turns "x?mn=M" into "x?mn=M&page=a+b". A null map returns url
		// unchanged, after it is logged.
		if (params != null) {
			for (Iterator<String> i = params.keySet().iterator(); i.hasNext();) {
				String key = i.next();
				String value = params.get(key);
				try {
					value = URLEncoder.encode(params.get(key),"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				url += "&" + key + "=" + value;
			}
		}
		System.out.println("url-->"+ url);
		return url;
	}

	public static String getApiPostUrl(String apiname) {
		String url = url_ban+apiname;
		System.out.println("url-->" + url);
		return url;
	}

	/**
	 * Logs the base endpoint and returns it unchanged; callers append "?mn=..." themselves.
	 */
	public static String getURL() {
		System.out.println("url-->" + url);
		return url;
	}

	public static String requestImageUrl(int width, int height, String url,
			int type) {
		// Only a URL that contains "/", and whose last segment has a "." and an extension other
		// than ".gif" (case ignored), is rewritten; any other URL is returned as given. Type 1
		// gives scale=1, type 2 leaves the URL alone, and 0 or any other value gives scale=0. The
		// appended path is the original url, so "img/b.jpg" with 100, 50 and type 1 becomes
		// "img/b.jpgimageandroidapi.php?width=100&height=50&scale=1&path=img/b.jpg".
		if (url.contains("/")) {
			String fileName = url.substring(url.lastIndexOf('/') + 1);
			if (fileName.contains(".")&& !fileName.substring(fileName.lastIndexOf('.')).equalsIgnoreCase(".gif")) {
				switch (type) {
				case 0:
					url += "imageandroidapi.php?width=" + width	+ "&height=" + height + "&scale=" + 0 + "&path=" + url;
					break;
				case 1:
					url += "imageandroidapi.php?width=" + width	+ "&height=" + height + "&scale=" + 1 + "&path=" + url;
					break;
				case 2:
					break;
				default:
					url += "imageandroidapi.php?width=" + width	+ "&height=" + height + "&scale=" + 0 + "&path=" + url;
					break;
				}
			}
		}
		return url;
	}
}
