/*
 * Loads a document tree from a network URL, parses its XML into series, products and resume files,
 * and shows them as a three-level expandable list whose lower levels are inflated only on the
 * first tap. Tapping a file row stops its download if it is downloading, opens it if it is
 * downloaded and present on disk, and otherwise starts a download through a bound
 * DownLoadService0. A long press shares a downloaded file. On each connection the service receives
 * a DownLoadingHandler, and that handler updates the progress TextView stored on every matching
 * ResumeFile. The download folder is pruned of files not in the tree once both tree and service
 * are available, and redundanceDeleted ensures this happens only once.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.dao.SqlOperater;
import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.service.DownLoadService0;
import com.garlador.productcenter.service.DownLoadingHandler;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.DocumentTree;
import com.garlador.productcenter.xml.DocumentTreePullPaser;
import com.garlador.productcenter.xml.Product;
import com.garlador.productcenter.xml.Serie;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 资料列表，树形展示。
 * 是系列、产品、资料的展示控制器
 */
public class ActivityDocumentTree extends Activity implements View.OnClickListener, View.OnLongClickListener
{
    public static final String TAG = "ActivityDocumentTree";
    SqlOperater db = null;

    /**
     * Passed to the service in onServiceConnected; each message carries a "resumeFile" parcelable,
     * and msg.what selects the reaction in initHandlerAndMessenger.
     */
    DownLoadingHandler handler = null;//下载服务进度、状态通知Handler

    /**
     * Receives what 0 with the chosen file after the user confirms in the dialog, then starts the
     * download.
     */
    Handler dialogHandler = null;//确认非WiFi环境下是否下载文件的对话框的事件Handler

    TextView mainTitleView = null;//标题栏

    View mainLeftArea = null;//左侧按钮

    LinearLayout viewContent = null;//文件滚动内容区域

    /**
     * Null until TreeTask.onPostExecute; the download handler checks it, while the click and
     * drawing paths assume it is set because their rows exist only after the tree loads.
     */
    DocumentTree data = null;//数据树

    ServiceConnection conn = null;//与本地Service连接句柄

    /**
     * Null until the first onServiceConnected. Drawing file rows and tapping them call it
     * directly, with no null check.
     */
    DownLoadService0 service = null;//后台下载服务组件

    ExecutorService executor = null;//线程池，用于对产品图片的异步加载

    ImageView mainShareIco = null;//分享按钮

    /**
     * The service is rebound on every onResume, so this flag keeps the folder cleanup to one run
     * per activity instance.
     */
    boolean redundanceDeleted = false;//已按资料树清理过下载目录

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        db = new SqlOperater(this);//数据库连接句柄
        // A single thread makes product images download one after another, in the order their rows
        // were inflated.
        executor = Executors.newSingleThreadExecutor();//用于加载产品图片的线程池

        // The handlers must exist before onServiceConnected passes handler to the service; binding
        // itself only happens later, in onResume.
        initHandlerAndMessenger();//初始化handler
        initServiceConnection();//初始化服务连接句柄
        setContentView(R.layout.activity_document_tree);//设置内容层界面布局
        ActivityCollector.addActivity(this);//手动加到Activity搜集器

        //资料树滚动展示区域
        viewContent = (LinearLayout) findViewById(R.id.viewContent);

        //标题栏的名称
        mainTitleView = (TextView) this.findViewById(R.id.main_title);
        mainTitleView.setText(R.string.lable_lxzl);

