/*
 * Plays an animated GIF from a raw resource. setMovieResource decodes the resource into a Movie.
 * Each onDraw then chooses the frame for the current uptime, stretches it to the view's size and
 * asks to be drawn again.
 */
package com.sdk.tysdk.ui.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 raw 中的 gif
 */
public class GifView extends View {
    private Movie mMovie;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int rawId) {
        mMovie = Movie.decodeStream(getResources().openRawResource(rawId));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        // Clamped to 1 so a zero duration, as for a still image, cannot cause a divide by zero.
        // Uptime modulo duration loops the clip: 2500 ms into a 1000 ms clip shows the 500 ms
        // frame.
        int duration = Math.max(mMovie.duration(), 1);
        mMovie.setTime((int) (SystemClock.uptimeMillis() % duration));
        // Each axis is scaled separately, so the clip fills the view even when the aspect ratio
        // differs. The max with 1 keeps a zero-sized movie from dividing by zero.
        canvas.scale((float) getWidth() / Math.max(mMovie.width(), 1), (float) getHeight() / Math.max(mMovie.height(), 1));
        mMovie.draw(canvas, 0, 0);
        // Invalidating from onDraw schedules the next frame, so the animation keeps running while
        // the view is on screen.
        invalidate();
    }
}
