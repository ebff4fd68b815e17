/*
 * Styles a clickable text span with a chosen underline setting and colour; clicks do nothing
 * unless a subclass overrides onClick.
 */
package easy.co.il.easy3.views

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class ReadMoreSpannable(
    val isUnderline: Boolean,
    val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isUnderline
        ds.color = color
    }
}
