/*
 * Holds one scheme's detail payload as nested Parcelable data classes: an Info header plus lists
 * of products, projects and shipin entries, each tied back by scheme_id. @Parcelize generates the
 * parcel writing and reading code from primary-constructor properties, so the whole tree can
 * travel in an Intent or Bundle and be rebuilt intact.
 */
package com.garlador.productcenter.ui.main.entity

import android.os.Parcelable
import com.garlador.productcenter.ui.login.entity.IndexDataBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads fields in constructor order, so any new property must itself be
 * Parcelable or a supported type.
 */
@Parcelize
data class ProgramInfoData(
    var info: Info,
    var products: ArrayList<productsData>,
    var project: ArrayList<Project>,
    var shipin: ArrayList<shipinData>
) : Parcelable {

    @Parcelize
    data class Info(
        var add_time: String,
        var class_id: Int,
        var scheme_desc: String,
        var scheme_file: String,
        var scheme_id: Int,
        var scheme_image: String,
        var imagelist: ArrayList<String>,
        var scheme_title: String,
        var scheme_iphone_image: String,
        var gem: Int,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    data class Project(
        var id: Int,
        var project_id: String,
        var project_img: String,
        var project_title: String,
        var scheme_id: Int,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * The get_image_list elements reuse IndexDataBean.GetImage, whose parcel code is generated
     * from its own declaration.
     */
    @Parcelize
    data class productsData(
        var id: String,
        var scheme_id: Int,
        var product_id: Int,
        var garlador_code: String,
        var product_name: String,
        var product_feature: String,
        var product_img: String,
        var get_image_list: ArrayList<IndexDataBean.GetImage>,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
    }

    @Parcelize
    data class shipinData(
        var id: String,
        var product_id: Int,
        var scheme_id: Int,
        var shipin_id: Int,
        var title: String,
        var vid: String,
        var img: String,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
