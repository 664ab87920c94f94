/*
 * Hub screen under the about title that opens one of three web pages. Each button click builds an
 * intent for ActivityWebView carrying a title and a url taken from string resources, and the back
 * area finishes the activity. One onClick serves all four views by switching on the view id.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlador.productcenter.collector.ActivityCollector;
import com.umeng.analytics.MobclickAgent;

public class ActivityAbout extends Activity implements View.OnClickListener {
	static String TAG= "ActivityAbout";
	View buttonAbstract=null;
	View buttonLaboratory=null;
	View buttonContactUs=null;
	TextView mainTitleView=null;
	View mainLeftArea=null;
	String title=null;
	String desc=null;
	ImageView mainShareIco=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL );
		mainShareIco = (ImageView) findViewById(R.id.main_share_ico);
		// The share icon is hidden because nothing on this screen calls a share action.
		mainShareIco.setVisibility(View.GONE);
		ActivityCollector.addActivity(this);
		mainTitleView=findViewById(R.id.main_title);
		mainLeftArea=(View) findViewById(R.id.main_leftArea);
		
		mainTitleView.setText(R.string.lable_gyzz);
		
		mainLeftArea.setOnClickListener(this);
		
		buttonAbstract=findViewById(R.id.buttonAbstract);
		buttonLaboratory=findViewById(R.id.buttonLaboratory);
		buttonContactUs=findViewById(R.id.buttonContactUs);
		
		buttonAbstract.setOnClickListener(this);
		buttonLaboratory.setOnClickListener(this);
		buttonContactUs.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		// The intent is built for every click, but only the three button cases put extras and
		// start it. The back area and unknown ids leave it unused.
		Intent intent=new Intent(this, ActivityWebView.class);
		switch (view.getId()) {
		case R.id.buttonAbstract:
			intent.putExtra("title", getString(R.string.lable_zzjj));			
			intent.putExtra("url", getString(R.string.paramAboutus));
			
			Log.d(TAG, "title"+intent.getStringExtra("title"));
			Log.d(TAG, "url"+intent.getStringExtra("url"));
			startActivity(intent);
			break;
		case R.id.buttonLaboratory:
			intent.putExtra("title", getString(R.string.lable_zzsys));
			intent.putExtra("url", getString(R.string.paramTestingcenter));

			Log.d(TAG, "title"+intent.getStringExtra("title"));
			Log.d(TAG, "url"+intent.getStringExtra("url"));
			startActivity(intent);
			break;
		case R.id.buttonContactUs:
			intent.putExtra("title", getString(R.string.lable_lxwm));
			intent.putExtra("url",getString(R.string.paramContactus));

			Log.d(TAG, "title"+intent.getStringExtra("title"));
			Log.d(TAG, "url"+intent.getStringExtra("url"));
			startActivity(intent);			
			break;
		// The back area is registered with this same listener in onCreate, so it is handled here
		// rather than by a listener of its own.
		case R.id.main_leftArea:
			finish();
			break;					
		default:
			break;
		}		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page timing is paired by TAG across onResume and onPause.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
