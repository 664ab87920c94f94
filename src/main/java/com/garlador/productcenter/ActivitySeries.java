/*
 * Shows a series list loaded from the url extra and titled from the title extra. Each entry is
 * either a folder that unfolds and folds or an item that opens ActivityDetials. onCreate binds
 * SeriesAdapter to the shared data0 list and starts a SeriesTask. The task's onPostExecute refills
 * data0 in place and refreshes the adapter. onItemClick toggles a folder by clearing unFold on
 * every entry and flipping the tapped one, so at most one folder is unfolded at a time. onClick
 * reacts to views tagged either with a list of child views or with a SmallSerie.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlador.productcenter.adapter.SeriesAdapter;
import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.SmallSerie;
import com.garlador.productcenter.xml.SmallSeriePullParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivitySeries extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	static String TAG = "ActivitySeries";
	
	Intent intent = null;
	String titleStr = null;
	String urlStr = null;
	
	TextView mainTitleView = null;
	View mainLeftArea = null;
	ListView viewContent = null;
	View scrollView = null;
	
	SeriesAdapter mAdapter = null;
	
	/**
	 * The one list shared with the adapter; the task and clicks change it in place, and the
	 * adapter sees the changes after notifyDataSetChanged.
	 */
	List<SmallSerie> data0 = new ArrayList<SmallSerie>();
	
	/**
	 * Created in onCreate and shut down with shutdownNow in onDestroy.
	 */
	ExecutorService executor = null;
	
	/**
	 * Views that closeAll hides before a folder's children are toggled in onClick.
	 */
	ArrayList<View> folders = new ArrayList<View>();
	
	ImageView mainShareIco = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

		setContentView(R.layout.activity_series);	
		
		ActivityCollector.addActivity(this);
		
		executor = Executors.newSingleThreadExecutor();
		
		viewContent = (ListView)findViewById(R.id.viewContent);
		
		mainTitleView = (TextView)findViewById(R.id.main_title);		
		
		mainLeftArea = (View)findViewById(R.id.main_leftArea);
		mainLeftArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mainShareIco = (ImageView)findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		
		//设置标题
		intent = getIntent();
		titleStr = intent.getStringExtra("title");
		// url is passed to SeriesTask unchanged; a missing title leaves the layout's own title
		// text.
		urlStr = intent.getStringExtra("url");
		if(titleStr != null) {
			mainTitleView.setText(titleStr);
		}
		
		
		mAdapter = new SeriesAdapter(this);
		mAdapter.setData(data0);
		// The handler redraws the list when it receives WHAT_REFRESH.
		mAdapter.setHandler(new MyHandler());		
	
		viewContent.setAdapter(mAdapter);
		viewContent.setOnItemClickListener(this);
		
		SeriesTask task = new SeriesTask();
		
		// Plain execute uses AsyncTask's default executor.
		task.execute(urlStr);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		executor.shutdownNow();
		executor = null;
		super.onDestroy();
	}
	
	class SeriesTask extends AsyncTask<String, Void, List<SmallSerie>> {

		@Override
		protected void onPostExecute(List<SmallSerie> result) {
			// data0 is cleared even when the result is null, but the list is redrawn only when
			// there is a result.
			data0.clear();
			
			if(result!= null) {
				data0.addAll(result);
				drawItems();
			}
		}

		@Override
		protected List<SmallSerie> doInBackground(String... params) {
			// The stream is closed once parsing returns; the parsed list, or null, goes to
			// onPostExecute.
			InputStream is = NetUtils.getNetResourceInputStream(ActivitySeries.this, params[0], true);
			List<SmallSerie> datas =  SmallSeriePullParser.parse(is);
			FileUtils.closeInputStream(is);
			return datas;
		}

	}
	
	/**
	 * Update the UI
	 * 
	 */
	private void drawItems() {		
		mAdapter.notifyDataSetChanged();
	}
	
	private void closeAll() {
		for (View object : folders) {
			object.setVisibility(View.GONE);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		
		if(obj == null) return;
		
		// A list tag marks a folder header. All views in folders are hidden first, then each child
		// in the tag flips between GONE and VISIBLE. The arrow ends up matching the last child's
		// new state.
		if(obj instanceof ArrayList<?>) {
			// Close all the open folders
			closeAll();
			
			//Toggle the specified folder
			ArrayList<View> objs = (ArrayList)obj;
			// The state arrow is looked up inside the clicked header view, not in the whole
			// layout.
			ImageView ivState = ((ImageView)v.findViewById(R.id.itemImg));
			
			for (View object : objs) {
				View view = (View)object;
				if(view.getVisibility() == View.GONE) {
					view.setVisibility(View.VISIBLE);
					ivState.setImageResource(R.drawable.arrow_down72);
				} else {
					view.setVisibility(View.GONE);
					ivState.setImageResource(R.drawable.arrow_right72);
				}
			}
			Log.d(TAG, "点击了Folder");
		} 
		// Click the docs
		else if(obj instanceof SmallSerie) {
			Log.d(TAG, "点击了SmallSerie");
			
			// A SmallSerie tag opens its details with name as the title plus its url, the same as
			// a non-folder item in onItemClick.
			SmallSerie info = (SmallSerie)obj;
			
			String url = info.url;
			String title = info.name;
			
			Intent intent = new Intent(this, ActivityDetials.class);
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SmallSerie small = mAdapter.getItem(position);
		if(small.isFolder) {
			mAdapter.setData(new ArrayList<SmallSerie>());
			
			// The old state is read before the loop resets every entry. If A is unfolded and B is
			// tapped, A becomes false and B true. Tapping B again leaves every entry false.
			boolean unFold = small.unFold;
			
			Iterator<SmallSerie> iterator = data0.iterator();
			while(iterator.hasNext()) {
				SmallSerie data = (SmallSerie)iterator.next();
				data.unFold = false;
			}
			small.unFold = !unFold;
			
			
			// Showing an empty list and notifying before restoring data0 makes the list drop its
			// current rows. The rows are then rebuilt with the new unFold states.
			mAdapter.setData(new ArrayList<SmallSerie>());
			mAdapter.notifyDataSetChanged();
			
			mAdapter.setData(data0);
			mAdapter.notifyDataSetChanged();
		} else {
			//跳转到详情页面
			String url = small.url;
			String title = small.name;
			
			Intent intent = new Intent(this, ActivityDetials.class);
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}
	
	/**
	 * Downloads url to a file off the main thread, then shows it in img and tags img with the file
	 * URI. Nothing is shown when the download yields null or img is null.
	 */
	class ImageTask extends AsyncTask<Void, Void, File> {
		File file;
		Context context = null;
		/**
		 * URL of the image
		 */
		public String url;
		
		ImageView img;
		
		/**
		 * Loads the image at url into img
		 */
		public ImageTask(final Context context, ImageView img, final String url) {
			this.context = context;
			this.url = url;
			this.img = img;
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected File doInBackground(Void... params) {
			file = NetUtils.getNetResourceFile(context, url,true);
			return file;
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(File result) {
			if(result != null && img != null) {
				Uri uri = Uri.fromFile(result);
				
				img.setImageURI(uri);
				
				img.setTag(uri);
			}
			
		}

	}
	
	/**
	 * Runs on the main thread; only WHAT_REFRESH triggers a redraw of the adapter.
	 */
	class MyHandler extends Handler {
		static final int WHAT_REFRESH = 0;
		
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==WHAT_REFRESH) {
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivitySeries");
		MobclickAgent.onResume(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivitySeries");
		MobclickAgent.onPause(this);
	}
	
}
