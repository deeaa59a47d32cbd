/*
 * Rebuilds a FeatureVersion from a safe-parcel object. createFromParcel reads the object header to
 * learn where the object ends. It then reads one field header at a time until that position,
 * taking id 1 as the name, id 2 as the legacy int version and id 3 as the long version, and
 * skipping any other id.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what FeatureVersion.writeToParcel wrote, field by field, and skips unknown ids.
 */
public class FeatureVersionCreator implements Parcelable.Creator<FeatureVersion> {
    @Override
    public FeatureVersion createFromParcel(Parcel parcel) {
        String name = null;
        int legacyVersion = 0;
        // Defaults hold for any field the parcel lacks: a null name, a legacy version of 0 and a
        // version of -1.
        long version = -1;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    legacyVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    version = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Skipping by the size in the header keeps the reader aligned, so fields
                    // written under ids this reader does not know can still be followed by known
                    // ones.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The parcel must sit exactly at the object's end, which leaves any bytes written after
        // the object unread.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FeatureVersion(name, legacyVersion, version);
    }

    @Override
    public FeatureVersion[] newArray(int size) {
        return new FeatureVersion[size];
    }
}
