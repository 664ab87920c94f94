/*
 * Keeps the chosen locale as a language tag in the MMKV store under KEY, and pushes it into the
 * default Locale and into the application's resources.
 */
package com.garlador.productcenter.app.util

import android.content.Context
import android.content.res.Configuration
import com.garlador.productcenter.app.ext.KvStore
import java.util.Locale

/**
 * 应用语言：保存所选语言（简体中文、繁体中文、英文），并应用到应用的资源
 */
object LanguageUtils {
    private const val KEY = "language"

    /** 所选的语言，未选过时为系统语言 */
    fun getAppLanguage(): Locale =
        KvStore.mmkv().decodeString(KEY)?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()

    fun currentLocale() = getAppLanguage()

    /** 保存并应用语言，返回是否与原来的语言不同 */
    fun setAppLanguage(context: Context, locale: Locale): Boolean {
        // Compared before the new tag is saved, so the result is against the old choice: saved
        // zh-CN and new zh-TW differ in country, giving true; saved en-US and new en give false,
        // as en has no country.
        val changed = !isSameLanguage(getAppLanguage(), locale)
        KvStore.mmkv().encode(KEY, locale.toLanguageTag())
        applyAppLanguage(context)
        return changed
    }

    /** 把保存的语言应用到应用的资源（选择后，以及每次启动时） */
    fun applyAppLanguage(context: Context) {
        val locale = getAppLanguage()
        Locale.setDefault(locale)
        val resources = context.applicationContext.resources
        // A copy, so the resources' own configuration changes only through updateConfiguration.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /** 语言相同，且第二个有地区时地区也相同（区分简体与繁体中文） */
    fun isSameLanguage(locale: Locale, other: Locale) =
        locale.language == other.language && (other.country.isEmpty() || locale.country == other.country)

    /**
     * Same test as isSameLanguage and in the same order: only other's country is checked, so (zh,
     * zh-CN) is false while (zh-CN, zh) is true.
     */
    fun isSameLocale(locale: Locale, other: Locale) = isSameLanguage(locale, other)
}
