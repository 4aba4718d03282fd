/*
 * Checks a pack, with its stickers attached, and throws IllegalStateException on the first problem
 * found. The field checks run first in a fixed order. Then each named file is opened from the
 * assets under the pack's identifier folder. fail always throws, so a check runs only after all
 * earlier checks have passed.
 */
package com.brasato.whatsappstickers2020;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/** Checks that a pack has what the screens show, and that each file it names is in the assets. */
final class StickerPackValidator {
    private StickerPackValidator() {
    }

    static void validate(Context context, StickerPack stickerPack) {
        // TextUtils.isEmpty treats null and "" alike, so a missing value and an empty string fail
        // the same way.
        if (TextUtils.isEmpty(stickerPack.identifier)) {
            fail(stickerPack, "identifier is empty");
        }
        if (TextUtils.isEmpty(stickerPack.name)) {
            fail(stickerPack, "name is empty");
        }
        if (TextUtils.isEmpty(stickerPack.publisher)) {
            fail(stickerPack, "publisher is empty");
        }
        if (TextUtils.isEmpty(stickerPack.trayImageFile)) {
            fail(stickerPack, "tray image is empty");
        }
        if (stickerPack.stickers.isEmpty()) {
            fail(stickerPack, "there are no stickers");
        }
        // The tray image is checked first, then the stickers in list order, and the first missing
        // file is the one reported. For example, a pack listing 01.png and 04.png, where only
        // 04.png is absent, reports 04.png.
        checkAsset(context, stickerPack, stickerPack.trayImageFile);
        for (Sticker sticker : stickerPack.stickers) {
            checkAsset(context, stickerPack, sticker.imageFileName);
        }
    }

    private static void checkAsset(Context context, StickerPack stickerPack, String fileName) {
        // Opening the file proves it exists. try-with-resources closes it again right away.
        try (InputStream ignored = context.getAssets().open(stickerPack.identifier + "/" + fileName)) {
            // Present; nothing is read.
        } catch (IOException e) {
            fail(stickerPack, "file not found in assets: " + fileName);
        }
    }

    private static void fail(StickerPack stickerPack, String problem) {
        // The message names both the pack name and its identifier, for example: sticker pack 'Warm
        // shapes' (1): name is empty.
        throw new IllegalStateException("sticker pack '" + stickerPack.name + "' (" + stickerPack.identifier + "): " + problem);
    }
}
