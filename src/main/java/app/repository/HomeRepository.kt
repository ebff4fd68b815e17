package app.repository

import android.content.Context
import app.network.RetrofitFactory
import app.ui.AppTools
import easy.co.il.easy3.features.followup.FollowUpDO
import easy.co.il.easy3.network.EasyApi

/**
 * The home screen's server calls: segments, magazine, the user's personal data and follow-ups.
 */
class HomeRepository {
    private val api: EasyApi = RetrofitFactory.createService()

    suspend fun getHome() = api.getHomepage(AppTools.getLanguage())

    suspend fun getMagazine(coordsdensityid: Int) = api.getHomepageMagazine(coordsdensityid, true, AppTools.getLanguage())

    suspend fun getPersonal(isLoading: Boolean, params: HashMap<String, String>) =
        api.getDdata(true, 1, false, false, false, params)

    /**
     * Tells the server the user closed the follow-up, so it is not offered again.
     */
    suspend fun sendFollowUp(context: Context, followUp: FollowUpDO) =
        api.dismissFollowups(AppTools.getGeneralParamsMap(context).apply { put("cid", followUp.cid.toString()) })
}
