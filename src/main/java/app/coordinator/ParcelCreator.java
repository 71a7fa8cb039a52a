/*
 * A single Parcelable creator class serves many saved-state types, chosen by creatorType. The
 * values 0 to 14 each pick a specific type, and any other value falls back to DefaultState. Both
 * createFromParcel methods and newArray switch on the same numbers, so one creator builds objects
 * and arrays of one type. Adding a type means adding the same case to all three switches.
 */
package app.coordinator;

import G4.FlipsViewHolder;

import R1.SideSheetState;

import R4.DialogsState;

import android.os.Parcel;
import android.os.Parcelable;

import l0.ProfileRepository;

import m2.SavedPosition;

import app.upload2.MediaStorage;
import E4.ViewSavedState;
import E4.SavedGroupState;

import M4.ListSavedState;

import P4.PagingSavedState;

import p4.PanelState;

import r4.ListenerState;

import s4.DefaultState;

import pager.state.PagerSavedState;

import Z.BaseSavedState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int creatorType;

    public ParcelCreator(int creatorType) {
        this.creatorType = creatorType;
    }

    /**
     * The platform calls this variant when it has a class loader, and the loader is handed to each
     * constructor so nested parcelables can be read with it.
     */
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (creatorType) {
            case 0:
                return new DefaultSavedState(in, loader);
            case 1:
                return new ViewSavedState(in, loader);
            case 2:
                return new SavedGroupState(in, loader);
            case 3:
                return new FlipsViewHolder(in, loader);
            case 4:
                return new ListSavedState(in, loader);
            case 5:
                return new PagingSavedState(in, loader);
            case 6:
                return new SideSheetState(in, loader);
            case 7:
                return new DialogsState(in, loader);
            case 8:
                // Type 8 expects a state with nothing saved. It reads one parcelable, returns the
                // shared BaseSavedState.EMPTY when that parcelable is null, and rejects anything
                // else with an IllegalStateException.
                Parcelable superState = in.readParcelable(loader);
                if (superState == null) {
                    return BaseSavedState.EMPTY;
                }
                throw new IllegalStateException("superState must be null");
            case 9:
                return new PagerSavedState(in, loader);
            case 10:
                return new ProfileRepository(in, loader);
            case 11:
                // After the constructor has read its part, two ints and then a parcelable follow
                // in that order. The writer must put them in the same order, or every later field
                // is read from the wrong position.
                SavedPosition sp = new SavedPosition(in, loader);
                sp.firstValue = in.readInt();
                sp.secondValue = in.readInt();
                sp.extra = in.readParcelable(loader);
                return sp;
            case 12:
                return new MediaStorage(in, loader);
            case 13:
                return new PanelState(in, loader);
            case 14:
                return new ListenerState(in, loader);
            // Any creatorType outside 0 to 14 reads a DefaultState.
            default:
                return new DefaultState(in, loader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (creatorType) {
            case 0:
                return new DefaultSavedState(in, null);
            case 1:
                return new ViewSavedState(in, null);
            case 2:
                return new SavedGroupState(in, null);
            case 3:
                return new FlipsViewHolder(in, null);
            case 4:
                return new ListSavedState(in, null);
            case 5:
                return new PagingSavedState(in, null);
            case 6:
                return new SideSheetState(in, null);
            case 7:
                return new DialogsState(in, null);
            case 8:
                Parcelable superState = in.readParcelable(null);
                if (superState == null) {
                    return BaseSavedState.EMPTY;
                }
                throw new IllegalStateException("superState must be null");
            case 9:
                return new PagerSavedState(in, null);
            case 10:
                return new ProfileRepository(in, null);
            case 11:
                SavedPosition sp = new SavedPosition(in, null);
                sp.firstValue = in.readInt();
                sp.secondValue = in.readInt();
                sp.extra = in.readParcelable(null);
                return sp;
            case 12:
                return new MediaStorage(in, null);
            case 13:
                return new PanelState(in, null);
            case 14:
                return new ListenerState(in, null);
            default:
                return new DefaultState(in, null);
        }
    }

    /**
     * Returns an empty array of the type that createFromParcel builds for this creatorType, so the
     * two stay in step.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (creatorType) {
            case 0:
                return new DefaultSavedState[size];
            case 1:
                return new ViewSavedState[size];
            case 2:
                return new SavedGroupState[size];
            case 3:
                return new FlipsViewHolder[size];
            case 4:
                return new ListSavedState[size];
            case 5:
                return new PagingSavedState[size];
            case 6:
                return new SideSheetState[size];
            case 7:
                return new DialogsState[size];
            case 8:
                return new BaseSavedState[size];
            case 9:
                return new PagerSavedState[size];
            case 10:
                return new ProfileRepository[size];
            case 11:
                return new SavedPosition[size];
            case 12:
                return new MediaStorage[size];
            case 13:
                return new PanelState[size];
            case 14:
                return new ListenerState[size];
            default:
                return new DefaultState[size];
        }
    }
}
