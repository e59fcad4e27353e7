package com.privirio.meshcommercesdk.retrofit.model.home

import android.os.Parcel
import android.os.Parcelable

data class FeedType(
    val selectBox: SelectBox?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        val selectBox = this.selectBox
        if (selectBox == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectBox.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedType> {
        override fun createFromParcel(parcel: Parcel): FeedType {
            return FeedType(
                if (parcel.readInt() == 0) null else SelectBox.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FeedType?> {
            return arrayOfNulls(size)
        }
    }
}
