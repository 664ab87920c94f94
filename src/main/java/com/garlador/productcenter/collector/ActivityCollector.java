/*
 * Keeps weak references to open activities so that all of them can be finished at once, such as on
 * a language change, without holding them in memory.
 */
package com.garlador.productcenter.collector;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 搜集器: 记录打开的界面, 以便切换语言时全部关闭
 */
public class ActivityCollector {

	private static final List<WeakReference<Activity>> activities = new ArrayList<>();

	public static void addActivity(Activity activity) {
		for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
			// Drops entries whose activity has already been collected before adding the new one.
			if (it.next().get() == null) it.remove();
		}
		activities.add(new WeakReference<>(activity));
	}

	public static void finishAllActivity() {
		for (WeakReference<Activity> ref : activities) {
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing()) activity.finish();
		}
		activities.clear();
	}
}
