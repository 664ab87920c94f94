/*
 * Loads a news list from a URL stored as a string resource, parses it, and shows each item's title
 * and date in a ListView. NewsTask runs on a single-thread executor: it opens the stream, parses
 * it with NewsPullParser, closes it, and hands the list back on the UI thread. draw then rebuilds
 * adapterData from datas. Because draw adds one row per News in order, a tapped row's position is
 * also its index into datas, and onItemClick forwards that item's fields to ActivityNews. Both the
 * header's left area and the back key go to MainActivity and finish this screen.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.News;
import com.garlador.productcenter.xml.NewsPullParser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityNewsList extends Activity implements OnClickListener,
		OnItemClickListener {
	TextView mainTitleView = null;
	View mainLeftArea = null;
	ListView listView = null;
	SimpleAdapter adapter = null;
	/**
	 * This list is the same object SimpleAdapter holds, so draw must clear and refill it rather
	 * than replace it.
	 */
	List<Map<String, Object>> adapterData = null;
	/**
	 * Parsed items. They stay in the same order as the rows, which onItemClick relies on.
	 */
	ArrayList<News> datas = null;
	ExecutorService executor = null;
	NewsTask task = null;
	String urlStr=null;
	ImageView mainShareIco=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, EScenarioType.E_UM_NORMAL);// 集成统计分析
		// Created before the task is submitted at the end of onCreate.
		executor = Executors.newSingleThreadExecutor();
		setContentView(R.layout.activity_news_list);
		ActivityCollector.addActivity(ActivityNewsList.this);
		// mecore view
		mainTitleView = (TextView) findViewById(R.id.main_title);
		mainLeftArea = findViewById(R.id.main_leftArea);
		// load data
		mainTitleView.setText(R.string.lable_xw);
		mainLeftArea.setOnClickListener(this);
		mainShareIco=(ImageView)findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		initAdapter();
		urlStr=getString(R.string.paramNews);
		task = new NewsTask();
		if (executor != null) {
			// urlStr becomes params[0] in doInBackground.
			task.executeOnExecutor(executor,urlStr);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_leftArea:
			// Starts MainActivity explicitly instead of only finishing, so returning does not
			// depend on what is below this screen in the back stack.
			Intent intent = new Intent(ActivityNewsList.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position works as an index here because draw adds exactly one row per News, in list
		// order.
		News news = datas.get(position);
		// The array is sized to the list, so toArray fills it and returns that same array.
		String[] urls = new String[news.urls.size()];
		urls = news.urls.toArray(urls);
		Intent intent = new Intent(ActivityNewsList.this, ActivityNews.class);
		// ActivityNews reads title, desc, news_img and shareurl from these extras.
		intent.putExtra("urls", urls);
		intent.putExtra("title", news.title);
		intent.putExtra("news_img", news.news_img);
		intent.putExtra("shareurl", news.shareurl);
		intent.putExtra("desc", news.desc);
		startActivity(intent);
	}

	private void initAdapter() {
		listView = (ListView) findViewById(R.id.listView);
		adapterData = new ArrayList<Map<String, Object>>();
		// Row keys title and dataStr fill the views tVtitle and tDate in each list item.
		adapter = new SimpleAdapter(this, adapterData,
				R.layout.activity_list_item_with_date, new String[] { "title",
						"dataStr" }, new int[] { R.id.tVtitle, R.id.tDate });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void draw() {
		Map<String, Object> map;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// A null result from NewsTask leaves the current rows as they are.
		if (datas == null) {
			return;
		}
		adapterData.clear();
		for (News news : datas) {
			map = new HashMap<String, Object>();
			map.put("title", news.title);
			// dateTime is in seconds and Date takes milliseconds, so it is multiplied by 1000. For
			// example, 86400 becomes 86400000.
			map.put("dataStr", df.format(new Date(news.dateTime * 1000)));
			adapterData.add(map);
		}
		adapter.notifyDataSetChanged();
	}

	class NewsTask extends AsyncTask<String, Void, ArrayList<News>> {
		@Override
		protected ArrayList<News> doInBackground(String... params) {
			InputStream in = NetUtils.getNetResourceInputStream(
					ActivityNewsList.this, params[0], true);
			ArrayList<News> news = NewsPullParser.parse(in);
			// The stream is closed only after parsing, since the parser reads from it.
			FileUtils.closeInputStream(in);
			return news;
		}

		@Override
		protected void onPostExecute(ArrayList<News> result) {
			// Runs on the UI thread, so datas and the adapter are changed only there.
			datas = result;
			draw();
		}

	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key does the same as the header's left area. Returning true consumes the key so
		// the default finish does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent(ActivityNewsList.this, MainActivity.class);
			startActivity(intent);
			finish();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityNewsList");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivityNewsList");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		if (executor != null) {
			// shutdownNow also interrupts a running download or parse and drops any queued task.
			executor.shutdownNow();
		}
		super.onDestroy();
	}
}
