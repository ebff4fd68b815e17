/*
 * Pairs a text label with an optional Drawable image.
 */
package easy.co.il.easy3.screens.belrodor.model

import android.graphics.drawable.Drawable

data class BizAction(var text:String, var img: Drawable?)
