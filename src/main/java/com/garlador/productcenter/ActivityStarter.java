/*
 * Debug launcher screen. Each of its buttons uses this activity as its click listener, and onClick
 * dispatches on the clicked view's id. Most ids start another screen: main, series, details,
 * document tree, search, HTML test or QR scan. The rest run a small check in place: they log
 * FileUtils output, show the network type or show a custom dialog. The activity registers itself
 * with ActivityCollector on creation, and onResume and onPause report page start and page end to
 * the Umeng analytics agent in matched pairs.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

public class ActivityStarter extends Activity implements View.OnClickListener{

	private static final String TAG = "ActivityStarter";
	
	Button bt1;
	Button bt2;
	Button bt3;
	Button bt4;
	Button bt5;
	Button bt6;
	Button bt7;
	Button bt8;
	Button bt9;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//友盟统计
		MobclickAgent.setScenarioType(ActivityStarter.this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		
		setContentView(R.layout.activity_starter);
		
		ActivityCollector.addActivity(this);
		//注册监听
		bt1 = (Button) findViewById(R.id.MainActivity);
		bt2 = (Button) findViewById(R.id.ActivitySeries);
		bt3 = (Button) findViewById(R.id.ActivityDetials);		
		bt4 = (Button) findViewById(R.id.ActivityDocumentTree);
		bt5 = (Button) findViewById(R.id.Test_FileUtils);
		bt6 = (Button) findViewById(R.id.Test_Search);
		// The Search button gets its listener here because the next line reuses bt6 for the Html
		// button; the listener stays attached to the Search view after bt6 is reassigned.
		bt6.setOnClickListener(this);
		bt6 = (Button) findViewById(R.id.Test_Html);
		bt7 = (Button) findViewById(R.id.Test_QRScan);
		bt8 = (Button) findViewById(R.id.TestNet);
		bt9 = (Button) findViewById(R.id.TestAlertDialog);
		// Every listener is this activity, so all clicks meet in onClick and are told apart only
		// by view id.
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
		bt5.setOnClickListener(this);
		bt6.setOnClickListener(this);
		bt6.setOnClickListener(this);
		bt7.setOnClickListener(this);
		bt8.setOnClickListener(this);
		bt9.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_starter, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no further action; other items fall through to
			// the default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		// Ids with no case here reach default and do nothing.
		switch (v.getId()) {
		case R.id.MainActivity:
			intent = new Intent(ActivityStarter.this,MainActivity.class);
			startActivity(intent);
			break;
		case R.id.ActivitySeries:
			intent = new Intent(ActivityStarter.this,ActivitySeries.class);
			startActivity(intent);
			break;
		case R.id.ActivityDetials:
			intent = new Intent(ActivityStarter.this,ActivityDetials.class);
			startActivity(intent);
			break;
		case R.id.ActivityDocumentTree:
			intent = new Intent(ActivityStarter.this,ActivityDocumentTree.class);
			startActivity(intent);
			break;
		case R.id.Test_FileUtils:
			
			// A fixed sample with mixed punctuation; the output of FileUtils.trimIllegality for it
			// goes only to the debug log.
			String temp = "?/aab?__/j;ajqewrq?>3.2.</.";
			Log.d(TAG, FileUtils.trimIllegality(temp));
			
			break;
		case R.id.Test_Search:
			intent = new Intent(ActivityStarter.this,ActivitySearch.class);
			startActivity(intent);
			break;
		case R.id.Test_Html:
			intent = new Intent(ActivityStarter.this,ActivityHtmlTest.class);
			startActivity(intent);
			break;
		case R.id.Test_QRScan:
			intent = new Intent(ActivityStarter.this,com.garlador.qr_codescan.MainActivity.class);
			startActivity(intent);
			break;
		case R.id.TestNet:
			// The raw integer from NetUtils.getNetType is logged and shown in a short toast, with
			// no mapping to a name.
			int netType = NetUtils.getNetType(ActivityStarter.this);
			Log.d(TAG, ""+ netType);
			Toast.makeText(this, ""+ netType, Toast.LENGTH_SHORT).show();
			break;
		case R.id.TestAlertDialog:
			
			// The dialog is cancelable; the positive button's listener has an empty body and the
			// negative button has none, so pressing either one just dismisses the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择")
					  .setCancelable(true)
					  .setPositiveButton("任然继续", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							
						}
					})
					  .setNegativeButton("算了吧",null);
			AlertDialog alert = builder.create();
			
			// The custom layout is inflated without a parent and set on the dialog before show,
			// since setView must come before show to take effect; its message text and checkbox
			// label are filled in afterwards.
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_view, null);
			alert.setView(dialogView);
			
			TextView textView = (TextView) dialogView.findViewById(R.id.dialogMessage);
			CheckBox cb1 = (CheckBox) dialogView.findViewById(R.id.dialogCheckbox1);
			textView.setText("正在使用手机网络,下载操作会消耗手机流量.\n确定下载?");
			cb1.setText("记住我的选择, 不再显示此提示");
			cb1.setOnCheckedChangeListener(null);
			
			Button positiveButton= alert.getButton(DialogInterface.BUTTON_POSITIVE);
			Button negativeButton= alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			
			
			alert.show();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and resume here are matched by page end and pause in onPause, using the same
		// page name.
		MobclickAgent.onPageStart("ActivityStarter");
	    MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityStarter");
	    MobclickAgent.onPause(this);
	}
	
	
}
