package com.privirio.meshcommercesdk.retrofit.model.home

import android.os.Parcel
import android.os.Parcelable

data class SelectBox
    (
        val current: String?,
        private val options: String?
) : Parcelable
{
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<SelectBox>
    {
        override fun createFromParcel(parcel: Parcel): SelectBox
        {
            return SelectBox(parcel)
        }

        override fun newArray(size: Int): Array<SelectBox?>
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
        out.writeString(current)
        out.writeString(options)
    }

}
