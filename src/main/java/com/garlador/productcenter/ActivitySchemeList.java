/*
 * Shows a list of schemes fetched from a URL held in a string resource, and opens a detail screen
 * for the tapped one. onCreate sets up the title bar and the list, then runs a SchemeTask on a
 * single-thread executor. The task reads and parses the network stream off the main thread. Its
 * onPostExecute stores the result in schemes and calls draw, which copies each title into the
 * adapter's backing maps. onItemClick indexes schemes by row position, so it relies on rows and
 * schemes sharing the same order.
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
import com.garlador.productcenter.xml.Scheme;
import com.garlador.productcenter.xml.SchemePullParser;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the schemes and opens the selected one
 *
 */
public class ActivitySchemeList extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/* UI section*/
	TextView mainTitleView = null;
	View mainLeftArea = null;
	ListView listView = null;
	SimpleAdapter adapter = null;
	List<Map<String, Object>> adapterData = null;

	ArrayList<Scheme> schemes = null;
	
	/**
	 * Single-thread executor, so submitted tasks run one at a time in submission order; it is
	 * created in onCreate and shut down in onDestroy.
	 */
	ExecutorService executor = null;

	SchemeTask task = null;
	String urlStr = null;
	
	ImageView mainShareIco = null;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		
		executor = Executors.newSingleThreadExecutor();
		
		setContentView(R.layout.activity_scheme_list);
		ActivityCollector.addActivity(this);
		
		//get the view
		mainTitleView = (TextView)findViewById(R.id.main_title);
		mainTitleView.setText(R.string.lable_jjfa);
		
		mainLeftArea = (View)findViewById(R.id.main_leftArea);
		mainLeftArea.setOnClickListener(this);
		
		mainShareIco = (ImageView)findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		initAdapter();
		
		// The scheme list URL comes from a string resource and reaches the task as its only
		// parameter, params[0].
		urlStr = this.getString(R.string.paramSchemes);

		task = new SchemeTask();

		// executeOnExecutor runs the task on the activity's own executor instead of AsyncTask's
		// default one.
		if (executor != null) {
			task.executeOnExecutor(executor, urlStr);
		}

		
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.main_leftArea:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Open the scheme at the specified position
	 * 
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The row position equals the index in schemes because draw adds one row per scheme in the
		// same order. Rows exist only after draw has run with a non-null schemes.
		Scheme scheme = schemes.get(position);
		
		// Intent extras carry a String array, so the URL list is copied into a presized array; for
		// example, three URLs give a length-3 array.
		String[] urls = new String[scheme.urls.size()];
		urls = scheme.urls.toArray(urls);
		
		// ActivityScheme receives the URLs, title and description under the keys urls, title and
		// desc.
		Intent intent = new Intent(this, ActivityScheme.class);
		intent.putExtra("urls", urls);
		intent.putExtra("title", scheme.title);
		intent.putExtra("desc", scheme.desc);
		
		startActivity(intent);
	}

	
	
	/**
	 * The SimpleAdapter maps each row map's title key onto the tVtitle view of the one-title row
	 * layout. The adapter keeps the adapterData reference, so draw must change that list in place
	 * rather than replace it.
	 */
	private void initAdapter() {
		listView = (ListView)findViewById(R.id.listView);
		
		adapterData = new ArrayList<Map<String, Object>>();
		
		adapter = new SimpleAdapter(
				this,
				adapterData, 
				R.layout.activity_list_item_only_title,
				new String[] {"title"}, 
				new int[] {R.id.tVtitle});
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
	}

	/**
	 * Update the list
	 * 
	 */
	private void draw() {
		// If the task delivered null, the list keeps whatever rows it already had.
		if(schemes == null) return;

		// Rows are rebuilt from scratch, so a second call does not duplicate them; two schemes
		// give exactly two maps, each holding only a title.
		adapterData.clear();

		for(Scheme scheme : schemes) {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("title", scheme.title);
			
			adapterData.add(map);
		}
		
		// The adapter is not told when its backing list changes, so it must be notified to redraw.
		adapter.notifyDataSetChanged();
	}
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and is ended in onPause under the same page name.
		MobclickAgent.onPageStart("ActivitySchemeList");
		MobclickAgent.onResume(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivitySchemeList");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (executor != null) {
			executor.shutdown();
		}
	}
	
	/**
	 * doInBackground fetches and parses params[0] on a worker thread. onPostExecute runs on the
	 * main thread, so the schemes field is only assigned and drawn there.
	 */
	class SchemeTask extends AsyncTask<String, Void, ArrayList<Scheme>> {

		@Override
		protected void onPostExecute(ArrayList<Scheme> result) {
			schemes = result;

			draw();
		}

		@Override
		protected ArrayList<Scheme> doInBackground(String... params) {
			// The third argument is passed to NetUtils unchanged; the stream is closed once
			// parsing returns.
			InputStream is = NetUtils.getNetResourceInputStream(ActivitySchemeList.this, params[0], true);
			// This local shadows the schemes field; the field is written only in onPostExecute.
			ArrayList<Scheme> schemes = SchemePullParser.parse(is);
			FileUtils.closeInputStream(is);
			return schemes;
		}

	}
	
}
