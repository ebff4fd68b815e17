/*
 * Declares the app's server endpoints as a Retrofit service. Each suspend method issues one GET or
 * POST request, with fixed query parameters written into its path and the rest added from @Query
 * arguments or a @QueryMap. Most methods return ApiResult, whose first type argument is the parsed
 * body and whose second is the parsed error body: JsonError, SearchParams or Any. HomeRepository
 * gets an instance from RetrofitFactory.createService and calls it from coroutines. Several
 * methods share one path and differ only in their fixed parameters, such as the pagetype of
 * jsons/ddata.
 */
package easy.co.il.easy3.network

import app.network.ApiResult
import app.network.SearchParams
import okhttp3.RequestBody

import easy.co.il.easy3.data.Home
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.data.Review
import easy.co.il.easy3.data.ReviewResponse
import easy.co.il.easy3.features.availableparking.model.AvailableParkingDO
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.onboarding.OnBoardingModel
import easy.co.il.easy3.features.ordertable.model.CheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.model.CatModel
import easy.co.il.easy3.screens.bizlist.model.ProsTeamModel
import easy.co.il.easy3.screens.belrodor.model.Answer
import easy.co.il.easy3.screens.belrodor.model.BelroDorDDataModel
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import easy.co.il.easy3.screens.belrodor.model.ReviewLoadedImages
import easy.co.il.easy3.screens.belrodor.model.SocialPhotosModel
import easy.co.il.easy3.screens.belrodor.model.TopFavModel
import easy.co.il.easy3.screens.profile.model.ProfileModel
import easy.co.il.easy3.screens.search.model.SearchModel


