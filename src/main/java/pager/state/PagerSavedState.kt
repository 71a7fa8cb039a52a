/*
 * Saves a pager's position and its adapter's state inside a view saved state.
 */
package pager.state

import app.coordinator.ParcelCreator
import android.view.View.BaseSavedState
import android.os.Parcel
import android.os.Parcelable

class PagerSavedState : BaseSavedState {

    var position = 0
    var adapterState: Parcelable? = null

    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        // If no loader is given, this class's own loader is used to read the adapter state.
        val cl = loader ?: PagerSavedState::class.java.classLoader
        // The fields are read in the order writeToParcel writes them: position first, then adapter
        // state.
        position = source.readInt()
        adapterState = source.readParcelable(cl)
    }

    constructor(superState: Parcelable?) : super(superState)

    override fun toString() =
        "FragmentPager.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " position=" + position + "}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(position)
        dest.writeParcelable(adapterState, flags)
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator(9)

    }

}
