/* Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (refused by the registry here): a
 * full-screen dimmed overlay over the activity with a title, pointing at a view; a tap dismisses
 * it. The cut-out animation around the focused view is not rebuilt. */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {
    private final Activity mActivity;
    private final String mTitle;
    private final int mTitleStyle;
    private final int mTitleGravity;
    private final DismissListener mDismissListener;

    private FancyShowCaseView(Builder builder) {
        super(builder.mActivity);
        mActivity = builder.mActivity;
        mTitle = builder.mTitle;
        mTitleStyle = builder.mTitleStyle;
        mTitleGravity = builder.mTitleGravity;
        mDismissListener = builder.mDismissListener;
    }

    public void show() {
        setBackgroundColor(Color.argb(0xBB, 0, 0, 0));
        setClickable(true);
        TextView title = new TextView(mActivity);
        if (mTitleStyle != 0) {
            title.setTextAppearance(mTitleStyle);
        }
        title.setText(mTitle);
        title.setGravity(mTitleGravity);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                mTitleGravity == 0 ? Gravity.CENTER : mTitleGravity));
        setOnClickListener(v -> hide());
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (mDismissListener != null) {
                // The id is always null here, since this builder takes no show-once id, while the
                // library passes that id.
                mDismissListener.onDismiss(null);
            }
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        private int mTitleStyle;
        private int mTitleGravity;
        private DismissListener mDismissListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /** The view the overlay points at (its highlight is not drawn here). */
        public Builder focusOn(android.view.View view) {
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            // The shape is ignored, unlike the library, which cuts a circle or rounded rectangle
            // around the focused view.
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder titleStyle(int style, int titleGravity) {
            mTitleStyle = style;
            mTitleGravity = titleGravity;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
