package com.garlador.productcenter.ui.login.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

// getter、setter、hashCode()、equals()、toString()、copy()以及构造函数
@Parcelize
data class UserInfoBean(
    var add_time: String,
    var address: String,
    var company: String,

    var country: String,
    var del: Int,
    var email: String,
    var id: String,
    var userid: String,

    var industry: String,
    var photo: String,
    var name: String,
    var utoken: String,
    var password: String,
    var phone: String,
    var qianming: String,
    var status: Int
) : Parcelable
