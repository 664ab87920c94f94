/*
 * Shows a list of cases loaded from a network resource whose address comes from a string resource.
 * onCreate sets up the header and an empty list adapter, then runs CaseTask on a single-thread
 * executor. The background step reads and parses the stream into Case objects; onPostExecute
 * stores them in datas and draw turns each one into a title/date row. Tapping a row opens
 * ActivityCase with that case's fields as intent extras, and the executor is shut down in
 * onDestroy.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.Case;
import com.garlador.productcenter.xml.CasePullParser;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityCaseList extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	TextView mainTitleView = null;
	View mainLeftArea = null;
	ListView listView = null;
	SimpleAdapter adapter = null;
	/**
	 * The SimpleAdapter reads this list; draw changes it in place and then notifies, so assigning
	 * a new list here would leave the adapter showing the old one.
	 */
	List<Map<String,Object>> adapterData = null;
	/**
	 * Stays null until CaseTask finishes; its order matches the rows, because draw adds one row
	 * per case in sequence.
	 */
	ArrayList<Case> datas = null;
	/**
	 * A single thread means tasks run one after another.
	 */
	ExecutorService executor = null;
	CaseTask task = null;
	String urlStr = null;
	
	ImageView mainShareIco = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		
		executor=Executors.newSingleThreadExecutor();
		setContentView(R.layout.activity_case_list);
		ActivityCollector.addActivity(this);
		
		mainTitleView = (TextView) findViewById(R.id.main_title);
		mainTitleView.setText(R.string.lable_yyal);
		mainLeftArea = findViewById(R.id.main_leftArea);
		mainLeftArea.setOnClickListener(this);
		mainShareIco = (ImageView) findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		initAdapter();
		urlStr = getString(R.string.paramCase);
		task = new CaseTask();
		if (executor != null) {
			task.executeOnExecutor(executor, urlStr);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_leftArea:
			finish();
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes datas directly; this works only because draw builds exactly one
		// row per case, in the same order.
		Case item = datas.get(position);//点击HashMap的数量，不是listView
		Intent intent = new Intent(ActivityCaseList.this, ActivityCase.class);
		intent.putExtra("title", item.title);
		intent.putExtra("project_img", item.project_img);
		intent.putExtra("shareurl", item.shareurl);
		intent.putExtra("desc", item.desc);
		startActivity(intent);
	}
	

	private void initAdapter() {
		listView = (ListView) findViewById(R.id.listView);
		adapterData = new ArrayList<Map<String, Object>>();
		// The keys "title" and "dataStr" bind to the two TextViews in the row layout; draw must
		// fill maps with these same keys.
		adapter = new SimpleAdapter(this, adapterData, R.layout.activity_list_item_with_date, new String[] {"title","dataStr"}, new int[] {R.id.tVtitle,R.id.tDate});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void draw() {
		// 引入格式化日期方法
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
		// If nothing was parsed, the list stays as it was.
		if (datas == null) {
			return;
		}
		// Clearing first makes a redraw replace the rows instead of appending a second copy.
		adapterData.clear();// 避免出现重复数据
		Map<String, Object> map = null;
		for (Case case1 : datas) {
			map = new HashMap<String, Object>();
			map.put("title", case1.title);
			// dateTime is read as seconds and multiplied by 1000L in long arithmetic to get
			// milliseconds, e.g. 1500000000 becomes 1500000000000, formatted in the device's
			// default time zone.
			map.put("dataStr", dataFormat.format(new Date(case1.dateTime * 1000L)));
			adapterData.add(map);
		}
		adapter.notifyDataSetChanged();
	}
	
	class CaseTask extends AsyncTask<String, Void, ArrayList<Case>> {

		@Override
		protected ArrayList<Case> doInBackground(String... params) {
			String urlStr = params[0];
			InputStream input = NetUtils.getNetResourceInputStream(ActivityCaseList.this, urlStr, true);
			ArrayList<Case> outData = CasePullParser.parse(input);
			// The stream is closed after parsing, on the background thread.
			FileUtils.closeInputStream(input);
			return outData;
		}

		@Override
		protected void onPostExecute(ArrayList<Case> result) {
			// Runs on the UI thread, so datas and the adapter are updated on the thread that draws
			// the list.
			datas = result;
			draw();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivityCaseList");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityCaseList");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (executor != null) {
			// Shutting down stops new tasks from being accepted; a task that is already running is
			// allowed to finish.
			executor.shutdown();
		}
	}
}
