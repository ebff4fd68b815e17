/*
 * Robolectric tests that drive each family of server calls through the repositories and services
 * resolved from Koin, with AppRun starting the process before every test. A test acts as a user by
 * writing that uid and a signed-in flag into shared preferences, either directly through signIn or
 * after a real sign-in call through newUser. Every later call then carries that user. ok unwraps a
 * ListResult or fails with the result's text, and observe waits until a LiveData stops loading.
 * Within a test the steps depend on one another's server state, such as a favourite set and then
 * read back.
 */
package app.network

import android.content.Context
import android.graphics.Bitmap
import app.listing.remote.ClientService
import app.login.LoginViewModel
import app.repository.DiscountsRepository
import app.repository.HomeRepository
import app.search.SearchRepository
import app.talrivo.reservation.ApiService
import app.ui.AppTools
import app.ui.ErrorReporter
import com.google.android.gms.maps.model.LatLng
import easy.co.il.easy3.AppRun
import easy.co.il.easy3.AppTest
import easy.co.il.easy3.data.UploadImage
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTableFilters
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData
import easy.co.il.easy3.googlemaps.GMRepository
import easy.co.il.easy3.network.LoginNetwork
import easy.co.il.easy3.screens.home.repo.IHomeRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RuntimeEnvironment
import repository.BizPageRepository
import service.ProfileApiService
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** Each family of server calls, through the app's own repositories, against the stand-in server. */
class NetworkTest : AppTest(), KoinComponent {
    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test.
     */
    @Before
    fun start() = AppRun.startProcess()

    /**
     * commit writes synchronously, so the very next request already finds the uid and the flag.
     */
    private fun signIn(uid: String) = context.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit()
        .putString("login_uid", uid).putBoolean("login_didlogin", true).commit()

    /** A new user, signed in through the app's own sign-in call: what a test keeps on the server is its own. */
    private suspend fun newUser(googleId: String) =
        ok(LoginNetwork.postLogin(context, LoginManager.getGoogleLoginType(), googleId)).user!!.also { signIn(it.uid!!) }

    /**
     * A result that is not a ListResult throws an AssertionError carrying the result's text, so
     * the failure shows what the server answered.
     */
    private fun <T : Any> ok(result: ApiResult<T, *>): T = (result as? ApiResult.ListResult ?: throw AssertionError("$result")).data

    @Test
    fun home() = runBlocking<Unit> {
        val home = get<HomeRepository>()
        // The first segment's item texts must match in this exact order.
        assertEquals(listOf("Restaurants", "Cafes", "Pharmacies", "Garages", "ATMs", "Kiosks"), ok(home.getHome()).segments[0].items.map { it.text })
        val personal = ok(home.getPersonal(false, AppTools.getAnalyticsParams(context, true)))
        // The uid is the failure message, so a wrong prefix shows the whole uid.
        assertTrue(personal.uid, personal.uid.startsWith("g"))
        // The magazine is asked for with the area id that the personal call returned.
        assertEquals("Best rated in Tel Aviv", home.getMagazine(personal.coordsdensityid)[0].title)
        // A uid the server does not know is refused with 401, which makes the home screen sign the user out.
        signIn("nobody")
        // The code is read through ErrorReporter, as the screens read it.
        assertEquals("401", ErrorReporter.toNetworkError(home.getPersonal(false, AppTools.getAnalyticsParams(context, true)), "").code)
    }

    @Test
    fun list() = runBlocking<Unit> {
        val list = get<ClientService>()
        val params = AppTools.getDeviceParams(context)
        // `params + pair` builds a new map, so params stays free of c=1 for the later calls.
        assertEquals("Restaurants", ok(list.getSubcats(params + ("c" to "1"), null)).bizlist.title)
        val restaurants = ok(list.getBizList(params, 1, null, "c=1", null, null)).bizlist
        // The category filter must leave exactly one category.
        assertEquals(setOf("Restaurants"), restaurants.list!!.map { it.category }.toSet())
        assertEquals(listOf("Sushi Yama"), ok(list.getBizList(params, 1, "sushi", null, null, null)).bizlist.list!!.map { it.bizname })
        // Open now: the businesses whose hours hold the present moment, and only those (at night none, and no list).
        val open = ok(list.getBizList(params, 1, null, "c=1&open=true", null, null)).bizlist.list.orEmpty().map { it.id }
        // The open list must equal the restaurant list without the rows that have
        // openhourswarning, in the same order. orEmpty turns a missing list into an empty one.
        assertEquals(restaurants.list!!.filter { !it.openhourswarning }.map { it.id }, open)
        val first = ok(list.getBizList(params, 1, null, null, null, null)).bizlist
        val second = ok(list.getBizList(params, 2, null, null, null, null)).bizlist
        // Paging: the first page reports a next page, and the second page is non-empty and shares
        // no id with the first.
        assertTrue(first.nextpage && second.list!!.isNotEmpty() && second.list!!.none { b -> first.list!!.any { it.id == b.id } })
    }

