/*
 * Lets the user pick simplified Chinese, Taiwan Chinese or English. initView checks the radio
 * button for the current app language. A click saves the chosen locale through LanguageUtils. If
 * the language changed, the click also clears the saved login and profile keys from KvStore,
 * starts StartActivity and calls ActivityStack.finishAll. Every click then points the ApiConfig
 * endpoints at the host family of the language now active.
 */
package com.garlador.productcenter.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import com.helper.ext.AppUtils
import com.helper.ext.ViewClicks
import com.helper.ext.ActivityStack
import com.helper.base.BaseViewModel
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityLanguageChangeBinding
import com.garlador.productcenter.ui.main.StartActivity
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack
import com.garlador.productcenter.app.util.LanguageUtils
import java.util.Locale

class LanguageChangeActivity : BaseActivity<BaseViewModel, ActivityLanguageChangeBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            AppUtils.getString(R.string.mine_language),
            null,
            R.drawable.ic_back,
            null,
            {
                finish()
            },
            {})
        // Each check reads the current language again. If it matches none of the three locales, no
        // button is checked.
        if (LanguageUtils.isSameLanguage(
                LanguageUtils.getAppLanguage(),
                Locale.CHINA
            )
        ) {
            mBind.rbLanguageCn.isChecked = true
        } else if (LanguageUtils.isSameLanguage(
                LanguageUtils.getAppLanguage(),
                Locale.TAIWAN
            )
        ) {
            mBind.rbLanguageTw.isChecked = true
        } else if (LanguageUtils.isSameLanguage(
                LanguageUtils.getAppLanguage(),
                Locale.ENGLISH
            )
        ) {
            mBind.rbLanguageEn.isChecked = true
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        ViewClicks.setOnClickNoRepeat(
            mBind.rbLanguageCn,
            mBind.rbLanguageTw,
            mBind.rbLanguageEn
        ) { view ->
            var isLanguageChange = false
            // isLanguageChange holds the result of setAppLanguage for the clicked button and stays
            // false for any other view. That result alone decides whether the reset below runs.
            when (view) {
                mBind.rbLanguageCn -> {
                    isLanguageChange = LanguageUtils.setAppLanguage(this, Locale.CHINA)
                }

                mBind.rbLanguageTw -> {
                    isLanguageChange = LanguageUtils.setAppLanguage(this, Locale.TAIWAN)
                }

                mBind.rbLanguageEn -> {
                    isLanguageChange = LanguageUtils.setAppLanguage(this, Locale.ENGLISH)
                }
            }
            // Removes the same seven keys that SetActivity's logout removes, so the user comes
            // back logged out. StartActivity is launched with a fade transition before
            // ActivityStack.finishAll is called.
            if (isLanguageChange) {
                KvStore.mmkv().removeValueForKey("username")
                KvStore.mmkv().removeValueForKey("token")
                KvStore.mmkv().removeValueForKey("qianming")
                KvStore.mmkv().removeValueForKey("phone")
                KvStore.mmkv().removeValueForKey("email")
                KvStore.mmkv().removeValueForKey("avatar")
                KvStore.mmkv().removeValueForKey("id")
                startActivity(Intent(this, StartActivity::class.java))
                overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out)
                ActivityStack.finishAll()
            }

            when {
                // Runs after every click, whether or not the language changed, and reads the
                // language back from LanguageUtils. The endpoints therefore follow the stored
                // setting. If no branch matches, ApiConfig keeps its previous URLs.
                LanguageUtils.isSameLanguage(LanguageUtils.getAppLanguage(), Locale.CHINA) -> {
                    // Each branch sets the web, yun, mobile and base URLs together so all four use
                    // one host. The mobile URL also carries a lang parameter for that language.
                    ApiConfig.apply {
                        setYunWebUrl("https://www.vendor-cn.example/yun/web/")
                        setYunUrl("https://www.vendor-cn.example/yun/")
                        setMobileUrl("https://www.vendor-cn.example/mobile/?lang=zh#/pages")
                        setBaseUrl("https://www.vendor-cn.example/")
                    }
                }

                LanguageUtils.isSameLanguage(LanguageUtils.getAppLanguage(), Locale.TAIWAN) -> {
                    ApiConfig.apply {
                        setYunWebUrl("https://www.vendor-hk.example/yun/web/")
                        setYunUrl("https://www.vendor-hk.example/yun/")
                        setMobileUrl("https://www.vendor-hk.example/mobile/?lang=hk#/pages")
                        setBaseUrl("https://www.vendor-hk.example/")
                    }
                }

                LanguageUtils.isSameLanguage(LanguageUtils.getAppLanguage(), Locale.ENGLISH) -> {
                    ApiConfig.apply {
                        setYunWebUrl("https://www.vendor-intl.example/yun/web/")
                        setYunUrl("https://www.vendor-intl.example/yun/")
                        setMobileUrl("https://www.vendor-intl.example/mobile/?lang=en#/pages")
                        setBaseUrl("https://www.vendor-intl.example/")
                    }
                }
            }
        }
    }

}
