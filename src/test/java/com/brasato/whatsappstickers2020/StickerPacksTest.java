/*
 * Robolectric tests for loading, listing and showing sticker packs, run against the real assets or
 * against pack rows injected through serve. Loading is driven through EntryActivity. With the two
 * shipped packs it opens the list, with one pack it goes straight to that pack's details, and with
 * bad rows it shows an error and opens nothing. The list's fading edge and the validator's
 * messages are also checked, using packs built in memory.
 */
package com.brasato.whatsappstickers2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.ForegroundLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerPacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The app's provider, serving these pack rows in place of the shipped file's. */
    private void serve(final String[]... packs) {
        // Subclasses the real provider so that only the pack-list query is replaced. Sticker
        // queries still go through super and read the shipped contents.json, so an injected
        // identifier needs stickers there.
        StickerContentProvider provider = new StickerContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                if (!uri.equals(AUTHORITY_URI)) {
                    return super.query(uri, projection, selection, selectionArgs, sortOrder);
                }
                MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_PACK_IDENTIFIER, STICKER_PACK_NAME, STICKER_PACK_PUBLISHER, STICKER_PACK_TRAY_IMAGE});
                for (String[] pack : packs) {
                    cursor.addRow(pack);
                }
                return cursor;
            }
        };
        // attachInfo gives the provider the context that super.query's asset reads need.
        provider.attachInfo(context, null);
        // Registering under the same authority makes the resolver use this provider for every
        // later query in the test.
        ShadowContentResolver.registerProviderInternal(StickerContentProvider.AUTHORITY, provider);
    }

    private Activity load() throws Exception {
        Screens.start(new Intent(context, EntryActivity.class));
        // EntryActivity loads the packs in the background, and next waits until it starts the
        // following screen.
        return Screens.next();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertDetails(Activity details, String name, boolean upShown) {
        assertEquals(name, text(details.getWindow().getDecorView(), R.id.sticker_pack_name));
        // Three grid children, one for each sticker of the shown pack.
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.sticker_grid)).getChildCount());
        int options = ((AppCompatActivity) details).getSupportActionBar().getDisplayOptions();
        // Reads the action bar's DISPLAY_HOME_AS_UP bit to see whether Up is enabled.
        assertEquals(upShown, (options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void loadingOpensTheListOfTheShippedPacks() throws Exception {
        RecyclerView packs = load().findViewById(R.id.sticker_pack_list);
        // The shipped contents.json holds two packs, and row 1 is the second.
        assertEquals(2, packs.getAdapter().getItemCount());
        View row = packs.getChildAt(1);
        assertEquals("Cool shapes", text(row, R.id.sticker_pack_name));
        assertEquals("Brasato", text(row, R.id.sticker_pack_publisher));
        // A ripple foreground gives each row tap feedback.
        assertTrue(((ForegroundLinearLayout) row).getForeground() instanceof RippleDrawable);
    }

    @Test
    public void aTapInTheListOpensThatPackWithTheUpButton() throws Exception {
        ((RecyclerView) load().findViewById(R.id.sticker_pack_list)).getChildAt(1).performClick();
        // The tap only records the intent. Starting it here runs the details screen with the
        // parceled pack.
        Activity details = Screens.start(Screens.nextIntent());
        assertDetails(details, "Cool shapes", true);
        // Up goes through BaseActivity to onBackPressed, which finishes the screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void aSinglePackOpensItsDetailsWithoutTheUpButton() throws Exception {
        // With only one pack, loading skips the list and opens its details without Up. Pack 2's
        // stickers come from the shipped file.
        serve(new String[]{"2", "Cool shapes", "Brasato", "tray.png"});
        assertDetails(load(), "Cool shapes", false);
    }

    @Test
    public void loadingErrorsShowTheMessage() throws Exception {
        String[] warm = {"1", "Warm shapes", "Brasato", "tray.png"};
        // Three failing inputs: a duplicate identifier, no packs at all, and a pack with an empty
        // publisher. causes[i] holds a fragment of the expected message for cases[i].
        String[][][] cases = {{warm, warm}, {}, {warm, {"3", "No publisher", "", "tray.png"}}};
        String[] causes = {"more than one pack with identifier:1", "at least one sticker pack", "publisher is empty"};
        for (int i = 0; i < cases.length; i++) {
            // Each round registers a new provider, so a case never sees an earlier case's rows.
            serve(cases[i]);
            final Activity entry = Screens.start(new Intent(context, EntryActivity.class));
            // Waits until the progress indicator is gone, which marks the end of loading whether
            // it succeeded or not.
            Screens.await(() -> entry.findViewById(R.id.entry_activity_progress).getVisibility() == View.GONE);
            String message = text(entry.getWindow().getDecorView(), R.id.error_message);
            assertTrue(message, message.startsWith("Could not load the sticker packs: ") && message.contains(causes[i]));
            // A failed load must not start any screen.
            assertNull(Screens.nextIntent());
        }
    }

    @Test
    public void theListsTopEdgeDoesNotFadeWhenScrolled() throws Exception {
        BottomFadingRecyclerView packs = load().findViewById(R.id.sticker_pack_list);
        // A fixed 300 by 100 pixel size lets the 50-pixel scroll take effect, which the next
        // assertion confirms.
        packs.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        packs.layout(0, 0, 300, 100);
        packs.scrollBy(0, 50);
        assertTrue(packs.computeVerticalScrollOffset() > 0);
        // Even with content scrolled off the top, the top fading strength stays at 0.
        assertEquals(0f, packs.getTopFadingEdgeStrength(), 0f);
    }

    @Test
    public void validatorNamesThePackAndWhatIsWrong() {
        // A valid pack comes first, so each failure below is caused by its one changed field.
        // Folder 1 must hold tray.png, 01.png and 03.png.
        StickerPackValidator.validate(context, pack("1", "Warm shapes", "Brasato", "tray.png", "01.png", "03.png"));
        String[][] cases = {
                {"identifier is empty", "", "Warm shapes", "Brasato", "tray.png", "01.png"},
                {"name is empty", "1", "", "Brasato", "tray.png", "01.png"},
                {"publisher is empty", "1", "Warm shapes", "", "tray.png", "01.png"},
                {"tray image is empty", "1", "Warm shapes", "Brasato", "", "01.png"},
                {"there are no stickers", "1", "Warm shapes", "Brasato", "tray.png"},
                {"file not found in assets: none.png", "1", "Warm shapes", "Brasato", "none.png", "01.png"},
                {"file not found in assets: 04.png", "1", "Warm shapes", "Brasato", "tray.png", "01.png", "04.png"},
        };
        for (String[] c : cases) {
            // c[0] is the expected problem, and the rest are pack fields. For example, the fifth
            // case names no stickers.
            StickerPack pack = pack(Arrays.copyOfRange(c, 1, c.length));
            try {
                StickerPackValidator.validate(context, pack);
                // fail throws AssertionError, which the catch below does not catch, so an accepted
                // pack fails the test.
                fail("accepted: " + c[0]);
            } catch (IllegalStateException e) {
                assertEquals("sticker pack '" + pack.name + "' (" + pack.identifier + "): " + c[0], e.getMessage());
            }
        }
    }

    private static StickerPack pack(String... fields) {
        // Fields 0 to 3 are identifier, name, publisher and tray image. Every later field becomes
        // one sticker.
        StickerPack pack = new StickerPack(fields[0], fields[1], fields[2], fields[3]);
        List<Sticker> stickers = new ArrayList<>();
        for (int i = 4; i < fields.length; i++) {
            stickers.add(new Sticker(fields[i]));
        }
        pack.setStickers(stickers);
        return pack;
    }
}
