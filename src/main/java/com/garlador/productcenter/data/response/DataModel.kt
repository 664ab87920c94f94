/*
 * Carries a list of modelBean records across Android Parcel boundaries. DataModel writes the list
 * length and then each bean in order. Its CREATOR reads the length back and rebuilds that many
 * beans through modelBean.CREATOR, so both sides must handle the same sequence of values. Each
 * bean writes its seven properties in constructor order, with the two flags stored as ints.
 */
package com.garlador.productcenter.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import java.util.ArrayList

data class DataModel(
    var modelList: ArrayList<modelBean>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(modelList.size)
        // Each bean appends its own fields directly after the count; for two beans the parcel
        // holds 2, then seven values for the first bean, then seven for the second.
        modelList.forEach { it.writeToParcel(this, flags) }
    }

    data class modelBean(
        var modelId: Int,
        var modelName: String,
        var modelDesc: String,
        var modelImg: String,
        var modelPath: String = "",
        var checked: Boolean = false,
        var visible: Boolean = false
    ) : BaseObservable(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(modelId)
            writeString(modelName)
            writeString(modelDesc)
            writeString(modelImg)
            writeString(modelPath)
            // Booleans go out as 1 or 0, so the reader can turn any nonzero int back into true.
            writeInt((if (checked) 1 else 0))
            writeInt((if (visible) 1 else 0))
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<modelBean> = object : Parcelable.Creator<modelBean> {
                // Arguments are read in exactly the order writeToParcel wrote them; reordering
                // either side shifts every later value into the wrong property.
                override fun createFromParcel(source: Parcel): modelBean = modelBean(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0
                )

                override fun newArray(size: Int): Array<modelBean?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataModel> = object : Parcelable.Creator<DataModel> {
            override fun createFromParcel(source: Parcel): DataModel {
                val size = source.readInt()
                val list = ArrayList<modelBean>(size)
                repeat(size) {
                    list.add(modelBean.CREATOR.createFromParcel(source))
                }
                return DataModel(list)
            }

            override fun newArray(size: Int): Array<DataModel?> = arrayOfNulls(size)
        }
    }
}
