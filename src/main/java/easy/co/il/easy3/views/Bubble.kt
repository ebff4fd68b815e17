package easy.co.il.easy3.views

import app.ui.pxToDp
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.color.MaterialColors
import easy.co.il.easy3.R

/**
 * Text label drawn with a Triangle in the same background colour. It hides itself whenever its
 * text is empty.
 */
class Bubble : LinearLayout {

    private lateinit var container: LinearLayout
    private lateinit var textView: TextView
    private lateinit var triangle: Triangle

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In edit mode nothing is inflated and the lateinit fields stay unset, so the setters
        // below would throw there.
        if (!isInEditMode) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.Bubble,
                0,
                0
            )
            // Indexes are positions in R.styleable.Bubble and must follow its attribute order.
            val text = a.getString(6)
            val textColor = a.getColor(
                7,
                MaterialColors.getColor(context, R.attr.app_bubble_text_color, Color.MAGENTA)
            )
            val textSize = a.getDimension(8, 0f)
            val backgroundColor = a.getColor(
                0,
                MaterialColors.getColor(context, R.attr.app_bubble_background_color, Color.MAGENTA)
            )
            val isSingleLine = a.getBoolean(5, true)
            var paddingTop = a.getDimension(4, 0f).toInt()
            var paddingRight = a.getDimension(2, 0f).toInt()
            var paddingBottom = a.getDimension(1, 0f).toInt()
            var paddingLeft = a.getDimension(3, 0f).toInt()
            // All values are read before recycling, because the array must not be used afterwards.
            a.recycle()

            orientation = HORIZONTAL
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            container = inflater.inflate(R.layout.bubble_layout, this, true) as LinearLayout
            triangle = container.findViewById(R.id.triangle)
            triangle.setColor(backgroundColor)
            textView = container.findViewById(R.id.text)
            textView.setTextColor(textColor)
            if(isSingleLine) {
                textView.setSingleLine()
            }
            textView.background.setTint(backgroundColor)
            if (!TextUtils.isEmpty(text)) {
                textView.text = text
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            // A size of 0 means the attribute is absent. The size is converted with pxToDp because
            // TextView.textSize takes a scaled unit, not pixels.
            if(textSize != 0f) {
                setTextSize(textSize.pxToDp())
            }
            // A zero padding keeps the inflated layout's padding, so an explicit 0 cannot be
            // requested.
            if(paddingTop == 0) {
                paddingTop = textView.paddingTop
            }
            if(paddingBottom == 0) {
                paddingBottom = textView.paddingBottom
            }
            if(paddingRight == 0) {
                // Right and left take the end and start paddings, so in right-to-left layouts they
                // come from the opposite edges.
                paddingRight = textView.paddingEnd
            }
            if(paddingLeft == 0) {
                paddingLeft = textView.paddingStart
            }
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Only the triangle and the text background are tinted. The LinearLayout's own background is
     * left untouched.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        triangle.setColor(backgroundColor)
        textView.background.setTint(backgroundColor)
    }

    fun setText(text: CharSequence?) {
        if (!TextUtils.isEmpty(text)) {
            textView.text = text
            visibility = View.VISIBLE
            invalidate()
        } else {
            // Null or empty text hides the whole bubble and keeps the previous text.
            visibility = View.GONE
        }
    }

    fun getText(): CharSequence? = textView.text

    fun setTextSize(textSize: Float) {
        textView.textSize = textSize
    }

    fun setText(id:Int) {
        setText(context.getString(id))
    }

}
