/*
 * Parcelable options for opening a URL, where every field except url has a default.
 */
package easy.co.il.easy3.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewData(
    val url : String,
    val type : String = "easywebview",
    val addParams : Boolean = true,
    val openAsOverlay : Boolean = false,
    val loginRequired : Boolean = false,
    val openInExternalBrowser : Boolean = false,
    val title : String = "",
    val subTitle : String = "",

    val hasNavOptions : Boolean = false,
    val doAnim : Boolean = true,
) : Parcelable{
     /**
      * True only when type is the default "easywebview"; the comparison is case-sensitive, so any
      * other string gives false.
      */
     fun isEasyWebView():Boolean{
        return type == "easywebview"
    }
}
