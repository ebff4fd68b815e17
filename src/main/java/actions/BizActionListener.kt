package actions

/**
 * The business page's actions, as its buttons, links and rows hand them to the page's activity:
 * contact is the kind of action ("phone", "share", "external", ...), link its target.
 */
interface BizActionListener {
    fun trackAndNavigate(contact: String?, link: String?, secondaryLink: String?, title: String?, data: String?, onMapClick: Boolean, paramsMap: HashMap<*, *>?)
    fun onActionClicked(contact: String?, link: String?, secondaryLink: String?, title: String?, data: String?, onMapClick: Boolean)
}
