package com.garlador.productcenter.ui.widget.view

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.helper.ext.AppUtils
import com.helper.ext.AppExt
import com.helper.ext.gone
import com.helper.ext.visible
import com.lxj.xpopup.core.CenterPopupView
import com.garlador.productcenter.R
import com.garlador.productcenter.app.util.FileOpener
import com.garlador.productcenter.app.util.PermissionNameFormatter

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import rxhttp.wrapper.param.RxHttp
import rxhttp.toDownload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

/**
 * The class only has a constructor taking data arguments, not the (Context, AttributeSet) form
 * lint expects for views, so it can only be created from code.
 */
@SuppressLint("ViewConstructor")
class UpdateDialog(context:Context,name:CharSequence,text:CharSequence, mDownloadUrl:String,force:Boolean ) : CenterPopupView(context) {
    /**
     * CenterPopupView inflates this layout, and every id looked up in onCreate must exist in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_update_dialog
    }
    private val mContext: Context = context
    private val name =name
    private val text =text
    private val mDownloadUrl:String = mDownloadUrl
    private val force =force
    lateinit var mNameView: TextView
    lateinit var mContentView: TextView
    lateinit var line: View
    lateinit var now: LinearLayout
    lateinit var mUpdateView: TextView
    lateinit var mCloseView: TextView
    private var mForceUpdate = false // 是否强制更新
    lateinit var mllProgess: LinearLayout
    lateinit var mTvProgess: TextView
    lateinit var mBackView: TextView
    private var mDownloading = false // 是否正在下载
    private var mDownloadComplete = false
    /**
     * Stays null until onCreate, and the click handlers that use it are only attached there.
     */
    private var mApkFile: File? = null
    override fun onCreate() {
        super.onCreate()
        mNameView=findViewById(R.id.tv_update_name)
        mContentView=findViewById(R.id.tv_update_content)
        line=findViewById(R.id.v_update_line)
        now=findViewById(R.id.ll_update_now)
        mUpdateView=findViewById(R.id.tv_update_update)
        mCloseView=findViewById(R.id.tv_update_close)
        mllProgess=findViewById(R.id.ll_update_progress)
        mTvProgess=findViewById(R.id.tv_update_progress)
        mBackView=findViewById(R.id.tv_update_back)
        // The "V" prefix is part of the file name too: name "2.1.0" shows "V2.1.0" and later gives
        // SGPRODUCT_V2.1.0.apk.
        mNameView.text="V"+name
        mContentView.text=text
        mForceUpdate =force
        mContentView.movementMethod = ScrollingMovementMethod()
        mApkFile = File(FileOpener().downloadDir(), "SGPRODUCT_" + mNameView.text + ".apk")
        // For a forced update no close button is offered; the back button only appears after a
        // download has started.
        if(mForceUpdate){ gone(mCloseView) } else { visible(mCloseView) }
        mUpdateView.setOnClickListener {
            // The download below runs with append set to true, so leftover bytes from an earlier
            // attempt would be kept; deleting first makes each attempt start from an empty file.
            if (mApkFile!!.isFile) {
                mApkFile!!.delete()
            }
            downloadApk()
        }
        mBackView.setOnClickListener {
            dismiss()
        }
        mCloseView.setOnClickListener {
            dismiss()
        }
    }

