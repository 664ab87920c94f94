/*
 * Names a mutable list of FeedbackHisBeanItem entries as its own type.
 */
package com.garlador.productcenter.ui.nav.entity

class FeedbackHisBean : ArrayList<FeedbackHisBeanItem>()
