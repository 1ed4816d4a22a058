/*
 * Holds one style record that Gson fills from JSON, with SerializedName mapping the snake-case
 * keys, and that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because the parcel is read back by
 * position.
 */
package com.fenvotix.aigenerator.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StyleData(
    var id: String?,
    var name: String?,
    var order: Int?,
    @SerializedName("ord_home")
    var orderHome: Int?,
    @SerializedName("is_trending")
    var isTrending: Int?,
    @SerializedName("ord_trending")
    var ordTrending: Int?,
    var category: String?,
    @SerializedName("thumnail")
    var thumbnail: String?
) : Parcelable {
    // Each nullable Int is stored as a presence flag followed by the value.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Fields go out in exactly the order the Parcel constructor reads them, so reordering or
     * adding a field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // For example, order = 5 writes 1 then 5, while null writes a single 0, so the reader
        // takes one or two ints.
        order?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        orderHome?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        isTrending?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        ordTrending?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(category)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up to rebuild
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StyleData> = object : Parcelable.Creator<StyleData> {
            override fun createFromParcel(parcel: Parcel): StyleData {
                return StyleData(parcel)
            }

            override fun newArray(size: Int): Array<StyleData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