    @Test
    fun businessPage() = runBlocking<Unit> {
        // Runs first, so the favourite, review and top list below belong to a fresh user.
        newUser("google-page")
        val pages = get<BizPageRepository>()
        // Asks with "bizid=1002", the same form that loadBundle builds for a link.
        val biz = pages.toBiz(ok(pages.getBelroDor(context, "bizid=1002")).belrodor)
        assertEquals("Hummus Abu Salim", biz.bizname)
        ok(pages.setFavorite(context, "1002", true))
        // The per-user part is merged after the favourite is set, so isFavorite reflects that
        // call.
        pages.applyDData(biz, ok(pages.getDData(context, "1002")).belrodor)
        // isopen must start with "Open " or "Closed".
        assertTrue(biz.isFavorite && biz.isopen!!.matches(Regex("Open .*|Closed.*")))
        val favorites = get<IHomeRepository>().getFavorites(AppTools.getGeneralParamsMap(context)).favorites!!.biz!!
        assertEquals(listOf("Hummus Abu Salim"), favorites.map { it.title })
        ok(pages.sendReview(context, "1002", mapOf("rank" to 4, "text" to "Best ful in town")))
        val reviews = pages.toBiz(ok(pages.getBelroDor(context, "bizid=1002")).belrodor).reviews.allReviews!!
        // The review is found by its text in a fresh page load; rank 4 must come back with score
        // "8".
        assertEquals("8", reviews.first { it.text == "Best ful in town" }.score)
        // Top 5: a list of five is full; a business taken off it makes room.
        for (id in listOf("1001", "1002", "1003", "1004", "1012")) assertEquals("success", ok(pages.addToTopFav(context, id, "1")).result)
        assertEquals("full", ok(pages.addToTopFav(context, "1005", "1")).result)
        assertEquals("success", ok(pages.removeFromTopFav(context, "1003")).result)
        // After 1003 is removed, adding 1005 puts it last, and the others keep their order.
        assertEquals(listOf("1001", "1002", "1004", "1012", "1005"), ok(pages.addToTopFav(context, "1005", "1")).list!!.map { it.bizid })
        // Upload: the pictures the server stored come back as their addresses.
        var stored: Any? = null
        val image = UploadImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        NetworkRepository.uploadImages(context, "1002", arrayListOf(image), 2001, object : NetworkRepository.Callback {
            override fun onSuccess(response: Any?) { stored = response }
            override fun onFailed(response: Any?) { stored = "failed" }
        })
        // Waits for the callback, with 5000 as the limit.
        AppRun.idleUntil(5000) { stored != null }
        // Exactly one stored address, ending ".jpg".
        assertTrue("$stored", (stored as List<*>).single().toString().endsWith(".jpg"))
    }

    @Test
    fun orderTable() = runBlocking<Unit> {
        val tables = get<ApiService>()
        // Five weeks ahead, then the next Monday strictly after that. From a Wednesday this lands
        // 5 weeks and 5 days out, so the date is always a future Monday.
        val date = LocalDate.now().plusWeeks(5).with(TemporalAdjusters.next(DayOfWeek.MONDAY)).toString()
        val seats = ok(tables.sendOrderTable(OrderTableData(date, "20:00", 2, OrderTableFilters()), "1001", context)).bizData!!
        val times = seats.areasdata!!.first { it.id == "inside" }.options.map { it.time }
        // The inside area's slots, at half-hour steps.
        assertEquals(listOf("1830", "1900", "1930", "2000", "2030", "2100", "2130"), times)
        newUser("google-table")
        // Selections differ only in diner count and reuse the seats' provider and availability
        // ids.
        fun chosen(diners: Int) = OrderTableChosenData("inside", "20:00", "20:00", "1001", seats.providerid, seats.availabilityid!!, date, diners)
        // Books 20 diners and keeps the checkout id for the next two calls.
        val checkout = ok(tables.sendChosenData(chosen(20), context)).checkoutdata!!.checkoutid
        val info = OrderTableReservationInfoData("1001", seats.providerid, "", "Biz", "1001")
        // The checkout address must end with the same checkout id.
        val url = ok(tables.sendContactInfo(OrderTableContactInfoData("Noa", "M", "noa@example.com", "050-1234567", true), info, checkout, context)).checkouturl
        assertTrue(url, url.endsWith("checkoutid=$checkout"))
        // Confirmation must return the same checkout id.
        assertEquals(checkout, ok(tables.sendReservationInfo(info, checkout, context)).checkoutid)
        // The 24 seats inside hold 20 diners now: a table for 6 at that time is taken.
        val taken = tables.sendChosenData(chosen(6), context) as ApiResult.Success
        assertEquals(409, taken.data!!.criteria.limit)
    }

