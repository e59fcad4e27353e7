package com.privirio.meshcommercesdk.retrofit.model.home

import android.os.Parcel
import android.os.Parcelable

data class Item(
    val source: String?,
    val aspectRatio: String?,
    val contentType: ContentType?,
    val poster: String?,
    val fhQuery: String?,
    val buttonText: String?,
    val alt: String?,
    val linkText: String?,
    val name: String?,
    val live: Boolean?,
    val date: String?,
    val price: String?,
    val plu: String?,
    val targetType: TargetType?,
    val target: String?,
    val params: Params?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(aspectRatio)
        val contentType = this.contentType
        if (contentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contentType.writeToParcel(out, flags)
        }
        out.writeString(poster)
        out.writeString(fhQuery)
        out.writeString(buttonText)
        out.writeString(alt)
        out.writeString(linkText)
        out.writeString(name)
        val live = this.live
        if (live == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (live) 1 else 0)
        }
        out.writeString(date)
        out.writeString(price)
        out.writeString(plu)
        val targetType = this.targetType
        if (targetType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            targetType.writeToParcel(out, flags)
        }
        out.writeString(target)
        val params = this.params
        if (params == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            params.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ContentType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TargetType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) Params.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
