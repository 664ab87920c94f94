/*
 * Shows an update popup with a version name and release notes, downloads the APK into the download
 * directory and hands it to the system installer. A tap on the update button asks for permissions
 * through XXPermissions. The companion handler then switches the layout to a progress view, builds
 * a quiet notification and starts an RxHttp download flow in the dialog's lifecycle scope.
 * DownloadStatusCollector takes the finished download, turns the notification into a
 * tap-to-install entry, stores the "apdDown" flag and starts installation. That stored flag is
 * read by every new dialog and decides whether the update button installs or downloads.
 */
package com.garlador.productcenter.ui.widget.view

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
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
import androidx.lifecycle.lifecycleScope
import com.helper.ext.AppExt
import com.helper.ext.AppUtils
import com.helper.ext.ViewExt
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.CenterPopupView
import com.garlador.productcenter.R
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.util.FileOpener
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

/**
 * Centre popup for one update: name is the version shown after a "V", text is the release notes,
 * mDownloadUrl is the APK source and force hides the close button.
 */
@SuppressLint("ViewConstructor")
class UpdataDialog(
    context: Context,
    private val name: CharSequence,
    private val text: CharSequence,
    private val mDownloadUrl: String,
    private val force: Boolean
) : CenterPopupView(context) {

    /**
     * Read through the dialog reference by the companion handlers and the collector for permission
     * requests, notifications and pending intents.
     */
    private val mContext = context

    private var mForceUpdate = false
    /**
     * True once a download finished; it is loaded from the "apdDown" key in onCreate and written
     * back there whenever it changes.
     */
    private var mDownloadComplete = false
    /**
     * Set by the progress callback; while it is true and the download is not complete, update taps
     * are ignored.
     */
    private var mDownloading = false
    /**
     * Assigned in onCreate and always dereferenced with !! later, so onCreate must run before any
     * download or install.
     */
    private var mApkFile: File? = null

    lateinit var mNameView: TextView      // 名字文本
    lateinit var mContentView: TextView   // 更新内容
    lateinit var mContentSize: TextView   // 更新大小
    lateinit var mllContent: LinearLayout   // 更新内容
    lateinit var line: View   // 横线
    lateinit var now: LinearLayout
    lateinit var mCloseView: TextView     // 关闭对话框
    lateinit var mUpdateView: TextView    // 更新按钮
    lateinit var mllProgess: LinearLayout   // 进度布局
    lateinit var mTvProgess: TextView     // 进度文本
    lateinit var mBackView: TextView      // 后台更新按钮

    override fun onCreate() {
        super.onCreate()
        mNameView = findViewById(R.id.tv_update_name)
        mContentView = findViewById(R.id.tv_update_content)
        mContentSize = findViewById(R.id.tv_update_size)
        mllContent = findViewById(R.id.ll_update_content)
        line = findViewById(R.id.v_update_line)
        now = findViewById(R.id.ll_update_now)
        mUpdateView = findViewById(R.id.tv_update_update)
        mCloseView = findViewById(R.id.tv_update_close)
        mllProgess = findViewById(R.id.ll_update_progress)
        mTvProgess = findViewById(R.id.tv_update_progress)
        mBackView = findViewById(R.id.tv_update_back)

        // The "V" prefix also ends up in the APK file name, since that name is built from this
        // view's text: for name 2.1.0 the title reads V2.1.0 and the file becomes
        // SGPRODUCT_V2.1.0.apk.
        mNameView.text = "V" + name
        mContentView.text = text
        mForceUpdate = force
        mContentView.movementMethod = ScrollingMovementMethod()

        // A download finished in an earlier session lets the button install straight away, as long
        // as the file is still there.
        mDownloadComplete = KvStore.instance().getBoolean("apdDown", false)

        // 设置 Apk 文件路径
        mApkFile = File(
            FileOpener().downloadDir(),
            "SGPRODUCT_" + mNameView.text + ".apk"
        )

        // Forced updates leave no close button among the dialog's own controls.
        if (mForceUpdate) {
            ViewExt.gone(mCloseView)
        } else {
            ViewExt.visible(mCloseView)
        }

        // Complete flag plus an existing file installs, and complete flag with the file gone
        // downloads again. Otherwise a download starts only when none is running, so repeated taps
        // during progress do nothing.
        mUpdateView.setOnClickListener {
            if (mDownloadComplete) {
                if (mApkFile!!.isFile) {
                    installApk()
                } else {
                    downloadApk()
                }
            } else if (!mDownloading) {
                downloadApk()
            }
        }
        // Both buttons only dismiss; neither touches the download state or the stored flag.
        mBackView.setOnClickListener {
            dismiss()
        }
        mCloseView.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Every view looked up by id in onCreate must exist in this layout, or the lateinit fields
     * fail on first use.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_update_dialog
    }


    /**
     * Storage management and package-install permissions are requested together, and the result
     * goes to handleDownloadPermission with this dialog.
     */
    private fun downloadApk() {
        // 请求存储和安装权限
        XXPermissions.with(mContext)
            .permission(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.REQUEST_INSTALL_PACKAGES
            )
            .request { permissions, all -> handleDownloadPermission(this, permissions, all) }
    }


    /**
     * 下载完成后更新通知并安装
     */
    private class DownloadStatusCollector(
        private val notificationManager: NotificationManager?,
        private val notificationId: Int,
        private val notificationBuilder: NotificationCompat.Builder,
        private val dialog: UpdataDialog
        ) : FlowCollector<String> {
        /**
         * Every emitted value is treated as completion; handleStatus never looks at the string.
         */
        override suspend fun emit(value: String) {
            handleStatus(value)
        }

        suspend fun handleStatus(status: String) {
            // The same builder and id as the progress updates are reused, so this notify replaces
            // the ongoing progress entry with a finished, dismissible one at 100 of 100. Tapping
            // it opens the installer through an immutable PendingIntent with request code 1.
            val updateStatus =
                AppUtils.getString(R.string.update_status_successful)

            // 当下载结束，更新通知内容
            notificationManager!!.notify(
                notificationId,
                notificationBuilder
                    .setContentText(String.format(updateStatus, 100))
                    .setProgress(100, 100, false)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            dialog.mContext, 1,
                            dialog.getInstallIntent(),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .build()
            )

            // The flag is stored before installing, so a reopened dialog installs the existing
            // file instead of downloading again.
            dialog.mDownloadComplete = true
            KvStore.instance().encode("apdDown", dialog.mDownloadComplete)
            dialog.installApk()
        }
    }

    /**
     * 安装 Apk
     */
    private fun installApk() {
        // Install permission is checked here as well because this path is also reached straight
        // from the update button.
        XXPermissions.with(mContext)
            .permission(Permission.REQUEST_INSTALL_PACKAGES)
            .request { permissions, all -> handleInstallPermission(this, permissions, all) }
    }

    /**
     * 获取安装意图
     */
    private fun getInstallIntent(): Intent {
        // Builds the installer intent for mApkFile, used both for direct launch and inside the
        // completion notification.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val data: Uri
        // 判读版本是否在 7.0 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 file URIs cannot be handed to other apps, so a content URI from the
            // FileProvider under the package name plus ".fileprovider" is used, with read and
            // write grants for the installer.
            data =
                FileProvider.getUriForFile(context, AppExt.appPackageName(context) + ".fileprovider", mApkFile!!)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            data = Uri.fromFile(mApkFile)
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    // 权限请求回调处理
    companion object {
        // 处理 installApk() 中的权限请求回调
        private fun handleInstallPermission(dialog: UpdataDialog, list: List<String>, z: Boolean) {
            // z is the all-granted flag from XXPermissions. Only when it holds does the installer
            // launch; otherwise a toast shows and the settings page opens for the listed
            // permissions.
            if (z) {
                // 跳转到安装界面
                dialog.context.startActivity(dialog.getInstallIntent())
            } else {
                // 提示权限被拒绝
                AppUtils.toast(AppUtils.getString(R.string.permission_dis))
                // 跳转到权限设置界面
                XXPermissions.startPermissionActivity(dialog.mContext, list)
            }
        }

        // 处理 downloadApk() 中的权限请求回调
        private fun handleDownloadPermission(
            dialog: UpdataDialog,
            list: List<String>,
            z: Boolean
        ) {
            // Swaps the release notes, divider and buttons for the progress row and the back
            // button.
            if (z) {
                // 显示下载进度数值
                ViewExt.gone(dialog.line)
                ViewExt.gone(dialog.now)
                ViewExt.gone(dialog.mllContent)
                ViewExt.visible(dialog.mllProgess)
                ViewExt.visible(dialog.mBackView)

                // May be null; it is dereferenced with !! wherever it is used below.
                val notificationManager =
                    ContextCompat.getSystemService(dialog.mContext, NotificationManager::class.java)

                // The app uid serves as the notification id, so progress, completion and cancel
                // all address one notification.
                val uid = dialog.context.applicationInfo.uid

                // 创建用于下载更新的 通知渠道
                val channelId =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 通道 ID
                        val notificationChannelId =
                            AppUtils.getString(R.string.update_notification_channel_id)
                        // 通道名称
                        val notificationChannelTitle =
                            AppUtils.getString(R.string.update_notification_channel_name)
                        // 创建通道对象
                        val notificationChannel = NotificationChannel(
                            notificationChannelId,
                            notificationChannelTitle,
                            NotificationManager.IMPORTANCE_LOW // 低优先级，不会发出提示音
                        )
                        // Settings of a channel are fixed once it is created, so this channel is
                        // registered low-importance with no lights, vibration or sound.
                        notificationChannel.enableLights(false) // 关闭灯光提示
                        notificationChannel.enableVibration(false) // 关闭震动
                        notificationChannel.vibrationPattern = longArrayOf(0) // 设置震动模式为0
                        notificationChannel.setSound(null, null) // 禁止声音

                        // 将通道注册到通知管理器
                        notificationManager!!.createNotificationChannel(notificationChannel)
                        // The channel id goes into the builder; channels exist only from Android
                        // O, so earlier versions register none.
                        notificationChannel.id
                    } else {
                        // 针对 Android O 以下版本，不需要设置通道 ID
                        ""
                    }

                // 创建通知构建器
                val notificationBuilder =
                    NotificationCompat.Builder(dialog.mContext, channelId)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(AppUtils.getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(
                            BitmapFactory.decodeResource(
                                dialog.resources,
                                R.drawable.ic_avatar
                            )
                        )
                        .setOnlyAlertOnce(true)
                        .setVibrate(longArrayOf())
                        .setSound(null)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                // Reset before starting, so an interrupted download is never taken as complete on
                // a later open.
                dialog.mDownloadComplete = false
                KvStore.instance().encode("apdDown", false)

                // Runs in the dialog's lifecycle scope, so the flow is tied to the popup's
                // lifecycle rather than to a screen.
                dialog.lifecycleScope.launch {
                    // 使用 Flow 来处理进度和状态
                    val downloadFlow = RxHttp.get(
                        dialog.mDownloadUrl
                    ).toFlow(
                        dialog.mApkFile.toString(),
                        true
                    ) { progress ->
                        // 下载中, 计算当前下载进度
                        dialog.mDownloading = true
                        // Runs on each progress report; it also marks the download as running,
                        // which blocks further update taps.
                        dialog.mDownloadComplete = false


                        // Progress is a percentage: 42 shows "42%" in the dialog and fills 42 of
                        // 100 on the notification bar.
                        val downloadProgress = progress.progress
                        dialog.mTvProgess.text = "$downloadProgress%"

                        val updateProgress = String.format(
                            AppUtils.getString(R.string.update_downloading),
                            downloadProgress
                        )

                        // Ongoing and not auto-cancelled while downloading; setOnlyAlertOnce keeps
                        // the repeated notify calls from alerting again.
                        notificationManager!!.notify(
                            uid,
                            notificationBuilder
                                .setContentText(updateProgress)
                                .setProgress(100, downloadProgress, false)
                                .setAutoCancel(false)
                                .setOngoing(true)
                                .build()
                        )
                    }

                    // catch only covers failures upstream of it, meaning the download itself;
                    // exceptions thrown in the collector pass through. On failure the notification
                    // is removed, the partial file is deleted and the dialog closes.
                    downloadFlow.catch {
                        // 下载失败，请求失败回调方法
                        notificationManager!!.cancel(uid)
                        dialog.mApkFile!!.delete()
                        AppUtils.toast(
                            AppUtils.getString(
                                R.string.data_download_error
                            )
                        )
                        dialog.dismiss()
                    }.collect(
                        DownloadStatusCollector(
                            notificationManager, uid,
                            notificationBuilder, dialog
                        )
                    )
                }
            } else {
                // 提示权限被拒绝
                AppUtils.toast(AppUtils.getString(R.string.permission_dis))
                // 跳转到权限设置界面
                XXPermissions.startPermissionActivity(dialog.context, list)
            }
        }
    }
}
