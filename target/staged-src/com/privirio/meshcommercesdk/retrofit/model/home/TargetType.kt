package com.privirio.meshcommercesdk.retrofit.model.home

import android.os.Parcel
import android.os.Parcelable

data class TargetType
    (
        val selectBox: SelectBox
) : Parcelable
{
    constructor(parcel: Parcel) : this(
            SelectBox.CREATOR.createFromParcel(parcel)
    )

    companion object CREATOR : Parcelable.Creator<TargetType>
    {
        override fun createFromParcel(parcel: Parcel): TargetType
        {
            return TargetType(parcel)
        }

        override fun newArray(size: Int): Array<TargetType?>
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
        selectBox.writeToParcel(out, flags)
    }

}
