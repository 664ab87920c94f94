/*
 * App-wide helpers that all rest on the single Application held in appContext. ActivityStack
 * tracks base-class activities and sets appContext on each add, and toStartActivity starts from
 * its top entry. LoadingUtils keeps one reusable dialog per activity. The many aliases only
 * forward to the same few functions.
 */
package com.helper.ext

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/** The application, set when it starts (and by the first activity that this module's base class starts). */
lateinit var appContext: Application

/**
 * Reading appContext before it is set throws UninitializedPropertyAccessException, so these
 * lookups need the application or an activity to have started first.
 */
fun getStringExt(id: Int): String = appContext.getString(id)
fun getResString(id: Int) = getStringExt(id)

fun getColorExt(id: Int): Int = ContextCompat.getColor(appContext, id)
fun colorOf(id: Int) = getColorExt(id)
fun getResColor(id: Int) = getColorExt(id)
fun getColor(id: Int) = getColorExt(id)

fun getDrawableExt(id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

/** Starts [clz] from the top activity (or, with none, from the application in a new task). */
fun toStartActivity(clz: Class<*>, bundle: Bundle? = null) {
    // The most recently added activity is used, so the new screen opens above whichever activity
    // was added last.
    val from: Context = ActivityStack.top ?: appContext
    val intent = Intent(from, clz)
    if (bundle != null) intent.putExtras(bundle)
    // A non-activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the flag
    // is added only in the application fallback.
    if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    from.startActivity(intent)
}
fun launchActivity(clz: Class<*>, bundle: Bundle? = null) = toStartActivity(clz, bundle)
fun launchActivityWithExtras(clz: Class<*>, bundle: Bundle) = toStartActivity(clz, bundle)

fun showToast(msg: String?) {
    // Null or empty messages show nothing, so callers can pass an error's message without checking
    // it first.
    if (!msg.isNullOrEmpty()) Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show()
}
fun toast(msg: String?) = showToast(msg)
fun String?.showError() = showToast(this)

fun getAppVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

fun String?.isEqual(other: String?): Boolean = this == other
@JvmName("isEqualStrings")
fun isEqual(a: String?, b: String?) = a.isEqual(b)

/** Reached only with a value: the receiver is set. */
fun Any.assertSet() = Unit

fun Any?.log() {
    Log.d("helper", toString())
}

fun logError(t: Throwable) {
    Log.e("helper", t.message, t)
}

object AppUtils {
    fun getString(id: Int) = getStringExt(id)
    fun getStringRes(id: Int) = getStringExt(id)
    fun getStringExt(id: Int) = com.helper.ext.getStringExt(id)
    fun getColor(id: Int) = getColorExt(id)
    fun getDrawable(id: Int) = getDrawableExt(id)
    fun getDimension(id: Int): Float = appContext.resources.getDimension(id)
    fun getDimen(id: Int) = getDimension(id)
    fun startActivity(clz: Class<*>, bundle: Bundle? = null) = toStartActivity(clz, bundle)
    fun startActivityWithBundle(clz: Class<*>, bundle: Bundle) = toStartActivity(clz, bundle)
    fun toStartActivity(clz: Class<*>) = com.helper.ext.toStartActivity(clz)
    fun showToast(msg: String?) = com.helper.ext.showToast(msg)
    fun toast(msg: String?) = showToast(msg)
    fun showError(msg: String?) = showToast(msg)
    fun showSuccess(msg: String?) = showToast(msg)
    fun showMessage(msg: String?) = showToast(msg)
    fun isSame(a: Int, b: Int) = a == b
    fun isSame(a: String?, b: String?) = a == b
}

object AppExt {
    /**
     * The long version code, which carries any major version in its upper 32 bits, is narrowed to
     * Int, so only its lower 32 bits remain.
     */
    fun getAppVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    fun appPackageName(context: Context): String = context.packageName
}

/** The started activities of this module's base class, oldest first. */
object ActivityStack {
    private val activities = ArrayList<Activity>()
    val top: Activity? get() = activities.lastOrNull()

    fun add(activity: Activity) {
        // Each add resets appContext from the activity, so appContext is set even if nothing else
        // set it first.
        appContext = activity.application
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAll() {
        // The loop runs over a copy, so removals made while finishing cannot disturb the
        // iteration.
        activities.toList().forEach { it.finish() }
    }
}

/** One loading dialog (a spinner and a text) per activity. */
object LoadingUtils {
    /**
     * Keyed by activity, each entry pairs the dialog with its text view, so later calls only
     * change the text.
     */
    private val dialogs = WeakHashMap<Activity, Pair<Dialog, TextView>>()

    fun showLoading(activity: Activity, msg: String) {
        val (dialog, text) = dialogs.getOrPut(activity) {
            val text = TextView(activity).apply { setPadding(0, 24, 0, 0) }
            val content = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(64, 48, 64, 48)
                addView(ProgressBar(activity))
                addView(text)
            }
            Dialog(activity).apply {
                setContentView(content)
                // The dialog is not cancelable, so back and outside taps leave it open; only
                // dismissLoading closes it.
                setCancelable(false)
            } to text
        }
        text.text = msg
        // show() is skipped while the dialog is already visible or the activity is finishing,
        // because showing a dialog on a finishing activity can fail.
        if (!dialog.isShowing && !activity.isFinishing) dialog.show()
    }

    fun show(activity: Activity, msg: String) = showLoading(activity, msg)

    fun dismissLoading(activity: Activity) {
        dialogs.remove(activity)?.first?.dismiss()
    }

    fun dismissLoading(fragment: Fragment) {
        // A fragment not attached to an activity has a null activity, and in that case nothing is
        // dismissed.
        fragment.activity?.let { dismissLoading(it) }
    }

    fun dismiss(activity: Activity) = dismissLoading(activity)
}
