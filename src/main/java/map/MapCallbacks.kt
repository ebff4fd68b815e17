package map

import easy.co.il.easy3.screens.bizlist.model.BizListModel

/**
 * Calls between a list map fragment and the views it shows: the card pager and the info windows.
 */
interface MapCallbacks {
    interface MapListener {
        fun getMapItems(): List<BizListModel.BizElement>
        fun onBizLinkClick(biz: BizListModel.BizElement, linkType: String)
        fun onCloseMap()
    }
}
