// Stand-in for zhpan BannerViewPager (com.zhpan.bannerview.constants): where the page indicator sits along the banner's bottom.
package com.zhpan.bannerview.constants

object IndicatorGravity {
    const val CENTER = 0
    const val END = 4
}
