/*
 * Hosts the main screen: a bottom tab bar that swaps five factory-built fragments into the content
 * area, a side drawer with search, offline-document and settings entries, and a top bar with
 * search and scan buttons. On creation it starts the download service, requests any missing
 * permissions in one batch, and prepares the update handler and service connection. Each resume
 * starts and binds UpdateService. On connection it passes the handler to the service and, once per
 * activity instance, asks it to check for updates. The service reports back through MyHandler, and
 * each pause unbinds.
 */
package com.garlador.productcenter;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import com.google.android.material.navigation.NavigationView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.service.DownLoadService0;
import com.garlador.productcenter.service.UpdateHandler;
import com.garlador.productcenter.service.UpdateService;
import com.garlador.productcenter.setting.ActivitySettingPanel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 主页面<br/>
 * </p>
 * 1.定义了本应用主页面的主要内容<br/>
 * 2.检测版本更新<br/>
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private static final int SCANNIN_GREQUEST_CODE = 1;

	static final String TAG = "MainActivity";

	// 权限请求码
	private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
	/**
	 * Request code used by the batch permission request in initView. onRequestPermissionsResult
	 * matches it to report denied permissions that can still be asked for again.
	 */
	private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;
	/**
	 * 所需的全部权限
	 */
	String[] permissions = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	/**
	 * 保存权限的列表
	 */
	List<String> mPermissionList = new ArrayList<>();


    /**
     * 底部导航按钮
     */
    public RadioGroup radioGroup;

    public Handler myHandler;

    /**
     * content中的fragment
     */
    Fragment fragment0,fragment1,fragment2,fragment3,fragment4;

    /**
     * fragment管理器
     */
    private FragmentManager fragmentManager;

    /**
     * 是否已经检测过更新
     */
    boolean checked = false;
    String url = "";
    /**
     * 更新服务类
     */
    UpdateService service = null;
    /**
     * 更新消息处理类
     */
    UpdateHandler handler = null;
    /**
     * 更新服务连接
     */
    ServiceConnection conn = null;
    /**
     * 更新绑定服务
     */
    UpdateService.UpdateBinder binder = null;
    /**
     * 对应地址的，版本号（云端）
     */
    String vsn = null;

    /**
     * 中文更新内容
     */
    String commCN = null;

    /**
     * 英文更新内容
     */
    String commEN = null;

    private TextView titleText = null;

    private RelativeLayout main_leftArea = null;

    /**
     * 侧边栏选项卡
     */
    private LinearLayout line,search,setting;

    /**
     * 侧边栏
     */
    private DrawerLayout drawerLayout;

    /**
     * 侧边栏
     */
    private NavigationView navigationView;

    /**
     * title
     */
    private ImageView title;

    /**
     * 切换的页面fragment
     */
    Fragment currentFragment = null;

    TextView searchView = null;

    View scanButton = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        Log.d("MainActivity.onCreate", savedInstanceState+"");
        // Started without binding; this activity keeps no connection to the download service.
        startService(new Intent(MainActivity.this, DownLoadService0.class));
        setContentView(R.layout.activity_main);
        ActivityCollector.addActivity(this);
        searchView = (TextView)findViewById(R.id.searchView);
        searchView.setOnClickListener(this);
        scanButton = findViewById(R.id.scanButton);
        scanButton.setOnClickListener(this);
        titleText = (TextView)findViewById(R.id.main_title);
        main_leftArea = (RelativeLayout)findViewById(R.id.main_leftArea);
        // May show the system permission dialog while the rest of the screen is still being set
        // up.
        initView();
        main_leftArea.setOnClickListener(this);

        //获取管理器
        fragmentManager = getFragmentManager();

        radioGroup = (RadioGroup)findViewById(R.id.rg_tab);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton)findViewById(checkedId);
                // Each tab button carries its index as a string tag, for example "2", which
                // parseInt turns into the case that puts fragment2 in place. A non-numeric tag
                // throws NumberFormatException. An index outside 0 to 4 commits an empty
                // transaction but still changes the title.
                String tag = (String) radioButton.getTag();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                switch (Integer.parseInt(tag)){
                    case 0:{
                        // replace removes whatever fragment currently sits in R.id.content, so a
                        // tab's view is rebuilt each time it is shown again.
                        transaction.replace(R.id.content, fragment0, "");
                        break;
                    }
                    case 1:{
                        transaction.replace(R.id.content, fragment1, "");
                        break;
                    }
                    case 2:{
                        transaction.replace(R.id.content, fragment2, "");
                        break;
                    }
                    case 3:{
                        transaction.replace(R.id.content, fragment3, "");
                        break;
                    }
                    case 4:{
                        transaction.replace(R.id.content, fragment4, "");
                        break;
                    }
                }
                transaction.commit();
                titleText.setText(radioButton.getText());
            }
        });
        // These must exist before radioGroup.check below fires the listener; otherwise replace
        // would receive a null fragment.
        fragment0 = FragmentFactory.getInstanceByIndex(0);
        fragment1 = FragmentFactory.getInstanceByIndex(1);
        fragment2 = FragmentFactory.getInstanceByIndex(2);
        fragment3 = FragmentFactory.getInstanceByIndex(3);
        fragment4 = FragmentFactory.getInstanceByIndex(4);

        //侧边栏
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerlayout);
        // Wires the drawer entries to this activity's onClick.
        initSlidingMenu();
        // 默认选中主页
        radioGroup.check(R.id.rd4);



        // Both must be set before onResume, which passes conn to bindService and relies on the
        // connection to hand handler to the service.
        handler = new MyHandler();
        initServiceConnection();
    }

    private void initView() {
        // Cleared first so a repeated call does not add the same permission twice.
        mPermissionList.clear();
        // 判断哪些权限未授予
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        /**
         * 判断是否已经赋予权限
         */
        if (mPermissionList.isEmpty()) {
            //已经全部授权
            Toast.makeText(this, "已经授权", Toast.LENGTH_LONG).show();
        } else {
            //请求权限方法
            String[] permissionArray = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            // Only the permissions not yet granted are requested, together, under request code 2.
            // The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionArray, MY_PERMISSIONS_REQUEST_CALL_CAMERA);
        }
    }


    /**
     * @param to
     * 用于切换fragmeng
     */
    private void changeFragment(Fragment to) {
        // Earlier fragments stay attached but hidden, and the target is added on top. Passing the
        // current fragment or null does nothing.
        if (to != currentFragment) {
            if (to == null) {
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (currentFragment == null) {
                fragmentTransaction.add(R.id.content, to, "");
            } else {
                fragmentTransaction.hide(currentFragment).add(R.id.content, to, "");
            }
            currentFragment = to;
            fragmentTransaction.commit();
        }
    }

	@Override
	protected void onResume() {
		// Starting as well as binding keeps the service alive after onPause unbinds.
		// BIND_AUTO_CREATE creates it if it is not running, and the connection callback then
		// delivers the binder.
		Intent intent = new Intent(this, UpdateService.class);
		this.startService(intent);
		this.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		// Pairs with the bind in onResume, so every resume and pause cycle binds and unbinds
		// exactly once.
		this.unbindService(conn);
		super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Detaches the handler so the service stops posting to this activity; service stays null
		// if no connection ever completed.
		if (service != null) {
			service.setHandler(null);
		}
		super.onDestroy();
	}

    /**
     * 设置按钮的点击动作
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The search field, the scan button and the drawer's search entry all open ActivitySearch.
        switch (v.getId()) {
            case R.id.main_leftArea: {
                // Opens the drawer from the layout's leading edge.
                this.drawerLayout.openDrawer(Gravity.START);
                break;
            }
            case R.id.searchView:{
                Intent i = new Intent(this, ActivitySearch.class);
                startActivity(i);
                break;
            }
            case R.id.scanButton:{
                Intent i = new Intent(this, ActivitySearch.class);
                startActivity(i);
                break;
            }
            case R.id.sliding_menu_search: {
                Intent i_search = new Intent(MainActivity.this, ActivitySearch.class);
                startActivity(i_search);
                break;
            }
            case R.id.sliding_menu_offline: {
                Intent i_offline = new Intent(MainActivity.this, ActivityDocumentTree.class);
                startActivity(i_offline);
                break;
            }
            case R.id.sliding_menu_setting: {

                Intent i_setting = new Intent(MainActivity.this, ActivitySettingPanel.class);
                startActivity(i_setting);
                break;
            }
        }
    }

    /**
     * 初始化侧边栏
     */
    private void initSlidingMenu(){
        search = (LinearLayout)findViewById(R.id.sliding_menu_search);
        line = (LinearLayout)findViewById(R.id.sliding_menu_offline);
        setting = (LinearLayout)findViewById(R.id.sliding_menu_setting);
        search.setOnClickListener(this);
        line.setOnClickListener(this);
        setting.setOnClickListener(this);
    }

    /**
     * 版本更新Handler，用于检测完成的处理消息通知
     */
    class MyHandler extends UpdateHandler{
        @Override
        public void handleMessage(Message msg) {
            // Codes: 0 means a new version, with a bundle holding version, commentCN and
            // commentEN; 2 means the download finished; 3 means the download failed. Any other
            // code is ignored.
            int action = msg.what;
            switch (action) {
                // 发现新版本
                case 0:
                    Bundle bundle = msg.getData();
                    vsn = bundle.getString("version");
                    commCN = bundle.getString("commentCN");
                    commEN = bundle.getString("commentEN");
                    Toast.makeText(getApplication(), R.string.lable_fxzxbb,
                            Toast.LENGTH_LONG).show();
                    // The first showDialog(1) builds the dialog through onCreateDialog, and the
                    // activity reuses that managed dialog on later calls.
                    showDialog(1);
                    break;
                // 下载完成
                case 2: {
                    Toast.makeText(getApplication(), R.string.lable_ywcxz,
                            Toast.LENGTH_LONG).show();
                    break;
                }
                // 下载出错
                case 3:
                    Toast.makeText(getApplication(), R.string.lable_xzccl,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
    /**
     * 服务器连接，用于获得通知
     */
    private void initServiceConnection() {
        conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                // The binder is cast to UpdateBinder to reach the service instance, and the
                // handler is set again on every connection so results reach this activity.
                MainActivity.this.service = ((UpdateService.UpdateBinder) service).getService();
                MainActivity.this.service.setHandler(handler);
                // checked survives rebinds within this instance, so resume and pause cycles do not
                // recheck. A newly created activity starts with false and checks again.
                if (!checked) {
                    MainActivity.this.service.checkUpdate();
                    checked = true;
                }
            }
        };
    }

    /**
     * 创建对话框
     */
    @Override
    protected Dialog onCreateDialog(int id, final Bundle args) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case 1: {
                String comment = null;
                CharSequence lablelang = getResources().getString(
                        R.string.lable_lang);
                // The lable_lang resource works as a locale marker: "CN" picks the Chinese notes,
                // and any other value picks the English ones.
                if ("CN".equals(lablelang)) {
                    comment = commCN;
                } else {
                    comment = commEN;
                }
                builder.setTitle(getResources().getString(R.string.lable_update));
                // With vsn "2.1", the message is the new-version label, a space, "2.1", a line
                // break, then the chosen notes.
                builder.setMessage(getResources().getString(R.string.lable_fxzxbb)
                        + " " + vsn + "\n" +comment );
                builder.setCancelable(true);
                builder.setPositiveButton(
                        getResources().getString(R.string.lable_update),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the service set in onServiceConnected to start the update.
                                service.beginUpdate(true);
                            }
                        });
                builder.setNegativeButton(
                        getResources().getString(R.string.lable_qx), null);

                return builder.create();
            }
            case 2: {
                // Exit confirmation: the positive button finishes this activity, and the negative
                // button only dismisses the dialog.
                builder.setTitle(getResources().getString(R.string.lable_tcm));
                builder.setCancelable(true);
                builder.setPositiveButton(
                        getResources().getString(R.string.lable_exit),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.this.finish();
                            }
                        });
                builder.setNegativeButton(
                        getResources().getString(R.string.lable_abort), null);
                return builder.create();
            }
            default:
                return super.onCreateDialog(id, args);
        }

    }

    /**
     * 按键事件交由父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // This request code reads only the first entry of grantResults.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功
                    showToast("权限已申请");
                } else {
                    //授权失败
                    showToast("权限已拒绝");
                }
                break;
            case MY_PERMISSIONS_REQUEST_CALL_CAMERA:
                // grantResults lines up with the requested permissions by index. A toast appears
                // for each one that was denied but may still be requested; permissions denied for
                // good give no toast.
                for (int i = 0; i < grantResults.length; i++) {
                    // 被拒绝但仍可再次申请的权限
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        showToast("权限未申请");
                    }
                }
                break;
            default:
                break;
        }
        // Forwards the result to FragmentActivity so it can pass it on to fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * 显示消息通知
     * @param message
     */
    private void showToast(String message){
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }
}
