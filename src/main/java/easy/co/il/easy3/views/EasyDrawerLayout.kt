/*
 * Builds an app navigation drawer whose side follows the language. setup fills a list of section
 * titles and entries from string resources, feature flags, remote config and counters, then hands
 * that list to a RecyclerView adapter. The adapter binds the rows and sends every click back to
 * onMenuItemClick, which matches the clicked label against string resources, calls the matching
 * MenuListener method, closes the drawer and logs the choice. setup must run before any click,
 * since it assigns the lateinit listener and adapter; the header and the extra button also report
 * to that listener.
 */
package easy.co.il.easy3.views

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.RemoteConfig
import easy.co.il.easy3.EasyApp
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.screens.home.HomePageActivity
import java.util.Locale
import kotlin.system.exitProcess
import app.ui.Analytics
import app.ui.AppTools
import app.ui.ShareHelper
import app.ui.loadCircular
class EasyDrawerLayout : DrawerLayout {

    lateinit var adapter: MenuAdapter

    private var isBizOwner: Boolean = false
    private lateinit var listener: MenuListener

    /**
     * Rebuilt from scratch on each setup call. The adapter holds this same list, so the order here
     * is the on-screen order, and the position passed to onMenuItemClick indexes into it.
     */
    private val menuItems = ArrayList<MenuItem>()
    /**
     * Badge numbers keyed by the entry's label text, not by its position; a stored -1 means no
     * badge.
     */
    private val menuCounts = HashMap<String, Int>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setup(
        view: ViewGroup,
        type: DrawerPage,
        userData: Personal?,
        listener: MenuListener
    ) {
        this.listener = listener
        // A null user counts as not an owner, and bindExtraMenuItem uses this to hide owner-only
        // buttons.
        isBizOwner = userData?.bizowner ?: false
        menuItems.clear()
        menuCounts.clear()

        val list = view.findViewById<RecyclerView>(R.id.menu_list)
        val header = view.findViewById<View>(R.id.nav_header)
        bindHeader(header)

        menuItems.add(MenuItem(context.getString(R.string.new_menu_title_system), null, MenuItemType.TITLE))
        menuItems.add(MenuItem(context.getString(R.string.m_support), R.drawable.ic_submenu_chat, MenuItemType.REGULAR))
        menuItems.add(MenuItem(resources.getString(R.string.m_notifications), R.drawable.ic_submenu_alerts, MenuItemType.REGULAR))
        menuItems.add(MenuItem(resources.getString(R.string.m_requests), R.drawable.ic_submenu_requests, MenuItemType.REGULAR))
        // Counters of zero or below are stored as -1, and binding shows a badge only above zero.
        // So a requestCounter of 0 gives no badge, and 7 gives a badge reading 7.
        var count = AppTools.requestCounter
        if (count <= 0) count = -1
        menuCounts[resources.getString(R.string.m_requests)] = count
        // The widget entry is added only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            menuItems.add(MenuItem(resources.getString(R.string.add_widget), R.drawable.ic_submenu_widget, MenuItemType.REGULAR))
        menuItems.add(MenuItem(context.getString(R.string.new_menu_title_profile), null, MenuItemType.TITLE))
        menuItems.add(MenuItem(resources.getString(R.string.share_this_app), R.drawable.ic_submenu_share, MenuItemType.REGULAR))
        menuItems.add(MenuItem(context.getString(R.string.rate), R.drawable.ic_submenu_rate, MenuItemType.REGULAR))

        if (AppTools.favoritesEnabled) {
            menuItems.add(MenuItem(
                resources.getString(R.string.favorites),
                R.drawable.ic_submenu_favorites,
                MenuItemType.REGULAR
            ))
            var count = AppTools.unusedCounter
            if (count <= 0) count = -1
            menuCounts[resources.getString(R.string.favorites)] = count
        }

        menuItems.add(
            MenuItem(
                resources.getString(R.string.help_title),
                R.drawable.ic_submenu_help,
                MenuItemType.REGULAR
            )
        )

        // The bookings entry depends on a remote experiment flag, so when it is present every
        // later entry moves down one position.
        if (RemoteConfig.isExperimentEnabled("temp_job_menu_android")) {
            menuItems.add(MenuItem(
                context.getString(R.string.m_bookings),
                R.drawable.new_menu_item_calendar,
                MenuItemType.REGULAR
            ))
        }

        menuItems.add(MenuItem(context.getString(R.string.new_menu_title_settings), null, MenuItemType.TITLE))
        menuItems.add(MenuItem(resources.getString(R.string.logout), R.drawable.ic_submenu_logout, MenuItemType.REGULAR))
        menuItems.add(MenuItem(resources.getString(R.string.m_contact_us), R.drawable.ic_submenu_contact, MenuItemType.REGULAR))
        menuItems.add(MenuItem(resources.getString(R.string.app_details), R.drawable.ic_submenu_profile, MenuItemType.REGULAR))
        menuItems.add(MenuItem(resources.getString(R.string.settings), R.drawable.ic_submenu_settings, MenuItemType.REGULAR))
        menuItems.add(MenuItem(resources.getString(R.string.m_about), R.drawable.ic_submenu_about, MenuItemType.REGULAR))
        // Shows the name of the other language: under an iw locale the entry reads English,
        // otherwise it reads Hebrew. onMenuItemClick compares these exact literals, so the two
        // places must stay identical.
        val languageMenu = if (EasyApp.getInstance().getLocale().equals("iw", true)) "English" else "עברית"
        menuItems.add(MenuItem(languageMenu, R.drawable.ic_submenu_language, MenuItemType.REGULAR))

        // Each call attaches a new adapter and a new scroll listener; the listener removes itself
        // after the first drag.
        adapter = MenuAdapter(menuItems)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(ScrollHideListener(view.findViewById(R.id.help_button)))
    }

