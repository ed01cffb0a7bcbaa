/*
 * Rebuilds ExtendableSavedState by handing the parcel, the loader and this creator to its
 * constructor; newArray only allocates an empty array of the given size.
 */
package expand.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind ExtendableSavedState.CREATOR. Without a class loader the Parcel is read with
 * null.
 */
public class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {

    @Override
    public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        // The platform calls this overload when the reader supplies a class loader.
        return new ExtendableSavedState(parcel, loader, this);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel parcel) {
        return new ExtendableSavedState(parcel, null, this);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
