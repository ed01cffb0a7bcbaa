/*
 * Saved view state that carries a string-keyed map of Bundles alongside the parent's state.
 * writeToParcel writes the super state, the entry count, all keys and then all Bundles, and the
 * parcel constructor reads them back in that same order, so the two must change together.
 */
package expand.state;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.text.StringAppender;

public class ExtendableSavedState extends AbsSavedState {

    /**
     * The framework uses this creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ExtendableSavedStateCreator();

    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public String toString() {
        return (StringAppender.startBuilder("ExtendableSavedState{")
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append(" states=")
                .append(states)
                .append("}")
                .toString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        final int size = states.size();
        parcel.writeInt(size);
        // Keys and values are copied into parallel arrays at matching indices, so entry i keeps
        // its key and Bundle paired after reading.
        final String[] keys = new String[size];
        final Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader loader, ExtendableSavedStateCreator e) {
        super(parcel, loader);
        // The count is read first to size both arrays, since readStringArray and readTypedArray
        // need arrays of exactly the written length.
        int size = parcel.readInt();
        final String[] keys = new String[size];
        parcel.readStringArray(keys);
        final Bundle[] values = new Bundle[size];
        parcel.readTypedArray(values, Bundle.CREATOR);
        // put replaces on a duplicate key, so a repeated key would keep only its last Bundle.
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], values[i]);
        }
    }
}
