/*
 * Holds a resume point for playback (window index, position and whether to play when ready) and
 * lets Android carry it in a Parcel. writeToParcel writes the window, then the position, then the
 * flag as an int 1 or 0, and Creator.createFromParcel must read them back in exactly that order.
 * CREATOR is the static field Android uses to find that Creator.
 */
package pl.zalsavan.player.playback.model

import android.os.Parcel
import android.os.Parcelable

class PlaybackState(
    val resumeStatePosition: Long,
    val resumeStateWindow: Int,
    val playWhenReady: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlaybackState) {
            return false
        }
        if (resumeStateWindow != other.resumeStateWindow) {
            return false
        }
        if (resumeStatePosition != other.resumeStatePosition) {
            return false
        }
        return playWhenReady == other.playWhenReady
    }

    /**
     * Example: window 2, position 5 and playWhenReady true give (2*31 + 5)*31 + 1 = 2078, since a
     * Long of 5 hashes to 5.
     */
    override fun hashCode(): Int {
        var result = resumeStateWindow
        result = result * 31 + resumeStatePosition.hashCode()
        return result * 31 + if (playWhenReady) 1 else 0
    }

    override fun toString(): String =
        "PlaybackState(resumeStateWindow=$resumeStateWindow, resumeStatePosition=$resumeStatePosition, playWhenReady=$playWhenReady)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(resumeStateWindow)
        out.writeLong(resumeStatePosition)
        out.writeInt(if (playWhenReady) 1 else 0)
    }

    class Creator : Parcelable.Creator<PlaybackState> {
        override fun createFromParcel(parcel: Parcel): PlaybackState {
            val window = parcel.readInt()
            val position = parcel.readLong()
            val playWhenReady = parcel.readInt() != 0
            // The Parcel puts the window first, but the constructor takes the position first, so
            // the two values are swapped back here.
            return PlaybackState(position, window, playWhenReady)
        }

        override fun newArray(size: Int): Array<PlaybackState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackState> = Creator()
    }
}
