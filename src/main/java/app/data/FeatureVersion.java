/*
 * A parcelable record of a feature name and its version. It holds both a long version and a
 * deprecated int version. getVersion picks between them, and that effective version is what
 * equals, hashCode, toString and the parcel writer all use. CREATOR rebuilds instances from a
 * parcel.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class FeatureVersion extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new FeatureVersionCreator();
    private final String name;
    @Deprecated
    private final int legacyVersion;
    /**
     * The value -1 marks the long version as unset. In that case getVersion returns legacyVersion,
     * so ("a", 5, -1) reports version 5.
     */
    private final long version;

    public FeatureVersion(@RecentlyNonNull String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    public FeatureVersion(@RecentlyNonNull String name, long version) {
        this.name = name;
        this.version = version;
        // This constructor has no int version, so -1 fills that slot.
        this.legacyVersion = -1;
    }

    @RecentlyNonNull
    public String getName() {
        return this.name;
    }

    // falls back to the deprecated int version when no long version is set
    public long getVersion() {
        if (this.version == -1) {
            return this.legacyVersion;
        }
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FeatureVersion) {
            FeatureVersion featureVersion = (FeatureVersion) obj;
            // Two instances are equal when their names are equal or both null, and their effective
            // versions match. So ("a", 5, -1) equals ("a", 5) even though their stored fields
            // differ.
            if (((getName() == null || !getName().equals(featureVersion.getName())) && (getName() != null || featureVersion.getName() != null)) || getVersion() != featureVersion.getVersion()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(getName(), getVersion());
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", getName());
        helper.add("version", getVersion());
        return helper.toString();
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // Fields are written between beginObjectHeader and finishObjectHeader, and ids 1-3 tag
        // each value.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.legacyVersion);
        // The effective version is written, not the raw field, so an unset long version travels as
        // the legacy value.
        SafeParcelWriter.writeLong(parcel, 3, getVersion());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
