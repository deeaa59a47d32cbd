package safeparcel;

import android.os.Parcelable;

/**
 * A Parcelable whose fields are written with ParcelWriter and read back by its
 * creator.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
