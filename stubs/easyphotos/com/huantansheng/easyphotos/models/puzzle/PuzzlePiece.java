package com.huantansheng.easyphotos.models.puzzle;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for EasyPhotos' puzzle piece (not served): one photo drawn into its area of the
 * PuzzleView, turned by degree about the area's centre.
 */
public class PuzzlePiece {

    public final Drawable drawable;
    public final Rect area = new Rect();
    public float degree;

    public PuzzlePiece(Drawable drawable) {
        this.drawable = drawable;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(area);
        canvas.rotate(degree, area.exactCenterX(), area.exactCenterY());
        if (drawable != null) {
            drawable.setBounds(area);
            drawable.draw(canvas);
        }
        canvas.restore();
    }
}