    /**
     * Hides the given view once the user starts dragging the list. It fades alpha to 0, sets the
     * view to GONE when the fade ends, and unregisters itself so later drags do nothing.
     */
    class ScrollHideListener(private val view: View) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                view.animate().alpha(0f).setListener(FadeOutListener(view))
                // Removing the listener inside its own callback makes the fade happen only once
                // per attach.
                recyclerView.removeOnScrollListener(this)
            }
        }

        class FadeOutListener(private val view: View) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Setting GONE after the fade means the view also stops taking layout space, not
                // just drawing.
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        }

    }

    /**
     * Fills the header from LoginManager: the picture only if one exists, the display name or a
     * guest label, login or logout action text, and the email row, which is hidden when the email
     * is null or empty.
     */
    private fun bindHeader(header: View) {
        val extraBtn = header.findViewById<TextView>(R.id.extra_menu_item)
        setExtraMenuItem(extraBtn)
        val imageView = header.findViewById<ImageView>(R.id.imageViewPicture)
        val nameView = header.findViewById<TextView>(R.id.loginTextView)
        val actionView = header.findViewById<TextView>(R.id.logoutTextView)
        val emailView = header.findViewById<TextView>(R.id.emailText)

        val picture = LoginManager.getPicture(context)
        if (picture != null) {
            imageView.loadCircular(picture)
        }

        val name = LoginManager.getDisplayName(context)
        if (!TextUtils.isEmpty(name))
            nameView.text = name
        else
            nameView.setText(R.string.guest_user)

        if (LoginManager.isLoggedIn(context))
            actionView.text = resources.getString(R.string.logout_header)
        else
            actionView.text = resources.getString(R.string.login)

        // Clicking anywhere on the header notifies the listener and closes the drawer. This relies
        // on listener already being set, which setup does before calling bindHeader.
        header.setOnClickListener {
            listener.onCloseMenu()
            closeDrawer()
        }

        val email = LoginManager.getEmail(context)
        if (email != null && email.isNotEmpty()) {
            emailView.text = email
            emailView.visibility = View.VISIBLE
        } else
            emailView.visibility = View.GONE
    }

    /**
     * Declared inner so it can read the drawer's menuCounts and call onMenuItemClick. It keeps a
     * reference to the list rather than a copy.
     */
    inner class MenuAdapter(private val menuItems: ArrayList<MenuItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = menuItems.size

        override fun getItemViewType(position: Int): Int {
            val item = menuItems[position]
            // Type 3 marks section titles and 1 marks every other entry. onCreateViewHolder
            // branches on the same value 3, so the two must change together.
            return if (item.type == MenuItemType.TITLE) 3 else 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = menuItems[position]
            if (holder is TitleViewHolder) {
                holder.titleView.text = item.label
                // Title rows go through the same click path; a label that matches no branch simply
                // falls through to the close and logging steps.
                holder.container.setOnClickListener { onMenuItemClick(position) }
            } else {
                val menuItem = item.label
                holder as MenuViewHolder
                holder.titleView.text = menuItem
                // Entries missing from menuCounts default to 0, so only the requests and favorites
                // entries can ever show a badge.
                val count = menuCounts[item.label] ?: 0
                if (count > 0) {
                    holder.countView.text = count.toString()
                    holder.countView.visibility = View.VISIBLE
                } else
                    holder.countView.visibility = View.GONE
                holder.container.setOnClickListener { onMenuItemClick(position) }
                // A null icon leaves the image view's current image untouched, while visibility is
                // set to visible either way.
                item.icon?.let { holder.iconView.setImageResource(it) }
                holder.iconView.visibility = View.VISIBLE
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == 3) {
                // Inflating with a null parent means the row root's own layout_* attributes are
                // not applied; RecyclerView supplies default layout params instead.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.navigation_header_item, null)
                TitleViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.navigation_drawer_item, null)
                MenuViewHolder(view)
            }
        }


        inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The row layout's root must be a LinearLayout, or this cast throws when the holder is
             * created.
             */
            val container = itemView as LinearLayout
            val titleView: TextView = itemView.findViewById(R.id.labelTextView)
            val iconView: ImageView = itemView.findViewById(R.id.iconImageView)
            val countView: TextView = itemView.findViewById(R.id.count_text_view)
        }

        inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val container = itemView as LinearLayout
            val titleView: TextView = itemView.findViewById(R.id.labelTextView)
        }
    }

    /**
     * Dispatches by comparing the tapped label with string resources in order, so the first equal
     * branch wins. Two resources with the same text would both reach the earlier action, and a
     * label matching nothing only closes the drawer and logs.
     */
    fun onMenuItemClick(position: Int) {
        val menuItem = menuItems[position].label
        when {
            menuItem == resources.getString(R.string.login) ||
                    menuItem == resources.getString(R.string.logout_header) -> listener.onCloseMenu()
            menuItem == resources.getString(R.string.favorites) -> listener.onFavorites()
            menuItem == resources.getString(R.string.m_requests) -> listener.onHome()
            menuItem == resources.getString(R.string.m_notifications) -> listener.onNotifications()
            menuItem == resources.getString(R.string.m_about) -> listener.onSupport()
            menuItem == resources.getString(R.string.logout) -> listener.onLogout()
            menuItem == resources.getString(R.string.app_details) -> listener.onProfile()
            menuItem == resources.getString(R.string.settings) -> listener.onSettings()
            menuItem == resources.getString(R.string.help_title) -> listener.onHelp()
            menuItem == context.getString(R.string.m_bookings) -> listener.onBookings()
            // Widget pinning is handled here directly instead of through the listener.
            menuItem == resources.getString(R.string.add_widget) -> ShareHelper.requestWidgetPin(context)
            menuItem == "English" -> setNewLocale("en")
            menuItem == "עברית" -> setNewLocale("iw")
            menuItem == resources.getString(R.string.share_this_app) -> listener.onShare()
            menuItem == context.getString(R.string.rate) -> listener.onRate()
            // Both contact labels and the support entry lead to onContact.
            isLoginLabel(menuItem) -> listener.onContact()
            menuItem == context.getString(R.string.m_support) -> listener.onContact()
            menuItem == resources.getString(R.string.about) -> listener.onAbout()
        }
        // Language entries never reach these steps, because setNewLocale ends the process first.
        if (menuItem != CLOSE)
            closeDrawer()
        if (menuItem != CLOSE)
            Analytics.getInstance(context).trackMixpanelProperty("menu", "title", menuItem)
    }

    private fun isLoginLabel(menuItem: String?): Boolean =
        (menuItem != null) &&
                (menuItem == context.getString(R.string.contact_us) ||
                        menuItem == context.getString(R.string.m_contact_us))


    /**
     * Reads the button's settings from a remote JSON map. If is_owner is true and the user is not
     * a business owner, the button is hidden. Otherwise login_required, hebrew_text, english_text,
     * link and is_overlay are cast directly, so each must be present with that exact type.
     */
    private fun bindExtraMenuItem(extraBtn: TextView) {
        val map = RemoteConfig.getJsonMap("menu_item_info_android")
        val isOwner: Boolean = map["is_owner"] as Boolean? ?: false
        if (isOwner && !isBizOwner)
            extraBtn.visibility = View.GONE
        else {
            extraBtn.visibility = View.VISIBLE
            val loginRequired = map["login_required"] as Boolean
            val hebrewText = map["hebrew_text"] as String
            val englishText = map["english_text"] as String
            val link = map["link"] as String
            val isOverlay = map["is_overlay"] as Boolean
            // The English text is used only when the default locale's language name, lowercased,
            // is "english". Every other language, not only Hebrew, gets the Hebrew text.
            val locale = Locale.getDefault().displayLanguage.lowercase(Locale.ROOT)
            if (locale != "english")
                extraBtn.text = hebrewText
            else
                extraBtn.text = englishText

            extraBtn.setOnClickListener {
                closeDrawer()
                // Passes the text currently shown, so the listener receives the language-specific
                // label.
                listener.onExtraAction(isOverlay, link, extraBtn.text.toString(), loginRequired)
                Analytics.getInstance(context).trackMixpanelProperty("menu", "title", "together")
            }

        }
    }

    /**
     * When the experiment is off, the button is hidden without reading the JSON map.
     */
    private fun setExtraMenuItem(extraBtn: TextView) {
        if (RemoteConfig.isExperimentEnabled("show_menu_item_android"))
            bindExtraMenuItem(extraBtn)
        else
            extraBtn.visibility = View.GONE
    }


    /**
     * Saves the new locale, starts the home screen in a fresh task that clears the old one, then
     * ends the process. The analytics event is logged first because nothing after exitProcess
     * runs.
     */
    private fun setNewLocale(s: String) {
        Analytics.getInstance(context).trackMixpanelProperty("menu", "change-language", s)
        EasyApp.getInstance().setLocale(context, s)
        val homePageIntent = Intent(context, HomePageActivity::class.java)
        homePageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(homePageIntent)
        // Restart the process so the new locale is applied everywhere
        exitProcess(0)
    }

    /**
     * The drawer opens from the end edge for Hebrew and from the start edge otherwise. openDrawer,
     * closeDrawer and isDrawerOpen must all use the same test so they address the same drawer.
     */
    fun openDrawer() {
        if (AppTools.isHebrew())
            openDrawer(GravityCompat.END)
        else
            openDrawer(GravityCompat.START)
    }

    fun closeDrawer() {
        if (AppTools.isHebrew())
            closeDrawer(GravityCompat.END)
        else
            closeDrawer(GravityCompat.START)
    }

    fun isDrawerOpen(): Boolean {
        return if (AppTools.isHebrew())
            isDrawerOpen(GravityCompat.END)
        else
            isDrawerOpen(GravityCompat.START)
    }

    enum class MenuItemType {
        REGULAR,
        USER_DETAILS,
        TITLE
    }

    /**
     * The label serves as both the click key and the badge key; icon is null for section titles.
     */
    data class MenuItem(
        val label: String,
        @DrawableRes val icon: Int?,
        val type: MenuItemType
    )


    /**
     * Receives every drawer action. setup stores it, and it must be set before any row, header or
     * extra button click.
     */
    interface MenuListener {

        fun onLogout()

        fun onCloseMenu()

        fun onProfile()

        fun onHome()

        fun onSettings()

        fun onHelp()

        fun onShare()

        fun onRate()

        fun onContact()

        fun onFavorites()

        fun onNotifications()

        fun onBookings()

        fun onAbout()

        fun onSupport()

        fun onExtraAction(isOverlay: Boolean, link: String, text: String, loginRequired: Boolean)

    }

    enum class DrawerPage {
        HOME_PAGE,
        LIST_PAGE,
    }

    companion object {
        const val CLOSE = ""
        /**
         * These hold the same texts that setup and onMenuItemClick write out as literals.
         */
        const val ENGLISH = "English"
        const val HEBREW = "עברית"
    }
}