    @Test
    fun searchAndRoute() = runBlocking<Unit> {
        val search = get<SearchRepository>()
        // The query must return exactly one suggestion.
        assertEquals("Sushi Yama", ok(search.getSearchSuggestions("japanese")).acresults!!.single().displayname)
        val place = ok(search.getLocationSuggestions("Allenby")).regs!!.single()
        assertEquals("Allenby St, Tel Aviv", place.text)
        // Looking up the place by its id must return a single location.
        assertEquals(1012, ok(search.getLocationById(place.id!!)).single()!!.mapid)
        assertEquals(101, ok(search.getLocationByText("Tel Aviv")).first()!!.mapid)
        val routes = ok(get<GMRepository>().getDirections(LatLng(32.0853, 34.7818), LatLng(31.7683, 35.2137), GMRepository.MODE_WALKING)).routes!!
        val leg = routes[0].legs!![0]
        // About 54 km straight, 1.3 times that on foot at 5 km/h.
        assertTrue("${leg.distance!!.value}", leg.distance!!.value in 60000..80000)
        // Distance in metres times 3.6 divided by 5 gives seconds at 5 km/h: 70000 m gives 50400
        // s, with a tolerance of 2 s.
        assertEquals(leg.distance!!.value * 3.6 / 5, leg.duration!!.value.toDouble(), 2.0)
        assertEquals(2, routes.size)
    }

    @Test
    fun discounts() = runBlocking<Unit> {
        newUser("google-discounts")
        val discounts = get<DiscountsRepository>()
        // Category ids of all groups, flattened in order.
        assertEquals(listOf(11, 12, 21, 22), ok(discounts.getCrnDiscounts()).flatMap { g -> g.cats.map { it.id } })
        ok(discounts.getDiscountsByIds(arrayOf(11), context))
        // The counter, read after the fetch by id 11, must be 1.
        assertEquals(1, ok(discounts.getDiscountCounter(context)).count)
        val banner = ok(discounts.getHomeDiscounts(context)).banner!!
        // Titles across all banner sections, in order.
        assertEquals(listOf("Pizza Roma 10%", "Burger Station 20%", "Trattoria Sole 15%"), banner.sections!!.flatMap { it.items!! }.map { it.title })
    }

    @Test
    fun profileAndSettings() = runBlocking<Unit> {
        // A new user's default username.
        assertEquals("New user", newUser("google-profile").username)
        val profiles = get<ProfileApiService>()
        // A business the user visited is asked about as familiar until the user answers.
        get<BizPageRepository>().getBelroDor(context, "bizid=1008")
        // A null uid reads the signed-in user's own profile.
        assertEquals(listOf("City Pharm"), ok(profiles.loadProfile(context, null)).familiar.map { it.bizname })
        // The reply is not unwrapped; the next profile read shows the effect.
        profiles.updateDetails(AppTools.getGeneralParamsMap(context), "1008", true)
        assertEquals(emptyList<String>(), ok(profiles.loadProfile(context, null)).familiar.map { it.bizname })
        // Another user's profile, read by public uid.
        assertEquals("Dana Levi", ok(profiles.loadProfile(context, "u1")).username)
        // Deleting the account: done once, then the uid is unknown.
        assertEquals(true, observe(LoginViewModel().login(context)))
        assertEquals(false, observe(LoginViewModel().login(context)))
    }

    /** A network error when the server is down; the captcha code when a device loads too many pages. */
    @Test
    fun errors() = runBlocking<Unit> {
        val pages = get<BizPageRepository>()
        // The page load runs inside whileServerDown, and its result is kept.
        val down = AppRun.whileServerDown { runBlocking { pages.getBelroDor(context, "bizid=1001") } }
        // The code is the exception's class name.
        assertEquals("ConnectException", ErrorReporter.toNetworkError(down, "").code)
        // All 61 results are kept, and only the last is checked.
        val loads = (1..61).map { pages.getBelroDor(context, "bizid=1001") }
        // As the screens read it: the page's view model hands on ErrorReporter's code, and "666" opens the captcha.
        assertEquals("666", ErrorReporter.toNetworkError(loads.last(), "").code)
        // The captcha page frees the device once its sum is answered.
        val http = okhttp3.OkHttpClient()
        // Fetches the captcha page with a plain OkHttp client and returns the body text; the `!!`
        // fails the test on an empty body.
        fun page(query: String) = http.newCall(okhttp3.Request.Builder().url(EasyUrls.baseUrl + "capcha.asp" + query).build()).execute().body!!.string()
        // Reads the number just before " + ".
        val a = Regex("(\\d+) \\+ ").find(page(""))!!.groupValues[1].toInt()
        // Sends twice that number, so the test takes the sum to be the number added to itself.
        page("?answer=${a + a}")
        // ok must succeed once the device is freed.
        ok(pages.getBelroDor(context, "bizid=1001"))
    }

    /**
     * Keeps the latest emission and waits until it is not LOADING, with 5000 as the limit. It
     * returns that resource's data, which can be null on error.
     */
    private fun <T> observe(live: androidx.lifecycle.LiveData<easy.co.il.easy3.network.Resource<T>>): T? {
        var last: easy.co.il.easy3.network.Resource<T>? = null
        live.observeForever { last = it }
        AppRun.idleUntil(5000) { last != null && last!!.status != ResourceStatus.LOADING }
        return last!!.data
    }
}
