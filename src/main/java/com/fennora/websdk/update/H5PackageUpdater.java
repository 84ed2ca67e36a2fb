/*
 * Brings the locally installed web bundle up to date with a given H5Config, running as its own
 * thread. The constructor picks the download URL (the config's dist URL, else
 * WebSdkDefaults.distUrl), reads the stored version code and name from preferences, and checks
 * whether h5/index.html exists, passing that result to H5Status. run() either reports success at
 * once, when the stored version code matches the config and the index exists, or downloads the zip
 * into the cache dir, verifies its hash, unpacks it, moves the cache dir into place as the h5 dir
 * and stores the new version. At the end the listener, when set, gets onSuccess or onFailure
 * according to whether h5/index.html exists.
 */
package com.fennora.websdk.update;

import android.content.Context;
import android.text.TextUtils;

import com.fennora.sdk.model.H5Config;
import com.fennora.sdk.utils.DomainConfig;
import com.fennora.sdk.utils.EventReporter;
import com.fennora.sdk.utils.HashUtils;
import com.fennora.sdk.utils.SenLogger;
import com.fennora.websdk.H5Status;
import com.fennora.websdk.PreferenceUtils;
import com.fennora.websdk.WebSdkDefaults;
import com.fennora.websdk.callback.H5LoadListener;
import com.fennora.websdk.http.HttpUtils;
import com.fennora.websdk.util.FileUtils;
import com.fennora.websdk.util.ZipUtils;

import java.io.File;
import java.util.Map;

public class H5PackageUpdater extends Thread {

	String url = "";
	private Context context;
	private H5LoadListener listener;
	private boolean indexExists;
	private int cachedVersion = 0;
	String cachedVersionName = "0.0.0";

	H5Config config;

	public H5PackageUpdater(Context ctx, H5Config model, H5LoadListener listener) {
		if (model != null && !TextUtils.isEmpty(model.getDistUrl())) {
			url = model.getDistUrl();
		} else {
			url = WebSdkDefaults.distUrl;
		}

		this.config = model;

		context = ctx;
		this.listener = listener;

		// 0 and "0.0.0" are the defaults when no version has been stored yet; run() writes both
		// keys only after a successful unpack.
		cachedVersion = PreferenceUtils.getInt(context, "android_debug", 0);
		cachedVersionName = PreferenceUtils.getString(context, "android_debug_", "0.0.0");

		String h5Dir = FileUtils.getDir(context, "h5");
		File file = new File(h5Dir, "index.html");
		indexExists = file.exists();
		SenLogger.e("ige_sdk", "_exists: " + indexExists);

		H5Status.setIndexExists(indexExists);
	}

	@Override
	public void run() {
		try {
			if (config == null) {
				if (listener != null) {
					listener.onFailure();
				}
				return;
			}

			int versionCode = config.getVersionCode();
			String versionName = config.getVersionName();
			String distUrl = config.getDistUrl();
			String hash = config.getHash();

			// Example: stored 4, config 4 and index present gives onSuccess with no download;
			// stored 4 with config 5, or a missing index, goes on to download.
			if (versionCode == cachedVersion && indexExists) {
				if (listener != null) {
					listener.onSuccess();
				}
				return;
			}

			if (context == null) {
				return;
			}

			long downStart = System.currentTimeMillis();
			String saveDir = FileUtils.getDir(context, "h5");
			String zipDir = FileUtils.getDir(context, "cache");

			HttpUtils httpUtils = new HttpUtils();
			httpUtils.download(url, zipDir, "ige.zip");
			String zipPath = zipDir + File.separator + "ige.zip";

			// On a hash mismatch nothing is unpacked and control drops to the index check, so an
			// older installed bundle still yields onSuccess.
			boolean check = HashUtils.verify(zipPath, hash);
			if (check) {
				StringBuffer domains = new StringBuffer();
				for (Map.Entry<String, String> entry : DomainConfig.domains.entrySet()) {
					domains.append(entry.getValue());
					domains.append(",");
				}
				String tags = domains.toString();

				long spend = System.currentTimeMillis() - downStart;
				EventReporter.getInstance(context).report("ige_dist_downSuccess", spend, tags);

				try {
					long zipStart = System.currentTimeMillis();
					// Unpack into the cache dir, then let it replace the h5 dir
					ZipUtils.unzip(zipPath, zipDir);
					FileUtils.delete(saveDir);
					File file = new File(zipDir);
					file.renameTo(new File(saveDir));

					if (context != null) {
						long zipSpend = System.currentTimeMillis() - zipStart;
						EventReporter.getInstance(context).report("ige_dist_UnZip", zipSpend, tags);
					}

					PreferenceUtils.putInt(context, "android_debug", versionCode);
					PreferenceUtils.putString(context, "android_debug_", versionName);
				} catch (Exception e) {
					// Any failure while unpacking or moving removes the h5 dir, so the index check
					// below ends in onFailure.
					FileUtils.delete(saveDir);
				} finally {
					try {
						File file = new File(zipPath);
						if (file.exists()) {
							file.delete();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			File file = new File(saveDir, "index.html");
			boolean _exists = file.exists();
			if (listener != null) {
				if (_exists) {
					listener.onSuccess();
				} else {
					listener.onFailure();
				}
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onFailure();
			}

			e.printStackTrace();
		}
	}
}
