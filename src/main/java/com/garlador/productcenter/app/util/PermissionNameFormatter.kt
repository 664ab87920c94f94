/*
 * Turns refused permission names into a hint built from string resources, so the text follows the
 * app's language.
 */
package com.garlador.productcenter.app.util

import android.Manifest
import com.garlador.productcenter.R
import com.helper.ext.appContext

/**
 * The hint shown when permissions were refused for good: names them in words, e.g. "Please allow
 * Phone, Storage in the settings".
 */
object PermissionNameFormatter {

    fun format(permissions: List<String?>): String {
        // Null and unlisted permissions drop out and duplicate names go: [CAMERA, CAMERA, null]
        // gives one Camera name; with nothing left, the general hint is returned instead.
        val names = permissions.mapNotNull { nameOf(it) }.distinct()
        return if (names.isEmpty()) appContext.getString(R.string.permission_fail_hint)
        else appContext.getString(R.string.permission_fail_assign_hint, names.joinToString(appContext.getString(R.string.permission_name_separator)))
    }

    /**
     * Only these five permissions have names; any other, and null, yields null.
     */
    private fun nameOf(permission: String?): String? = when (permission) {
        Manifest.permission.CALL_PHONE -> appContext.getString(R.string.permission_name_phone)
        Manifest.permission.CAMERA -> appContext.getString(R.string.permission_name_camera)
        Manifest.permission.MANAGE_EXTERNAL_STORAGE -> appContext.getString(R.string.permission_name_storage)
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> appContext.getString(R.string.permission_name_photos)
        Manifest.permission.REQUEST_INSTALL_PACKAGES -> appContext.getString(R.string.permission_name_install)
        else -> null
    }
}
