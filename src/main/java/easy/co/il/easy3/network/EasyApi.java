package easy.co.il.easy3.network;

import okhttp3.RequestBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import easy.co.il.easy3.data.Home;
import easy.co.il.easy3.data.MagazineCarousel;
import easy.co.il.easy3.data.Personal;
import easy.co.il.easy3.data.Review;
import easy.co.il.easy3.data.ReviewResponse;
import easy.co.il.easy3.features.availableparking.model.AvailableParkingDO;
import easy.co.il.easy3.features.discounts.model.DiscountsModel;
import easy.co.il.easy3.features.onboarding.OnBoardingModel;
import easy.co.il.easy3.features.ordertable.model.CheckoutData;
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData;
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl;
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.model.CatModel;
import easy.co.il.easy3.screens.bizlist.model.ProsTeamModel;
import easy.co.il.easy3.screens.belrodor.model.Answer;
import easy.co.il.easy3.screens.belrodor.model.BelroDorDDataModel;
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel;
import easy.co.il.easy3.screens.belrodor.model.ReviewLoadedImages;
import easy.co.il.easy3.screens.belrodor.model.SocialPhotosModel;
import easy.co.il.easy3.screens.belrodor.model.TopFavModel;
import easy.co.il.easy3.screens.profile.model.ProfileModel;
import easy.co.il.easy3.screens.search.model.SearchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import r4.c_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EasyApi {

    /**
     * v=2 stays fixed in the path, and the five flags and the params entries are appended after
     * it.
     */
    @GET("jsons/ddata?v=2")
    Object getDdata(@Query("app") boolean app, @Query("pagetype") int pagetype, @Query("getfavcats") boolean getfavcats, @Query("getfavbiz") boolean getfavbiz, @Query("gethistory") boolean gethistory, @QueryMap Map<String, String> params, Continuation<? super c_2<Personal, h5.d_2>> cont);

    /**
     * bizid is appended after the params entries, so a bizid also present in params would be sent
     * twice.
     */
    @GET("jsons/ddata?app=true&pagetype=3&v=2")
    Object getDdataBizQuestions(@QueryMap Map<String, String> params, @Query("bizid") String bizid, Continuation<? super c_2<ProfileModel.DDataBizQuestions, h5.d_2>> cont);

    @GET("jsons/getaddress")
    Object getAddress(@QueryMap Map<String, String> params, Continuation<? super c_2<SearchModel.AddressDO[], h5.d_2>> cont);

    @GET("useractions/pushim?client=android&app=true")
    Object pushIm(@QueryMap Map<String, String> params, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    @GET("users_log?app=true")
    Object getUsersLog(@QueryMap Map<String, String> params, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    @GET("useractions/login")
    Object getLogin(@QueryMap Map<String, String> params, Continuation<? super c_2<LoginNetwork.LoginDO, h5.d_2>> cont);

    @GET("jsons/subcats?app=true&v=2")
    Object getSubCats(@QueryMap Map<String, String> params, Continuation<? super c_2<CatModel.CatDO, h5.d_2>> cont);

    @GET("availablebizim/availablebizim?client=android")
    Object getAvailableBizim(@QueryMap Map<String, String> params, Continuation<? super c_2<OrderTablePerBizData, h5.d_2>> cont);

    /**
     * The three top5 calls share one path and differ only in the fixed action value and the result
     * type.
     */
    @GET("top5?app=true&client=android&action=set")
    Object setTop5(@QueryMap Map<String, String> params, Continuation<? super c_2<TopFavModel.Top5Set, h5.d_2>> cont);

    @GET("top5?app=true&client=android&action=delete")
    Object deleteTop5(@QueryMap Map<String, String> params, Continuation<? super c_2<TopFavModel.Top5Delete, h5.d_2>> cont);

    @GET("useractions/favorites?app=true")
    Object getFavorites(@QueryMap Map<String, String> params, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    @GET("top5?app=true&client=android&action=get")
    Object getTop5(@QueryMap Map<String, String> params, Continuation<? super c_2<TopFavModel.Top5Get, h5.d_2>> cont);

    @GET("jsons/discounts_counter?app=true")
    Object getDiscountsCounter(@Query("uid") String uid, Continuation<? super c_2<DiscountsModel.DiscountsCounter, h5.d_2>> cont);

    @GET("getSocialPhotos?")
    Object getSocialPhotos(@QueryMap Map<String, String> params, Continuation<? super c_2<SocialPhotosModel.SocialPhotosDO, h5.d_2>> cont);

    /**
     * Both type arguments are wildcards here, unlike most calls, whose second argument is h5.d_2.
     */
    @POST("bizactions/bclickEvent?app=true")
    Object postBizClickEvent(@QueryMap Map<String, String> params, @Body RequestBody body, Continuation<? super c_2<? extends Object, ? extends Object>> cont);

    /**
     * The discounts calls share jsons/discounts and differ by the fixed page value and the result
     * type.
     */
    @GET("jsons/discounts?v=2&client=android&page=belrodor")
    Object getBelroDorDiscounts(@QueryMap Map<String, String> params, Continuation<? super c_2<DiscountsModel.BizDiscounts, h5.d_2>> cont);

    /**
     * There is no query map, so everything beyond the fixed flags travels in the request body.
     */
    @POST("useractions/updateprefs?client=android&app=true")
    Object postUpdatePrefs(@Body RequestBody body, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    /**
     * This returns the list body directly, so a non-2xx response or a parse failure is thrown as
     * an exception rather than returned.
     */
    @GET("jsons/homepageMagazine?v=2.1")
    Object getHomepageMagazine(@Query("coordsdensityid") int coordsdensityid, @Query("app") boolean app, @Query("lang")String lang, Continuation<? super List<MagazineCarousel>> cont);

    @GET("availablebizim/checkoutid?client=android")
    Object getCheckoutId(@QueryMap Map<String, String> params, Continuation<? super c_2<OrderTableCheckoutData, h5.d_2>> cont);

    @GET("availablebizim/contactinfo?client=android")
    Object getContactInfo(@QueryMap Map<String, String> params, Continuation<? super c_2<OrderTableCheckoutUrl, h5.d_2>> cont);

    @GET("getReviewsByTag?app=true&client=android")
    Object getReviewsByTag(@QueryMap Map<String, String> params, Continuation<? super c_2<? extends ArrayList<Review>, h5.d_2>> cont);

    @GET("jsons/ddata?app=true&pagetype=57")
    Object getDdataPage57(@QueryMap Map<String, String> params, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    @POST("bizactions/yetziot?app=true")
    Object postYetziot(@QueryMap Map<String, String> params, @Body RequestBody body, Continuation<? super c_2<? extends Object, ? extends Object>> cont);

    @GET("useractions/deleteuser?client=android")
    Object deleteUser(@Query("uid") String uid, Continuation<? super c_2<? extends Object, ? extends Object>> cont);

    @GET("availablebizim/sendConfirmed?client=android")
    Object getSendConfirmed(@QueryMap Map<String, String> params, Continuation<? super c_2<CheckoutData, h5.d_2>> cont);

    /**
     * It shares its path and fixed query with getEditBizAnswer; only the type the body is parsed
     * into differs.
     */
    @GET("bizactions/editbiz?app=true")
    Object getEditBiz(@QueryMap Map<String, String> params, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    @GET("jsons/belrodor?app=true")
    Object getBelroDor(@QueryMap Map<String, String> params, Continuation<? super c_2<BelroDorModel.BelroDorDO, h5.d_2>> cont);

    @POST("uploadImage?app=true")
    Object postUploadImage(@QueryMap Map<String, String> params, @Body RequestBody body, Continuation<? super c_2<ReviewLoadedImages, h5.d_2>> cont);

    @GET("jsons/discounts?v=2&client=android&page=home")
    Object getHomeDiscounts(@QueryMap Map<String, String> params, Continuation<? super c_2<DiscountsModel.BannerDO, h5.d_2>> cont);

    @GET("jsons/bizlinks")
    Object getBizLinks(@QueryMap Map<String, String> params, Continuation<? super c_2<BelroDorModel.Links, h5.d_2>> cont);

    /**
     * With a Unit result the response body is discarded, and only a non-2xx status raises an
     * exception.
     */
    @GET("useractions/followups/dismiss")
    Object dismissFollowups(@QueryMap Map<String, String> params, Continuation<? super Unit> cont);

    @GET("jsons/discounts_crn?app=true&client=android")
    Object getDiscountsCrn(@Query("lang") String lang, Continuation<? super c_2<? extends ArrayList<DiscountsModel.DiscountCRNDO>, h5.d_2>> cont);

    /**
     * dataname is fixed to familiar, and the body is discarded as in dismissFollowups.
     */
    @GET("bizactions/editbiz?app=true&dataname=familiar")
    Object getEditBizFamiliar(@QueryMap Map<String, String> params, @Query("bizid") String bizid, @Query("userdata") boolean userData, Continuation<? super Unit> cont);

    @GET("bizactions/bannerclick?app=true")
    Object getBannerClick(@QueryMap Map<String, String> params, Continuation<? super c_2<BelroDorModel.BelroDorDO, h5.d_2>> cont);

    @GET("get_user_profile?app=true")
    Object getUserProfile(@QueryMap Map<String, String> params, Continuation<? super c_2<ProfileModel.Profile, h5.d_2>> cont);

    @GET("jsons/ddata?getisopenstr=true&app=true&v=2.1")
    Object getDdataIsOpenStr(@QueryMap Map<String, String> params, Continuation<? super c_2<BelroDorDDataModel.DDataDO, h5.d_2>> cont);

    /**
     * Only lang varies; app and v are fixed in the path.
     */
    @GET("jsons/homepage?app=true&v=2.2")
    Object getHomepage(@Query("lang") String lang, Continuation<? super c_2<Home, h5.d_2>> cont);

    @GET("autocomplete_es?app=true")
    Object autocompleteEs(@QueryMap Map<String, String> params, Continuation<? super c_2<SearchModel.SearchDO, h5.d_2>> cont);

    @GET("availableparking/parkingstatus")
    Object getParkingStatus(@QueryMap Map<String, String> params, Continuation<? super c_2<AvailableParkingDO, h5.d_2>> cont);

    @GET("jsons/discounts?v=2&client=android&page=bizlist")
    Object getBizListDiscounts(@QueryMap Map<String, String> params, Continuation<? super c_2<DiscountsModel.DiscountsPerBizim, h5.d_2>> cont);

    /**
     * With encoded = true, params are sent without percent-encoding, so callers must encode the
     * values themselves.
     */
    @GET("jsons/prosteam?app=true")
    Object getProsTeam(@QueryMap(encoded = true) Map<String, String> params, Continuation<? super c_2<ProsTeamModel.ProsTeamDO, h5.d_2>> cont);

    @GET("bizactions/editbiz?app=true")
    Object getEditBizAnswer(@QueryMap Map<String, String> params, Continuation<? super c_2<Answer, h5.d_2>> cont);

    @POST("bizactions/addReview")
    Object postAddReview(@QueryMap Map<String, String> params, @Body RequestBody body, Continuation<? super c_2<? extends ReviewResponse, h5.d_2>> cont);

    @POST("useractions/discount_suggestion?client=android&app=true")
    Object postDiscountSuggestion(@Body RequestBody body, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    @GET("bizactions/questions?app=true")
    Object getQuestions(@QueryMap Map<String, String> params, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    @GET("autocomplete_es_addresses?app=true")
    Object autocompleteEsAddresses(@QueryMap Map<String, String> params, Continuation<? super c_2<SearchModel.LocationDO, h5.d_2>> cont);

    /**
     * pagetype=1 and v=2.1 are fixed here, unlike getDdata, where pagetype is a parameter and v is
     * 2.
     */
    @GET("jsons/ddata?deletehistory=true&pagetype=1&v=2.1&app=true")
    Object deleteHistory(@QueryMap Map<String, String> params, Continuation<? super c_2<? extends Object, h5.d_2>> cont);

    @GET("jsons/onboarding?client=android")
    Object getOnboarding(@QueryMap Map<String, String> params, Continuation<? super c_2<OnBoardingModel, ? extends Object>> cont);

    /**
     * Params are sent as already encoded, as in getProsTeam, so unescaped reserved characters
     * would change how the query is split.
     */
    @GET("jsons/bizlist?v=2.3&app=true")
    Object getBizList(@QueryMap(encoded = true) Map<String, String> params, Continuation<? super c_2<BizListModel.ListDO, h5.d_2>> cont);
}
