/*
 * Holds a reminder's title and optional start and end dates, and passes them between Android
 * components as a Parcelable. Equality and the hash use all three fields. writeToParcel and
 * ParcelCreator must write and read the fields in the same order.
 */
package pl.zalsavan.stream.presentation.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * This class contains information to create reminder
 */
class ReminderParams(
    val title: String,
    val startTime: Date?,
    val endTime: Date?,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReminderParams) return false

        if (title != other.title) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null date adds 0 to the hash, and each step multiplies the running value by 31 before
        // adding the next field.
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReminderParams(title=$title, startTime=$startTime, endTime=$endTime)"
    }

    /**
     * The order here is title, start, end, and createFromParcel reads back in that same order.
     * Dates are written as Serializable, so a null date comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        writeSerializable(startTime)
        writeSerializable(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderParams> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ReminderParams> {

        /**
         * The title is non-null when written, so the !! holds for any parcel this class produced.
         */
        override fun createFromParcel(parcel: Parcel) = ReminderParams(
            title = parcel.readString()!!,
            startTime = parcel.readSerializable() as Date?,
            endTime = parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int) = arrayOfNulls<ReminderParams>(size)
    }
}
