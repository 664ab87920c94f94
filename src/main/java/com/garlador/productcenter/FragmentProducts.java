/*
 * Shows a grid of product series loaded from a network XML feed, and opens a series screen or the
 * search screen when tapped. onStart fetches the list once through CategoryTask, which opens the
 * stream, parses it into Serie objects and closes it off the main thread. onPostExecute stores the
 * list in datas and hands it to the adapter, and later starts reuse that cached list instead of
 * fetching again. The adapter also gets the fragment's MyHandler, so it can post WHAT_REFRESH to
 * redraw the grid from the main thread.
 */
package com.garlador.productcenter;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garlador.productcenter.adapter.GridCategoryAdapter;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.Serie;
import com.garlador.productcenter.xml.SeriePullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentProducts extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener{

	static String TAG = "ProductsFragment";

	private GridView gview;
	private GridCategoryAdapter mAdapter = null;
	/**
	 * Cached parsed list: null until a load succeeds, and set back to null if a load returns null,
	 * so the next onStart tries again.
	 */
	private List<Serie> datas;
	private Map<String, Object> taskMap = null;
	private MyHandler handler = null;
	private View searchView = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_product_grid_main, null);
		taskMap = new HashMap<String, Object>();
		handler = new MyHandler();
		searchView = view.findViewById(R.id.searchView);
		searchView.setOnClickListener(this);
		gview = (GridView) view.findViewById(R.id.gview);
		mAdapter = new GridCategoryAdapter(getActivity().getApplicationContext());
		// Created in onCreateView on the main thread, so messages the adapter posts are handled on
		// that thread's looper.
		mAdapter.handler = handler;
		gview.setAdapter(mAdapter);
		gview.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onStart() {

		super.onStart();
		// Fetch only when nothing is cached; otherwise just rebind the existing list to the
		// adapter.
		if(datas == null){
			new CategoryTask().execute(NetUtils.getFirstUrl(getActivity()));
		}else{
			drawItems();
		}

	}

	private void drawItems(){
		mAdapter.setData(datas);
		mAdapter.notifyDataSetChanged();
	}
	public class MyHandler extends Handler{
		public static final int WHAT_REFRESH = 0;

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == WHAT_REFRESH){
				mAdapter.notifyDataSetChanged();
			}
		}

	}
	class CategoryTask extends AsyncTask<String, Void, List<Serie>>{

		@Override
		protected List<Serie> doInBackground(String... value) {
			// value[0] is the single URL passed to execute in onStart.
			InputStream in = NetUtils.getNetResourceInputStream(getActivity(), value[0], true);
			List<Serie> seriesItems = SeriePullParser.parse(in);
			// The stream is closed before returning, whether or not parsing produced a list.
			FileUtils.closeInputStream(in);
			return seriesItems;
		}

		@Override
		protected void onPostExecute(List<Serie> result) {
			datas = result;
			// A null result leaves the grid as it was.
			if(datas != null){
				drawItems();
			}
		}

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), ActivitySeries.class);
		Bundle bundle = new Bundle();
		// position indexes datas directly, because the same list was given to the adapter in
		// drawItems.
		bundle.putString("url", datas.get(position).address);
		bundle.putString("title", datas.get(position).name);
		intent.putExtras(bundle);
		getActivity().startActivity(intent);

	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.searchView){
			Intent intent = new Intent(getActivity(), ActivitySearch.class);
			getActivity().startActivity(intent);
		}
	}

}
