/*
 * The ViewPager calls transformPage for each attached page with its position relative to the
 * centred page. A side page strictly between -1 and 1 fades, shrinks horizontally toward MIN_SCALE
 * and is shifted back toward the centre. The main page, and any page at or beyond ±1, gets alpha
 * 1, scale 1 and no shift, which clears transforms left on reused views.
 */
package easy.co.il.easy3;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades and shrinks side pages while leaving the page whose first child is belrodor_main unchanged.
 */
public class BelroDorTransformer implements ViewPager.PageTransformer {
    private static final String tag="easy.co.il.BelroDorTransformer";

    /**
     * This is the horizontal scale a side page reaches at a distance of one full page.
     */
    private static float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        boolean isMainPage= isMainPage(view);

        // Scale, alpha and translation setters exist only from API 11, so older devices get no
        // transform at all.
        if (Build.VERSION.SDK_INT < 11) {
            // not necessary
        } else {
            int pageWidth = view.getWidth();

            float alpha=1.0f;
            float scaleFactor=1.0f;
            float translationX=0;

            // Worked example: a non-main page at position 0.5 gets alpha 0.5 and scale
            // 0.75+0.25*0.5=0.875, and is shifted by -width*0.125/2, which is -0.0625 of its
            // width.
            if (position >= 1.0F||(position <= -1.0f)) {
                alpha=1.0f;
            } else if (position >= 0 && (!isMainPage)) {
                alpha=1.0f-position;
                scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // A page on the right shifts left and a page on the left shifts right, so a shrunk
                // page stays close to the centred one.
                translationX=-pageWidth*(1-scaleFactor)/2;
            } else if (position < 0 && (!isMainPage)) {
                alpha = position+1.0f;
                scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 + position);
                translationX=pageWidth*(1-scaleFactor)/2;
            }

            view.setScaleX(scaleFactor);
            view.setAlpha(alpha);
            view.setTranslationX(translationX);
        }

    }

    /**
     * A page counts as main only when it is a ViewGroup whose first child has the belrodor_main
     * id. A view that is not a ViewGroup or has no children throws, and the catch turns that into
     * false.
     */
    private boolean isMainPage(View view) {
        boolean isMainPage;
        try {
            ViewGroup vg = (ViewGroup) view;
            int firstChildID = vg.getChildAt(0).getId();
            isMainPage = firstChildID == R.id.belrodor_main;
        }catch(Exception e){
            e.printStackTrace();
            isMainPage=false;
        }
        return isMainPage;
    }
}
