package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.zennerio.app.R;

import app.ui.listener.PreviewScrollListener;

/**
 * Stand-in for EasyPhotos' photo preview screen (com.huantansheng.easyphotos.ui.PreviewActivity,
 * obfuscated in the app, not served): pages through the photos of the "photos" extra (paths or
 * URIs) from "position", one per page; the app's PreviewScrollListener keeps the "n / N" counter.
 * The top-right toggle picks the current photo; picked photos show in the bottom strip, the current
 * one highlighted. Field names are the obfuscated ones the app reads.
 */
public class PreviewActivity extends Activity {

    /** Snaps the pager to one photo. */
    public PagerSnapHelper n;
    /** The pager's layout manager. */
    public LinearLayoutManager o;
    /** Index of the photo shown. */
    public int s;
    /** Strip of picked photos. */
    public SelectedStrip w;
    /** The "n / N" counter. */
    public TextView i;
    /** The photos. */
    public List<String> q;
    /** Pick toggle of the photo shown. */
    public TextView t;
    public final List<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q = getIntent().getStringArrayListExtra("photos");
        if (q == null) {
            q = new ArrayList<>();
        }
        s = getIntent().getIntExtra("position", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        RecyclerView pager = new RecyclerView(this);
        o = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        pager.setLayoutManager(o);
        pager.setAdapter(new PhotoAdapter());
        n = new PagerSnapHelper();
        n.attachToRecyclerView(pager);
        pager.addOnScrollListener(new PreviewScrollListener(this));
        root.addView(pager);

        i = new TextView(this);
        i.setTextColor(Color.WHITE);
        i.setText(getString(R.string.preview_counter, s + 1, q.size()));
        root.addView(i, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        t = new TextView(this);
        t.setTextColor(Color.WHITE);
        t.setText("选择");
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String photo = q.get(s);
                if (!selected.remove(photo)) {
                    selected.add(photo);
                }
                w.setPhotos(selected);
                l();
            }
        });
        root.addView(t, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        w = new SelectedStrip(this);
        root.addView(w, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        o.scrollToPosition(s);
    }

    /** Shows whether the photo on screen is picked, and highlights it in the strip. */
    public void l() {
        if (q.isEmpty()) {
            return;
        }
        int index = selected.indexOf(q.get(s));
        t.setSelected(index >= 0);
        w.c(index);
    }

    static void show(ImageView view, String photo) {
        view.setImageURI(Uri.parse(photo));
    }

    /** Full-screen pages, one ImageView per photo. */
    public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            show((ImageView) holder.itemView, q.get(position));
        }

        @Override
        public int getItemCount() {
            return q.size();
        }
    }

    /** Thumbnails of the picked photos; c(position) highlights one, -1 none. */
    public static final class SelectedStrip extends LinearLayout {

        public int position = -1;

        public SelectedStrip(Context context) {
            super(context);
        }

        public void setPhotos(List<String> photos) {
            removeAllViews();
            int size = (int) (56 * getResources().getDisplayMetrics().density);
            for (String photo : photos) {
                ImageView thumb = new ImageView(getContext());
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                show(thumb, photo);
                addView(thumb, new LayoutParams(size, size));
            }
            c(position);
        }

        public void c(int position) {
            this.position = position;
            for (int k = 0; k < getChildCount(); k++) {
                getChildAt(k).setAlpha(k == position ? 1f : 0.5f);
            }
        }
    }
}