        //左侧按钮关闭页面
        mainLeftArea = this.findViewById(R.id.main_leftArea);
        mainLeftArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ActivityDocumentTree.this.finish();
            }
        });

        //关闭分享按钮
        mainShareIco = (ImageView) this.findViewById(R.id.main_share_ico);
        mainShareIco.setVisibility(View.GONE);

        //执行资料树加载任务，从网络异步加载资料树参数
        new TreeTask().execute(getResources().getString(R.string.paramDocumentsUrl));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("ActivityDocumentTree");
        //友盟页面统计
        MobclickAgent.onResume(this);

        // The service is started as well as bound, so unbinding in onPause does not destroy it,
        // and its downloads continue while the activity is in the background.
        Intent intent = new Intent(this.getApplicationContext(), DownLoadService0.class);
        this.startService(intent);
        //绑定本地文件下载服务
        this.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause()
    {
        // Pairs with bindService in onResume; every resume triggers a fresh onServiceConnected,
        // which hands handler to the service again.
        this.unbindService(conn);
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd("ActivityDocumentTree");
        //友盟页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        // shutdown stops new image tasks from being accepted, but tasks already queued still run.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * 展示系列项
     */
    private void drawSeriesItem()
    {
        // Only series rows are inflated here; products and files are added when their parent row
        // is first tapped.
        if (data.series == null)
        {
            return;
        }
        View item = null;
        View clickArea = null;

        for (Serie serie : data.series)
        {
            //使用平铺法列举系列项
            item = getLayoutInflater().inflate(R.layout.activity_document_serieitem, null);
            // The inflated view is kept on the Serie so that onClick and drawProductOrDocItem can
            // later reach its childLine.
            serie.view = item;
            clickArea = item.findViewById(R.id.clickArea);
            //系列名称展示
            TextView itemName = (TextView) item.findViewById(R.id.itemName);
            itemName.setText(serie.name);
            // The tag is how onClick tells series, product and file rows apart, since all three
            // use this activity as their listener.
            clickArea.setTag(serie);
            clickArea.setOnClickListener(this);
            viewContent.addView(item);
        }
    }

    /**
     * 展示产品项
     */
    private void drawProductOrDocItem(Object object)
    {
        // A Serie argument fills its childLine with product rows, and a Product argument fills its
        // own childLine with file rows. onClick calls this only while the childLine is empty, so
        // each level is built once.
        if (object instanceof Serie)
        {//参数是系列就绘制产品
            Serie serie = (Serie) object;
            //产品要加到父视图每个item的"子元素视图"里面。每个子元素视图0~N个
            LinearLayout childLine = (LinearLayout) serie.view.findViewById(R.id.childLine);
            //加载该系列每个产品的图片、并绘制，完后异步加载图片。
            List<Product> products = this.data.findProducts(serie.name);
            for (Product product : products)
            {
                View productItem = this.getLayoutInflater().inflate(R.layout.activity_document_productitem, null);
                // The inflated view is stored on the product so that a later tap can find the
                // childLine that holds its file rows.
                product.view = productItem;
                //产品对象直接挂到它的tag属性，方便后续处理
                View clickArea = productItem.findViewById(R.id.clickArea);
                ImageView itemImg = (ImageView) productItem.findViewById(R.id.itemImg);

                //异步加载产品图片
                ImageTask task = new ImageTask(this, itemImg, product.mainImg);
                // When executor is null the task is never started and the layout's image stays.
                if (this.executor != null)
                {//图片加载是用独立的线程池执行的
                    task.executeOnExecutor(this.executor);
                }
                //产品名称
                TextView itemName = (TextView) productItem.findViewById(R.id.itemName);
                itemName.setText(product.name);
                clickArea.setOnClickListener(this);
                clickArea.setTag(product);
                childLine.addView(productItem);
            }
        }
        if (object instanceof Product)
        {//参数是产品就绘制资料
            Product product = (Product) object;
            LinearLayout childLine = (LinearLayout) product.view.findViewById(R.id.childLine);
            // Files are matched by the pair of series name and product name.
            List<ResumeFile> resumeFiles = this.data.findResumeFiles(product.serieName, product.name);
            Log.d(TAG, "包含文件个数:" + resumeFiles.size());
            for (ResumeFile file : resumeFiles)
            {
                View fileItem = this.getLayoutInflater().inflate(R.layout.activity_document_fileitem, null);
                TextView progressText = (TextView) fileItem.findViewById(R.id.progressText);
                ImageView itemImg = (ImageView) fileItem.findViewById(R.id.itemImg);
                View clickArea = fileItem.findViewById(R.id.clickArea);
                TextView itemName = (TextView) fileItem.findViewById(R.id.itemName);

                //查询对文件的下载信息。
                service.getResumeFileState(file);
                if (file.getId() == -1)
                {//没有下载记录
                    progressText.setText(R.string.lable_wxz);
                } else if (file.flag == 0)
                {
                    progressText.setText(MessageFormat.format(getString(R.string.lable_yxzbfb), file.getPercentage()));
                } else if (file.flag == 1)
                {
                    progressText.setText(R.string.lable_dk);
                }
                // Each listed fileType sets its name resource and appends the size in parentheses,
                // so a downloadSize of 3 appends "(3M)". Only type 0 also swaps the icon, and
                // unlisted types keep the layout's name.
                switch (file.fileType)
                {
                    case 6:
                        itemName.setText(R.string.lable_enfa);
                        itemName.append("(" + file.downloadSize + "M)");
                        break;
                    case 5:
                        itemName.setText(R.string.lable_cnfa);
                        itemName.append("(" + file.downloadSize + "M)");
                        break;
                    case 3://参数软件
                        itemName.setText(R.string.lable_csrj);
                        itemName.append("(" + file.downloadSize + "M)");
                        break;
                    case 2:
                        itemName.setText(R.string.lable_zwsms);
                        itemName.append("(" + file.downloadSize + "M)");
                        break;
                    case 1:
                        itemName.setText(R.string.lable_ywsms);
                        itemName.append("(" + file.downloadSize + "M)");
                        break;
                    case 0://接线图
                        itemName.setText(R.string.lable_jxt);
                        itemName.append("(" + file.downloadSize + "M)");
                        itemImg.setImageResource(R.drawable.wiring_pic_gray);
                        break;
                    default:
                        break;
                }
                // The row's progress TextView is stored on the file so the download handler can
                // update this row later.
                file.v = progressText;
                clickArea.setOnClickListener(this);
                clickArea.setOnLongClickListener(this);
                clickArea.setTag(file);
                childLine.addView(fileItem);
            }
        }
    }

    /**
     * 文件列表长按分享
     */
    @Override
    public boolean onLongClick(View v)
    {
        // Only downloaded files (id above -1 and flag 1) are shared. It returns false only when
        // such a file is missing on disk, so every other long press is consumed even when nothing
        // happens.
        Object tag = v.getTag();
        if (tag instanceof ResumeFile)
        {
            ResumeFile file = (ResumeFile) tag;
            if (file.getId() > -1 && file.flag == 1)
            {
                // 判断本地文件是否存在
                File f = new File(file.fileLoc);
                if (!f.exists())
                {
                    return false;
                }
                share(file);
            }
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        // A view with no tag does nothing.
        Object tag = v.getTag();
        if (tag == null)
        {
        } else
        {
            if (tag instanceof Serie)
            {
                //系列单击展开或隐藏产品列表
                Serie serie = (Serie) tag;
                LinearLayout childLine = (LinearLayout) serie.view.findViewById(R.id.childLine);
                ImageView itemImg = (ImageView) v.findViewById(R.id.itemImg);
                // The first expansion builds the product rows; later taps only toggle visibility
                // and the arrow icon.
                if (childLine.getChildCount() < 1)//第一次展开要动态加载产品
                {
                    this.drawProductOrDocItem(serie);
                }
                if (childLine.getVisibility() != View.VISIBLE)
                {//尚未显示，则显示。
                    childLine.setVisibility(View.VISIBLE);
                    data.closeOtherSeries(serie);
                    itemImg.setImageResource(R.drawable.arrow_down72);
                } else
                {//尚未隐藏，则隐藏
                    childLine.setVisibility(View.GONE);
                    itemImg.setImageResource(R.drawable.arrow_right72);
                }
            } else if (tag instanceof Product)
            {
                //产品单击展开或隐藏资料列表
                Product product = (Product) tag;
                LinearLayout childLine = (LinearLayout) product.view.findViewById(R.id.childLine);
                ImageView itemImg = (ImageView) v.findViewById(R.id.itemImg);
                // Same lazy build as for a series, but opening a product neither closes other rows
                // nor changes an arrow.
                if (childLine.getChildCount() < 1)
                {
                    this.drawProductOrDocItem(product);
                }
                if (childLine.getVisibility() != View.VISIBLE)
                {//尚未显示，则显示。
                    childLine.setVisibility(View.VISIBLE);
                } else
                {//尚未隐藏，则隐藏
                    childLine.setVisibility(View.GONE);
                }
            } else if (tag instanceof ResumeFile)
            {
                ResumeFile file = (ResumeFile) tag;
                Bundle bundle = new Bundle();
                // File taps follow three branches in this order: a running download is stopped by
                // its URL, a downloaded file is opened, and anything else starts a download.
                if (file.isDownLoading)
                {
                    //停止下载
                    service.stop(file.fileUrl);
                } else if (file.getId() > -1 && file.flag == 1)
                {//已下载查看
                    // 判断本地文件是否存在
                    File f = new File(file.fileLoc);
                    // If the local copy is gone, the tap does nothing and the row keeps its
                    // downloaded state.
                    if (!f.exists())
                    {
                        return;
                    }
                    Uri uri = FileUtils.getUri(ActivityDocumentTree.this, "com.garlador.productcenter.provider", f);
                    String mime = FileUtils.getMime(file.fileName);
                    // PDFs and the three image types open in ActivityDocView; any other type goes
                    // to an external ACTION_VIEW app with read permission granted on the content
                    // URI.
                    if ("application/pdf".equals(mime) || "image/jpeg".equals(mime) || "image/png".equals(mime) || "image/jpg".equals(mime))
                    {
                        ActivityDocView.start(ActivityDocumentTree.this, file);
                    } else
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(uri, mime);
                        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(i);
                    }
                } else
                {//未下载或下载中
                    // The bundle carries the file to dialogHandler, because the dialog's positive
                    // button posts a message instead of calling the service directly.
                    bundle.putParcelable("resumeFile", file);
                    //加入对非WIFI网络连接类型的提醒
                    if (NetUtils.getNetType(ActivityDocumentTree.this) == 2)
                    {
                        new AlertDialog.Builder(ActivityDocumentTree.this)
                                .setTitle(R.string.lable_qxz)
                                .setMessage(R.string.lable_sjxzts)
                                .setCancelable(true)
                                .setNegativeButton(R.string.lable_qx, null)
                                .setPositiveButton(R.string.lable_jx, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        Message message = new Message();
                                        // what 0 is the only code that dialogHandler acts on.
                                        message.what = 0;
                                        message.setData(bundle);
                                        dialogHandler.sendMessage(message);
                                    }
                                }).create().show();
                    } else
                    {
                        service.start(file);
                    }
                }
            }
        }
    }

    /**
     * 初始化handler
     */
    private void initHandlerAndMessenger()
    {
        // Created on the main thread in onCreate, so both handlers run their messages on the main
        // looper and may touch views.
        this.dialogHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.what == 0)
                {
                    Bundle data = msg.getData();
                    ResumeFile file = (ResumeFile) data.getParcelable("resumeFile");
                    service.start(file);
                }
            }
        };

        handler = new DownLoadingHandler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                Bundle data = msg.getData();
                List<ResumeFile> files = null;
                // files holds the tree entries that findResumeFile matches to the message's file,
                // or stays null while the tree is not yet loaded.
                ResumeFile resumeFile = (ResumeFile) data.getParcelable("resumeFile");
                if (ActivityDocumentTree.this.data != null)
                {
                    files = ActivityDocumentTree.this.data.findResumeFile(resumeFile);
                }

                switch (msg.what)
                {
                    case 12://WHAT_2UI_ADDTASK_MESSAGE，通知主线程，将要添加线程是否成功
                        // An id still at -1 after the add request means the task was not added, so
                        // the user is told and the file's state is queried again.
                        if (resumeFile.getId() == -1)
                        {
                            Toast.makeText(getApplicationContext(), R.string.lable_tjxzsb, Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "WHAT_2UI_ADDTASK_MESSAGE添加下载失败");
                            //重新查询下载状态
                            service.getResumeFileState(resumeFile);
                        } else
                        {
                            Log.d(TAG, "WHAT_2UI_ADDTASK_MESSAGE添加下成功");
                        }
                        break;

                    case 1://WHAT_2UI_RETURN_FILE_INFO
                        Log.d(TAG, "WHAT_2UI_RETURN_FILE_INFO没有下载记录");
                        // The no-record toast only appears when the message carries no file.
                        if (resumeFile == null)
                        {
                            Toast.makeText(getApplicationContext(), R.string.lable_myxzjl, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 13://WHAT_2UI_RESET_DOWNLOAD，通知主线程，重置当前下载
                        Log.d(TAG, "WHAT_2UI_RESET_DOWNLOAD");
                        if (files == null)
                        {
                            break;
                        }
                        for (ResumeFile file : files)
                        {
                            TextView progressText = (TextView) file.v;
                            if (resumeFile != null)
                            {
                                // Each matching entry takes the service's state through copyTo,
                                // then is marked as having no download record and has its row
                                // reset to the not-downloaded label.
                                resumeFile.copyTo(file);
                            }
                            file.setId(-1);
                            if (progressText != null)
                            {
                                progressText.setText(R.string.lable_wxz);
                            }
                        }
                        break;

                    case 6://WHAT_2UI_REFRESH_PROGRESS，通知主线程，刷新下载进度
                        Log.d(TAG, "WHAT_2UI_REFRESH_PROGRESS");
                        if (files == null)
                        {
                            break;
                        }
                        for (ResumeFile file : files)
                        {
                            TextView progressText = (TextView) file.v;
                            if (resumeFile != null)
                            {
                                resumeFile.copyTo(file);
                            }
                            // Entries whose row has not been drawn yet still get the state copied,
                            // but they have no view to update.
                            if (progressText == null)
                            {
                                continue;
                            }
                            // With percentage 0 and no download running, the row shows
                            // not-downloaded; below 100 while downloading, it shows the percentage
                            // (42 formats into lable_yxzbfb); at 100 or above, it shows lable_dk
                            // and a blue icon. Other combinations, such as 50 with no download
                            // running, leave the text unchanged.
                            if (resumeFile.getPercentage() == 0 && !resumeFile.isDownLoading)
                            {
                                progressText.setText(R.string.lable_wxz);
                            } else if (resumeFile.getPercentage() < 100 && resumeFile.isDownLoading)
                            {
                                //更新百分比
                                progressText.setText(MessageFormat.format(getString(R.string.lable_yxzbfb), resumeFile.getPercentage()));
                            } else if (resumeFile.getPercentage() >= 100)
                            {
                                //更新完成展示
                                progressText.setText(R.string.lable_dk);
                                //通过父节点找到图标并更新为已下载样式
                                View parent1 = (View) progressText.getParent();
                                // The icon sits in the same row as progressText, so it is found
                                // through the parent. fileType 0 gets the wiring icon and every
                                // other type the document icon; if the lookup throws, only the
                                // icon change is skipped.
                                try
                                {
                                    ImageView itemImg = (ImageView) parent1.findViewById(R.id.itemImg);
                                    if (resumeFile.fileType == 0)
                                    {
                                        itemImg.setImageResource(R.drawable.wiring_pic_blue);
                                    } else
                                    {
                                        itemImg.setImageResource(R.drawable.doc_pic_blue);
                                    }
                                } catch (Exception e)
                                {

                                }
                            }
                        }
                        break;

                    case 9:
                        Log.d(TAG, "收到消息:WHAT_2UI_RESET_DOWNLOAD");

                        break;
                    case 11://WHAT_2UI_TOAST_MESSAGE，通知主线程，打印提示。
                        Log.d(TAG, "WHAT_2UI_TOAST_MESSAGE");
                        // The toast text comes from the "msg" string in the message bundle.
                        Toast.makeText(getApplicationContext(), data.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    /**
     * 初始化Service连接
     */
    private void initServiceConnection()
    {
        conn = new ServiceConnection()
        {
            /**
             * 服务绑定后获取服务实例，并将本Activity的Handler交给服务。
             */
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder)
            {
                // The cast holds only because the binder comes from DownLoadService0 through its
                // ServiceBinder.
                DownLoadService0.ServiceBinder serviceBinder = (DownLoadService0.ServiceBinder) binder;
                service = serviceBinder.getService();
                //将Handler转送至Service
                service.setHandler(handler);
                service.serviceTest();
                // If the tree loaded before the service connected, the cleanup runs here;
                // otherwise TreeTask.onPostExecute runs it, and the flag prevents a second run.
                if (data != null && !redundanceDeleted)
                {
                    redundanceDeleted = true;
                    service.deleteResumeFileRedundance(data.getFileUrls());
                    service.deleteCache();
                }
            }

            /**
             * 服务断开时的回调
             */
            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                Log.d(TAG, "下载服务已断开");
            }
        };
    }

    /**
     * Builds the same ACTION_SEND chooser as ActivityDocView.share, but any exception, such as a
     * failed URI lookup, is printed and the share is dropped.
     */
    private void share(ResumeFile file)
    {
        // 确定是哪个文件
        try
        {
            String fileLoc = file.fileLoc;
            String mine = FileUtils.getMime(file.fileName);
            // 直接将文件发往对方
            Uri u = FileUtils.getUri(ActivityDocumentTree.this, "com.garlador.productcenter.provider", new File(fileLoc));
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType(mine);
            it.putExtra(Intent.EXTRA_STREAM, u);
            it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lable_fx));
            it.putExtra(Intent.EXTRA_TEXT, getString(R.string.lable_fxxx));
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(it, getString(R.string.lable_qxzfxfs)));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 图片异步加载。
     * 给出URL路径，获取对应的图片文件，
     * 以改变原有ImageView中的ImageUri来达到更换图片的目的。
     * 参数1：上下文。
     * 参数2：传入ImageView的引用。
     * 参数3：图片的路径。
     */
    class ImageTask extends AsyncTask<Void, Void, File>
    {
        /**
         * Holds the activity as its context and passes it to NetUtils on the background thread.
         */
        Context context = null;//所耦合的上下文引用。
        ImageView img;//需要显示图片的Image视图
        public String url;//本次要处理的图片路径
        File file;//最终缓存的文件

        public ImageTask(Context context, ImageView v, String path)
        {
            this.context = context;
            this.url = path;
            this.img = v;
        }

        /**
         * 直接调用另一个工具方法进行联网下载操作。
         */
        @Override
        protected File doInBackground(Void... params)
        {
            // With no URL or no view it returns null, and onPostExecute then leaves the image
            // unchanged.
            if (this.url == null || this.img == null)
            {
                return null;
            } else
            {
                file = NetUtils.getNetResourceFile(this.context, this.url, true);
                return file;
            }
        }

        /**
         * 如果下载图片成功，则使用新的图片路径作为Image视图要显示的图片。
         */
        @Override
        protected void onPostExecute(File result)
        {
            if (result != null)
            {
                if (img != null)
                {
                    // The image is shown from a file URI, and that URI is also stored as the
                    // view's tag.
                    Uri u = Uri.fromFile(result);
                    img.setImageURI(u);
                    img.setTag(u);
                }
            }
        }
    }

    //解析网页中的XML资源
    class TreeTask extends AsyncTask<String, Void, DocumentTree>
    {
        @Override
        protected DocumentTree doInBackground(String... params)
        {
            // Runs on a background thread; the stream is closed through FileUtils after parsing,
            // whatever the parse returned.
            InputStream is = NetUtils.getNetResourceInputStream(ActivityDocumentTree.this, params[0], true);
            DocumentTree data = DocumentTreePullPaser.parse(is);
            FileUtils.closeInputStream(is);
            return data;
        }

        @Override
        protected void onPostExecute(DocumentTree data)
        {
            // onPostExecute runs on the main thread, so the handler, the click listeners and
            // onServiceConnected see data without extra synchronization.
            ActivityDocumentTree.this.data = data;
            //打印文件列表
            for (ResumeFile file : ActivityDocumentTree.this.data.resumeFiles)
            {
                Log.d(TAG, "找到文件:" + file.serieName + "\\" + file.productName + "\\" + file.fileUrl);
            }

            // Series rows are drawn before the cleanup check, so the list appears even while the
            // service is not yet bound.
            drawSeriesItem();

            //将下载目录中已不在更新包中的文件自动删除掉
            String[] files = ActivityDocumentTree.this.data.getFileUrls();
            // Files in the download folder whose URL is not in the freshly loaded tree are
            // deleted. If the service is not bound yet, onServiceConnected does this.
            if (service != null && !redundanceDeleted)
            {
                redundanceDeleted = true;
                service.deleteResumeFileRedundance(files);
                service.deleteCache();
            }
        }
    }
}
