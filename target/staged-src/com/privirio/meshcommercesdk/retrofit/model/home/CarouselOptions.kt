package com.privirio.meshcommercesdk.retrofit.model.home

import android.os.Parcel
import android.os.Parcelable

data class CarouselOptions(
    val slidesPerView: Int?,
    val spaceBetween: Int?,
    val freeMode: Boolean?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        val slidesPerView = this.slidesPerView
        if (slidesPerView == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(slidesPerView)
        }
        val spaceBetween = this.spaceBetween
        if (spaceBetween == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(spaceBetween)
        }
        val freeMode = this.freeMode
        if (freeMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (freeMode) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarouselOptions> {
        override fun createFromParcel(parcel: Parcel): CarouselOptions {
            return CarouselOptions(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<CarouselOptions?> {
            return arrayOfNulls(size)
        }
    }
}
