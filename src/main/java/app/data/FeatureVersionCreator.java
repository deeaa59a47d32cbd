package app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what FeatureVersion.writeToParcel wrote, field by field, and skips unknown ids.
 */
public class FeatureVersionCreator implements Parcelable.Creator<FeatureVersion> {
    @Override
    public FeatureVersion createFromParcel(Parcel parcel) {
        String name = null;
        int legacyVersion = 0;
        long version = -1;
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int fieldSize = parcel.readInt();
            int fieldEnd = parcel.dataPosition() + fieldSize;
            if (fieldSize > 0) {
                switch (id) {
                    case 1:
                        name = parcel.readString();
                        break;
                    case 2:
                        legacyVersion = parcel.readInt();
                        break;
                    case 3:
                        version = parcel.readLong();
                        break;
                }
            }
            parcel.setDataPosition(fieldEnd);
        }
        return new FeatureVersion(name, legacyVersion, version);
    }

    @Override
    public FeatureVersion[] newArray(int size) {
        return new FeatureVersion[size];
    }
}
