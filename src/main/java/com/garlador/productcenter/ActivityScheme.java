/*
 * Shows the images embedded in an HTML description passed in by intent, one list row per image.
 * getImgUrl runs before the adapter is built. It collects each http or https img URL into imgUrls
 * and resolves a cache file for each one, in a folder named from the title. It then passes those
 * files to deleteCacheExcept for that folder. SchemeAdapter receives the title and the URL list. A
 * tap opens the row's tagged file in an external viewer through a content URI.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlador.productcenter.adapter.SchemeAdapter;
import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityScheme extends Activity implements OnClickListener,OnItemClickListener {
	static final String TAG="ActivityScheme";
	String[] urls = null;
	String title = null;
	String desc = null;
	TextView mainTitleView = null;
	View mainLeftArea = null;
	ListView listView = null;
	/**
	 * imgUrls and files are filled together in the same loop, so entries at the same index refer
	 * to the same image.
	 */
	List<String> imgUrls=new ArrayList<String>();
	List<File> files=new ArrayList<File>();
	SchemeAdapter adapter=null;
	ImageView mainShareIco=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, EScenarioType.E_UM_NORMAL);// 集成统计分析
		setContentView(R.layout.activity_scheme_img);
		ActivityCollector.addActivity(ActivityScheme.this);
		// intent
		Intent intent = getIntent();
		urls = intent.getStringArrayExtra("urls");
		title = intent.getStringExtra("title");
		desc = intent.getStringExtra("desc");
		// Must run before the adapter is created, because the adapter is given the imgUrls list
		// that this fills.
		getImgUrl();
		// mecore view
		mainTitleView = (TextView) findViewById(R.id.main_title);
		mainLeftArea = findViewById(R.id.main_leftArea);
		// load data
		mainTitleView.setText(title + "");
		mainLeftArea.setOnClickListener(this);
		mainShareIco=(ImageView)findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.listView);
		adapter=new SchemeAdapter(ActivityScheme.this, title, imgUrls);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_leftArea:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Uri uri=null;
		Object obj=view.getTag();
		// Rows whose tag is not a File, including null, are ignored, so nothing opens before a row
		// has its file.
		if (obj==null||!(obj instanceof File)) {
			return;
		}
		// Builds a content URI for the file with this authority, so the file is shared through a
		// provider instead of a raw file path.
		uri=FileUtils.getUri(this, "com.garlador.productcenter.provider", (File)obj);
		Intent intent=new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "image/jpeg");
		// setFlags replaces all flags with read permission on the URI, which lets the receiving
		// viewer open it.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}	
	private void getImgUrl(){
		imgUrls.clear();
		// Group 2 is the URL between matching quotes; \1 requires the closing quote to equal the
		// opening one.
		String pattern="<img.*?src\\s*=\\s*(['\\\"])\\s*((https*\\:\\/\\/).*?)\\s*\\1";
		Pattern p=Pattern.compile(pattern);
		Matcher m=p.matcher(desc);
		while(m.find()){
			MatchResult stat=m.toMatchResult();
			String tmpUrl=stat.group(2);
			Log.d("html代码中的图片链接地址是:", tmpUrl+"");
			imgUrls.add(tmpUrl);
			// Each title gets its own cache folder, so two schemes never share cached files.
			File file=NetUtils.getCacheResourceFile(this, tmpUrl, "scheme_"+title);
			files.add(file);
		}
		Log.d(TAG, "找到缓存文件数目:"+files.size());
		// Runs after the loop, so the list holds a file for every URL in the current desc. If no
		// URL matches, the list is empty.
		NetUtils.deleteCacheExcept(this, "scheme_"+title, files);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityScheme");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivityScheme");
		MobclickAgent.onResume(this);
	}
}
