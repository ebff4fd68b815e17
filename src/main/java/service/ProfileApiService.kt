package service

import android.content.Context
import app.network.RetrofitFactory
import app.ui.AppTools
import easy.co.il.easy3.network.EasyApi

/**
 * The profile's server calls: a user's profile, a business's questions and the "familiar" mark.
 */
class ProfileApiService {
    private val api: EasyApi = RetrofitFactory.createService()

    suspend fun loadProfileData(generalParams: HashMap<String, String>, bizId: String) = api.getDdataBizQuestions(generalParams, bizId)

    /**
     * A null publicUid asks for the signed-in user's own profile.
     */
    suspend fun loadProfile(context: Context, publicUid: String?) = api.getUserProfile(AppTools.getGeneralParamsMap(context).apply {
        publicUid?.let { put("publicuid", it) }
        for (part in arrayOf("getfamiliar", "getpics", "getedits", "getreviews", "getlists")) put(part, "true")
    })

    suspend fun updateDetails(generalParams: HashMap<String, String>, bizId: String, isGreen: Boolean) =
        api.getEditBizFamiliar(generalParams, bizId, isGreen)
}
