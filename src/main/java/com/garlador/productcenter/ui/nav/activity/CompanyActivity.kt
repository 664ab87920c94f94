package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.view.MotionEvent

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.helper.base.BaseViewModel
import com.helper.ext.AppUtils
import com.helper.ext.clickNoRepeat
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.util.MapNavUtils
import com.garlador.productcenter.databinding.ActivityCompanyBinding
import com.garlador.productcenter.ui.widget.view.PopupMapView

import language.LanguageUtils

import toolbar.initToolbar

import com.lxj.xpopup.XPopup

import java.util.Locale

class CompanyActivity : BaseActivity<BaseViewModel, ActivityCompanyBinding>() {
    lateinit var mBaiduMap: BaiduMap
    lateinit var mMapView: TextureMapView
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initToolbar(
            getString(R.string.home_nav_profile),
            navigationIcon = R.drawable.ic_back,
            listener = { finish() },
            menuListener = {},
            isShowMenuMore = true
        )
        // Locales other than China, Taiwan and English fall back to the simplified Chinese image.
        when {
            LanguageUtils.isSameLanguage(LanguageUtils.currentLocale(), Locale.CHINA) -> mBind.ivCompanyIntroduction.setImageResource(R.drawable.ic_company_zh)
            LanguageUtils.isSameLanguage(LanguageUtils.currentLocale(), Locale.TAIWAN) -> mBind.ivCompanyIntroduction.setImageResource(R.drawable.ic_company_tw)
            LanguageUtils.isSameLanguage(LanguageUtils.currentLocale(), Locale.ENGLISH) -> mBind.ivCompanyIntroduction.setImageResource(R.drawable.ic_company_en)
            else -> mBind.ivCompanyIntroduction.setImageResource(R.drawable.ic_company_zh)
        }

        // The map view is created in code and added to llMap. The lifecycle methods below check
        // that it exists before forwarding calls.
        mMapView = TextureMapView(this)
        mBind.llMap.addView(mMapView)
        mBaiduMap = mMapView.map
        //显示指南针
        mBaiduMap.uiSettings.isCompassEnabled = true

        mBaiduMap.setOnMarkerClickListener { marker ->
            val type = marker.extraInfo.getInt("type")
            XPopup.Builder(this)
                .isDestroyOnDismiss(true).asCustom(
                    PopupMapView(this, type).setOnSelectListener(object : PopupMapView.OnSelectListener {
                        override fun onSelect(title: String) {
                            if (MapNavUtils.isBaiduMapInstalled()) {
                                val para = RouteParaOption()
                                para.startName(AppUtils.getStringRes(R.string.nav_company_map_my_location))
                                    .endPoint(marker.position).endName(title)
                                // 打开百度地图驾车路线
                                BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this@CompanyActivity)
                            } else if (MapNavUtils.isGaodeMapInstalled()) {
                                // Gaode takes GCJ-02 coordinates, so the BD-09 marker position is
                                // converted first. The Baidu branch above uses marker.position as
                                // it is.
                                val desLatLng = MapNavUtils.bd09ToGcj02(marker.position.latitude, marker.position.longitude)
                                MapNavUtils.openGaodeNavi(
                                    this@CompanyActivity, desLatLng[0], desLatLng[1], title
                                )
                            } else AppUtils.showToast(AppUtils.getStringRes(R.string.no_baidu_gaodde_map))
                        }
                    })).show()
            // Returning true consumes the marker click.
            true
        }

        // While a finger is on the map, nsvView may not intercept touches, so drags pan the map
        // instead of scrolling the page. Only ACTION_UP hands scrolling back to nsvView.
        mBaiduMap.setOnMapTouchListener { event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mBind.nsvView.requestDisallowInterceptTouchEvent(false)
            } else {
                mBind.nsvView.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Bounds and markers are applied only after the map reports it has loaded.
        mBaiduMap.setOnMapLoadedCallback {
            initOverlay()
        }
    }

    /**
     * 添加点
     */
    private fun initOverlay() {
        //定义Maker坐标点
        val firstLatLng = LatLng(34.806459, 113.571046)
        val secondLatLng = LatLng(34.830480, 113.492736)
        val points = arrayListOf<LatLng>().apply {
            add(firstLatLng)
            add(secondLatLng)
        }
        // Used as a bottom padding in pixels, not as a percentage.
        val percent = 50
        setBounds(points, percent)
        //构建Marker图标
        val bitmapOne: BitmapDescriptor =
            BitmapDescriptorFactory.fromResource(R.drawable.ic_company_map_one)
        val bitmapTwo: BitmapDescriptor =
            BitmapDescriptorFactory.fromResource(R.drawable.ic_company_map_two)
        val markerOption = MarkerOptions().position(firstLatLng).icon(bitmapOne)
        val overlay = mBaiduMap.addOverlay(markerOption)
        val bundle = Bundle()
        bundle.putInt("type", 0)
        overlay.extraInfo = bundle

        val markerOption2 = MarkerOptions().position(secondLatLng).icon(bitmapTwo)
        val overlay2 = mBaiduMap.addOverlay(markerOption2)
        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        overlay2.extraInfo = bundle1
    }

    /**
     * @param newBounds 设置的点
     * @param bottomPadding 底部间隙
     */
    private fun setBounds(newBounds: ArrayList<LatLng>, bottomPadding: Int) {
        val builder: LatLngBounds.Builder = LatLngBounds.Builder()
        builder.include(newBounds)
        // The view insets the fitted bounds by 200 on the left, top and right, and by
        // bottomPadding at the bottom. It is then also set as the map's view padding.
        val status: MapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 200, 200, 200, bottomPadding)
        mBaiduMap.setMapStatus(status)
        mBaiduMap.setViewPadding(0, 0, 0, bottomPadding)
    }

    override fun onBindViewClick() {
        mBind.ivItemDy.clickNoRepeat {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mMapView.isInitialized) {
            // Overlays are cleared before the view is destroyed.
            mBaiduMap.clear()
            mMapView.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::mMapView.isInitialized) {
            mMapView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::mMapView.isInitialized) {
            mMapView.onResume()
        }
    }
}
