/*
 * Fills a list with one row per app, showing its name and icon, and opens the app's link when the
 * row is tapped. Icons come either from assets, decoded on the binding thread, or from URLs. A URL
 * icon is fetched by a Utask: onRun downloads and decodes it on a worker thread, and onFinish sets
 * the bitmap on the main thread. Each icon view is tagged with the URL it waits for, so a late
 * result is applied only if the row still shows that app.
 */
package Adapters;

import Models.appModel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import liveWallpaper.myapplication.R;
import utils.ImageUtils;
import utils.Uprocess;
import utils.Utask;

/**
 * One item per app: its icon and name; a tap opens its link. fromDownload: the icons are URLs of
 * the downloaded list, else assets of the built-in one.
 */
public class moreAppsRecyclerAdapter extends RecyclerView.Adapter<moreAppsRecyclerAdapter.Holder> {
    List<appModel> apps;
    boolean fromDownload;

    public moreAppsRecyclerAdapter(List<appModel> apps, boolean fromDownload) {
        this.apps = apps;
        this.fromDownload = fromDownload;
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            name = v.findViewById(R.id.name);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final appModel app = apps.get(position);
        holder.name.setText(app.name);
        // Clears the old picture so that a recycled row shows no icon from its previous app while
        // the new one loads, or if decoding gives null.
        holder.icon.setImageBitmap(null);
        if (fromDownload) {
            // The tag is the value that onFinish compares against. Rebinding this holder
            // overwrites it.
            holder.icon.setTag(app.icon);
            new Utask(app.icon, new Uprocess() {
                @Override
                public void onPreRun(Object params) {
                }

                @Override
                public Object onRun(Object params) {
                    try {
                        InputStream in = new URL(app.icon).openStream();
                        Bitmap b = BitmapFactory.decodeStream(in);
                        in.close();
                        return b;
                    } catch (Exception e) {
                        // Any failure to fetch or decode gives null, and onFinish then sets an
                        // empty picture.
                        return null;
                    }
                }

                @Override
                public void onFinish(Object o) {
                    // the holder may have been bound to another app meanwhile
                    if (app.icon.equals(holder.icon.getTag()))
                        holder.icon.setImageBitmap((Bitmap) o);
                }
            });
        } else {
            holder.icon.setImageBitmap(ImageUtils.getBitmapFromAsset(holder.itemView.getContext(), app.icon));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed as given, so the Intent's target is whatever scheme the
                // appModel holds.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(app.link));
                v.getContext().startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
