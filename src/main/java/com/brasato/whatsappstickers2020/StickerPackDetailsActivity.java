/*
 * Shows one pack passed in the Intent: its header texts, its tray image, and its stickers in a
 * three-column grid. Fresco loads every image from the pack's asset folder. The caller must put a
 * StickerPack under "sticker_pack" with its stickers already attached, because this screen never
 * queries the provider. "show_up_button" decides whether Up appears, and BaseActivity handles the
 * Up press.
 */
package com.brasato.whatsappstickers2020;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/** The pack of "sticker_pack": its name, publisher, tray image and a grid of its stickers. */
public class StickerPackDetailsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_pack_details);
        final StickerPack stickerPack = getIntent().getParcelableExtra("sticker_pack");
        // The action bar may be absent, hence the check. Without the extra, the default false
        // hides Up, which is what a screen opened directly for a single pack gets.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
        }
        ((TextView) findViewById(R.id.sticker_pack_name)).setText(stickerPack.name);
        ((TextView) findViewById(R.id.sticker_pack_publisher)).setText(stickerPack.publisher);
        ((SimpleDraweeView) findViewById(R.id.sticker_pack_tray_image)).setImageURI(StickerPackLoader.getAssetUri(stickerPack.identifier, stickerPack.trayImageFile));
        RecyclerView stickerGrid = findViewById(R.id.sticker_grid);
        // Three columns, so a pack of six stickers fills two rows.
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 3));
        stickerGrid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous ViewHolder is enough, because onBindViewHolder casts the
                // whole item view to SimpleDraweeView. sticker_item's root must therefore be that
                // view type.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false)) {
                };
            }

            // Binding sets the URI on every recycled cell, so a reused cell always switches to the
            // sticker at its new position.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((SimpleDraweeView) holder.itemView).setImageURI(StickerPackLoader.getAssetUri(stickerPack.identifier, stickerPack.stickers.get(position).imageFileName));
            }

            @Override
            public int getItemCount() {
                // The count comes from the pack's own list, so the grid stays empty if stickers
                // were not attached before the pack was parceled.
                return stickerPack.stickers.size();
            }
        });
    }
}
