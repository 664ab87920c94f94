package com.helper.core

import androidx.databinding.ObservableField

/**
 * An ObservableField of String whose get() never returns null ("" instead).
 */
class StringObservableField(value: String = "") : ObservableField<String>(value) {

    override fun get(): String = super.get() ?: ""
}
