/*
 * A home category that can travel in an intent extra, as the see-all screen receives it. Its
 * styles are written with writeTypedList and read back through StyleData's own CREATOR, so
 * StyleData must read what it writes.
 */
package com.fenvotix.aigenerator.ui.home.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvotix.aigenerator.data.StyleData

/**
 * One category on Home: its name, its id, and the styles attached to it.
 */
data class HomeItemData(
    var name: String?,
    var categoryID: String?,
    var data: ArrayList<StyleData> = arrayListOf()
) : Parcelable {
    /**
     * A parcel holding no list reads back as null and is replaced by an empty list, so data is
     * never null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(StyleData.CREATOR) ?: arrayListOf()
    ) {
    }

    // Same order as the Parcel constructor reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(categoryID)
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeItemData> = object : Parcelable.Creator<HomeItemData> {
            override fun createFromParcel(parcel: Parcel): HomeItemData {
                return HomeItemData(parcel)
            }

            override fun newArray(size: Int): Array<HomeItemData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
