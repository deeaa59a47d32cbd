/*
 * Round-trips FeatureVersion through a Parcel. It also feeds the creator a hand-built safe-parcel
 * object to check skipped ids, a name left out and where reading stops.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureVersionTest {
    private static FeatureVersion readBack(Parcel parcel) {
        // Writing leaves the position at the end, so reading has to start again from 0.
        parcel.setDataPosition(0);
        FeatureVersion read = FeatureVersion.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool once read; the returned object does not use it.
        parcel.recycle();
        return read;
    }

    private static FeatureVersion throughParcel(FeatureVersion original) {
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        return readBack(parcel);
    }

    @Test
    public void aVersionComesBackFromAParcel() {
        FeatureVersion full = new FeatureVersion("maps", 3, 7L);
        FeatureVersion copy = throughParcel(full);
        assertEquals(full, copy);
        assertEquals("maps", copy.getName());
        assertEquals(7L, copy.getVersion());

        // A version of -1 means none is set, and getVersion then reports the legacy int, 5.
        FeatureVersion legacy = new FeatureVersion("old", 5, -1L);
        assertEquals(legacy, throughParcel(legacy));
        assertEquals(5L, throughParcel(legacy).getVersion());

        String text = copy.toString();
        assertTrue(text, text.contains("name=maps") && text.contains("version=7"));
    }

    @Test
    public void unknownFieldsAreSkippedAndANullNameIsLeftOut() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 9 is unknown to the creator, so it tests that the field is skipped by its
        // header's size.
        SafeParcelWriter.writeLong(parcel, 9, 123456789L);
        // With writeNull false, the null string is not written at all, so the name stays at its
        // default null.
        SafeParcelWriter.writeString(parcel, 1, null, false);
        SafeParcelWriter.writeLong(parcel, 3, 8L);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // A trailing int after the object checks that the reader stops at the object's end.
        parcel.writeInt(77);

        parcel.setDataPosition(0);
        FeatureVersion read = FeatureVersion.CREATOR.createFromParcel(parcel);
        assertNull(read.getName());
        assertEquals(8L, read.getVersion());
        assertEquals("reading stops at the end of the object", 77, parcel.readInt());
        parcel.recycle();
    }
}
