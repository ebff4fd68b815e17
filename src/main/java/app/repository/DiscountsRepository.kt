/*
 * Wraps the discounts' server calls on one EasyApi service. The reads pass the user's uid, the
 * language or the general parameters map. The two posts send a JSON body built by jsonBody.
 */
package app.repository

import android.content.Context
import app.network.RetrofitFactory
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.network.EasyApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The discounts' server calls: counter, suggestion, the user's chosen discount cards, the cards
 * on offer (CRN) and the discounts shown on home, on a list and on a business page.
 */
class DiscountsRepository {
    private val api: EasyApi = RetrofitFactory.createService()

    suspend fun getDiscountCounter(context: Context) = api.getDiscountsCounter(LoginManager.getUid(context))

    suspend fun sendDiscountSuggestion(context: Context, suggestion: String) =
        api.postDiscountSuggestion(jsonBody(JSONObject().put("uid", LoginManager.getUid(context)).put("suggestion", suggestion)))

    /**
     * Example: ids [3, 7] post an object holding the user's uid and "discounts": [3, 7] to the
     * preferences call. An empty array posts an empty discounts list.
     */
    suspend fun getDiscountsByIds(discounts: Array<Int>, context: Context) =
        api.postUpdatePrefs(jsonBody(JSONObject().put("uid", LoginManager.getUid(context)).put("discounts", JSONArray(discounts.toList()))))

    suspend fun getCrnDiscounts() = api.getDiscountsCrn(AppTools.getLanguage())

    /**
     * Like the other parameter calls, this adds its own keys to a fresh map from
     * getGeneralParamsMap, overwriting any same-named key there.
     */
    suspend fun getDiscountsPerBizim(bizid: String, context: Context) =
        api.getBelroDorDiscounts(AppTools.getGeneralParamsMap(context).apply { put("bizid", bizid) })

    suspend fun loadBizimDiscounts(bizim: String, catparams: String, context: Context) =
        api.getBizListDiscounts(AppTools.getGeneralParamsMap(context).apply { put("bizim", bizim); put("catparams", catparams) })

    suspend fun getHomeDiscounts(context: Context) = api.getHomeDiscounts(AppTools.getGeneralParamsMap(context))

    /**
     * The body carries the JSON text labelled with a UTF-8 JSON media type.
     */
    private fun jsonBody(json: JSONObject) = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
