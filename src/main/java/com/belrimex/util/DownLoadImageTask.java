/*
 * Background task that downloads the URL given as the first parameter into a pic folder under the
 * app's root folder on external storage, naming the file after the URL's last path segment. It
 * returns true once the whole stream is copied and false on any exception. On the UI thread,
 * onPostExecute dismisses the loading dialog and shows a toast with the result.
 */
package com.belrimex.util;

import android.os.AsyncTask;
import android.os.Environment;

import com.belrimex.application.BaseConstants;
import com.belrimex.ui.LoadingDialog;
import com.belrimex.ui.ToastUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadImageTask extends AsyncTask<String, Void, Boolean> {

	private String savePath;
	private LoadingDialog ldialog;

	public DownLoadImageTask(LoadingDialog ldialog) {
		this.ldialog = ldialog;
	}

	@Override

	protected Boolean doInBackground(String... params) {

		String fileName = params[0].substring(params[0].lastIndexOf("/"));

		savePath = Environment.getExternalStorageDirectory() + "/"
				+ BaseConstants.Save_RootFile + "/pic";
		File f = new File(savePath);
		if (!f.exists()) {

			// mkdir creates only the last level, so the root folder must already exist.
			f.mkdir();
		}

		savePath = savePath + fileName;

		try {

			URL url = new URL(params[0]);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			DataInputStream dis = new DataInputStream(conn.getInputStream());

			DataOutputStream fos = new DataOutputStream(new FileOutputStream(

			savePath));

			byte[] buffer = new byte[4096];

			int count = 0;

			// Copies in 4 KB chunks until read returns -1 at the end of the stream.
			while ((count = dis.read(buffer)) > 0) {

				fos.write(buffer, 0, count);

			}

			fos.close();

			dis.close();

			conn.disconnect();

			return true;

		} catch (Exception e) {

			System.out.println(e + params[0] + savePath);

			return false;

		}

	}

	@Override
	protected void onPostExecute(Boolean result) {
		ldialog.dismiss();
		super.onPostExecute(result);
		ToastUtils.show(result ? "图片已保存至"
				+ Environment.getExternalStorageDirectory() + "/"
				+ BaseConstants.Save_RootFile + "/" + "pic文件夹" : "保存失败");

	}
}
