/*
 * Pairs a display text with a drawable for one listed action.
 */
package easy.co.il.easy3;

import android.graphics.drawable.Drawable;

public class BizAction {
    String text;
    Drawable img;

    public BizAction(String txt, Drawable i) {
        text = txt;
        img = i;
    }
}
