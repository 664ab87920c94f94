/*
 * Shows product categories in a grid. The list is downloaded and parsed off the UI thread the
 * first time the screen starts. onStart fetches with CategoryTask while datas is null; otherwise
 * it hands the existing list to the adapter again. A tap opens ActivitySeries with the chosen
 * category's address and name. The adapter is given a Handler so it can ask, with a WHAT_REFRESH
 * message, for the grid to be redrawn on the UI thread.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlador.productcenter.adapter.GridCategoryAdapter;
import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.Serie;
import com.garlador.productcenter.xml.SeriePullParser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityProducts extends Activity implements OnItemClickListener,OnClickListener {
	static String TAG = "ProductsFragment";
	
	private GridView gview;
	private GridCategoryAdapter mAdapter = null;
	private List<Serie> datas;
	private Map<String, Object> taskMap = null;
	
	private MyHandler handler = null;
	
	private View searchView=null;

	TextView mainTitleView = null;
	View   mainLeftArea   = null;
	ImageView mainShareIco=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, EScenarioType.E_UM_NORMAL);// 集成统计分析
		setContentView(R.layout.activity_product_grid_main);
		ActivityCollector.addActivity(ActivityProducts.this);
		taskMap = new HashMap<String, Object>();
		// A Handler created in onCreate is bound to the main thread's Looper, so handleMessage
		// runs on the UI thread.
		handler = new MyHandler();
		
		// mecore view
		mainTitleView = (TextView) findViewById(R.id.main_title);
		mainLeftArea = findViewById(R.id.main_leftArea);
		// load data
		mainTitleView.setText(R.string.lable_zzcp);
		mainLeftArea.setOnClickListener(this);
		mainShareIco=(ImageView)findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		// /////////////////find gridview//////////////////////
		gview = (GridView) findViewById(R.id.gview);
		mAdapter = new GridCategoryAdapter(getApplicationContext());
		// Lets the adapter post WHAT_REFRESH messages back to this activity.
		mAdapter.handler = handler;
		gview.setAdapter(mAdapter);
		gview.setOnItemClickListener(this);
	}
	@Override
	public void onStart() {
		super.onStart();
		// datas stays null until a fetch succeeds, so every onStart retries the download until one
		// does.
		if (datas == null) {
			String urlStr = NetUtils.getFirstUrl(this);
			// execute uses the default serial AsyncTask executor.
			new CategoryTask().execute(urlStr);
		} else {
			drawItems();
		}
	}

	private void drawItems() {
		mAdapter.setData(datas);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(ActivityProducts.this, ActivitySeries.class);
        Bundle bundle=new Bundle();
        // Uses position as an index into datas, the same list that drawItems passes to the
        // adapter.
        bundle.putString("url", datas.get(position).address);
        bundle.putString("title", datas.get(position).name);
        intent.putExtras(bundle);
		startActivity(intent);
	}
	
	class CategoryTask extends AsyncTask<String, Void, List<Serie>> {
		@Override
		protected List<Serie> doInBackground(String... params) {
			InputStream in = NetUtils.getNetResourceInputStream(ActivityProducts.this,
					params[0], true);
			List<Serie> items = SeriePullParser.parse(in);
			FileUtils.closeInputStream(in);
			return items;
		}

		@Override
		protected void onPostExecute(List<Serie> result) {
			datas = result;
			// On a null result the grid is left unchanged, and the next onStart fetches again.
			if (datas != null) {
				drawItems();
			}
		}

	}
	public class MyHandler extends Handler {
		static final public int WHAT_REFRESH = 0;

		public MyHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only WHAT_REFRESH is handled; any other message code is ignored.
			case WHAT_REFRESH:
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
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
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityProducts");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivityProducts");
		MobclickAgent.onResume(this);
	}
}
