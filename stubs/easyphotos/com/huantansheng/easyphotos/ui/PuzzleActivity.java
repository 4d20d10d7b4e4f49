package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.puzzle.PuzzlePiece;
import com.huantansheng.easyphotos.models.puzzle.PuzzleView;

import java.util.ArrayList;

import app.ui.listener.PuzzlePieceSelectListener;

/**
 * Stand-in for EasyPhotos' puzzle screen (com.huantansheng.easyphotos.ui.PuzzleActivity,
 * obfuscated in the app, not served): the photos of the "photos" extra (file paths) as pieces of a
 * PuzzleView; selecting a piece (the app's PuzzlePieceSelectListener) shows the piece menu j, whose
 * rotate entry shows the degree bar k that turns the selected piece. Field and method names are the
 * obfuscated ones the app reads: n = selected piece, o = active control (-1 none, 0 rotate),
 * n(id) = mark the menu entry with that view id.
 */
public class PuzzleActivity extends Activity {

    public int n = -1;
    public int o = -1;
    public LinearLayout j;
    public SeekBar k;
    public PuzzleView puzzleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        puzzleView = new PuzzleView(this);
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        if (photos != null) {
            for (String photo : photos) {
                puzzleView.addPiece(new PuzzlePiece(Drawable.createFromPath(photo)));
            }
        }
        puzzleView.setOnPieceSelectedListener(new PuzzlePieceSelectListener(this));

        j = new LinearLayout(this);
        j.setVisibility(View.GONE);
        final TextView rotate = new TextView(this);
        rotate.setId(View.generateViewId());
        rotate.setText("旋转");
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                o = 0;
                n(rotate.getId());
                k.setProgress((int) puzzleView.pieces.get(n).degree);
                k.setVisibility(View.VISIBLE);
            }
        });
        j.addView(rotate);

        k = new SeekBar(this);
        k.setMax(360);
        k.setVisibility(View.GONE);
        k.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (n >= 0) {
                    puzzleView.pieces.get(n).degree = progress;
                    puzzleView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(puzzleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(k);
        root.addView(j);
        setContentView(root);
    }

    /** Marks the menu entry whose view id is given and unmarks the others. */
    public void n(int id) {
        for (int c = 0; c < j.getChildCount(); c++) {
            View entry = j.getChildAt(c);
            entry.setSelected(entry.getId() == id);
        }
    }
}
