/*
 * Searches a product catalogue downloaded as a document tree and shows the matches in a grid.
 * onCreate builds the views and starts a DatasTask, which fetches the tree URL from NetUtils and
 * parses it off the main thread. When the task finishes, it keeps the full catalogue in products
 * and a copy in productsResult. search filters products by lower-cased name substring or by a
 * case-insensitive exact code match, and falls back to the full list when nothing matches. A
 * search runs on an editor action in the search field or when a scan result returns.
 * productsResult is the list the grid shows and the list that item clicks index into.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlador.productcenter.adapter.SearchProductAdapter;
import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.dao.SqlOperater;
import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.service.DownLoadingHandler;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.DocumentTree;
import com.garlador.productcenter.xml.DocumentTreePullPaser;
import com.garlador.productcenter.xml.Product;
import com.garlador.qr_codescan.ActivityScanner;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivitySearch extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,TextView.OnEditorActionListener,View.OnLongClickListener{
	static String TAG = "ActivitySearch";
	//receives download and toast messages
	DownLoadingHandler handler = null;

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivitySearch");
		MobclickAgent.onResume(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivitySearch");
		MobclickAgent.onPause(this);
	}

	/**
	 * Initialise the handler - receiving messages
	 * 
	 */
	private void initHandlerAndMessenger() {
		// The handler reads the ResumeFile from every message's bundle before switching on
		// msg.what. That value is null when the bundle lacks it, which is harmless except for code
		// 12, because that case dereferences it. Code 12 shows a failure toast for id -1, code 11
		// toasts the bundle's msg string, and the remaining listed codes only log.
		handler = new DownLoadingHandler() {
			/**
			 * Processing the received messages
			 */
			public void handleMessage(android.os.Message msg) {
				Bundle data = msg.getData();
				ResumeFile resumeFile = data.getParcelable("resumeFile");

				switch (msg.what) {
				case 6:
					Log.d(ActivitySearch.TAG, "WHAT_2UI_REFRESH_PROGRESS");
					break;
				case 12:
					// Any id other than -1 is treated as a successfully added task.
					if (resumeFile.getId() == -1L){//数据库无法插入
						Toast.makeText(getApplicationContext(), R.string.lable_tjxzsb, Toast.LENGTH_SHORT).show();
						Log.d(ActivitySearch.TAG, "WHAT_2UI_ADDTASK_MESSAGE添加下载失败");
					}//添加成功
					else {
						Log.d(ActivitySearch.TAG, "WHAT_2UI_ADDTASK_MESSAGE添加下成功");
						Message filesMsg = new Message();
						filesMsg.copyFrom(msg);
						filesMsg.what = 3;
					}
					break;
				case 11:
					Log.d(ActivitySearch.TAG, "WHAT_2UI_TOAST_MESSAGE");
					String tip = data.getString("msg");
					Toast.makeText(getApplicationContext(), tip,Toast.LENGTH_SHORT).show();
					break;
				case 13:
					Log.d(ActivitySearch.TAG, "WHAT_2UI_RESET_DOWNLOAD");
					break;
				case 9:
					Log.d(ActivitySearch.TAG, "收到消息:WHAT_2UI_RESET_DOWNLOAD");
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Request code that links onActivityResult back to the scanner launched from onClick.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	int scannerFlag = 0;

	GridView gview = null;

	TextView mainTitleView = null;
	View mainLeftArea = null;

	TextView searchView = null;
	View scanButton = null;
	
	LinearLayout listViewFiles = null;

	SearchProductAdapter adapter = null;

	/**
	 * Full catalogue from DatasTask; it stays null until the task delivers a tree, and search then
	 * has nothing to filter.
	 */
	List<Product> products = null;
	/**
	 * The list handed to the adapter and indexed by onItemClick; whenever it changes it must be
	 * passed on through drawItems.
	 */
	List<Product> productsResult = null;	//Search results
	
	MyHandler myHandler = null;
	
	
	DocumentTree datas = null;
	SqlOperater db = null;

	ExecutorService executor = null;

	ImageView mainShareIco = null;
		
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

		//Initialise the message handling mechanism
		initHandlerAndMessenger();
		
		//Initialise the database operation
		db = new SqlOperater(this);
		
		executor = Executors.newSingleThreadExecutor();
		
		setContentView(R.layout.activity_search_grid_main);

		ActivityCollector.addActivity(this);
		
		//initialising the search result list
		productsResult = new ArrayList<Product>();
		
		myHandler = new MyHandler();
		
		//List files
		listViewFiles = (LinearLayout)findViewById(R.id.listViewFiles);
		
		gview = (GridView) findViewById(R.id.gview);

		searchView = (TextView)findViewById(R.id.searchView);	
		searchView.setOnEditorActionListener(this);
		
		scanButton = (View)findViewById(R.id.scanButton);
		scanButton.setOnClickListener(this);
		
		mainTitleView = (TextView)findViewById(R.id.main_title);
		mainTitleView.setText(R.string.lable_ss);
		
		mainLeftArea = (View)findViewById(R.id.main_leftArea);
		mainLeftArea.setOnClickListener(this);
		
		mainShareIco = (ImageView)findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		
		adapter = new SearchProductAdapter(this);
		// Gives the adapter a handler whose WHAT_REFRESH message redraws the grid on the main
		// thread.
		adapter.handler = myHandler;
		
		gview.setAdapter(adapter);
		gview.setOnItemClickListener(this);
		
		//异步加载网络数据
		DatasTask datasTask = new DatasTask();
		// Plain execute runs on AsyncTask's default executor, not on the executor field.
		datasTask.execute(NetUtils.getDocumentTreeUrl(this));

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// shutdownNow attempts to stop running tasks by interrupting them, and clearing the field
		// drops the reference before destruction.
		executor.shutdownNow();
		executor = null;
		super.onDestroy();
	}
	
	/**
	 * Open the details of the product at the specified position
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View arg1, final int position,
			final long arg3) {
		Intent intent = new Intent(this, ActivityDetials.class);
		
		Bundle bundle = new Bundle();
		// position indexes productsResult, the list last given to the adapter. The product's url
		// and name go to ActivityDetials as url and title.
		bundle.putString("url", productsResult.get(position).url);
		bundle.putString("title", ((Product)productsResult.get(position)).name);
		
		intent.putExtras(bundle);
		startActivity(intent);

	}
	
	/**
	 * search may replace productsResult with a new list object, so the adapter is handed the
	 * current reference on every redraw.
	 */
	private void drawItems() {
		adapter.setProducts(productsResult);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Search based on the input key word
	 */
	private void search() {
		TextView view = (TextView)findViewById(R.id.searchView);
		// The key is lower-cased and trimmed so that it compares against lower-cased names; for
		// example, input " Valve " becomes "valve".
		String key = view.getText().toString().toLowerCase().trim();
		// chars holds the same text as key, in the CharSequence form that String.contains accepts.
		CharSequence chars = key.subSequence(0, key.length());
		
		Log.d(TAG, "KEY" + chars.toString());
		
		if(productsResult == null) {
			productsResult = new ArrayList<Product>();
		}
		
		//Reset results
		productsResult.removeAll(productsResult);
		
		// Filtering needs a non-empty key and a loaded catalogue; otherwise productsResult stays
		// empty and the fallback below applies.
		if(chars != null && chars.length() > 0 && products != null) {
			for (Product product : products) {
				String name = product.name.toLowerCase();
				
				// A product matches if its lower-cased name contains the key or its garladorCode
				// equals the key ignoring case. For example, key "pump" matches the name "Hot
				// Water Pump", while a code matches only in full.
				if(name != null && (name.contains(chars) || product.garladorCode.equalsIgnoreCase(key))) {
					productsResult.add(product);
				}
			}
		}
		
		
		/*
		 * Check the filtering event, if no matching, return the product list
		 */
		if((productsResult == null || productsResult.size() == 0) && products != null) {
			// An empty key or no matches shows the whole catalogue as a fresh copy, so later
			// clearing productsResult never empties products.
			productsResult = new ArrayList<Product>(products);
		}
		//Update the display
		drawItems();
	}
	

	/* (non-Javadoc)
	 * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		/*
		 * Update result again
		 */

		search();
		
		// Returning true consumes every editor action, so each action id triggers a search.
		return true;
	}

	class DatasTask extends AsyncTask<String, Void, DocumentTree> {

		@Override
		protected void onPostExecute(DocumentTree result) {
			datas = result;

			// A null tree leaves products null and productsResult an empty list, and the grid is
			// then not redrawn.
			products = datas != null ? datas.products : null;
			productsResult = products != null ? new ArrayList<Product>(products) : new ArrayList<Product>();
			
			Log.d(TAG,"产品数是:"+productsResult.size());
			
			//数据OK之后,再绘制到界面上
			if(products != null) {
				drawItems();
			}
		}

		@Override
		protected DocumentTree doInBackground(String... params) {
			// The stream is closed once parsing returns; the parsed tree, or null, goes to
			// onPostExecute on the main thread.
			InputStream is = NetUtils.getNetResourceInputStream(ActivitySearch.this, params[0], true);
			DocumentTree datas = DocumentTreePullPaser.parse(is);
			FileUtils.closeInputStream(is);
			
			return datas;
			
		}

	}
	
	/**
	 * Runs on the main thread, where adapter updates must happen; only WHAT_REFRESH is acted on.
	 */
	public class MyHandler extends Handler {
		public static final int WHAT_REFRESH = 0;
		
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==WHAT_REFRESH) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Share the document
	 */
	private void share(ResumeFile file) {		
		// Sends the file as a file-scheme stream URI with a MIME type derived from its name, and
		// wraps the send intent in a chooser titled from a string resource.
		String filePath = file.fileLoc;
		String fileName = file.fileName;
		
		String type = FileUtils.getMime(fileName);
		
		Uri uri = Uri.fromFile(new File(filePath));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(type);	
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.lable_fx));
		intent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.lable_fxxx));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		this.startActivity(Intent.createChooser(intent, this.getString(R.string.lable_qxzfxfs)));
	}
	
	
	/* (non-Javadoc)
	 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
	 */
	@Override
	public boolean onLongClick(View v) {
		// Only a ResumeFile tag with an id above -1 and flag 1, whose file exists on disk, is
		// shared. A missing file returns false, so the long click is not consumed; every other
		// case returns true.
		Object obj = v.getTag();
		
		if(obj instanceof ResumeFile) {
			ResumeFile file = (ResumeFile)obj;
			
			if(file.getId()>-1
					&& file.flag == 1
					) {
				boolean flag = new File(file.fileLoc).exists();
				if(!flag){
					return false;
				}
				share(file);
			}
		}
		
		return true;
	}

	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Log.d(TAG,"ID:"+v.getId());
		
		int viewId = v.getId();
		switch(viewId) {
			case R.id.scanButton:
				Intent intent = new Intent();
                intent.setClass(ActivitySearch.this, ActivityScanner.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TOP is set on the scanner intent, and its result returns to
                // onActivityResult under SCANNIN_GREQUEST_CODE.
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
				break;
			case R.id.main_leftArea:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			if (resultCode == RESULT_OK) {
				// The scanner returns its text under the key result. The text is put into the
				// search field and searched at once, so a scanned value equal to a garladorCode
				// finds that product.
				Bundle bundle = data.getExtras();
				
				//扫描结果
				Log.d(TAG + "RESULT_OK", bundle.getString("result"));
				searchView.setText(bundle.getString("result"));
				search();
				scannerFlag = 1;
			}
			break;
		default:
			break;
		}
	}
	
	
	


	
}
