/*
 * Read-only provider that rebuilds every answer from the assets' contents.json on each query, with
 * no cache. For a URI exactly equal to AUTHORITY_URI, query returns each pack's four metadata
 * columns. For any other URI it returns the image files of the pack whose identifier equals the
 * URI's last path segment. StickerPackLoader reads these rows back through the same column
 * constants, so the names must match on both sides. Every write method always throws.
 */
package com.brasato.whatsappstickers2020;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Serves the sticker packs listed in the assets' contents.json: AUTHORITY_URI gives one row a
 * pack, stickers/{identifier} one row a sticker of that pack. Each pack's files lie in the assets
 * folder named by its identifier.
 */
public class StickerContentProvider extends ContentProvider {
    static final String AUTHORITY = "com.example.whatsappstickers2020.stickercontentprovider";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY + "/metadata");

    /**
     * These column names are shared with StickerPackLoader, which looks them up with
     * getColumnIndexOrThrow. Renaming one here without changing the loader makes loading throw.
     */
    static final String STICKER_PACK_IDENTIFIER = "sticker_pack_identifier";
    static final String STICKER_PACK_NAME = "sticker_pack_name";
    static final String STICKER_PACK_PUBLISHER = "sticker_pack_publisher";
    static final String STICKER_PACK_TRAY_IMAGE = "sticker_pack_tray_image";
    static final String STICKER_FILE_NAME = "sticker_file_name";

    static Uri getStickersUri(String identifier) {
        // Encoding keeps characters such as / or a space inside one path segment.
        // getLastPathSegment in query decodes it, so an identifier like "a b" still matches its
        // pack.
        return Uri.parse("content://" + AUTHORITY + "/stickers/" + Uri.encode(identifier));
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, because the assets are read on every query.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        JSONArray packs = readPacks();
        // Only an exact match gives pack rows. Every other URI is treated as a stickers query
        // keyed by its last segment.
        boolean packRows = uri.equals(AUTHORITY_URI);
        MatrixCursor cursor = new MatrixCursor(packRows
                ? new String[]{STICKER_PACK_IDENTIFIER, STICKER_PACK_NAME, STICKER_PACK_PUBLISHER, STICKER_PACK_TRAY_IMAGE}
                : new String[]{STICKER_FILE_NAME});
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.optJSONObject(i);
            if (packRows) {
                // optString gives "" for an absent key, so a missing field becomes an empty cell,
                // not an error. StickerPackValidator later rejects empty fields.
                cursor.addRow(new Object[]{pack.optString("identifier"), pack.optString("name"), pack.optString("publisher"), pack.optString("tray_image_file")});
            } else if (pack.optString("identifier").equals(uri.getLastPathSegment())) {
                JSONArray stickers = pack.optJSONArray("stickers");
                // A pack without a stickers array yields no rows instead of failing.
                for (int j = 0; stickers != null && j < stickers.length(); j++) {
                    cursor.addRow(new Object[]{stickers.optJSONObject(j).optString("image_file")});
                }
            }
        }
        return cursor;
    }

    private JSONArray readPacks() {
        // try-with-resources closes the stream even when parsing fails.
        try (InputStream in = getContext().getAssets().open("contents.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new JSONObject(json).getJSONArray("sticker_packs");
        } catch (IOException | JSONException e) {
            // A missing file and malformed JSON both reach the caller of query as an unchecked
            // exception, never as an empty cursor.
            throw new IllegalStateException("could not read contents.json", e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the sticker packs are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the sticker packs are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the sticker packs are read-only");
    }
}
