/*
 * Shows a language picker with two radio buttons and marks the one matching the current language.
 * Picking a button saves "CN" or "EN" under the "language" key in the "language" preferences and
 * sets the shared Resources locale. It then finishes every activity held by ActivityCollector and
 * starts MainActivity again. Tapping the left title area only closes this screen.
 */
package com.garlador.productcenter.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlador.productcenter.MainActivity;
import com.garlador.productcenter.R;
import com.garlador.productcenter.collector.ActivityCollector;

import java.util.Locale;

// 语言选择
public class ActivityLanguage extends Activity implements View.OnClickListener {
    private SharedPreferences.Editor editor = null;

    private static final String TAG = "ActivityLanguage";

    private Button main_button;

    // 当前语言标识
    private String flag = null;

    private View mainLeftArea = null;  ///主界面左区域
    private TextView mainTitleView = null;  //主界面标题

    private RadioGroup radioGroup_Language = null;
    private RadioButton radio_cn = null;
    private RadioButton radio_en = null;

    ImageView mainShareIco = null;

    /**
     * 初始化界面
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // 添加到堆栈管理
        ActivityCollector.addActivity(this);

        // 标题区域
        mainTitleView = (TextView) findViewById(R.id.main_title);
        // 左边区域
        mainLeftArea = findViewById(R.id.main_leftArea);

        mainTitleView.setText(R.string.lable_szyy);

        // 添加点击事件
        mainLeftArea.setOnClickListener(this);

        // 分享图标
        mainShareIco = (ImageView) findViewById(R.id.main_share_ico);
        // 隐藏分享图标
        mainShareIco.setVisibility(View.GONE);

        // lable_lang is read from resources for the active locale, so the trimmed value tells
        // which language is showing now; any value other than "CN" or "EN" leaves both buttons
        // unchecked.
        String str = getResources().getString(R.string.lable_lang);//获取string中lable_lang
        flag = str.trim();// 去除空格
        radioGroup_Language = (RadioGroup) findViewById(R.id.radioGroup_Language);
        radio_cn = (RadioButton) findViewById(R.id.radio_cn);
        radio_en = (RadioButton) findViewById(R.id.radio_en);

        String language_flag = flag;
        if ("CN".equals(language_flag)) {
            radio_cn.setChecked(true);
        }
        if ("EN".equals(language_flag)) {
            radio_en.setChecked(true);
        }
        // The listener is attached only after the preselection above, so those setChecked calls
        // don't save a value or restart anything when the screen opens.
        radioGroup_Language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId matching neither button leaves flag as it was, so the stored value
                // and locale stay on the previous choice.
                switch (checkedId) {
                    case R.id.radio_cn:
                        flag = "CN";
                        break;
                    case R.id.radio_en:
                        flag = "EN";
                        break;
                }
                Resources resources = getResources();// 获得res资源对象
                Configuration config = resources.getConfiguration();// 获得设置对象
                DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
                // The locale starts as the config's current one and is replaced only when flag is
                // exactly "EN" or "CN".
                Locale locale2 = Locale.ENGLISH; // 英语
                if ("EN".equals(flag)) {
                    config.locale = locale2;
                    Log.d("lanage", "英文");

                }
                if ("CN".equals(flag)) {
                    config.locale = Locale.CHINA;// 中文
                    Log.d("lanage", "中文");

                }
                // commit writes synchronously, so the choice is stored before the activities are
                // finished below.
                editor = getSharedPreferences("language", MODE_PRIVATE).edit();
                editor.putString("language", flag);
                editor.commit();

                // This changes the Resources all screens share; finishing every collected activity
                // and starting MainActivity fresh makes the rebuilt screens load their strings in
                // the new locale.
                resources.updateConfiguration(config, dm);
                ActivityCollector.finishAllActivity();
                Intent intent = new Intent(ActivityLanguage.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    // 按钮事件：关闭当前界面
    @Override
    public void onClick(View view) {
        // Only mainLeftArea registers this listener, so any click here just closes the screen.
        view.getId();
        this.finish();
    }


}
