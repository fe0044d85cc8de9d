// Stand-in for RongCloud IMLib 5.x io.rong.common.ParcelUtils: the String read/write pair the
// message contents use in their Parcel constructors and writeToParcel.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    /** Writes a presence flag (1 or 0) and then the string itself when it is not null. */
    public static void writeToParcel(Parcel out, String value) {
        if (value != null) {
            out.writeInt(1);
            out.writeString(value);
        } else {
            out.writeInt(0);
        }
    }

    /** Reads what writeToParcel(Parcel, String) wrote: null when the flag is 0. */
    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }
}
