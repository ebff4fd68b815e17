/*
 * Shared helpers used across the app's screens. They build share links with location and campaign
 * parameters, open chats in whichever WhatsApp app is installed, make phrases in a TextView
 * clickable, ask once for a Play Store review, pin the home-screen widget, and route web and
 * discount screens. A few stateless checks sit alongside them: time of day, email and phone
 * patterns, installed packages and the local IP address. The only shared state is the discounts
 * list and the enabled flag, both held in this singleton and open to any thread.
 */
package app.ui

import app.core.LocationTracker
import app.core.RemoteConfig
import app.network.NetworkRepository
import app.network.NetworkUtils
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.data.WebViewData
import easy.co.il.easy3.features.discounts.edit.DiscountsEditActivity
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.discounts.onboarding.DiscountsOnboardingActivity
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.screens.search.room.SearchHistoryDB
import easy.co.il.easy3.widgets.EasyWidgetLarge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object ShareHelper {

    /**
     * Discount list kept for the whole process and set from outside this object;
     * collectDiscountTitles and cloneDiscounts read it and treat null as "no data".
     */
    var discounts: ArrayList<DiscountsModel.DiscountCRNDO>? = null
    /**
     * Read through isEnabled and written through setEnabled; no other code in this object reads
     * it.
     */
    private var enabled: Boolean = false

    /**
     * Prefixes s with one space per level and presizes the builder for that length, so indent("x",
     * 2) gives "  x"; a level of zero or less returns s unchanged.
     */
    private fun indent(s: String, level: Int): String {
        if (level <= 0) return s
        return (StringBuilder(s.length + level).apply {
            repeat(level) { append(' ') }
            append(s)
        }).toString()
    }

    /**
     * An empty shareLink gives "" without touching the tracker. Otherwise each location entry is
     * appended as a query parameter, then the UTM parameters follow. For example, a query of a=1
     * with a single location entry lat=32.1 becomes
     * a=1&lat=32.1&utm_campaign=…&utm_source=native_share&utm_medium=direct_link.
     */
    fun buildShareLink(shareLink: String, campaign: String): String {
        if (shareLink.isEmpty()) return ""
        val sharedLinkWithLocation = Uri.parse(shareLink).buildUpon().apply {
            for (entry in LocationTracker.locationParams.entries) {
                appendQueryParameter(entry.key, entry.value)
            }
        }.build().toString()
        return addUtmParams(sharedLinkWithLocation, campaign)
    }

    /**
     * True only when the remote experiment is on and this build meets the remote minimum. A
     * minimum of "570" passes and "600" fails. An empty minimum means every build passes.
     */
    fun isBizSwipeEnabled(): Boolean {
        return RemoteConfig.run {
            if (isExperimentEnabled("enable_biz_swipe_android")) {
                val minVersion = getConfigString("min_biz_swipe_version_android")
                // 574 is this build's version code
                minVersion.isEmpty() || 574 >= minVersion.toInt()
            } else {
                false
            }
        }
    }

    /**
     * The range is inclusive on both ends and checks only the hour, so 18:59 counts as daytime and
     * 19:00 does not, in the device's default time zone.
     */
    fun isDaytime(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return hour in 7..18
    }

    /**
     * Sizes the buffer from available() and decodes it with the platform's default charset. An
     * IOException is reported to Crashlytics and the caller gets null instead of the text.
     */
    fun readAssetText(context: Context, fileName: String): String? {
        try {
            val inputStream = context.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            return null
        }
    }

    /**
     * Starts the recursive dump at depth zero, so the root's direct children are logged with no
     * indent.
     */
    fun logViewHierarchy(view: View, tag: String?, context: Context) {
        logViewTree(view, tag, 0, context)
    }

    /**
     * Walks the tree depth first and logs each child before its own children, indented by its
     * depth. Views that are not ViewGroups end the recursion.
     */
    private fun logViewTree(view: View, tag: String?, level: Int, context: Context) {
        if (view is ViewGroup) {
            // Created fresh for every ViewGroup, so a repeated id is caught only among siblings of
            // the same parent, not across branches.
            val idViewMap = HashMap<Int, View?>()
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // getResourceName throws for NO_ID and for ids created in code, which show up here
                // as "unknown".
                val name = try {
                    context.resources.getResourceName(child.id)
                } catch (ex: Exception) {
                    "unknown"
                }
                // NO_ID children are never tracked, so views without an id are never reported as
                // duplicates.
                if (child.id != View.NO_ID) {
                    if (idViewMap.containsKey(child.id)) {
                        val v2 = idViewMap[child.id]
                        FirebaseCrashlytics.getInstance().log(
                            "view: ${child.javaClass.simpleName}(${child.id}, $name) DUPLICATED with view2: ${v2?.javaClass?.simpleName}"
                        )
                        AppLogger.logDebug(
                            tag,
                            indent("view: ${child.javaClass.simpleName}(${child.id}, $name) DUPLICATED", level)
                        )
                    }
                    idViewMap[child.id] = child
                }
                AppLogger.logDebug(tag, indent("view: ${child.javaClass.simpleName}(${child.id}, $name)", level))
                // Recurses with level + 1, which adds one space of indent for each generation.
                logViewTree(child, tag, level + 1, context)
            }
        }
    }

    /**
     * activity must be non-null. Uri.encode percent-encodes the body so that spaces, & and ? stay
     * inside the text parameter.
     */
    fun openWhatsAppChat(activity: Activity?, phone: String, body: String) {
        val link = "https://wa.me/$phone?text=${Uri.encode(body)}"
        openWhatsAppLink(activity!!, link)
    }

    /**
     * Checks both the consumer and the business package. If both are installed, the user picks one
     * from a bottom sheet. If only one is installed, the link opens straight in it; if neither is,
     * a toast appears.
     */
    fun openWhatsAppLink(context: Context, link: String) {
        val pm = context.packageManager
        var whatsappInstalled = false
        try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
            whatsappInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        var whatsappBizInstalled = false
        try {
            pm.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_META_DATA)
            whatsappBizInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Each sheet option opens the link in its own package and then dismisses the sheet.
        if (whatsappInstalled && whatsappBizInstalled) {
            val dialog = BottomSheetDialog(context)

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.whatsapp_company_bottom_layout, null)
            dialog.setContentView(view)

            val whatsAppOption = dialog.findViewById<View>(R.id.whatsappLayout)
            whatsAppOption?.setOnClickListener { clicked -> openWhatsAppClick(link, context, dialog, clicked) }

            val whatsAppBizOption = dialog.findViewById<View>(R.id.whatsappBusinessLayout)
            whatsAppBizOption?.setOnClickListener { clicked -> openWhatsAppBusinessClick(link, context, dialog, clicked) }

            dialog.show()
        } else if (whatsappInstalled) {
            val uri = Uri.parse(link)
            val shareIntent = Intent(Intent.ACTION_VIEW, uri)
            shareIntent.setPackage("com.whatsapp")
            context.startActivity(shareIntent)
        } else if (whatsappBizInstalled) {
            val uri = Uri.parse(link)
            val shareIntent = Intent(Intent.ACTION_VIEW, uri)
            shareIntent.setPackage("com.whatsapp.w4b")
            context.startActivity(shareIntent)
        } else {
            // The toast text is hard-coded rather than taken from string resources.
            Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forces the consumer app with setPackage so the system does not offer a chooser, then closes
     * the sheet that offered the option.
     */
    private fun openWhatsAppClick(link: String, context: Context, dialog: BottomSheetDialog, view: View) {
        val uri = Uri.parse(link)
        val shareIntent = Intent(Intent.ACTION_VIEW, uri)
        shareIntent.setPackage("com.whatsapp")
        context.startActivity(shareIntent)
        dialog.dismiss()
    }

    private fun openWhatsAppBusinessClick(link: String, context: Context, dialog: BottomSheetDialog, view: View) {
        val uri = Uri.parse(link)
        val shareIntent = Intent(Intent.ACTION_VIEW, uri)
        shareIntent.setPackage("com.whatsapp.w4b")
        context.startActivity(shareIntent)
        dialog.dismiss()
    }

    /**
     * Callback for linkifyClickable, fired when the clickable phrase is tapped.
     */
    interface ClickListener {
        fun onClick()
    }

    /**
     * Turns the privacy and terms phrases from string resources into underlined, colored links
     * that open their URLs in a web view. Each span covers only the first occurrence of its
     * phrase, and fullText is expected to contain both phrases. color is a color resource id,
     * resolved through ContextCompat.
     */
    fun linkifyTerms(activity: Activity, textView: TextView, fullText: String, color: Int) {
        val spannable = SpannableString(fullText)
        val privacyText = activity.getString(R.string.terms_of_use_1)
        val termsText = activity.getString(R.string.onb_policy)
        val network = NetworkUtils
        val privacyUrl = network.getPrivacyUrl()
        val termsUrl = network.getTermsUrl()
        // The end index is the start plus the phrase length, which gives the exclusive end that
        // setSpan expects.
        val privacyIndex = fullText.indexOf(privacyText)
        val privacyIndexFull = privacyIndex + privacyText.length
        val termsIndex = fullText.indexOf(termsText)
        val termsIndexFull = termsIndex + termsText.length
        val csPrivacy = object : ClickableSpan() {
            override fun onClick(tv: View) {
                AppTools.openWebView(activity, privacyUrl, "", "", false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        val csTerms = object : ClickableSpan() {
            override fun onClick(tv: View) {
                AppTools.openWebView(activity, termsUrl, "", "", false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        // The click span and the color span share the same range, so the tappable area is exactly
        // the recolored text.
        spannable.setSpan(csPrivacy, privacyIndex, privacyIndexFull, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, color)),
            privacyIndex, privacyIndexFull, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(csTerms, termsIndex, termsIndexFull, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, color)),
            termsIndex, termsIndexFull, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
        // Without a LinkMovementMethod, ClickableSpan never receives taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight removes the colored box that would otherwise flash over the link
        // while it is pressed.
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Same pattern as linkifyTerms, but with a single privacy-policy phrase that opens the
     * caller's link instead of a configured URL.
     */
    fun linkifyExternal(activity: Activity, textView: TextView, fullText: String, color: Int, link: String) {
        val spannable = SpannableString(fullText)
        val privacyText = activity.getString(R.string.tap_here_to_see_the_privacy_policy)
        val privacyIndex = fullText.indexOf(privacyText)
        val privacyIndexFull = privacyIndex + privacyText.length
        val csPrivacy = object : ClickableSpan() {
            override fun onClick(tv: View) {
                AppTools.openWebView(activity, link, "", "", false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        spannable.setSpan(csPrivacy, privacyIndex, privacyIndexFull, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, color)),
            privacyIndex, privacyIndexFull, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Makes the first occurrence of clickableText clickable and sends the tap to listener instead
     * of opening a URL. color is a resource id here too.
     */
    fun linkifyClickable(context: Context, textView: TextView, fullText: String, clickableText: String, color: Int, listener: ClickListener) {
        val spannable = SpannableString(fullText)
        val onboardingText = clickableText
        val onboardingIndex = fullText.indexOf(onboardingText)
        val onboardingIndexFull = onboardingIndex + onboardingText.length
        val csOnboarding = object : ClickableSpan() {
            override fun onClick(tv: View) {
                listener.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        spannable.setSpan(csOnboarding, onboardingIndex, onboardingIndexFull, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, color)),
            onboardingIndex, onboardingIndexFull, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * The prompt appears only while the saw_review_popup flag is unset and the app-visit count is
     * at least 10. A user on the 9th visit sees nothing; on the 10th visit, or any later one, the
     * dialog opens.
     */
    fun showReviewPrompt(activity: Activity) {
        val pref: SharedPreferences = activity.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
        val hasSawReviewPopup = pref.getBoolean("saw_review_popup", false)
        // getVisitCount is read from the application context, so the count does not depend on
        // which activity asks.
        if (!hasSawReviewPopup && AppTools.getVisitCount(activity.applicationContext) >= 10) {
            val positiveButtonClick: (dialog: DialogInterface, which: Int) -> Unit = { di, which -> onReviewClicked(activity, di, which) }
            val negativeButtonClick: (dialog: DialogInterface, which: Int) -> Unit = { di, which -> onReviewLaterClicked(di, which) }
            val dialog = AlertDialog.Builder(activity)
                .setPositiveButton(activity.getString(R.string.review), positiveButtonClick)
                .setNegativeButton(activity.getString(R.string.maybe_later), negativeButtonClick)
                .create()

            dialog.setTitle(activity.getString(R.string.app_review_title))
            dialog.setMessage(activity.getString(R.string.app_review_content))
            // Both AlertDialog buttons dismiss the dialog, so this listener also runs after either
            // choice, not only after back or an outside tap. That is how the one-time flag is set.
            dialog.setOnDismissListener { di -> onReviewDismissed(activity, di) }

            dialog.show()
        }
    }

    /**
     * Logs a "dismissed" action and stores saw_review_popup asynchronously through apply(). From
     * then on, showReviewPrompt never shows the dialog again.
     */
    private fun onReviewDismissed(activity: Activity, di: DialogInterface) {
        val analyticsManager = Analytics.getInstance(activity)
        analyticsManager.trackMixpanelProperty("app_review", "action", "dismissed")
        val pref = activity.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("saw_review_popup", true)
        editor.apply()
    }

    private fun onReviewLaterClicked(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun onReviewClicked(activity: Activity, di: DialogInterface, i: Int) {
        val analyticsManager = Analytics.getInstance(activity)
        analyticsManager.trackMixpanelProperty("app_review", "action", "reviewed")
        requestReviewFlow(activity)
    }

    /**
     * Asks the Play review API for a ReviewInfo. The reply arrives later on the completion
     * listener, which hands it to launchReviewFlow2.
     */
    private fun requestReviewFlow(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { result -> launchReviewFlow2(manager, activity, result) }
    }

    /**
     * On success, launches the in-app review with the ReviewInfo it received. On failure, records
     * the task's exception to Crashlytics when there is one. Either way the user sees no error.
     */
    private fun launchReviewFlow2(manager: ReviewManager, activity: Activity, request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            val reviewInfo = request.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { result -> onReviewFlowDone(result) }
        } else {
            val e = request.exception
            if (e != null) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Completion of the review flow; the Play review API does not say whether the user left a
     * review.
     */
    private fun onReviewFlowDone(result: Task<Void>) {
    }

    /**
     * Pinning needs API 26 or later and a launcher that supports it; in any other case the call
     * does nothing.
     */
    fun requestWidgetPin(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            val myProvider = ComponentName(context, EasyWidgetLarge::class.java)

            if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                // The callback is built from an empty Intent with request code 0 and
                // FLAG_UPDATE_CURRENT.
                val pinnedWidgetCallbackIntent = getBroadcastPendingIntent(context, 0, Intent(), PendingIntent.FLAG_UPDATE_CURRENT)
                mAppWidgetManager.requestPinAppWidget(myProvider, null, pinnedWidgetCallbackIntent)
            }
        }
    }

    /**
     * Returns true when the package manager knows the package and false when it throws
     * NameNotFoundException.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val isInstalled: Boolean
        val pm = context.packageManager
        isInstalled = try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        return isInstalled
    }

    fun isValidEmail(text: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(text).find()
    }

    /**
     * Accepts ten digits in 3-3-4 groups, with optional parentheses around the first group and an
     * optional -, . or ● between groups. Because find() is used, a match anywhere counts:
     * "555.123.4567" and "x5551234567y" both pass, while "(555) 123-4567" fails on the space.
     */
    fun isValidPhone(text: String): Boolean {
        return Pattern.compile(
            "\\(?([0-9]{3})\\)?[-.●]?([0-9]{3})[-.●]?([0-9]{4})"
        ).matcher(text).find()
    }

    /**
     * Replaces the current primary clip with a plain-text clip labelled "text".
     */
    fun copyToClipboard(textToCopy: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", textToCopy)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * If the data needs login and the user is signed out, the data is bundled with action
     * "easywebview" and sent to login, so the page can open after sign-in. Otherwise the flags
     * choose the target in order: external browser first, then the in-app web view with source,
     * then the web view with options.
     */
    fun openWebView(activity: Activity, data: WebViewData, source: String?) {
        val isLoggedIn = LoginManager.isLoggedIn(activity.applicationContext)
        if (data.loginRequired && !isLoggedIn) {
            val bundle = Bundle()
            bundle.putString("action", "easywebview")
            bundle.putParcelable("webviewdata", data)
            AppTools.startLoginWithParams(activity, bundle, source)
        } else {
            if (data.openInExternalBrowser) {
                AppTools.openWebViewData(activity, data)
            } else if (data.isEasyWebView()) {
                AppTools.openWebViewDataWithSource(activity, data, source)
            } else {
                AppTools.openWebViewWithOptions(activity, data)
            }
        }
    }

    /**
     * Starts the screen chosen by createDiscountsIntent.
     */
    fun openDiscounts(discounts: ArrayList<Int>?, source: String, activity: Activity) {
        activity.startActivity(createDiscountsIntent(discounts, source, activity))
    }

    /**
     * A non-empty id list opens the edit screen with the ids under "key". A null or empty list
     * opens onboarding instead. Both intents carry source under "source".
     */
    fun createDiscountsIntent(discounts: ArrayList<Int>?, source: String, activity: Activity): Intent {
        val discountsIntent = if (!discounts.isNullOrEmpty()) {
            Intent(activity, DiscountsEditActivity::class.java).apply {
                putExtra("key", discounts)
            }
        } else {
            Intent(activity, DiscountsOnboardingActivity::class.java)
        }
        return discountsIntent.apply {
            putExtra("source", source)
        }
    }

    /**
     * The file name is "JPEG_" followed by the yyyyMMdd_HHmmss time, an underscore, the random
     * digits added by createTempFile, and ".jpg". When getExternalFilesDir returns null,
     * createTempFile falls back to the default temp directory.
     */
    @Throws(IOException::class)
    fun createImageFile(activity: Activity): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * Offers three labelled actions. The chosen label is passed on as text, not as a position.
     */
    fun showShareDialog(act: Activity) {
        val names: Array<CharSequence> = arrayOf(
            act.getString(R.string.share_item_send_history),
            act.getString(R.string.share_item_send_location),
            act.getString(R.string.share_item_clear)
        )

        val builder = AlertDialog.Builder(act)
        builder.setTitle(act.getString(R.string.settings_share_dialog))
        // handle the selected option
        builder.setItems(names) { di, i -> onShareOptionSelected(act, names, di, i) }
        // create and show the alert dialog
        builder.show()
    }

    /**
     * Shows the progress toast before any work starts. The label is then compared with string
     * resources, so a change in a resource string changes which branch runs.
     */
    private fun onShareOptionSelected(act: Activity, names: Array<CharSequence>, di: DialogInterface, i: Int) {
        Toast.makeText(act, act.getString(R.string.sod_pdf_work_in_progress), Toast.LENGTH_LONG).show()
        val shareSelected = names[i].toString()
        // When the chosen label equals the share_item_all string, isAll makes all three branches
        // below run.
        val isAll = shareSelected == act.getString(R.string.share_item_all)
        // Deletes history on the server through NetworkRepository; only success goes back home,
        // and a failure leaves the user where they are.
        if (shareSelected == act.getString(R.string.share_item_send_history) || isAll) {
            NetworkRepository.deleteHistory(
                act,
                object : NetworkRepository.Callback {
                    override fun onSuccess(`object`: Any?) {
                        AppTools.openHome(act)
                    }

                    override fun onFailed(`object`: Any?) {
                    }
                }
            )
        }
        if (shareSelected == act.getString(R.string.share_item_send_location) || isAll) {
            // Starts location tracking on the main dispatcher, since startLocationTracking is
            // called from a coroutine.
            launchInScope {
                LocationTracker.startLocationTracking(act)
            }
        }
        if (shareSelected == act.getString(R.string.share_item_clear) || isAll) {
            launchInScope {
                SearchHistoryDB.getInstance(act).clearAll()
            }
        }
    }

    /**
     * Each call makes a new scope on the main dispatcher and does not keep the job, so nothing
     * here cancels the work or waits for it.
     */
    fun launchInScope(function: suspend () -> Unit) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            function()
        }
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Builds a flat list with each discount's title, or "" when the title is null, followed by all
     * of its cats. For example, A with cats [x, y] and an untitled B with no cats gives ["A", x,
     * y, ""]. A null list gives an empty result.
     */
    fun collectDiscountTitles(): ArrayList<Any> {
        val ret = arrayListOf<Any>()

        ShareHelper.discounts?.forEach {
            ret.add(it.title ?: "")
            ret.addAll(it.cats)
        }

        return ret
    }

    /**
     * Makes a new list with the same element objects, so adding or removing items leaves the
     * shared list alone, while edits to the items themselves are shared.
     */
    fun cloneDiscounts(): ArrayList<DiscountsModel.DiscountCRNDO>? = discounts?.let { ArrayList(it) }

    /**
     * Returns the first non-loopback address of the requested family, in interface order, or "" if
     * none is found or an exception occurs.
     */
    fun getLocalIpAddress(useIPv4: Boolean): String {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.getInetAddresses())
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr: String = addr.getHostAddress()
                        // An address counts as IPv4 when its text has no colon. For IPv6, the
                        // %zone suffix is dropped and the rest is upper-cased, so "fe80::1%wlan0"
                        // becomes "FE80::1".
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop IPv6 zone suffix
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                                    0,
                                    delim
                                ).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } // for now eat exceptions
        return ""
    }

    /**
     * Adds campaign, source and medium after any existing parameters, with Uri.Builder encoding
     * the values; keys that are already present are added again, not replaced. An empty input
     * returns "".
     */
    fun addUtmParams(sharedLinkWithLocation: String, campaign: String): String {
        if (sharedLinkWithLocation.isEmpty()) return ""
        return Uri.parse(sharedLinkWithLocation).buildUpon()
            .appendQueryParameter("utm_campaign", campaign)
            .appendQueryParameter("utm_source", "native_share")
            .appendQueryParameter("utm_medium", "direct_link")
            .build()
            .toString()
    }
}
