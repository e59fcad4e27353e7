package com.privirio.meshcommercesdk.retrofit.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Row
    (
        val title: String?,
        val text: String?,
        val layout: Layout?,
        @SerializedName("items")
        val item: List<Item>?,
        private val feedType: FeedType?,
        private val carouselOptions: CarouselOptions?
) : Parcelable
{
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Layout.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ArrayList<Item>().apply {
                val size = parcel.readInt()
                repeat(size) { add(Item.CREATOR.createFromParcel(parcel)) }
            },
            if (parcel.readInt() == 0) null else FeedType.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CarouselOptions.CREATOR.createFromParcel(parcel)
    )

    companion object CREATOR : Parcelable.Creator<Row>
    {
        override fun createFromParcel(parcel: Parcel): Row
        {
            return Row(parcel)
        }

        override fun newArray(size: Int): Array<Row?>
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
        out.writeString(title)
        out.writeString(text)

        if (layout != null)
        {
            out.writeInt(1)
            layout.writeToParcel(out, flags)
        } else
        {
            out.writeInt(0)
        }

        if (item != null)
        {
            out.writeInt(1)
            out.writeInt(item.size)
            for (w in item)
                w.writeToParcel(out, flags)
        } else
        {
            out.writeInt(0)
        }

        if (feedType != null)
        {
            out.writeInt(1)
            feedType.writeToParcel(out, flags)
        } else
            out.writeInt(0)

        if (carouselOptions != null)
        {
            out.writeInt(1)
            carouselOptions.writeToParcel(out, flags)
        } else
            out.writeInt(0)
    }

}
