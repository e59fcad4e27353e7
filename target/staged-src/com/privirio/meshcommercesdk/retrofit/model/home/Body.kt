package com.privirio.meshcommercesdk.retrofit.model.home

import android.os.Parcel
import android.os.Parcelable

data class Body(
    val rows: List<Row>?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag, then the row count and each row
        val rows = this.rows
        if (rows == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rows.size)
            for (row in rows) {
                row.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel): Body {
            val rows: ArrayList<Row>?
            if (parcel.readInt() == 0) {
                rows = null
            } else {
                val size = parcel.readInt()
                rows = ArrayList(size)
                repeat(size) {
                    rows.add(Row.CREATOR.createFromParcel(parcel))
                }
            }
            return Body(rows)
        }

        override fun newArray(size: Int): Array<Body?> {
            return arrayOfNulls(size)
        }
    }
}
