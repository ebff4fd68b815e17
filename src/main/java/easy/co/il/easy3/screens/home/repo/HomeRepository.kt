/*
 * Fetches home-screen data through one API service built when the repository is created.
 * getHomePersonal, getFavorites and getHistory call the same personal endpoint and differ only in
 * three boolean flags. Only getHomePersonal copies counters and visibility flags from the response
 * into shared AppTools state. Calls that depend on language fall back to "he" when the locale
 * manager returns null.
 */
package easy.co.il.easy3.screens.home.repo

import com.haroldadmin.cnradapter.NetworkResponse
import easy.co.il.easy3.EasyApp
import easy.co.il.easy3.data.Home
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.network.ApiClient
import easy.co.il.easy3.network.JsonError
import app.ui.AppTools

class HomeRepository : IHomeRepository {

    private val apiService = ApiClient.buildService()

    override suspend fun getHome(): NetworkResponse<Home, JsonError> {
        val lang = EasyApp.localeManager.getLanguage()
        return apiService.getHome(true,lang ?: "he", "1.1")
    }


    override suspend fun getHomePersonal(generalParams: HashMap<String, String>): Personal {
        val personal = apiService.getHomePersonal(true, 1, false, false, false,
                generalParams)
        // Negative counters from the server are clamped to zero, so -3 becomes 0 while 5 stays 5.
        AppTools.unusedCounter = personal.ownermessagescounter.coerceAtLeast(0)
        AppTools.requestCounter = personal.usermessagescounter.coerceAtLeast(0)
        AppTools.showOwnerMessages = personal.showownermessages
        AppTools.showusermessages = personal.showusermessages

        return personal
    }

    /**
     * This uses the personal endpoint with the first two flags set, and it leaves the shared
     * AppTools counters untouched.
     */
    override suspend fun getFavorites(generalParams: HashMap<String, String>) =
        apiService.getHomePersonal(true, 1, true, true, false,
                generalParams)

    /**
     * Only the third flag is set here, and as with favorites, the AppTools state is not updated.
     */
    override suspend fun getHistory(generalParams: HashMap<String, String>) =
        apiService.getHomePersonal(true, 1, false, false, true,
                generalParams)

    override suspend fun getMagazine(coordsdensityid: Int): List<MagazineCarousel> {
        val lang = EasyApp.localeManager.getLanguage()
        return apiService.getMagazine(coordsdensityid, true, lang ?: "he")
    }

}
