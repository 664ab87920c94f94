/*
 * Named mutable list of ProductDataBean entries; all ArrayList behavior is inherited unchanged.
 */
package com.garlador.productcenter.ui.main.entity

class ProductDataList : ArrayList<ProductDataBean>()
