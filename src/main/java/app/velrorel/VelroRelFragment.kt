/*
 * Shows one media page. It reads a serialized VelroRelItem from the arguments, loads its thumbnail
 * and then its main image, and fills in text when the main image starts loading. That text is
 * either the item's own texts or, failing that, a review taken from the host activity's current
 * business. An optional action button can also be shown. Descriptions are cut to two lines with a
 * tappable phrase that swaps in the full text, and tapping the header switches back. The binding,
 * set in onViewCreated, and the host activity, set in onAttach, are shared by all the helpers, so
 * loadMedia must run only after the binding exists.
 */
package app.velrorel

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
import app.catalog.ui.ColoredClickableSpan
import app.ui.Analytics
import app.ui.AppTools
import app.ui.ImageUtils
import app.ui.binding.BizSummaryBinding
import app.ui.loadImage
import app.ui.loadImageWithListener
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.features.review.model.BizReviewEasy
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem
import easy.co.il.easy3.screens.profile.ProfileActivity

class VelroRelFragment : Fragment() {

    private val tag = VelroRelFragment::class.java.simpleName

    companion object {
        /**
         * Stores the item under "media_item", the same key loadMedia reads back. The item must be
         * Serializable for putSerializable to accept it.
         */
        fun newInstance(item: VelroRelItem): VelroRelFragment {
            val args = Bundle()
            args.putSerializable("media_item", item)
            val fragment = VelroRelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onViewCreated; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BizSummaryBinding
    lateinit var activity: BelroDorActivity


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host is a BelroDorActivity, because the review
        // lookup and button actions need that activity.
        activity = requireActivity() as BelroDorActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the binding is built from this view in
        // onViewCreated.
        return inflater.inflate(R.layout.biz_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BizSummaryBinding.bind(view)


        loadMedia()
    }


    /**
     * Marks only the first occurrence of expandableText in the plain text as a clickable span. If
     * the phrase is absent, the text comes back unchanged and is not clickable.
     */
    private fun linkifyText(
        html: Spanned,
        expandableText: String,
        fullText: String
    ): SpannableStringBuilder {
        // Convert the html to a string so we can search for the phrase.
        val str = html.toString()
        // Create a spannable so that we can modify the look of the
        // text.
        val ss = SpannableStringBuilder(html)
        if (str.contains(expandableText)) {
            // Clickable span that swaps the truncated text for the full text.
            ss.setSpan(
                object : ColoredClickableSpan(
                    false,
                    ContextCompat.getColor(requireContext(), R.color.app_blue)
                ) {
                    // Shows the full text in the header area and hides the truncated block;
                    // collapseText reverses both visibility changes.
                    override fun onClick(view: View) {
                        binding.rootLayout.visibility = View.GONE
                        binding.statusText.text = fullText
                        binding.headerLayout.visibility = View.VISIBLE

                    }
                },
                str.indexOf(expandableText),
                str.indexOf(expandableText) + expandableText.length,
                0
            )
        }
        return ss
    }

    private fun loadMedia() {
        // The !! throws a NullPointerException when the arguments hold no item under this key.
        val item = requireArguments().getSerializable("media_item") as VelroRelItem?
        binding.imgThumb.loadImage(item!!.thumbnail)
        val source: String? = item.source
        // With a null source only the thumbnail loads, so the footer, review and button are never
        // filled in.
        source?.let {
            FirebaseCrashlytics.getInstance().log("PicFragment initFrag displayImage: $it")
            binding.imgMain
                .loadImageWithListener(it,object : ImageUtils.ImageCallback {
                    override fun onLoadStarted(imageUrl: String) {
                        // Callbacks can arrive after the fragment is hidden or gone, so all UI
                        // work here is skipped unless the fragment is visible.
                        if (isVisible) {
                            binding.progressBar.visibility = View.GONE
                            binding.imgThumb.visibility = View.GONE
                            // The item's own texts take priority; the review branch runs only when
                            // texts is null.
                            item.texts?.let {
                                binding.apply {
                                    footerLayout.visibility = View.VISIBLE
                                    detailText.text = it.title
                                    nameText.text = it.price
                                    it.description?.let {
                                        setTruncatedText(
                                            binding.description,
                                            2,
                                            getString(R.string.expand),
                                            it
                                        )
                                    }
                                }
                            } ?: run {
                                // A reviewId of 0 means no review. Otherwise IDs are compared as
                                // strings and the last match wins; for example, 42 matches a
                                // review whose reviewid is "42".
                                if (item.reviewId != 0) {
                                    val review =
                                        activity.currentBiz.reviews.easyReviews?.let { reviews ->
                                            reviews.findLast {
                                                it.reviewid.equals(item.reviewId.toString(), ignoreCase = true)
                                            }
                                        }
                                    review?.let {
                                        bindReview(it)
                                    }

                                }

                            }

                            // The button is handled whether the texts or the review branch ran.
                            item.button?.let {
                                binding.titleText.visibility = View.VISIBLE
                                binding.titleText.text = it.title
                                // yetzia is passed as both secondaryLink and data.
                                binding.titleText.setOnClickListener { _ ->
                                    activity.onActionClicked(
                                        contact = it.type,
                                        link = it.link,
                                        secondaryLink = it.yetzia,
                                        title = it.title,
                                        data = it.yetzia,
                                        onMapClick = false
                                    )
                                    Analytics.getInstance(activity.applicationContext)
                                        .trackMixpanelArrays(
                                            "belrodor",
                                            arrayOf("content"),
                                            arrayOf("pic order food")
                                        )
                                }
                            }
                        }
                    }


                    // Success only hides the spinner; the content was already filled in
                    // onLoadStarted.
                    override fun onLoadSuccess(imageUrl: String) {
                        binding.progressBar.visibility = View.GONE
                    }

                    // On failure the spinner is reset to 0 and shown again.
                    override fun onLoadFailed(imageUrl: String) {
                        binding.progressBar.progress = 0
                        binding.progressBar.visibility = View.VISIBLE

                    }

                })

        }
    }




    /**
     * Sets the full text first so the view can measure it, then trims it after the next layout
     * pass. The text and header listener go to binding.description, while the line count is
     * measured on textView; both callers pass the same view.
     */
    private fun setTruncatedText(
        textView: TextView,
        maxLines: Int,
        expandableText: String,
        fullText: String
    ) {
        binding.description.text = fullText
        binding.rootLayout.visibility = View.VISIBLE
        if (textView.tag == null) {
            textView.tag = textView.text
        }
        textView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener right away makes the trim run once per call. Each new call
                // registers a fresh listener.
                textView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                if (textView.lineCount > maxLines) {
                    // Cuts at the end of the last allowed line, leaving room for the phrase. For
                    // example, with maxLines 2, the second line ending at 120, and a 6-character
                    // phrase, characters 0 to 114 are kept and then a space and the phrase are
                    // appended.
                    val lineEndIndex = textView.layout.getLineEnd(maxLines - 1)
                    val text = textView.text.subSequence(
                        0,
                        lineEndIndex - expandableText.length + 1
                    ).toString() + " " + expandableText
                    textView.text = text
                    // Without LinkMovementMethod, taps would not reach the clickable span.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    val html = SpannableStringBuilder(textView.text)
                    textView.setText(
                        linkifyText(html, expandableText, fullText),
                        TextView.BufferType.SPANNABLE
                    )
                }
            }

        })
        // Tapping the expanded text returns to the two-line view.
        binding.headerLayout.setOnClickListener {
            collapseText(it)

        }


    }


    private fun collapseText(view: View) {
        binding.headerLayout.visibility = View.GONE
        binding.rootLayout.visibility = View.VISIBLE
    }


    private fun bindReview(easy: BizReviewEasy) {
        binding.badgeImage.visibility = View.VISIBLE

        // The reviewer's picture is circle-cropped, and tapping it opens their profile.
        Glide.with(requireActivity()).load(easy.pic).circleCrop().into(binding.badgeImage)
        binding.badgeImage.setOnClickListener { openReviewerProfile(easy, it) }
        binding.countText.text = easy.name
        binding.priceText.text = "${easy.numofreviews} ${getString(R.string.reviews)}"
        binding.dateText.text = easy.date
        // A null review text becomes empty, which never exceeds two lines, so no expand phrase is
        // added.
        setTruncatedText(binding.description, 2, getString(R.string.expand), easy.text ?: "")
        // The score string is parsed as a double, truncated, then halved with integer division:
        // "7.5" gives 7 and then 3. A null or non-numeric score gives 0.
        binding.logoImage.setImageResource(AppTools.getIconResId((easy.score?.toDoubleOrNull()?.toInt() ?: 0) / 2, 3))
    }

    private fun openReviewerProfile(reviewdata: BizReviewEasy, v: View) {
        // Passes the reviewer's public id and page-type 1 to ProfileActivity.
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("public-uid", reviewdata.publicid)
        intent.putExtra("page-type", 1)
        activity.startActivity(intent)
    }


}
