/*
 * Draws one white, anti-aliased, stroked arc whose sweep is the stored progress. setProgress saves
 * the value and invalidates the view, so the next onDraw uses it.
 */
package com.zaldanor.dailytodo.HUAWEI.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Timer ring of activity_small. The progress is in degrees, 360 is the full ring, drawn clockwise
 * from the top.
 */
public class CustomCircleProgressBar extends View {

    public int progress;
    public Paint paint;
    public RectF oval;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Four density-independent pixels, for example 8 px at density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        oval = new RectF();
    }

    public void setProgress(int degrees) {
        progress = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc is inset by half the stroke on every side because a stroke is centred on its
        // path; an 8 px stroke on a 100 px view gives an oval from 4 to 96.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, progress, false, paint);
    }
}
