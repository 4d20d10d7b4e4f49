package com.huantansheng.easyphotos.models.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyPhotos' puzzle view (not served): its pieces stacked in equal rows; a tap selects
 * the piece under it (framed) and reports it with its index, a tap on no piece reports null.
 */
public class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    public final List<PuzzlePiece> pieces = new ArrayList<>();
    public int selected = -1;
    private OnPieceSelectedListener listener;
    private final Paint framePaint = new Paint();

    public PuzzleView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(6);
        framePaint.setColor(Color.YELLOW);
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.listener = listener;
    }

    public void addPiece(PuzzlePiece piece) {
        pieces.add(piece);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = pieces.size();
        for (int k = 0; k < count; k++) {
            pieces.get(k).area.set(0, getHeight() * k / count, getWidth(), getHeight() * (k + 1) / count);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas);
        }
        if (selected >= 0) {
            canvas.drawRect(pieces.get(selected).area, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selected = -1;
            for (int k = 0; k < pieces.size(); k++) {
                if (pieces.get(k).area.contains((int) event.getX(), (int) event.getY())) {
                    selected = k;
                }
            }
            invalidate();
            if (listener != null) {
                listener.onPieceSelected(selected < 0 ? null : pieces.get(selected), selected);
            }
        }
        return true;
    }
}
