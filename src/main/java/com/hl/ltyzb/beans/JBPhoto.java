/*
 * Carries a photo's Uri, a type string and a URL between Android components as a Parcelable.
 * CREATOR rebuilds an instance through the Parcel constructor, which must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.hl.ltyzb.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class JBPhoto implements Parcelable {

    public Uri photoUri;
    public String photoType;
    public String photoUrl;

    public JBPhoto() {
    }

    public JBPhoto(Parcel in) {
        // Reads the Uri, then the type, then the URL, mirroring writeToParcel. Changing one side
        // without the other would shift every later field.
        photoUri = in.readParcelable(Uri.class.getClassLoader());
        photoType = in.readString();
        photoUrl = in.readString();
    }

    @Override
    public String toString() {
        return "JBPhoto{" +
                "photoUri=" + photoUri +
                ", photoType='" + photoType + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through to the Uri's own parcelling, which lets it honour write
        // options from the caller.
        dest.writeParcelable(photoUri, flags);
        dest.writeString(photoType);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    public static final Creator<JBPhoto> CREATOR = new Creator<JBPhoto>() {
        @Override
        public JBPhoto createFromParcel(Parcel in) {
            return new JBPhoto(in);
        }

        @Override
        public JBPhoto[] newArray(int size) {
            return new JBPhoto[size];
        }
    };
}
