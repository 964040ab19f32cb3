/*
 * Carries one optional code string across a Parcel, writing and reading exactly that one value.
 */
package pl.zalsavan.stream.presentation.ui.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveTvParam(
    val code: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The creator reads back exactly this one string, so any field added here must be written
        // and read in the same order; a null code round-trips as null.
        out.writeString(code)
    }

    class LiveTvParamCreator : Parcelable.Creator<LiveTvParam> {
        override fun createFromParcel(parcel: Parcel): LiveTvParam = LiveTvParam(parcel.readString())

        override fun newArray(size: Int): Array<LiveTvParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveTvParam> = LiveTvParamCreator()
    }
}
