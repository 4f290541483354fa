/* Stand-in for com.github.PhilJay:MPAndroidChart (refused by the registry here): a View that keeps
 * its PieData and settings and draws the slices, the hole with the centre text, the values and the
 * legend entries; no animation, touch highlighting or rotation. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws a pie chart from its PieData on each draw. onDraw reserves a legend strip at the bottom
 * and fits the pie into the smaller of the width and the height left above it. Starting at the
 * rotation angle, each entry sweeps its share of the value sum, with its value text placed midway
 * between the hole edge and the rim. The hole, the centre text and the legend are painted after
 * that. Setters other than setData and highlightValues store their value without calling
 * invalidate.
 */
public class PieChart extends View {
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private PieData mData;
    /**
     * Stored but never drawn, whereas the library pulls highlighted slices out from the pie.
     */
    private Highlight[] mHighlighted;
    /**
     * Never drawn here, whereas the library draws the description text in a corner of the chart.
     */
    private String mDescription = "Description Label";
    private String mNoDataText = "No chart data available.";
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    /**
     * Ignored here: the hole is always painted over the slices.
     */
    private boolean mDrawSlicesUnderHole;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private float mRotationAngle = 270f;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    /**
     * Stored but never drawn, whereas the library draws a translucent ring around the hole.
     */
    private float mTransparentCircleRadiusPercent = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PieData getData() {
        return mData;
    }

    public void setData(PieData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The highlighted slices; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        mHighlighted = highs;
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawSlicesUnderHole(boolean enable) {
        mDrawSlicesUnderHole = enable;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (mData == null || mData.getDataSet().getEntries().isEmpty()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12f * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float legendHeight = mLegend.isEnabled() && !mLegend.getLabels().isEmpty()
                ? (mLegend.getTextSize() + 8f) * density : 0f;
        float size = Math.min(getWidth(), getHeight() - legendHeight);
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        PieDataSet dataSet = mData.getDataSet();
        float sum = mData.getYValueSum();
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dataSet.getEntries().size(); i++) {
            PieEntry entry = dataSet.getEntries().get(i);
            float sweep = sum == 0f ? 0f : Math.abs(entry.getValue()) / sum * 360f;
            mPaint.setColor(dataSet.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mPaint);

            float value = mUsePercentValues && sum != 0f
                    ? Math.abs(entry.getValue()) / sum * 100f : entry.getValue();
            String text = mData.getValueFormatter() != null
                    ? mData.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            if (mDrawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty()) {
                text = entry.getLabel() + " " + text;
            }
            if (mData.getValueTextSize() > 0f) {
                double middle = Math.toRadians(angle + sweep / 2f);
                float textRadius = radius * (1f + mHoleRadiusPercent / 100f) / 2f;
                mPaint.setColor(mData.getValueTextColor(i));
                mPaint.setTextSize(mData.getValueTextSize() * density);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + (float) (textRadius * Math.cos(middle)),
                        cy + (float) (textRadius * Math.sin(middle)), mPaint);
            }
            angle += sweep;
        }

        if (mHoleRadiusPercent > 0f) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(mCenterTextColor);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    mCenterTextSize, getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterText.toString(), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2f,
                    mPaint);
        }

        if (legendHeight > 0f) {
            float x = 0f;
            float y = getHeight() - 4f * density;
            float form = mLegend.getFormSize() * density;
            mPaint.setTextSize(mLegend.getTextSize() * density);
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < mLegend.getLabels().size(); i++) {
                mPaint.setColor(mLegend.getColors().get(i));
                canvas.drawRect(x, y - form, x + form, y, mPaint);
                x += form + mLegend.getFormToTextSpace() * density;
                mPaint.setColor(Color.BLACK);
                canvas.drawText(mLegend.getLabels().get(i), x, y, mPaint);
                x += mPaint.measureText(mLegend.getLabels().get(i))
                        + mLegend.getXEntrySpace() * density;
            }
        }
    }
}
