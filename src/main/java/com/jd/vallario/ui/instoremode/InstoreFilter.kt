/*
 * Carries one nullable client id between Android components as a Parcelable, written and read back
 * as a single string.
 */
package com.jd.vallario.ui.instoremode

import android.os.Parcel
import android.os.Parcelable

data class InstoreFilter(var clientId: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstoreFilter> {

        /**
         * Reads the string from the same position where writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel) =
            InstoreFilter(clientId = parcel.readString())

        override fun newArray(size: Int): Array<InstoreFilter?> = arrayOfNulls(size)
    }
}
