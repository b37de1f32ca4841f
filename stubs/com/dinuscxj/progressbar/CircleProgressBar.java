// Stand-in for dinuscxj CircleProgressBar (not served by any registry): a ring whose arc shows progress/max.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private volatile int max = 100;
    private volatile int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x55FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(0xFF2E7D32);
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    /** May be called from any thread. */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Draws only the track ring and the progress arc, with no centred percentage text, which the
     * public CircleProgressBar draws by default through its progress formatter.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(bounds, track);
        int m = max;
        if (m > 0) canvas.drawArc(bounds, -90, 360f * Math.min(progress, m) / m, false, arc);
    }
}
