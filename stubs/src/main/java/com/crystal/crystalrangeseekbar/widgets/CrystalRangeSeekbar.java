// Stand-in for the CrystalRangeSeekbar library, which can't be had here: a plain two-thumb range bar over 0..100.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Holds a selected range inside 0..100. A touch moves the nearer thumb to the touched value;
 * the listener hears the range when it is set and after every move.
 */
public class CrystalRangeSeekbar extends View {
    private static final int MIN = 0;
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedMin = MIN;
    private int selectedMax = MAX;
    private OnRangeSeekbarChangeListener listener;

    /**
     * The library widget reads its own XML attributes, such as minimum and maximum values and
     * colours. This stub reads none, so the scale stays 0..100 and the drawing stays grey,
     * whatever the layout sets.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (32 * getResources().getDisplayMetrics().density));
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        listener.valueChanged(selectedMin, selectedMax);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return false;
        }
        int value = Math.round(MIN + (event.getX() - left) / width * (MAX - MIN));
        value = Math.max(MIN, Math.min(MAX, value));
        if (Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) && value <= selectedMax) {
            selectedMin = value;
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        invalidate();
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() / 2f;
        float radius = getHeight() / 4f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, left + width, y, paint);
        float x1 = left + width * (selectedMin - MIN) / (MAX - MIN);
        float x2 = left + width * (selectedMax - MIN) / (MAX - MIN);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(x1, y, x2, y, paint);
        canvas.drawCircle(x1, y, radius, paint);
        canvas.drawCircle(x2, y, radius, paint);
    }
}
