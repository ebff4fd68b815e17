/*
 * Hosts a single ProfileFragment set up from the launching intent's extras: a public uid, a page
 * type, a list category and a redirect flag. On first creation it adds the fragment under its
 * class-name tag. After recreation it looks up the restored fragment by that tag instead of adding
 * a second one.
 */
package easy.co.il.easy3.screens.profile

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentTransaction
import app.base.BaseActivity
import easy.co.il.easy3.R

class ProfileActivity : BaseActivity() {
    private var profileFragment: ProfileFragment? = null

    private var hasPublicUid: Boolean = false
    private var isRedirect: Boolean = false
    private var pageType = -1
    private var publicUid: String = ""
    private var listCategory: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // Missing extras fall back to an empty Bundle, so the defaults apply: empty strings, -1
        // for the page type, and a redirect flag of false because getInt returns 0.
        val extras = intent.extras ?: Bundle()
        publicUid = extras.getString(PUBLIC_UID, "")
        // True for any non-empty uid.
        hasPublicUid = !TextUtils.isEmpty(publicUid)
        pageType = extras.getInt(PAGE_TYPE, -1)
        listCategory = extras.getString(LIST_CATEGORY, "")
        // The flag comes from the "redirect-action" key and is true only when its int value is 2.
        isRedirect = extras.getInt("redirect-action") == 2

        if (savedInstanceState == null) {
            showProfileFragment()
        } else {

            profileFragment = supportFragmentManager.findFragmentByTag(ProfileFragment::class.java.simpleName) as ProfileFragment?
        }

    }

    private fun showProfileFragment() {
        profileFragment = ProfileFragment.newInstance(publicUid, pageType, listCategory, isRedirect)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        trans.add(R.id.profileFragmentContainer, profileFragment!!, ProfileFragment::class.java.simpleName)
        trans.commit()
    }

    companion object {
        /**
         * PAGE_TYPE, PUBLIC_UID and LIST_CATEGORY are the extra keys that onCreate reads.
         */
        const val PAGE_TYPE = "page-type"
        const val PUBLIC_UID = "public-uid"
        const val FROM_REDIRECT = "from-redirect"
        const val LIST_CATEGORY = "list-category"
        const val TYPE_LISTS = "top5"
        const val TYPE_REVIEWS = "reviews"
        const val TYPE_EDITS = "edits"
        const val TYPE_PHOTOS = "photos"
    }
}
