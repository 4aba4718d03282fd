/*
 * Lists the packs handed over in the "sticker_pack_list" extra, one row each with name, publisher
 * and tray image. The adapter keeps that list and reads it by position. Tapping a row starts
 * StickerPackDetailsActivity with that very pack and with Up enabled, so the details screen needs
 * no further loading. The packs must already carry their stickers, since only this parceled copy
 * reaches the details screen.
 */
package com.brasato.whatsappstickers2020;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** The packs of "sticker_pack_list", one row a pack; a tap opens that pack's details. */
public class StickerPackListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_pack_list);
        // The caller must supply this extra, because the adapter calls size() on it when the
        // RecyclerView asks for the item count.
        List<StickerPack> stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        RecyclerView packList = findViewById(R.id.sticker_pack_list);
        packList.setLayoutManager(new LinearLayoutManager(this));
        packList.setAdapter(new StickerPackAdapter(stickerPacks));
    }

    /**
     * A non-static inner class, so the click listener can use StickerPackListActivity.this as the
     * Intent's context.
     */
    private final class StickerPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<StickerPack> stickerPacks;

        StickerPackAdapter(List<StickerPack> stickerPacks) {
            this.stickerPacks = stickerPacks;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
            // parameters and leaves attaching it to the RecyclerView.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_pack_list_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Captured as final so the listener below refers to this position's pack. Each rebind
            // replaces the listener, so a recycled row never opens its old pack.
            final StickerPack stickerPack = stickerPacks.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.sticker_pack_name)).setText(stickerPack.name);
            ((TextView) row.findViewById(R.id.sticker_pack_publisher)).setText(stickerPack.publisher);
            ((SimpleDraweeView) row.findViewById(R.id.sticker_pack_tray_image)).setImageURI(StickerPackLoader.getAssetUri(stickerPack.identifier, stickerPack.trayImageFile));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(StickerPackListActivity.this, StickerPackDetailsActivity.class);
                    // Up is shown because the details screen was reached from this list. Back or
                    // Up returns here.
                    intent.putExtra("show_up_button", true);
                    // The pack is parceled together with its stickers, so the details screen works
                    // from a copy.
                    intent.putExtra("sticker_pack", stickerPack);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickerPacks.size();
        }
    }
}
