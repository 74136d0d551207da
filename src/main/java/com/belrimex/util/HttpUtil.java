/*
 * Static HTTP helpers built on HttpURLConnection. readXMLDataFromInternet first checks the
 * network, then requests the URL with 60-second timeouts and returns the open response stream on
 * 200, or null otherwise; the caller must read and close it. post sends a UTF-8 form body using
 * the shared settings from setHttpCommonParams (15 s read, 30 s connect). It returns the response
 * lines joined together, or null on a non-200 status or an I/O error.
 */
package com.belrimex.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.HttpClient;

public class HttpUtil {

	private static HttpClient customerHttpClient;

	/** 用于记录日志的TAG标签 */
	private static final String TAG = "HttpUtils";

	/** 链接超时，单位毫秒 */
	public static final int TimeoutConnection = 1000 * 60;// 链接超时

	/** Socket读取数据超时，单位毫秒 */
	public static final int TimeoutSocket = 1000 * 60;// 读取数据超时

	/** 链接服务器成功 */
	public static final int StatusCode_Success = 200;

	/**
	 * When true, readXMLDataFromInternet prints each requested URL.
	 */
	private static boolean DEBUG = false;

	private static String CHARSET = "UTF-8";

	public static final String msg_nonetwork = "网络异常，请查看网络配置！";

	public static int HTTP_RESULT_CACHE = -1; // 从缓存中加载

	public static int HTTP_RESULT_FAIL = 0; // 网络传输数据失败

	public static int HTTP_RESULT_OK = 1; // 网络传输成功

	private static void setHttpCommonParams(HttpURLConnection conn) {
		conn.setReadTimeout(15 * 1000); // 设置从主机读取数据超时
		conn.setConnectTimeout(30 * 1000); // 设置连接超时时间
		conn.setDoInput(true);
		// DoOutput must be true for post to call getOutputStream.
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Accept-Charset", "UTF-8");// 设置编码
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	}

	public static InputStream readXMLDataFromInternet(String URL) {

		InputStream ins = null;

		// With no network the method returns null without opening a connection.
		if (NetworkUtils.isNetworkAvailable()) {

			try {
				if (DEBUG) {
					System.out.println("HttpUtilsURL-->" + URL);
				}

				URL infoUrl = new URL(URL);

				URLConnection connection = infoUrl.openConnection();

				connection.setConnectTimeout(TimeoutConnection);
				connection.setReadTimeout(TimeoutSocket);// 适当延长时间

				HttpURLConnection httpConnection = (HttpURLConnection) connection;

				// getResponseCode sends the request; any status other than 200 leaves ins null.
				int responseCode = httpConnection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {

					ins = httpConnection.getInputStream();
				}

			} catch (IOException e) {
				e.printStackTrace();

			}

		}

		return ins;
	}

	/** http post请求 */
	public static String post(String server_url, String message) {

		HttpURLConnection conn = null;
		
		StringBuffer resp = new StringBuffer(); // 响应服务器的返回结果

		try {
			URL url = new URL(server_url); // 创建HttpURLConnection连接
			conn = (HttpURLConnection) url.openConnection();
			setHttpCommonParams(conn); // 设置一些公共连接参数，如超时时间等
			conn.setRequestMethod("POST");
			conn.connect();

			// 获得HTTP流
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));

			// 发送数据
			bw.write(message);
			bw.flush();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				String temp = null;
	
				// The reader uses the platform default charset, not the UTF-8 used for the request
				// body.
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				// readLine drops line terminators, so "a\nb" comes back as "ab".
				while ((temp = br.readLine()) != null)
					// 服务器返回，读取数据
					resp.append(temp);
			} else {
				// 网络异常
				Log.i("网络异常", "响应码:" + conn.getResponseCode());
				return null;
			}

		} catch (MalformedURLException e) {
			Log.e("net error", "网络地址解析错误");
			return null;
		} catch (ProtocolException e) {
			Log.e("net error", "HTTP方法名设置错误");
			return null;
		} catch (IOException e) {
			Log.e("net error", "网络输出流打开失败");
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			conn = null;
		}

		// A 200 response with an empty body yields "".
		return resp.toString();
	}

}
