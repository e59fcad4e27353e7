package com.privirio.meshcommercesdk.retrofit.model.home

import android.os.Parcel
import android.os.Parcelable

data class Params
    (
        private val tabTarget: Int?,
        private val title: String?,
        private val subtitle: String?,
        private val numOfProducts: Int?,
        private val sort: String?,
        private val fascia: String?,
        private val category: String?,
        private val banner: Banner?,
        private val filters: Filters?
) : Parcelable
{
    constructor(parcel: Parcel) : this
            (
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Filters.CREATOR.createFromParcel(parcel)
    )

    companion object CREATOR : Parcelable.Creator<Params>
    {
        override fun createFromParcel(parcel: Parcel): Params
        {
            return Params(parcel)
        }

        override fun newArray(size: Int): Array<Params?>
        {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        if (tabTarget != null)
        {
            out.writeInt(1)
            out.writeInt(tabTarget)
        } else
            out.writeInt(0)

        out.writeString(title)
        out.writeString(subtitle)

        if (numOfProducts != null)
        {
            out.writeInt(1)
            out.writeInt(numOfProducts)
        } else
            out.writeInt(0)

        out.writeString(sort)
        out.writeString(fascia)
        out.writeString(category)

        if (banner != null)
        {
            out.writeInt(1)
            banner.writeToParcel(out, flags)
        } else
            out.writeInt(0)

        if (filters != null)
        {
            out.writeInt(1)
            filters.writeToParcel(out, flags)
        } else
            out.writeInt(0)
    }

}
