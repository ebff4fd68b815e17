/*
 * Declares the server's HTTP GET endpoints for Retrofit, and ApiClient.buildService supplies the
 * implementation. Calls returning NetworkResponse report HTTP and network failures as values.
 * Suspend calls returning a plain model throw on failure instead, and ApiUtil.safeApiCall turns
 * such throws into a Resource error. Fixed query pairs written into a path are sent together with
 * the @Query and @QueryMap parameters.
 */
package easy.co.il.easy3.network

import com.haroldadmin.cnradapter.NetworkResponse
import easy.co.il.easy3.data.Home
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import easy.co.il.easy3.screens.bizlist.model.AddFav
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.CatModel
import easy.co.il.easy3.screens.profile.model.ProfileModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * Booleans are sent as true or false, so isApp = true gives app=true.
     */
    @GET("allmyjsons/home.asp")
    suspend fun getHome(
        @Query("app") isApp: Boolean,
        @Query("lang") lang: String,
        @Query("v") version: String,
    ): NetworkResponse<Home, JsonError>

    /**
     * The four ordertable calls take all their parameters from the options map, each entry
     * becoming one query pair.
     */
    @GET("n/availablebizim/availablebizim")
    suspend fun getOrderTableDataPerBiz(@QueryMap options: Map<String, String>): NetworkResponse<OrderTablePerBizData, JsonError>

    @GET("n/availablebizim/contactinfo")
    suspend fun sendProviderContactInfo(@QueryMap options: Map<String, String>): NetworkResponse<OrderTableCheckoutUrl, JsonError>

    @GET("n/availablebizim/checkoutid")
    suspend fun getProviderCheckoutId(@QueryMap options: Map<String, String>): NetworkResponse<OrderTableCheckoutData, JsonError>

    @GET("n/availablebizim/sendConfirmed")
    suspend fun sendOrderTableConfirmation(@QueryMap options: Map<String, String>): NetworkResponse<CheckoutData, JsonError>

    @GET("allmyjsons/subcats.asp?app=true&client=android")
    suspend fun getSubCat(@QueryMap options: Map<String, String>): CatModel.CatDO

    /**
     * encoded = true sends map keys and values as given, so callers must percent-encode them
     * first.
     */
    @GET("allmyjsons/list.asp?v=1.4&app=true")
    suspend fun getBizList(@QueryMap(encoded = true) options: Map<String, String>): BizListModel.ListDO

    @GET("ajax/favActions.asp?app=true&client=android")
    suspend fun addToFav(@QueryMap options: Map<String, String>): AddFav


    @GET("n/getHomepageContent")
    suspend fun getMagazine(
        @Query("coordsdensityid") coordsdensityid : Int,
        @Query("app") isApp: Boolean,
        @Query("lang") lang: String
    ):  List<MagazineCarousel>


    /**
     * Not suspend: returns a Call that the caller must execute or enqueue, and nothing is sent
     * until then.
     */
    @GET("allmyjsons/discounts.asp")
    fun getDiscounts(
        @Query("bizid") bizId: String,
        @Query("app") isApp: Boolean
    ): Call<BelroDorModel.JsonRootDiscounts>


    /**
     * queryMap adds any further pairs after the named flags.
     */
    @GET("allmyjsons/ddata.asp")
    suspend fun getHomePersonal(
        @Query("app") isApp: Boolean,
        @Query("pagetype") pageType: Int,
        @Query("getfavcats") favCats: Boolean,
        @Query("getfavbiz") favBiz: Boolean,
        @Query("gethistory") history: Boolean,
        @QueryMap queryMap: Map<String,String>
    ): Personal

    /**
     * pagetype=1 is already in the path, so unlike getHomePersonal it is not a parameter here.
     */
    @GET("allmyjsons/ddata.asp?app=true&pagetype=1&getquestions=true")
    suspend fun getQuestions(
        @QueryMap queryMap: Map<String,String>,
        @Query("bizid") bizId: String
    ): ProfileModel.BizQuestions



    /**
     * Returning Unit discards the response body; a failure surfaces only as a thrown exception.
     */
    @GET("ajax/editbiz.asp?app=true&dataname=familiar")
    suspend fun sendFamiliarBiz(
        @QueryMap queryMap: Map<String,String>,
        @Query("bizid") bizId: String,
        @Query("userdata") isFamiliar: Boolean
    ): Unit


    /**
     * A null publicUID leaves the publicuid pair out of the query entirely.
     */
    @GET("n/get_user_profile?app=true")
    suspend fun getUserProfile(
        @QueryMap queryMap: Map<String,String>,
        @Query("publicuid") publicUID: String?,
        @Query("getfamiliar") getFamiliar: Boolean,
        @Query("getpics") getPics: Boolean,
        @Query("getedits") getEdits: Boolean,
        @Query("getreviews") getReviews: Boolean,
        @Query("getlists") getLists: Boolean
    ): ProfileModel.Profile

}
