/*
 * Each accessor forwards to MMKV.defaultMMKV(); they differ only in name.
 */
package com.garlador.productcenter.app.ext

import com.tencent.mmkv.MMKV

/**
 * 键值存储（MMKV），用户信息、搜索记录、对比、已下载文档
 */
object KvStore {
    fun mmkv(): MMKV = MMKV.defaultMMKV()
    fun instance() = mmkv()
    fun get() = mmkv()
    fun getInstance() = mmkv()
    fun getMmkv() = mmkv()
}
