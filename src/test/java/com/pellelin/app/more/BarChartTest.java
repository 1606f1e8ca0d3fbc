package com.pellelin.app.more;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.pellelin.app.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** TestActivity's chart draws one bar a quarter, scaled to the largest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarChartTest {

    @Test
    public void barsAreDrawnInProportionToTheirValues() {
        Activity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        View chart = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        int bar = Color.rgb(0x33, 0x99, 0xCC);
        int slot = chart.getWidth() / 4;
        // Just below the top of the tallest bar (Q4 = 210) only Q4 is drawn; near the bottom all four.
        int top = (int) (16 * 4 * screen.getResources().getDisplayMetrics().density) + 3;
        int bottom = chart.getHeight() - (int) (16 * 2 * screen.getResources().getDisplayMetrics().density) - 3;
        for (int i = 0; i < 4; i++) {
            assertEquals("Q" + (i + 1), i == 3 ? bar : Color.WHITE, drawn.getPixel(slot * i + slot / 2, top));
            assertEquals("Q" + (i + 1), bar, drawn.getPixel(slot * i + slot / 2, bottom));
        }
    }
}
