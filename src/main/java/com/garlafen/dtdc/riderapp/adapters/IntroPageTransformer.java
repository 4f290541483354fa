/*
 * Animates intro pages while the pager scrolls. For a page that is partly on screen, the title,
 * description label, description text and footer fade as the page moves away from centre. All of
 * them except the title also slide vertically by half the page's horizontal offset. On the first
 * page only, the image also fades and slides sideways.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garlafen.dtdc.riderapp.R;

public class IntroPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Reads the page index from the view's tag, which must hold a non-null Integer for this
        // unboxing cast to succeed.
        int pagePosition = (int) view.getTag();

        float pageWidth = view.getWidth();
        float pageWidthTimesPosition = pageWidth * position;
        float absPosition = Math.abs(position);

        // Pages fully off screen (|position| >= 1) and the exactly centred page are left as they
        // are; only in-between positions are animated. Example: on a 400px page at position 0.25,
        // alpha is 0.75 and translationY is -400*0.25/2 = -50.
        if (position <= -1.0f || position >= 1.0f) {
        } else if (position == 0.0f) {
        } else {
            View title = view.findViewById(R.id.tv_intro_title);
            title.setAlpha(1.0f - absPosition);

            View descriptionLabel = view.findViewById(R.id.tv_intro_description_label);
            descriptionLabel.setTranslationY(-pageWidthTimesPosition / 2.0f);
            descriptionLabel.setAlpha(1.0f - absPosition);

            View description = view.findViewById(R.id.tv_intro_description_text);
            description.setTranslationY(-pageWidthTimesPosition / 2.0f);
            description.setAlpha(1.0f - absPosition);

            View footer = view.findViewById(R.id.rl_intro_footer);
            footer.setTranslationY(-pageWidthTimesPosition / 2.0f);
            footer.setAlpha(1.0f - absPosition);

            View image = view.findViewById(R.id.iv_intro);
            // The image moves only on page 0, and only when the layout contains it.
            if (pagePosition == 0 && image != null) {
                image.setAlpha(1.0f - absPosition);
                image.setTranslationX(-pageWidthTimesPosition * 1.5f);
            }
        }
    }
}