    private fun downloadApk() {
        // Both permissions must be granted before the dialog switches to progress mode and the
        // download begins.
        XXPermissions.with(mContext)
            .permission(
                "android.permission.MANAGE_EXTERNAL_STORAGE", // 存储权限
                "android.permission.REQUEST_INSTALL_PACKAGES" // 安装应用权限
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant is treated like a refusal, and the user is sent to the
                    // settings page for the listed permissions.
                    if (all){
                        gone(line)
                        gone(now)
                        gone(mContentView)
                        visible(mllProgess)
                        visible(mBackView)
                        toDownPack()
                    } else {
                        AppUtils.toast(AppUtils.getString(R.string.permission_dis))
                        XXPermissions.startPermissionActivity(context,permissions)
                    }
                }

                @Suppress("OverridingDeprecatedMember")
                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // Both branches open the settings page; they differ only in the toast. When
                    // the user chose not to be asked again, the toast lists the permission names.
                    if (doNotAskAgain) {
                        AppUtils.toast(PermissionNameFormatter.format(permissions))
                        XXPermissions.startPermissionActivity(context,permissions)
                    } else {
                        AppUtils.toast(AppUtils.getString(R.string.permission_dis))
                        XXPermissions.startPermissionActivity(context,permissions)
                    }
                }
            })
    }
    /**
     * Builds the intent used both for direct installation and for the finished notification.
     * getUriForFile throws IllegalArgumentException if no FileProvider with this authority covers
     * the file's directory.
     */
    private fun getInstallIntent(): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri: Uri = FileProvider.getUriForFile(context,AppExt.appPackageName(context) + ".fileprovider",mApkFile!!)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // NEW_TASK lets the installer start from a non-activity context and from the
        // notification's PendingIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
    /**
     * Install permission is checked again after the download, because it can be revoked while the
     * download is running.
     */
    private fun installApk() {
        XXPermissions.with(mContext)
            .permission("android.permission.REQUEST_INSTALL_PACKAGES")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all){
                        context.startActivity(getInstallIntent())
                    } else {
                        AppUtils.toast(AppUtils.getString(R.string.permission_dis))
                        XXPermissions.startPermissionActivity(mContext,permissions)
                    }
                }

                @Suppress("OverridingDeprecatedMember")
                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    if (doNotAskAgain) {
                        AppUtils.toast(PermissionNameFormatter.format(permissions))
                        XXPermissions.startPermissionActivity(mContext,permissions)
                    } else {
                        AppUtils.toast(AppUtils.getString(R.string.permission_dis))
                        XXPermissions.startPermissionActivity(mContext,permissions)
                    }
                }
            })
    }
    private fun toDownPack() {
        // 设置任务栏通知的标题
        val appName: String = AppUtils.getString(R.string.app_name)
        // 获取通知管理器对象
        val notificationManager = ContextCompat.getSystemService(mContext, NotificationManager::class.java)
        // 设置任务栏通知的图标
        val smallIcon = R.mipmap.ic_launcher
        // 设置任务栏通知的大图标
        val largeIcon: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_avatar)
        // Every notify and the cancel on failure use this one id, so each progress update replaces
        // a single notification instead of stacking new ones.
        val apkDownloadId: Int = context.applicationInfo.uid
        // Channels only exist from Android O; on older versions the empty id is passed and
        // ignored.
        var channelId = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                AppUtils.getString(R.string.update_notification_channel_id),
                AppUtils.getString(R.string.update_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            // LED 灯
            channel.enableLights(false)
            // 呼吸震动
            channel.enableVibration(false)
            // 震动频率
            channel.vibrationPattern = longArrayOf(0)
            // 静音
            channel.setSound(null, null)
            notificationManager?.createNotificationChannel(channel)
            channelId = channel.id
        }
        // This builder is changed and rebuilt on every update, so the settings from the last
        // progress call carry over into the final notification.
        val builder = NotificationCompat.Builder(mContext, channelId)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(appName)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setOnlyAlertOnce(true)
            .setVibrate(LongArray(0)) // no vibration
            .setSound(null) // no sound
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // The Main dispatcher lets the progress callback write to mTvProgess directly.
        CoroutineScope(Dispatchers.Main).launch {
            // Any exception thrown by the request or by await ends up in onFailure instead of
            // escaping the coroutine.
            runCatching {
                RxHttp.get(mDownloadUrl).tag(mDownloadUrl).toDownload(mApkFile.toString(), true) {
                    mDownloading = true
                    mDownloadComplete = false
                    // progress is a percentage, so 42 shows "42%" and a bar at 42 of 100.
                    val progress = it.progress
                    mTvProgess.text = "$progress%"
                    val message = String.format(
                        AppUtils.getString(R.string.update_downloading),
                        progress
                    )
                    // While downloading, setOngoing(true) keeps the user from swiping the
                    // notification away.
                    notificationManager!!.notify(
                        apkDownloadId,
                        builder
                            .setContentText(message)
                            .setProgress(100, progress, false)
                            .setAutoCancel(false)
                            .setOngoing(true)
                            .build()
                    )
                }.await()
            }.onSuccess {
                mDownloadComplete = true
                val message = String.format(
                    AppUtils.getString(R.string.update_status_successful),
                    100
                )
                // The final notification shows a full bar, opens the installer when tapped through
                // an immutable PendingIntent with request code 1, and removes itself once tapped.
                notificationManager!!.notify(
                    apkDownloadId,
                    builder
                        .setContentText(message)
                        .setProgress(100, 100, false)
                        .setContentIntent(
                            PendingIntent.getActivity(
                                mContext, 1,
                                getInstallIntent(), PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .build()
                )
                installApk()
            }.onFailure {
                // On failure the notification is removed and the partial file deleted, so the next
                // attempt starts clean.
                notificationManager!!.cancel(apkDownloadId)
                mApkFile!!.delete()
                AppUtils.toast(AppUtils.getString(R.string.data_download_error))
                dismiss()
            }
        }
    }
}
