/*
 * Checks whether Baidu Map or Gaode is installed, converts Baidu BD-09 coordinates to GCJ-02, and
 * starts Gaode's navigation. openGaodeNavi passes lat and lng on unchanged, so a BD-09 point goes
 * through bd09ToGcj02 first.
 */
package com.garlador.productcenter.app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.helper.ext.appContext
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Hands a route to an installed map app: Baidu Map takes Baidu's BD-09 coordinates, Gaode (Amap)
 * takes GCJ-02 ones.
 */
object MapNavUtils {
    private const val BAIDU_MAP = "com.baidu.BaiduMap"
    private const val GAODE_MAP = "com.autonavi.minimap"

    fun isBaiduMapInstalled() = isInstalled(BAIDU_MAP)

    fun isGaodeMapInstalled() = isInstalled(GAODE_MAP)

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not on the device, which
     * is turned into false.
     */
    private fun isInstalled(packageName: String) = try {
        appContext.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * BD-09 to GCJ-02: returns [lat, lng].
     */
    fun bd09ToGcj02(lat: Double, lng: Double): DoubleArray {
        val xPi = Math.PI * 3000.0 / 180.0
        val x = lng - 0.0065
        val y = lat - 0.006
        // The point is shifted by fixed offsets, then taken to polar form with small sine and
        // cosine corrections to its radius z and angle theta; the result is read back as lat =
        // z·sin(theta), lng = z·cos(theta), in that order.
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * xPi)
        val theta = atan2(y, x) - 0.000003 * cos(x * xPi)
        return doubleArrayOf(z * sin(theta), z * cos(theta))
    }

    /**
     * Opens Gaode's navigation to (lat, lng), GCJ-02, named title.
     */
    fun openGaodeNavi(context: Context, lat: Double, lng: Double, title: String) {
        val uri = Uri.parse("androidamap://navi").buildUpon()
            .appendQueryParameter("sourceApplication", context.applicationInfo.loadLabel(context.packageManager).toString())
            .appendQueryParameter("poiname", title)
            .appendQueryParameter("lat", lat.toString())
            .appendQueryParameter("lon", lng.toString())
            .appendQueryParameter("dev", "0")
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Limits the intent to Gaode, so startActivity throws ActivityNotFoundException when Gaode
        // is absent; check isGaodeMapInstalled before calling. No new-task flag is added, so
        // context needs to be an Activity.
        intent.setPackage(GAODE_MAP)
        context.startActivity(intent)
    }
}
