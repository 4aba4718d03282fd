/*
 * Parcelable pack record carried between screens in Intent extras. The four metadata strings are
 * fixed at construction from the provider's pack row. stickers starts empty and is replaced
 * through setStickers after a separate stickers query. writeToParcel and the Parcel constructor
 * must keep the same order: identifier, name, publisher, tray image, then the typed sticker list.
 */
package com.brasato.whatsappstickers2020;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A sticker pack as the content provider serves it, with its stickers once they are attached. */
public class StickerPack implements Parcelable {
    final String identifier;
    final String name;
    final String publisher;
    final String trayImageFile;
    /**
     * Starts empty rather than null, so a pack whose stickers were never attached still parcels
     * and reports size 0. The validator rejects such a pack for having no stickers.
     */
    List<Sticker> stickers = new ArrayList<>();

    StickerPack(String identifier, String name, String publisher, String trayImageFile) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
    }

    private StickerPack(Parcel in) {
        // Reading the four strings through this() ties their order to the constructor's
        // parameters, which is the order writeToParcel uses.
        this(in.readString(), in.readString(), in.readString(), in.readString());
        // createTypedArrayList rebuilds each Sticker through Sticker.CREATOR, mirroring
        // writeTypedList below.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    void setStickers(List<Sticker> stickers) {
        // Stores the caller's list itself, so later changes to that list show up in this pack.
        this.stickers = stickers;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeTypedList(stickers);
    }
}
