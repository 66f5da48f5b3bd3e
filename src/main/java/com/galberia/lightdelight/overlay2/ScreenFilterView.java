/*
 * Paints a full-size tint in one color, then a black dimming layer over it; each setter stores its
 * value and calls invalidate so that onDraw repaints.
 */
package com.galberia.lightdelight.overlay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScreenFilterView extends View {
    private int color;
    private float colorAlpha = 0f;
    private float brightness = 0f;

    private Paint paint;


    public ScreenFilterView(Context context) {
        super(context);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Color tint layer first, then a black layer that dims the screen.
        paint.setColor(Color.argb((int) (colorAlpha * 255), Color.red(color), Color.green(color), Color.blue(color)));

        // Only the red, green and blue of color are kept; alpha comes from colorAlpha as a 0..1
        // fraction, so 0.5 gives (int) 127.5 = 127.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        // One Paint is reused for both layers; a brightness of 0 leaves the dimming layer
        // invisible.
        paint.setColor(Color.argb((int) (brightness * 255), 0, 0, 0));

        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setColorAlpha(float colorAlpha) {
        this.colorAlpha = colorAlpha;
        invalidate();
    }
}
