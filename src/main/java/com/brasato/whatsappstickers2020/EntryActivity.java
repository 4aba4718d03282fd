/*
 * Startup screen that loads every sticker pack from the app's own content provider on a background
 * thread, then routes to the pack list or straight to a single pack's details. LoadStickersTask
 * holds the activity only weakly, reads pack rows, rejects duplicate identifiers, attaches each
 * pack's stickers and validates it; any exception is turned into an error message. The result pair
 * carries either that message or the pack list. onPostExecute then either shows the error in
 * place, or starts the next screen and finishes this one.
 */
package com.brasato.whatsappstickers2020;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class EntryActivity extends BaseActivity {
    private View progressView;
    private LoadStickersTask loadTask;

    /**
     * Cancelling with interruption interrupts the background work and keeps onPostExecute from
     * running against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_entry);
        // Zero animation resources make this screen appear with no transition.
        overridePendingTransition(0, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        progressView = findViewById(R.id.entry_activity_progress);
        loadTask = new LoadStickersTask(this);
        loadTask.execute();
    }

    static final class LoadStickersTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>> {
        /**
         * A weak reference lets the activity be collected if it is destroyed while loading is
         * still in progress.
         */
        private final WeakReference<EntryActivity> activityRef;

        LoadStickersTask(EntryActivity entryActivity) {
            activityRef = new WeakReference<>(entryActivity);
        }

        @Override
        protected final Pair<String, ArrayList<StickerPack>> doInBackground(Void... voids) {
            return loadStickerPacks();
        }

        @Override
        protected final void onPostExecute(Pair<String, ArrayList<StickerPack>> result) {
            // The activity may have been collected by the time results arrive; in that case the
            // result is dropped.
            EntryActivity entryActivity = activityRef.get();
            if (entryActivity != null) {
                // A non-null first element marks failure: the spinner is hidden, and the message
                // is formatted into the error string resource and shown on screen, which stays
                // open.
                if (result.first != null) {
                    String errorMessage = result.first;
                    entryActivity.progressView.setVisibility(View.GONE);
                    Log.e("EntryActivity", "error fetching sticker packs, " + errorMessage);
                    ((TextView) entryActivity.findViewById(R.id.error_message)).setText(entryActivity.getString(R.string.error_message, errorMessage));
                    return;
                }
                ArrayList<StickerPack> stickerPacks = result.second;
                entryActivity.progressView.setVisibility(View.GONE);
                Intent intent;
                // Several packs open the list, a single pack opens its details directly
                if (stickerPacks.size() > 1) {
                    intent = new Intent(entryActivity, StickerPackListActivity.class);
                    intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);
                } else {
                    // A successful result holds at least one pack, since an empty list throws in
                    // loadStickerPacks, so this branch handles exactly one pack.
                    intent = new Intent(entryActivity, StickerPackDetailsActivity.class);
                    // With only one pack, no list screen is started behind the details screen, so
                    // its up button is turned off.
                    intent.putExtra("show_up_button", false);
                    intent.putExtra("sticker_pack", stickerPacks.get(0));
                }
                entryActivity.startActivity(intent);
                // Finishing removes the entry screen from the back stack, so Back does not return
                // to the spinner.
                entryActivity.finish();
                entryActivity.overridePendingTransition(0, 0);
            }
        }

        /**
         * Runs on the background thread; every failure, including the IllegalStateExceptions
         * thrown below, is caught, logged with its stack trace and returned as the pair's message.
         */
        private Pair<String, ArrayList<StickerPack>> loadStickerPacks() {
            try {
                EntryActivity entryActivity = activityRef.get();
                if (entryActivity != null) {
                    Cursor cursor = entryActivity.getContentResolver().query(StickerContentProvider.AUTHORITY_URI, null, null, null, null);
                    if (cursor != null) {
                        HashSet<String> identifiers = new HashSet<>();
                        ArrayList<StickerPack> stickerPacks = StickerPackLoader.readStickerPacks(cursor);
                        Iterator<StickerPack> it = stickerPacks.iterator();
                        StickerPack stickerPack;
                        while (it.hasNext()) {
                            stickerPack = it.next();
                            // For packs with identifiers "a", "b", "a", the set holds "a" and "b"
                            // after two passes and the third pack throws.
                            if (identifiers.contains(stickerPack.identifier)) {
                                throw new IllegalStateException("sticker pack identifiers should be unique, there are more than one pack with identifier:" + stickerPack.identifier);
                            }
                            identifiers.add(stickerPack.identifier);
                        }
                        if (!stickerPacks.isEmpty()) {
                            Iterator<StickerPack> it2 = stickerPacks.iterator();
                            while (it2.hasNext()) {
                                stickerPack = it2.next();
                                // Stickers are read per pack and attached before validation, so
                                // the validator sees each pack's full content.
                                stickerPack.setStickers(StickerPackLoader.getStickersForPack(entryActivity, stickerPack));
                                StickerPackValidator.validate(entryActivity, stickerPack);
                            }
                            if (stickerPacks.size() == 0) {
                                return new Pair<>("could not find any packs", null);
                            }
                            Iterator<StickerPack> it3 = stickerPacks.iterator();
                            while (it3.hasNext()) {
                                StickerPackValidator.validate(entryActivity, it3.next());
                            }
                            return new Pair<>(null, stickerPacks);
                        }
                        throw new IllegalStateException("There should be at least one sticker pack in the app");
                    }
                    throw new IllegalStateException("could not fetch from content provider, com.example.whatsappstickers2020.stickercontentprovider");
                }
                // When the activity is already gone, nothing can be queried, and a plain error
                // message is returned instead of throwing.
                return new Pair<>("could not fetch sticker packs", null);
            } catch (Exception e) {
                Log.e("EntryActivity", "error fetching sticker packs", e);
                return new Pair<>(e.getMessage(), null);
            }
        }
    }
}
