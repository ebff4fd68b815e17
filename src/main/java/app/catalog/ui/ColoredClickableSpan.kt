/*
 * Base span whose link text takes the given colour and optional underline; subclasses supply the
 * click handling.
 */
package app.catalog.ui

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColoredClickableSpan(
    private val underlined: Boolean,
    private val color: Int
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underlined
        ds.color = color
    }
}
