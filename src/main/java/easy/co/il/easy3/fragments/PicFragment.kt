/*
 * Shows one media item inside a BelroDorActivity. A thumbnail is displayed at once while the full
 * image loads. When loading completes, the fragment fills in either post text (title, price and
 * description) or the matching review from the host's current business, plus an optional action
 * button. Descriptions and review bodies are clipped to two lines and end with a clickable
 * read-more span that swaps in a scrollable full-text view; tapping that view swaps back. The host
 * reference is set in onAttach, so it is in place before the load callbacks use it.
 */
package easy.co.il.easy3.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BelroDorActivity
import easy.co.il.easy3.data.VelroRelItem
import easy.co.il.easy3.data.BizReviewEasy
import easy.co.il.easy3.databinding.FragmentPicBinding
import easy.co.il.easy3.screens.profile.ProfileActivity
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.ImageUtil
import easy.co.il.easy3.utils.displayImage
import easy.co.il.easy3.views.ReadMoreSpannable
import easy.co.il.easy3.utils.Analytics

class PicFragment : Fragment() {

    /**
     * Bound in onViewCreated; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentPicBinding
    lateinit var activity: BelroDorActivity
    val LOG_TAG = "PicFragment"

    companion object {
        /**
         * Stores the item under "media_item", the same key initFrag reads back. Arguments are kept
         * when the system recreates the fragment, so the item must stay Serializable.
         */
        fun newInstance(mediaItem: VelroRelItem): PicFragment {
            val bundle = Bundle().apply {
                putSerializable("media_item", mediaItem)
            }
            return PicFragment().apply {
                this.arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_pic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPicBinding.bind(view)
        initFrag()
    }

    private fun initFrag()
    {
        // Throws if the arguments are missing or hold another type under the key, so instances
        // should come from newInstance.
        val mediaItem = requireArguments().getSerializable("media_item") as VelroRelItem

        // The thumbnail acts as a placeholder: it stays visible until the main image finishes
        // loading.
        displayImage(binding.imgThumb, mediaItem.thumbnail)

        displayImage(binding.imgMain, mediaItem.source, object : ImageUtil.ResourceLoadingListener
        {
            override fun onResourceLoadingStarted(url: String)
            {
                binding.imgProgress.setProgress(0)
                binding.imgProgress.visibility = View.VISIBLE
            }

            override fun onResourceLoadingFailed(url: String)
            {
                binding.imgProgress.visibility = View.GONE
            }

            override fun onResourceLoadingComplete(url: String)
            {
                // If the fragment is no longer visible when the image arrives, texts, review and
                // button are all left unset.
                if (isVisible) {
                    binding.imgProgress.visibility = View.GONE
                    binding.imgThumb.visibility = View.GONE

                    // Shows either business post data or review data
                    if (mediaItem.texts != null)
                    {
                        binding.titlePrice.visibility = View.VISIBLE

                        binding.title.text = mediaItem.texts.title
                        binding.price.text = mediaItem.texts.price

                        if (mediaItem.texts.description != null) {

                            makeTextViewResizable(
                                    binding.description,
                                    2,
                                    getString(R.string.read_more_with_three_dots),
                                    mediaItem.texts.description
                            )
                        }
                    }
                    else // show review data
                    {
                        // A reviewId of 0 skips the lookup; otherwise the id is turned into a
                        // string and compared with each review's reviewid, ignoring case.
                        if (mediaItem.reviewId != 0)
                        {
                            var easy: BizReviewEasy? = null
                            // The loop does not stop at a match, so if several reviews share the
                            // id, the last one is shown; with no match, nothing is drawn.
                            for (i in 0 until activity.currentBiz.reviews.easyReviews.size)
                                if (activity.currentBiz.reviews.easyReviews[i].reviewid.equals(mediaItem.reviewId.toString(), ignoreCase = true))
                                    easy = activity.currentBiz.reviews.easyReviews[i]

                            if (easy != null) {
                                setReviewView(easy)
                            }
                        }
                    }

                    // Show button
                    if (mediaItem.button != null) {

                        binding.button.visibility = View.VISIBLE
                        binding.button.text = mediaItem.button.title

                        binding.button.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                // Passes the button's type, link and yetzia to the host's onClick,
                                // then sends an analytics event.
                                activity.onClick(mediaItem.button.type, mediaItem.button.link, mediaItem.button.yetzia)
                                Analytics.getInstance(activity.applicationContext).sendMixpanelEvent("belrodor",
                                        arrayOf("content"),
                                        arrayOf("pic order food"))
                            }
                        })
                    }
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BelroDorActivity, or this cast throws when the fragment attaches.
        activity = requireActivity() as BelroDorActivity
    }

    fun setReviewView(review: BizReviewEasy) {
        binding.reviewerImage.visibility = View.VISIBLE
        Glide.with(requireActivity())
            .load(review.pic)
            .circleCrop()
            .into(binding.reviewerImage)

        binding.reviewerImage.setOnClickListener {
            val intent = Intent(activity, ProfileActivity::class.java).apply {
                putExtra("public-uid", review.publicid)
                putExtra("page-type", 1)
            }
            activity.startActivity(intent)
        }
        binding.reviewerName.text = review.name
        // Joins the count and the localized reviews word with a space.
        binding.reviewCount.text = "${review.numofreviews} ${getString(R.string.reviews)}"
        binding.reviewDate.text = review.date

        val readMoreText = getString(R.string.read_more_with_three_dots);

        makeTextViewResizable(binding.description, 2, readMoreText, review.text)
        // The score is converted to Int and halved with integer division, so a score of 7 gives 3;
        // the second argument is fixed at 3.
        binding.reviewBadge.setImageResource((AppTools.getFaceFromInt(review.score.toInt() / 2, 3)))
    }

    /**
     * Puts the full text into the description, then waits for the next layout pass, since the line
     * count and layout are only known after it. If the text runs past maxLine lines, it is cut and
     * ended with expandText, which becomes a clickable span.
     */
    fun makeTextViewResizable(tv: TextView, maxLine: Int, expandText: String, reviewBody: String)
    {
        binding.description.text = reviewBody
        binding.descContainer.visibility = View.VISIBLE

        // Only the first call stores the untruncated text in the tag; later calls leave it as it
        // is.
        if (tv.tag == null)
            tv.tag = tv.text

        var viewTreeObserver = tv.viewTreeObserver

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener
        {
            override fun onGlobalLayout()
            {
                @Suppress("DEPRECATION")
                tv.viewTreeObserver.removeGlobalOnLayoutListener(this)

                if (tv.lineCount > maxLine) {

                    // Worked example: with maxLine 2, getLineEnd(1) gives the index just past the
                    // second line, say 80. If expandText has 12 characters, subSequence keeps
                    // characters 0 to 68, then a space and expandText are appended, so the added
                    // text takes roughly the room of the removed characters.
                    val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                    val text = tv.text.subSequence(
                        0,
                        lineEndIndex - expandText.length + 1
                    ).toString() + " " + expandText

                    tv.text = text
                    // LinkMovementMethod is what lets taps on the span reach its onClick.
                    tv.movementMethod = LinkMovementMethod.getInstance()
                    // The shortened text is parsed as HTML before the clickable span is added to
                    // it.
                    tv.setText(
                        addClickablePartTextViewResizable(Html.fromHtml(tv.text.toString()), expandText, reviewBody),
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        })

        // tapping the full review body closes it
        binding.descScrollableBody.setOnClickListener {
            binding.descScrollableBody.visibility = View.GONE
            binding.descContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Returns a copy of strSpanned with a click span over the first occurrence of spanableText; if
     * the text does not contain it, the copy comes back without a span.
     */
    private fun addClickablePartTextViewResizable(
        strSpanned: Spanned,
        spanableText: String,
        reviewBody: String
    ): SpannableStringBuilder {
        val str = strSpanned.toString()
        val ssb = SpannableStringBuilder(strSpanned)

        if (str.contains(spanableText)) {
            ssb.setSpan(
                object : ReadMoreSpannable(
                    false,
                    ContextCompat.getColor(requireContext(), R.color.rating_mid)
                ) {
                    // Hides the clipped preview and shows the full reviewBody in the scrollable
                    // view; the click listener set in makeTextViewResizable reverses this.
                    override fun onClick(widget: View) {
                        binding.descContainer.visibility = View.GONE

                        // Set review body and show it
                        binding.reviewText.text = reviewBody
                        binding.descScrollableBody.visibility = View.VISIBLE
                    }
                },
                str.indexOf(spanableText),
                str.indexOf(spanableText) + spanableText.length,
                0
            )
        }
        return ssb
    }
}
