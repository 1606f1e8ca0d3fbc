/*
 * Extends WeatherTypefacedTextView with settings for a number display: a frame count (default 10),
 * a starting value, and a DecimalFormat pattern (default "00"). Every constructor calls init,
 * which creates a two-thread executor and a RunningTextHandler bound to this view.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RunningTextView extends WeatherTypefacedTextView {

    private ExecutorService executor;
    
    private int frames = 10;
    
    double startingNum = 0;

    public double currentValue;

    Handler handler;

    DecimalFormat format;


    public RunningTextView(Context context) {
        super(context);
        init();
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFrames(int frames) {
        this.frames = frames;
    }

    public void setStartingNum(double startingNum) {
        this.startingNum = startingNum;
    }

    /**
     * Replaces the default pattern; DecimalFormat throws IllegalArgumentException for an invalid
     * pattern string.
     */
    public void setFormat(String s) {
        this.format = new DecimalFormat(s);
    }

    private void init() {
        executor = Executors.newFixedThreadPool(2);
        format = new DecimalFormat("00");
        handler = new RunningTextHandler(this);
    }
}
