/*
 * Moves a list of dacBean document records through an Android Parcel. DataRepose writes the list
 * size and then passes each element to dacBean.writeToParcel. Its CREATOR reads the size,
 * preallocates a list of that capacity and rebuilds each element with dacBean.CREATOR, so writer
 * and reader must stay in step. Each dacBean stores its id, four strings and two flags encoded as
 * ints.
 */
package com.garlador.productcenter.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import java.util.ArrayList

data class DataRepose(
    var doclist: ArrayList<dacBean>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(doclist.size)
        // Writing the count first tells createFromParcel how many beans to read; an empty list
        // writes only 0 and is read back as an empty list.
        doclist.forEach { it.writeToParcel(this, flags) }
    }

    data class dacBean(
        var modelId: Int,
        var docName: String,
        var docType: String,
        var docPath: String,
        var docVersion: String,
        var checked: Boolean = false,
        var visible: Boolean = false
    ) : BaseObservable(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(modelId)
            writeString(docName)
            writeString(docType)
            writeString(docPath)
            writeString(docVersion)
            writeInt((if (checked) 1 else 0))
            writeInt((if (visible) 1 else 0))
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<dacBean> = object : Parcelable.Creator<dacBean> {
                // Values are read in the write order: id, docName, docType, docPath, docVersion,
                // checked, visible. The !! on each string throws if a null string is read.
                override fun createFromParcel(source: Parcel): dacBean = dacBean(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0
                )

                override fun newArray(size: Int): Array<dacBean?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataRepose> = object : Parcelable.Creator<DataRepose> {
            override fun createFromParcel(source: Parcel): DataRepose {
                val size = source.readInt()
                val list = ArrayList<dacBean>(size)
                repeat(size) {
                    list.add(dacBean.CREATOR.createFromParcel(source))
                }
                return DataRepose(list)
            }

            override fun newArray(size: Int): Array<DataRepose?> = arrayOfNulls(size)
        }
    }
}
