/*
 * Version screen that binds to UpdateService on each resume, registers a handler and asks the
 * service to check for an update as soon as the connection is made. The buttons follow a small
 * state flow: Check shows first, a found version hides it and shows the release notes with Update,
 * a finished download swaps Update for Install, and a download error goes back to Check. Clicks
 * reach the service only once it is connected. XmlTask can fetch an XML file of version entries
 * and fill the notes and url from its latest entry.
 */
package com.garlador.productcenter.setting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlador.productcenter.R;
import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.service.UpdateHandler;
import com.garlador.productcenter.service.UpdateService;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.VersionInfo;
import com.garlador.productcenter.xml.VersionInfoPullParser;

import java.io.InputStream;
import java.util.HashMap;

public class ActivityVersion extends Activity implements View.OnClickListener {
	private static final String TAG = "ActivityVersion";
	View main_leftArea;

	Button btnCheck, btnInstall, btnUpdate;
	TextView versionCurrent, txtComment;

	/**
	 * Stays empty if the package lookup in onCreate fails.
	 */
	String versionName = "";
	/**
	 * Filled only by XmlTask.onPostExecute from the latest entry's address.
	 */
	String url = "";

	UpdateService service = null;
	UpdateHandler handler = null;
	XmlTask task = null;

	ServiceConnection conn = null;

	UpdateService.UpdateBinder binder = null;

	ImageView mainShareIco = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);

		ActivityCollector.addActivity(this);

		txtComment = (TextView) findViewById(R.id.txtComment);
		versionCurrent = (TextView) findViewById(R.id.versionCurrent);
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		btnCheck = (Button) findViewById(R.id.btnCheck);
		btnInstall = (Button) findViewById(R.id.btnInstall);

		mainShareIco = (ImageView) findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);

		// Notes, Update and Install stay hidden until MyHandler or XmlTask reveals them.
		txtComment.setVisibility(View.GONE);
		btnUpdate.setVisibility(View.GONE);
		btnInstall.setVisibility(View.GONE);

		main_leftArea = findViewById(R.id.main_leftArea);

		main_leftArea.setOnClickListener(this);
		btnUpdate.setOnClickListener(this);
		btnCheck.setOnClickListener(this);
		btnInstall.setOnClickListener(this);

		handler = new MyHandler();

		// Reads this app's own package info; on failure the label keeps its layout text.
		PackageManager packageManager = getPackageManager();

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			versionName = packageInfo.versionName;

			String version = packageInfo.versionName;
			versionCurrent.setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Must run here so conn exists before onResume passes it to bindService.
		initServiceConnection();
	}

	@Override
	protected void onPause() {
		// Pairs with the bind in onResume so each resume/pause cycle holds one binding.
		unbindService(conn);

		super.onPause();
	};

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume()");

		Intent intent = new Intent(this, UpdateService.class);
		// Starting before binding keeps the service running after onPause unbinds, so a download
		// can continue.
		startService(intent);

		bindService(intent, conn, BIND_AUTO_CREATE);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.main_leftArea:
			finish();
			break;
		case R.id.btnUpdate:
			// service is null until onServiceConnected runs, so clicks before then do nothing.
			if (service == null)
				break;

			service.beginUpdate(true);
			break;

		case R.id.btnCheck:
			if (service == null)
				break;
			service.checkUpdate();
			break;

		case R.id.btnInstall:
			if (service == null)
				break;
			service.installNewVersion();
			break;
		}
	}


	/* 初始化ServiceConnection */
	private void initServiceConnection() {
		conn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder ibinder) {
				service = ((UpdateService.UpdateBinder) ibinder).getService();
				service.setHandler(handler);

				// Because each resume rebinds, a check runs every time the screen comes back to
				// the foreground.
				service.checkUpdate();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {

			}
		};
	}

	class MyHandler extends UpdateHandler {

		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			// what codes: 0 means a new version with version, commentCN and commentEN in the
			// bundle, 1 means none, 2 means downloaded, 3 means download error; other codes are
			// ignored.
			switch (msg.what) {
			case 0: // new version found
				Bundle bundle = msg.getData();
				String version = bundle.getString("version");
				String commentCN = bundle.getString("commentCN");
				String commentEN = bundle.getString("commentEN");
				String comment = "";
				
				// The lable_lang string of the current locale decides: exactly "CN" picks the
				// Chinese notes, anything else the English ones.
				if ("CN".equals(getResources().getString(R.string.lable_lang)))
					comment = commentCN;
				else
					comment = commentEN;
				
				btnCheck.setVisibility(View.GONE);
				txtComment.setText(getResources().getString(R.string.lable_fxzxbb) + version+ "\n" + comment);
				txtComment.setVisibility(View.VISIBLE);
				btnUpdate.setVisibility(View.VISIBLE);
				break;

			case 1: // no new version
				Toast.makeText(getApplication(), R.string.lable_mfxxbb,
						Toast.LENGTH_LONG).show();
				break;

			case 2: // download finished, ready to install
				Toast.makeText(getApplication(), R.string.lable_ywcxz,
						Toast.LENGTH_LONG).show();
				btnUpdate.setVisibility(View.GONE);
				btnInstall.setVisibility(View.VISIBLE);
				break;
			case 3: // download error
				Toast.makeText(getApplication(), R.string.lable_xzccl,
						Toast.LENGTH_LONG).show();
				btnUpdate.setVisibility(View.GONE);
				btnInstall.setVisibility(View.GONE);
				txtComment.setVisibility(View.GONE);
				btnCheck.setVisibility(View.VISIBLE);
				break;
			}
		}

	}

	class XmlTask extends AsyncTask<String, Void, HashMap<String, VersionInfo>> {

		@Override
		protected HashMap<String, VersionInfo> doInBackground(String... params) {

			String url = params[0];// params[0]为xml文件的url地址

			// The stream is parsed into a map keyed by entry name and closed before returning.
			InputStream is = NetUtils.getNetResourceInputStream(
					ActivityVersion.this, params[0], "updatefile", false);

			HashMap<String, VersionInfo> vsnsMap = VersionInfoPullParser
					.parse(is);

			FileUtils.closeInputStream(is);
			return vsnsMap;
		}

		@Override
		protected void onPostExecute(HashMap<String, VersionInfo> result) {
			// Only the "latestVsn" entry is used; if it is absent nothing changes and the Check
			// button stays in place.
			VersionInfo latestVsn = result.get("latestVsn");
			if (latestVsn != null) {
				Toast.makeText(
						ActivityVersion.this,
						getResources().getString(R.string.lable_fxzxbb)
								+ " " + latestVsn.vsn, Toast.LENGTH_LONG).show();

				if ("CN".equals(getResources().getString(R.string.lable_lang)))
					txtComment.setText(latestVsn.commentCN);
				else
					txtComment.setText(latestVsn.commentEN);

				txtComment.setVisibility(View.VISIBLE);
				btnUpdate.setVisibility(View.VISIBLE);
				url = latestVsn.urlStr;
			}

		}
	}
}
