/*
 * Syncs the puzzle screen's views with piece selection. A null piece resets activity.n and
 * activity.o to -1 and hides views j and k. Selecting a piece stores its position in n and shows
 * j.
 */
package app.ui.listener;

import android.view.View;

import com.huantansheng.easyphotos.models.puzzle.PuzzlePiece;
import com.huantansheng.easyphotos.models.puzzle.PuzzleView;
import com.zennerio.app.R;
import com.huantansheng.easyphotos.ui.PuzzleActivity;

/**
 * @name PuzzlePieceSelectListener
 * @package com.zennerio.app.ui.listener
 * @description 拼图块的选中监听
 **/
public class PuzzlePieceSelectListener implements PuzzleView.OnPieceSelectedListener {

    public final PuzzleActivity activity;


    public PuzzlePieceSelectListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int pos) {
        if (piece == null) {
            activity.n(R.id.iv_replace);
            activity.j.setVisibility(View.GONE);
            activity.k.setVisibility(View.GONE);
            activity.n = -1;
            activity.o = -1;
            return;
        }
        // Switching to a different position clears o and hides k; reselecting the same position
        // leaves them as they are.
        if (activity.n != pos) {
            activity.o = -1;
            activity.n(R.id.iv_replace);
            activity.k.setVisibility(View.GONE);
        }
        activity.j.setVisibility(View.VISIBLE);
        activity.n = pos;
    }
}
