/*
 * Holds three lists of records (banner, xinpin and anli) and turns them into an Android Parcel and
 * back. writeToParcel writes each list as an int count followed by each element's fields. The
 * CREATOR companion reads the count and then that many elements, calling each nested type's
 * CREATOR. Xinpin holds a GetImage list that is stored the same way. A Parcel carries no field
 * names, so every read sequence must match its write sequence exactly, or every later value
 * shifts.
 */
package com.garlador.productcenter.ui.login.entity

import android.os.Parcel
import android.os.Parcelable

data class IndexDataBean (
    var banner: ArrayList<Banner>,
    var xinpin: ArrayList<Xinpin>,
    var anli: ArrayList<Anli>
): Parcelable {
    /**
     * Example: with 2 banners, 0 xinpin and 1 anli, the parcel holds 2, then six Banner strings,
     * then 0, then 1, then one Anli. Elements are written by calling their own writeToParcel
     * rather than Parcel.writeParcelable. That means no class name is stored, so createFromParcel
     * must know each element's type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(banner.size)
        banner.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(xinpin.size)
        xinpin.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(anli.size)
        anli.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<IndexDataBean> {
        override fun createFromParcel(parcel: Parcel): IndexDataBean {
            val bannerCount = parcel.readInt()
            // The list starts with capacity equal to the count. A count of 0 gives an empty list
            // and the repeat body never runs, while a negative count from a mismatched parcel
            // makes the ArrayList constructor throw.
            val bannerList = ArrayList<Banner>(bannerCount)
            repeat(bannerCount) {
                bannerList.add(Banner.createFromParcel(parcel))
            }
            val xinpinCount = parcel.readInt()
            val xinpinList = ArrayList<Xinpin>(xinpinCount)
            repeat(xinpinCount) {
                xinpinList.add(Xinpin.createFromParcel(parcel))
            }
            val anliCount = parcel.readInt()
            val anliList = ArrayList<Anli>(anliCount)
            repeat(anliCount) {
                anliList.add(Anli.createFromParcel(parcel))
            }
            return IndexDataBean(bannerList, xinpinList, anliList)
        }

        /**
         * Gives the framework an array of the requested size whose slots are all null, for use
         * when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<IndexDataBean?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Its layout is one int, four strings, then a count-prefixed GetImage list, and
     * createFromParcel reads them back in that same sequence.
     */
    data class Xinpin(
        var id: Int,
        var product_id: String,
        var products_id: String,
        var product_name: String,
        var product_feature: String,
        var get_image_list: ArrayList<GetImage>
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(product_id)
            parcel.writeString(products_id)
            parcel.writeString(product_name)
            parcel.writeString(product_feature)
            // The size prefix is what tells the reader how many GetImage records follow before the
            // next Xinpin or list begins.
            parcel.writeInt(get_image_list.size)
            get_image_list.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Xinpin> {
            override fun createFromParcel(parcel: Parcel): Xinpin {
                val id = parcel.readInt()
                // All fields are non-null, so writeToParcel never writes a null string. These !!
                // checks throw only when the parcel is out of step with the write sequence.
                val product_id = parcel.readString()!!
                val products_id = parcel.readString()!!
                val product_name = parcel.readString()!!
                val product_feature = parcel.readString()!!
                val imageCount = parcel.readInt()
                val imageList = ArrayList<GetImage>(imageCount)
                repeat(imageCount) {
                    imageList.add(GetImage.createFromParcel(parcel))
                }
                return Xinpin(
                    id, product_id, products_id, product_name, product_feature, imageList
                )
            }

            override fun newArray(size: Int): Array<Xinpin?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Its fixed layout is int, int, string, int, and both sides must keep that sequence.
     */
    data class GetImage(
        var id: Int,
        var product_id: Int,
        var product_img: String,
        var rank: Int
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(product_id)
            parcel.writeString(product_img)
            parcel.writeInt(rank)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetImage> {
            override fun createFromParcel(parcel: Parcel): GetImage {
                val id = parcel.readInt()
                val product_id = parcel.readInt()
                val product_img = parcel.readString()!!
                val rank = parcel.readInt()
                return GetImage(id, product_id, product_img, rank)
            }

            override fun newArray(size: Int): Array<GetImage?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Its layout is one int followed by six strings.
     */
    data class Anli(
        var project_id: Int,
        var project_title: String,
        var project_img: String,
        var project_desc_text: String,
        var add_time: String,
        var urlinfo: String,
        var ymd: String
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(project_id)
            parcel.writeString(project_title)
            parcel.writeString(project_img)
            parcel.writeString(project_desc_text)
            parcel.writeString(add_time)
            parcel.writeString(urlinfo)
            parcel.writeString(ymd)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Anli> {
            /**
             * Six reads in a row return strings, so swapping two of them would not throw an error.
             * It would quietly put values into the wrong fields, which is why these lines must
             * follow the write sequence in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): Anli {
                val project_id = parcel.readInt()
                val project_title = parcel.readString()!!
                val project_img = parcel.readString()!!
                val project_desc_text = parcel.readString()!!
                val add_time = parcel.readString()!!
                val urlinfo = parcel.readString()!!
                val ymd = parcel.readString()!!
                return Anli(
                    project_id,
                    project_title,
                    project_img,
                    project_desc_text,
                    add_time,
                    urlinfo,
                    ymd
                )
            }

            override fun newArray(size: Int): Array<Anli?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Its layout is three strings with no length prefix.
     */
    data class Banner(
        var ori_img: String,
        var carousel_img: String,
        var carousel_href: String
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ori_img)
            parcel.writeString(carousel_img)
            parcel.writeString(carousel_href)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                // Kotlin evaluates constructor arguments left to right, so the three reads fill
                // ori_img, carousel_img and carousel_href in the order they were written.
                return Banner(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
