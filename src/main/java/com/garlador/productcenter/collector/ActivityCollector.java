package com.garlador.productcenter.collector;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 搜集器: 记录打开的界面, 以便切换语言时全部关闭
 */
public class ActivityCollector {

	private static final List<Activity> activities = new ArrayList<>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAllActivity() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) activity.finish();
		}
		activities.clear();
	}
}
