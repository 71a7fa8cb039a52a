/*
 * Wraps one Int for a Parcel by writing just that value, reports no special contents, and leaves
 * reading back to a ParcelCreator.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class IntParcelable(val value: Int) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntParcelable> = ParcelCreator(5)
    }

}
