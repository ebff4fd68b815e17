// The stand-in server's data set (stubserver/data.json) and what it keeps per user while it runs.
package stubserver

import com.google.gson.Gson
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** listname: the category's name in the site's list addresses (…/list/<listname>), where it isn't its title. */
class Category(val id: Int, val title: String, val subcats: List<String>, val listname: String?)
class Town(val id: String, val name: String, val mapid: Int, val lat: Double, val lng: Double)
class Street(val mapid: Int, val town: String, val name: String, val lat: Double, val lng: Double)
class Offer(val card: Int, val percent: Int)
class Link(val title: String, val link: String)
/** messages: the ways the business takes a message at its phone number (the app's method names: SMS, WhatsApp). */
class Biz(
    val bizid: String, val name: String, val cat: Int, val subcat: String, val town: String, val street: String,
    val lat: Double, val lng: Double, val phone: String, val price: Int, val rating: Double, val keywords: List<String>,
    val tables: Int, val ahuzot: Int?, val hours: List<List<String>>, val description: String, val photos: Int,
    val discounts: List<Offer>, val links: List<Link>, val reliabilitylow: Boolean = false, val probablyclosed: Boolean = false,
    val messages: List<String>? = null
)
class User(val uid: String, var username: String, val email: String?, val since: String, val googleid: String?, val facebookid: String?)
class Review(val reviewid: String, val bizid: String, val uid: String, var score: Int, var date: String, var text: String, val tags: List<String>)
class Tag(val id: String, val name: String)
class CardCat(val id: Int, val title: String)
class CardGroup(val id: Int, val title: String, val tab: String, val cats: List<CardCat>)
class Question(val questionid: String, val cats: List<Int>, val dataname: String, val text: String, val answers: List<String>)
class Prompt(val title: String, val text: String, val positive: String, val negative: String, val subtext: String? = null)
class Data(
    val categories: List<Category>, val towns: List<Town>, val streets: List<Street>, val businesses: List<Biz>,
    val users: List<User>, val reviews: List<Review>, val tags: List<Tag>, val cards: List<CardGroup>,
    val questions: List<Question>, val onboarding: Map<String, Prompt>
) {
    companion object {
        fun load(): Data = Data::class.java.getResourceAsStream("/stubserver/data.json")!!.reader().use { Gson().fromJson(it, Data::class.java) }
    }
}

class Upload(val id: String, val uid: String, val bizid: String, val bytes: ByteArray, val title: String, val date: String)
class Edit(val bizid: String, val dataname: String, val userdata: String, val date: String)
class Checkout(val id: String, val bizid: String, val date: String, val time: String, val area: String, val diners: Int, var confirmed: Boolean = false)

/** What the server remembers per user while it runs. */
class UserState {
    val favBiz = LinkedHashSet<String>()
    val favCats = LinkedHashSet<Int>()
    val history = ArrayList<String>()
    val top5 = LinkedHashMap<Int, MutableList<String>>()
    val familiar = LinkedHashMap<String, Boolean>()
    val edits = ArrayList<Edit>()
    val answered = HashSet<String>()
    val dismissed = HashSet<Int>()
    var cards: List<Int> = emptyList()
    var contact: Map<String, String>? = null
    var firebaseToken: String? = null
}

/** Open hours: each day (0 = Sunday) holds spans "HH:MM-HH:MM"; a span that ends at or before its start runs past midnight. */
object Hours {
    val dayNames = listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

    fun dayIndex(day: DayOfWeek) = day.value % 7

    private fun spans(biz: Biz, day: Int): List<Pair<Int, Int>> = biz.hours[day].map { span ->
        val (from, to) = span.split('-').map { minutes(it) }
        from to (if (to <= from) to + 24 * 60 else to)
    }

    fun minutes(hhmm: String): Int = hhmm.substringBefore(':').toInt() * 60 + hhmm.substringAfter(':', "0").toInt()

    fun hhmm(minutes: Int) = "%02d:%02d".format((minutes / 60) % 24, minutes % 60)

    /** The minute of [at] when the business closes, if it is open then (same day, counted past 24:00). */
    fun closesAt(biz: Biz, at: LocalDateTime): Int? {
        val day = dayIndex(at.dayOfWeek)
        val t = at.hour * 60 + at.minute
        spans(biz, day).firstOrNull { t >= it.first && t < it.second }?.let { return it.second }
        return spans(biz, (day + 6) % 7).firstOrNull { t + 24 * 60 < it.second }?.let { it.second - 24 * 60 }
    }

    fun isOpen(biz: Biz, at: LocalDateTime) = closesAt(biz, at) != null

    /** The next time the business opens after [at], within a week. */
    fun nextOpening(biz: Biz, at: LocalDateTime): LocalDateTime? {
        for (d in 0..7) {
            val date = at.toLocalDate().plusDays(d.toLong())
            val starts = spans(biz, dayIndex(date.dayOfWeek)).map { it.first }.sorted()
            val start = starts.firstOrNull { d > 0 || it > at.hour * 60 + at.minute } ?: continue
            return date.atTime(LocalTime.of(start / 60, start % 60))
        }
        return null
    }

    /** The business's own spans for [date] as minutes, for the order-table slots. */
    fun spansOn(biz: Biz, date: LocalDate) = spans(biz, dayIndex(date.dayOfWeek))
}

fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}

/** A JSON object, in the order given. */
fun obj(vararg fields: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*fields)
