/*
 * Inflates progress_image_view_layout into this RelativeLayout, giving an ImageView and a
 * ProgressBar that styled attributes can size and style. Callers set the image and show or hide
 * the progress bar themselves, because nothing here ties the two together. Every member uses
 * children that are assigned only outside edit mode.
 */
package easy.co.il.easy3.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import easy.co.il.easy3.R

class ProgressImageView : RelativeLayout {

    private lateinit var progressBar: ProgressBar
    private lateinit var imageView: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With attachToRoot true, inflate returns this view, so v is this and the ids resolve
            // among the inflated children.
            val v = inflater.inflate(R.layout.progress_image_view_layout, this, true) as RelativeLayout
            imageView = v.findViewById(R.id.img_view)
            progressBar = v.findViewById(R.id.progress_bar)
            // Attributes are read after inflation because they change the children's existing
            // layoutParams.
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressImageView,
                0,
                0
            )
            val drawable = a.getDrawable(0)
            if(drawable != null) {
                // The drawable becomes the background, so an image set later with setImageResource
                // is drawn over it.
                imageView.background = drawable
            }
            // A dimension of 0 keeps the XML size. Only non-zero values overwrite the
            // layoutParams, which are changed in place before the first layout pass.
            var width = a.getDimension(2, 0F)
            if(width != 0F) {
                imageView.layoutParams.width = width.toInt()
            }
            var height = a.getDimension(1, 0F)
            if(height != 0F) {
                imageView.layoutParams.height = height.toInt()
            }
            width = a.getDimension(5, 0F)
            if(width != 0F) {
                progressBar.layoutParams.width = width.toInt()
            }
            height = a.getDimension(4, 0F)
            if(height != 0F) {
                progressBar.layoutParams.height = height.toInt()
            }
            // This attribute sets progressTintList, while setProgressBarColor sets
            // indeterminateTintList, and each tints a different drawable of the bar.
            val tintStateList = a.getColorStateList(3)
            if(tintStateList != null) {
                progressBar.progressTintList = tintStateList
            }
            a.recycle()
        }
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun setImageResource(id:Int) {
        imageView.setImageResource(id)
    }

    fun setProgressBarColor(colorId:Int) {
        // colorId is a colour resource resolved through AppCompatResources, so a colour-state-list
        // resource also works.
        progressBar.indeterminateTintList = AppCompatResources.getColorStateList(context, colorId)
    }

}
