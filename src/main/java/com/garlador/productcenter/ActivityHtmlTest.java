/*
 * Renders a fixed HTML snippet in a TextView and fills in its images once they have downloaded.
 * onCreate renders the text at once through an ImageGetter that looks each img source up in
 * imageMap, which starts empty. loadImage then pulls every http or https img URL out of the HTML
 * and starts one HtmlImageTask per match. Each task downloads its image, scales it to the TextView
 * width, stores it in imageMap on the UI thread and re-renders the whole HTML. Matches that repeat
 * a URL write to the same map key.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.util.Log;
import android.widget.TextView;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityHtmlTest extends Activity{
	/**
	 * Html.fromHtml calls this getter once for every img tag on each render.
	 */
	ImageGetter imageGetter;
	TextView htmlArea=null;
	/**
	 * Maps an image URL to its scaled Drawable. It is written only in onPostExecute and read only
	 * by getDrawable, so both run on the UI thread.
	 */
	HashMap<String,Object> imageMap;
	String htmlContent="<p style=\"text-align: left;\"><img title=\"1445846378182325.png\" alt=\"hgm501.png\" src=\"http:///data/upload/image/20151026/1445846378182325.png\"/></p><p style=\"text-align: left;\"><img title=\"1445846378182325.png\" alt=\"hgm501.png\" src=\"http:///data/upload/image/20151026/1445846378182325.png\"/></p><p style=\"text-align: left;\"><img title=\"1445846378182325.png\" alt=\"hgm501.png\" src=\"http:///data/upload/image/20151026/1445846378182325.png\"/></p><p style=\"text-align: left;\"><img title=\"1445846378182325.png\" alt=\"hgm501.png\" src=\"http:///data/upload/image/20151026/1445846378182325.png\"/></p>";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, EScenarioType.E_UM_NORMAL);// 集成统计分析
		setContentView(R.layout.activity_html);
		ActivityCollector.addActivity(ActivityHtmlTest.this);
		
		// The map and the getter must exist before refreshHtmlText runs, because fromHtml calls
		// getDrawable right away.
		imageMap=new HashMap<String,Object>();
		imageGetter=new MyImageGegtter();
		htmlArea=(TextView)findViewById(R.id.htmlArea);
		refreshHtmlText();
		
		// Runs after the first render, so the text appears at once and images are added as each
		// task finishes.
		loadImage(htmlContent);
	}
	private void loadImage(String html) {
		String pattern="<img.*?src\\s*=\\s*(['\\\"])\\s*((https*\\:\\/\\/).*?)\\s*\\1";
		
		Pattern p=Pattern.compile(pattern);
		Matcher m=p.matcher(html);
		while(m.find()){
			MatchResult stat=m.toMatchResult();
			String tmpUrl=stat.group(2);
			Log.d("html代码中的图片链接地址是:", tmpUrl+"");
		
			// 执行异步任务
			HtmlImageTask task=new HtmlImageTask(tmpUrl);
			// The serial executor runs the downloads one at a time, in match order.
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
		}
	}
	private void refreshHtmlText() {
		// Each call re-parses the whole HTML. Sources that are not yet in imageMap get null from
		// the getter.
		htmlArea.setText(Html.fromHtml(htmlContent,imageGetter, null));;
	}
	class HtmlImageTask extends AsyncTask<Void, Void, Drawable>{
		String url;
		Drawable drawable;
		public HtmlImageTask(String url){
			this.url=url;
		}
		@Override
		protected Drawable doInBackground(Void... params) {
			InputStream in = NetUtils.getNetResourceInputStream(ActivityHtmlTest.this, url,
					true);
			//处理图片
			drawable=new BitmapDrawable(in);
			FileUtils.closeInputStream(in);
			int imgHeight=drawable.getIntrinsicHeight();
			int imgWidth=drawable.getIntrinsicWidth();
			int labelWidth=htmlArea.getWidth();
			// Keeps the aspect ratio at the TextView width. For a 400x200 image in an 800-wide
			// view: 200 * (800/400) = 400, so the bounds are 800x400.
			int labelHeight=(int) (imgHeight*((float)(labelWidth*1.0/imgWidth)));
			
			// Html sizes each image span from the drawable's bounds, so the bounds must be set
			// before the drawable is returned.
			drawable.setBounds(0, 0, labelWidth, labelHeight);
			return drawable;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			// Runs on the UI thread, so the map write and the re-render need no locking.
			if (drawable!=null) {
				//使图片缓存在图片map中
				imageMap.put(url, drawable);
				//刷新html文本
				refreshHtmlText();
			}
		}
		
	}
	class MyImageGegtter implements ImageGetter{

		@Override
		public Drawable getDrawable(String source) {
			// The key is the src attribute text, so it must match the URL string that loadImage
			// extracted.
			return (Drawable) imageMap.get(source);
		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityHtmlTest");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivityHtmlTest");
		MobclickAgent.onResume(this);
	}
}
