/*
 * Carries the detail screen's navigation argument: an occurrence id, its type and an optional
 * series category. The three are written to the parcel by hand in that order.
 */
package pl.zalsavan.stream.presentation.ui.cu

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.domain.Occurrence
import app.domain.OccurrenceType

@Keep
data class CyleRelParams(
    val id: String,
    val type: OccurrenceType,
    val seriesCategoryName: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The enum is stored by its name; createFromParcel restores it with valueOf, which throws
        // if no constant has that name.
        out.writeString(type.name)
        out.writeString(seriesCategoryName)
    }

    class ParamsCreator : Parcelable.Creator<CyleRelParams> {
        /**
         * Reads the values back in write order; a null id or type makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): CyleRelParams = CyleRelParams(
            parcel.readString()!!,
            OccurrenceType.valueOf(parcel.readString()!!),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<out CyleRelParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CyleRelParams> = ParamsCreator()

        fun fromOccurrence(seriesCategoryName: String? = null, occurrence: Occurrence): CyleRelParams =
            CyleRelParams(occurrence.id, occurrence.type, seriesCategoryName)
    }
}
