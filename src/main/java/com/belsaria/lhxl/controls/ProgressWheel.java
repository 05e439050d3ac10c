/*
 * Spinning arc indicator: while spinning, each onDraw draws a 270° stroke at the current angle,
 * advances it 10° and schedules the next frame about 16 ms later.
 */
package com.belsaria.lhxl.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.belriria.core.utils.SimpleDensityTools;

/**
 * 旋转的加载圈
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isSpinning;
    private int angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SimpleDensityTools.dpToPx(3));
        paint.setColor(Color.GRAY);
    }

    public void startSpinning() {
        isSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        isSpinning = false;
        // Resetting the angle makes the next start begin at 0°. The invalidate then draws nothing
        // because onDraw returns early.
        angle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isSpinning) {
            return;
        }
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the stroke inside the padded area, where it
        // would otherwise be clipped at the edges.
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rect, angle, 270, false, paint);
        // 每帧转动一点
        angle = (angle + 10) % 360;
        // Each frame schedules the next one, and the loop ends only when onDraw sees isSpinning
        // false and returns before posting.
        postInvalidateDelayed(16);
    }
}
