/*
 * Carries one SearchMode through a Parcel with hand-written Parcelable code. writeToParcel stores
 * only the mode, and ParamsCreator reads it back with this class's loader, throwing if the stored
 * mode is null. Android finds CREATOR by that field name.
 */
package pl.zalsavan.stream.presentation.ui.search

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MainSearchParams(
    val mode: SearchMode
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(mode, flags)
    }

    override fun describeContents() = 0

    class ParamsCreator : Parcelable.Creator<MainSearchParams> {
        override fun createFromParcel(parcel: Parcel) = MainSearchParams(
            parcel.readParcelable<SearchMode>(MainSearchParams::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<MainSearchParams>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainSearchParams> = ParamsCreator()
    }
}
