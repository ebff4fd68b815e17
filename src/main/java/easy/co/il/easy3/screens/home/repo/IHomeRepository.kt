/*
 * Declares the suspending home-screen calls that view models depend on. getHome wraps its result
 * in a NetworkResponse carrying a JsonError. The other calls return plain data, so their failures
 * can only surface as thrown exceptions, which callers must catch.
 */
package easy.co.il.easy3.screens.home.repo

import com.haroldadmin.cnradapter.NetworkResponse
import easy.co.il.easy3.data.Home
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.network.JsonError
import org.koin.core.component.KoinComponent

interface IHomeRepository : KoinComponent {

    suspend fun getHome(): NetworkResponse<Home, JsonError>

    suspend fun getHomePersonal(generalParams: HashMap<String, String>): Personal

    suspend fun getFavorites(generalParams: HashMap<String, String>): Personal

    suspend fun getHistory(generalParams: HashMap<String, String>): Personal

    suspend fun getMagazine(coordsdensityid: Int): List<MagazineCarousel>
}
