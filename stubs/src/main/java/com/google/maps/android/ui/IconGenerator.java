/* Stand-in for com.google.maps.android:android-maps-utils (served, but it needs play-services-maps,
 * which the registry here refuses): draws a text label on a coloured background into a bitmap,
 * for use as a marker icon. */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class IconGenerator {
    private final TextView mTextView;

    public IconGenerator(Context context) {
        mTextView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        mTextView.setPadding(padding * 2, padding, padding * 2, padding);
        // A plain rectangle is drawn, unlike the library's IconGenerator, which draws a speech
        // bubble with a pointer and can rotate its content.
        mTextView.setBackgroundColor(Color.WHITE);
    }

    public void setColor(int color) {
        mTextView.setBackgroundColor(color);
    }

    public void setTextAppearance(int resid) {
        mTextView.setTextAppearance(resid);
    }

    public Bitmap makeIcon(CharSequence text) {
        mTextView.setText(text);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTextView.measure(unspecified, unspecified);
        int width = Math.max(1, mTextView.getMeasuredWidth());
        int height = Math.max(1, mTextView.getMeasuredHeight());
        mTextView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mTextView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
