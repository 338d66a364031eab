/*
 * Base for lists that show one picture per position and give the picked one the SELECTED_COLOR
 * background. Subclasses supply each position's bitmap and picked test and handle taps. Each row
 * is a plain ImageView created in code.
 */
package com.quasavia.application.selector;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** A list of pictures of which one is marked as picked; a tap calls onClick with its position. */
abstract class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.Holder> {
    static final int SELECTED_COLOR = 0xFFFFC107;

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView v) {
            super(v);
        }
    }

    abstract Bitmap getBitmap(int pos);

    abstract boolean isSelected(int pos);

    public abstract void onClick(int pos);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView v = new ImageView(parent.getContext());
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        v.setAdjustViewBounds(true);
        v.setPadding(16, 16, 16, 16);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int pos) {
        ImageView v = (ImageView) holder.itemView;
        v.setImageBitmap(getBitmap(pos));
        // Unpicked rows are set to transparent explicitly, so a recycled row that was marked loses
        // its colour.
        v.setBackgroundColor(isSelected(pos) ? SELECTED_COLOR : Color.TRANSPARENT);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped, not when it is bound, so it stays
                // correct after items move. It can be NO_POSITION (-1) during a refresh.
                ImageSelectorAdapter.this.onClick(holder.getAdapterPosition());
            }
        });
    }
}
