package com.garlador.productcenter.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.webkit.WebView
import java.util.Locale

/**
 * A WebView that keeps the app's language. Creating a WebView resets the resources' locale to the
 * system one, so the locale in force before construction is put back afterwards.
 */
class LanguagesWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(remember(context), attrs, defStyleAttr) {

    init {
        val locale = savedLocale
        if (locale != null) {
            restore(context.resources, locale)
            restore(context.applicationContext.resources, locale)
        }
    }

    companion object {
        private var savedLocale: Locale? = null

        /**
         * Runs before WebView's constructor: notes the locale the context shows now.
         */
        private fun remember(context: Context): Context {
            savedLocale = context.resources.configuration.locales[0]
            return context
        }

        @Suppress("DEPRECATION")
        private fun restore(resources: Resources, locale: Locale) {
            val config = resources.configuration
            if (config.locales[0] == locale) return
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}
