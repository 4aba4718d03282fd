/*
 * Value object for one sticker. It travels inside an Intent as part of a StickerPack's typed list.
 */
package com.brasato.whatsappstickers2020;

import android.os.Parcel;
import android.os.Parcelable;

/** One sticker: its image file in its pack's assets folder. */
public class Sticker implements Parcelable {
    /**
     * The name is relative to the pack's folder. StickerPackLoader.getAssetUri and the validator
     * put the pack identifier in front of it.
     */
    final String imageFileName;

    Sticker(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    private Sticker(Parcel in) {
        // Reads the single string that writeToParcel writes. Adding a field means changing both in
        // the same order.
        imageFileName = in.readString();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
    }
}
