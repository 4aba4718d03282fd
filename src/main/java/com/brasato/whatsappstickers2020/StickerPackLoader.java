/*
 * Converts provider cursor rows into model objects and builds asset URIs for Fresco.
 * readStickerPacks takes a cursor from a pack-metadata query. getStickersForPack runs its own
 * stickers query for one pack. Both close their cursor in finally, even when a column is missing.
 * The column names come from StickerContentProvider, so the two classes must agree on them.
 */
package com.brasato.whatsappstickers2020;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Turns the content provider's rows into sticker packs and stickers. */
final class StickerPackLoader {
    private StickerPackLoader() {
    }

    /** One pack a row; the cursor is closed afterwards. */
    static ArrayList<StickerPack> readStickerPacks(Cursor cursor) {
        ArrayList<StickerPack> packs = new ArrayList<>();
        try {
            // The cursor starts before the first row, so an empty cursor yields an empty list, not
            // an error.
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                // and finally still closes the cursor.
                packs.add(new StickerPack(
                        cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_IDENTIFIER)),
                        cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_PUBLISHER)),
                        cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_PACK_TRAY_IMAGE))));
            }
        } finally {
            cursor.close();
        }
        return packs;
    }

    static List<Sticker> getStickersForPack(Context context, StickerPack stickerPack) {
        List<Sticker> stickers = new ArrayList<>();
        // The identifier is encoded into the URI, and the provider matches it against each pack's
        // identifier field.
        Cursor cursor = context.getContentResolver().query(StickerContentProvider.getStickersUri(stickerPack.identifier), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                stickers.add(new Sticker(cursor.getString(cursor.getColumnIndexOrThrow(StickerContentProvider.STICKER_FILE_NAME))));
            }
        } finally {
            cursor.close();
        }
        return stickers;
    }

    /** Where Fresco finds a file of a pack: the assets folder named by the pack's identifier. */
    static Uri getAssetUri(String identifier, String fileName) {
        return Uri.parse("asset:///" + identifier + "/" + fileName);
    }
}