import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EasyApi {

    /**
     * HomeRepository.getPersonal passes app=true, pagetype=1 and false for the three get flags.
     * Together with v=2 from the path, the request carries those six parameters plus the map's
     * entries.
     */
    @GET("jsons/ddata?v=2")
    suspend fun getDdata(@Query("app") app: Boolean, @Query("pagetype") pagetype: Int, @Query("getfavcats") getfavcats: Boolean, @Query("getfavbiz") getfavbiz: Boolean, @Query("gethistory") gethistory: Boolean, @QueryMap params: Map<String, String>): ApiResult<Personal, JsonError>

    /**
     * Uses the same ddata path with app and pagetype=3 fixed. bizid comes as its own argument
     * beside the map, and error bodies parse into SearchParams rather than JsonError.
     */
    @GET("jsons/ddata?app=true&pagetype=3&v=2")
    suspend fun getDdataBizQuestions(@QueryMap params: Map<String, String>, @Query("bizid") bizid: String): ApiResult<ProfileModel.DDataBizQuestions, SearchParams>

    /**
     * Elements of the returned array may be null, so each address has to be checked.
     */
    @GET("jsons/getaddress")
    suspend fun getLocation(@QueryMap params: Map<String, String>): ApiResult<Array<SearchModel.AddressDO?>, SearchParams>

    /**
     * The body type Any gives the answer no model of its own.
     */
    @GET("useractions/pushim?client=android&app=true")
    suspend fun sendNotificationAction(@QueryMap params: Map<String, String>): ApiResult<Any, JsonError>

    @GET("users_log?app=true")
    suspend fun sendUserEnteredGeofence(@QueryMap params: Map<String, String>): ApiResult<Any, JsonError>

    @GET("useractions/login")
    suspend fun login(@QueryMap params: Map<String, String>): ApiResult<LoginNetwork.LoginDO, SearchParams>

    /**
     * The map's type allows null values, but Retrofit rejects a query map that holds a null value,
     * so keys without a value have to be left out.
     */
    @GET("jsons/subcats?app=true&v=2")
    suspend fun getSubCat(@QueryMap params: Map<String, String?>): ApiResult<CatModel.CatDO, JsonError>

    /**
     * Error bodies of all four availablebizim calls parse into SearchParams, which the business
     * list calls OrderTableError.
     */
    @GET("availablebizim/availablebizim?client=android")
    suspend fun searchTables(@QueryMap params: Map<String, String>): ApiResult<OrderTablePerBizData, SearchParams>

    /**
     * The set, delete and get calls of top5 share one path and differ only in the fixed action
     * parameter.
     */
    @GET("top5?app=true&client=android&action=set")
    suspend fun setTop5(@QueryMap params: Map<String, String>): ApiResult<TopFavModel.Top5Set, JsonError>

    @GET("top5?app=true&client=android&action=delete")
    suspend fun deleteTop5(@QueryMap params: Map<String, String>): ApiResult<TopFavModel.Top5Delete, JsonError>

    @GET("useractions/favorites?app=true")
    suspend fun getFavorites(@QueryMap params: Map<String, String>): ApiResult<Any, JsonError>

    @GET("top5?app=true&client=android&action=get")
    suspend fun getTop5(@QueryMap params: Map<String, String>): ApiResult<TopFavModel.Top5Get, JsonError>

    /**
     * Sends the user id as its only query parameter, without the general map.
     */
    @GET("jsons/discounts_counter?app=true")
    suspend fun getDiscountsCounter(@Query("uid") uid: String): ApiResult<DiscountsModel.DiscountsCounter, JsonError>

    @GET("getSocialPhotos?")
    suspend fun getSocialPhotos(@QueryMap params: Map<String, String>): ApiResult<SocialPhotosModel.SocialPhotosDO, JsonError>

    /**
     * Both type arguments are wildcards here, unlike most calls, whose second argument is JsonError.
     */
    @POST("bizactions/bclickEvent?app=true")
    suspend fun sendPromotedBannerClicked(@QueryMap params: Map<String, String>, @Body body: RequestBody): ApiResult<Any, Any>

    /**
     * Three methods call jsons/discounts, and the fixed page value (belrodor, home or bizlist)
     * decides which model the answer parses into.
     */
    @GET("jsons/discounts?v=2&client=android&page=belrodor")
    suspend fun getBelroDorDiscounts(@QueryMap params: Map<String, String>): ApiResult<DiscountsModel.BizDiscounts, JsonError>

    /**
     * Sends the preferences only as the raw request body, with no query map.
     */
    @POST("useractions/updateprefs?client=android&app=true")
    suspend fun postUpdatePrefs(@Body body: RequestBody): ApiResult<Any, SearchParams>

    /**
     * Returns the list directly rather than an ApiResult, so the result has none of ApiResult's
     * error cases. HomeRepository.getMagazine passes app=true.
     */
    @GET("jsons/homepageMagazine?v=2.1")
    suspend fun getHomepageMagazine(@Query("coordsdensityid") coordsdensityid: Int, @Query("app") app: Boolean, @Query("lang") lang: String): List<MagazineCarousel>

    @GET("availablebizim/checkoutid?client=android")
    suspend fun chooseTable(@QueryMap params: Map<String, String>): ApiResult<OrderTableCheckoutData, SearchParams>

    @GET("availablebizim/contactinfo?client=android")
    suspend fun submitContactInfo(@QueryMap params: Map<String, String>): ApiResult<OrderTableCheckoutUrl, SearchParams>

    @GET("getReviewsByTag?app=true&client=android")
    suspend fun getReviewsByTag(@QueryMap params: Map<String, String>): ApiResult<ArrayList<Review>, JsonError>

    /**
     * Reuses the ddata path with pagetype=57. The map is the only argument, so everything sent
     * travels in it.
     */
    @GET("jsons/ddata?app=true&pagetype=57")
    suspend fun sendFirebaseToken(@QueryMap params: Map<String, String>): ApiResult<Any, JsonError>

    /**
     * Posts a body beside the map and uses Any for both type arguments.
     */
    @POST("bizactions/yetziot?app=true")
    suspend fun sendExitLink(@QueryMap params: Map<String, String>, @Body body: RequestBody): ApiResult<Any, Any>

    /**
     * Sends only the uid, without the general parameters.
     */
    @GET("useractions/deleteuser?client=android")
    suspend fun deleteUser(@Query("uid") uid: String): ApiResult<Any, Any>

    @GET("availablebizim/sendConfirmed?client=android")
    suspend fun submitReservationInfo(@QueryMap params: Map<String, String>): ApiResult<CheckoutData, SearchParams>

    /**
     * getEditBiz and getEditBizAnswer share this path and take the same map. They differ only in
     * the model the answer parses into: Any here, Answer there.
     */
    @GET("bizactions/editbiz?app=true")
    suspend fun getEditBiz(@QueryMap params: Map<String, String>): ApiResult<Any, JsonError>

    /**
     * Parses into the same BelroDorDO model as getBannerClick.
     */
    @GET("jsons/belrodor?app=true")
    suspend fun getBelroDor(@QueryMap params: Map<String, String>): ApiResult<BelroDorModel.BelroDorDO, JsonError>

    @POST("uploadImage?app=true")
    suspend fun uploadReviewImages(@QueryMap params: Map<String, String>, @Body body: RequestBody): ApiResult<ReviewLoadedImages, JsonError>

    @GET("jsons/discounts?v=2&client=android&page=home")
    suspend fun getHomeDiscounts(@QueryMap params: Map<String, String>): ApiResult<DiscountsModel.BannerDO, JsonError>

    @GET("jsons/bizlinks")
    suspend fun getBizLinks(@QueryMap params: Map<String, String>): ApiResult<BelroDorModel.Links, JsonError>

    /**
     * The Unit return type discards the answer body. HomeRepository.sendFollowUp adds the
     * follow-up's cid to the general parameters before it calls this.
     */
    @GET("useractions/followups/dismiss")
    suspend fun dismissFollowups(@QueryMap params: Map<String, String>): Unit

    /**
     * Takes only the language, without the general map.
     */
    @GET("jsons/discounts_crn?app=true&client=android")
    suspend fun getDiscountsCrn(@Query("lang") lang: String): ApiResult<ArrayList<DiscountsModel.DiscountCRNDO>, JsonError>

    /**
     * dataname=familiar is fixed in the path, and bizid and userdata are added beside the map. The
     * Unit return type discards the answer.
     */
    @GET("bizactions/editbiz?app=true&dataname=familiar")
    suspend fun getEditBizFamiliar(@QueryMap params: Map<String, String>, @Query("bizid") bizid: String, @Query("userdata") userData: Boolean): Unit

    @GET("bizactions/bannerclick?app=true")
    suspend fun getBannerClick(@QueryMap params: Map<String, String>): ApiResult<BelroDorModel.BelroDorDO, JsonError>

    @GET("get_user_profile?app=true")
    suspend fun getUserProfile(@QueryMap params: Map<String, String>): ApiResult<ProfileModel.Profile, SearchParams>

    /**
     * Uses the same ddata path as getDdata, but at v=2.1 with getisopenstr=true.
     */
    @GET("jsons/ddata?getisopenstr=true&app=true&v=2.1")
    suspend fun getDdataIsOpenStr(@QueryMap params: Map<String, String>): ApiResult<BelroDorDDataModel.DDataDO, JsonError>

    /**
     * HomeRepository.getHome passes AppTools.getLanguage() as lang.
     */
    @GET("jsons/homepage?app=true&v=2.2")
    suspend fun getHomepage(@Query("lang") lang: String): ApiResult<Home, JsonError>

    /**
     * Error bodies parse into SearchParams, as they do for searchNearby.
     */
    @GET("autocomplete_es?app=true")
    suspend fun autocomplete(@QueryMap params: Map<String, String>): ApiResult<SearchModel.SearchDO, SearchParams>

    @GET("availableparking/parkingstatus")
    suspend fun getParkingStatus(@QueryMap params: Map<String, String>): ApiResult<AvailableParkingDO, JsonError>

    @GET("jsons/discounts?v=2&client=android&page=bizlist")
    suspend fun getBizListDiscounts(@QueryMap params: Map<String, String>): ApiResult<DiscountsModel.DiscountsPerBizim, JsonError>

    /**
     * With encoded = true, Retrofit sends the map's keys and values without percent-encoding them,
     * so callers must pass values that are already encoded. For example, a value holding %20 goes
     * out as %20 and is not turned into %2520.
     */
    @GET("jsons/prosteam?app=true")
    suspend fun getProsTeamData(@QueryMap(encoded = true) params: Map<String, String?>): ApiResult<ProsTeamModel.ProsTeamDO, JsonError>

    @GET("bizactions/editbiz?app=true")
    suspend fun getEditBizAnswer(@QueryMap params: Map<String, String>): ApiResult<Answer, JsonError>

    @POST("bizactions/addReview")
    suspend fun postAddReview(@QueryMap params: Map<String, String>, @Body body: RequestBody): ApiResult<ReviewResponse, JsonError>

    @POST("useractions/discount_suggestion?client=android&app=true")
    suspend fun postDiscountSuggestion(@Body body: RequestBody): ApiResult<Any, JsonError>

    @GET("bizactions/questions?app=true")
    suspend fun getQuestions(@QueryMap params: Map<String, String>): ApiResult<Any, JsonError>

    @GET("autocomplete_es_addresses?app=true")
    suspend fun searchNearby(@QueryMap params: Map<String, String>): ApiResult<SearchModel.LocationDO, SearchParams>

    /**
     * Reuses the ddata path with deletehistory=true and pagetype=1 fixed.
     */
    @GET("jsons/ddata?deletehistory=true&pagetype=1&v=2.1&app=true")
    suspend fun deleteHistory(@QueryMap params: Map<String, String>): ApiResult<Any, JsonError>

    /**
     * The error type Any parses an error body into no particular model.
     */
    @GET("jsons/onboarding?client=android")
    suspend fun getOnBoarding(@QueryMap params: Map<String, String>): ApiResult<OnBoardingModel, Any>

    /**
     * Like getProsTeamData, the map is encoded = true, so its values go out exactly as given.
     */
    @GET("jsons/bizlist?v=2.3&app=true")
    suspend fun getBizListData(@QueryMap(encoded = true) params: Map<String, String?>): ApiResult<BizListModel.ListDO, JsonError>
}
