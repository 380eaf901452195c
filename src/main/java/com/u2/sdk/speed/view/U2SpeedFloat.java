/*
 * Draws a labelled ball near the left edge of a view and claims only touches that land inside it.
 * Releasing a touch inside the ball triggers a click. Subclasses set color, word and row in their
 * constructor, before the first draw.
 */
package com.u2.sdk.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 盖满窗口, 只画一个小球; 只接收落在球上的触摸, 其余交给游戏
 */
public class U2SpeedFloat extends View {

    protected int color = Color.rgb(25, 118, 210);
    protected String word = "变速";
    // 球心高度, 以半径计
    protected float row = 4;
    /**
     * 28 dp converted to pixels: 84 px at density 3.
     */
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public U2SpeedFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 28 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        // The centre sits 1.5 radii from the left and row radii from the top; at density 3 with
        // row 4, that is (126, 336) px.
        canvas.drawCircle(radius * 1.5f, radius * row, radius, paint);
        paint.setColor(Color.WHITE);
        // Moving the baseline down by a third of the text size roughly centres the text in the
        // ball.
        canvas.drawText(word, radius * 1.5f, radius * row + paint.getTextSize() / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside the ball lets the touch reach the views beneath.
        if (Math.hypot(event.getX() - radius * 1.5f, event.getY() - radius * row) > radius) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the release calls performClick, so one tap gives one click.
            performClick();
        }
        return true;
    }
}
