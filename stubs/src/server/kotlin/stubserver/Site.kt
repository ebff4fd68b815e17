// The stand-in server's answers (see StubServer): each endpoint the app calls, old paths
// (allmyjsons/*.asp, ajax/*.asp) and new ones (n/...), computed from the request and the data set.
package stubserver

import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Routes each request by its path to a builder that turns the loaded data set and this instance's
 * in-memory state into a JSON, HTML, picture or error reply; paths not in the table fall through
 * to img/ pictures, uploaded pictures, the named web pages and then a 404. A few page-load paths
 * first pass a per-device one-minute window that, past 60 loads, blocks the device until the
 * captcha page is solved from the same client address. Reviews, favourites, top-5 lists, likes,
 * uploads and table checkouts change maps held by this object, and st creates a user's state on
 * first use, so later answers reflect earlier calls for as long as the object lives. Business
 * lists go through siteList and then filtered, which applies the request's filters and sorts by
 * distance from the request's lat/lng, then by a rating that blends the data set's rating with the
 * review scores. Open hours and today's date follow the injected clock, and each new id is a
 * prefix plus a shared counter that starts at 101.
 */
class Site(private val clock: Clock) {
    private val data = Data.load()
    private val users = LinkedHashMap<String, User>().apply { data.users.forEach { put(it.uid, it) } }
    private val state = HashMap<String, UserState>()
    private val reviews = ArrayList(data.reviews)
    private val likes = HashMap<String, MutableSet<String>>()
    private val uploads = ArrayList<Upload>()
    private val views = HashMap<String, Int>()
    private val checkouts = LinkedHashMap<String, Checkout>()
    private val suggestions = ArrayList<String>()
    private val events = ArrayList<Map<String, Any?>>()
    private val pageLoads = HashMap<String, ArrayDeque<Long>>()
    private val captchaBlocked = HashSet<String>()
    private val guests = HashSet<String>()
    private var counter = 100

    private fun now() = LocalDateTime.now(clock)
    private fun today() = now().toLocalDate().toString()
    private fun next(prefix: String) = prefix + (++counter)
    private fun st(uid: String) = state.getOrPut(uid) { UserState() }
    private fun biz(id: String?) = data.businesses.firstOrNull { it.bizid == id }
    private fun cat(id: Int) = data.categories.first { it.id == id }
    private fun town(id: String) = data.towns.first { it.id == id }
    private fun img(r: Req, name: String) = r.base + "img/$name.png"

    fun answer(r: Req): Reply {
        if (r.path in gated) captchaGate(r)?.let { return it }
        return when (r.path) {
            "allmyjsons/home.asp", "n/jsons/homepage" -> Reply.json(home(r))
            "n/getHomepageContent", "n/jsons/homepageMagazine" -> Reply.json(magazine(r))
            "allmyjsons/ddata.asp", "n/jsons/ddata" -> ddata(r)
            "n/jsons/onboarding" -> Reply.json(onboarding())
            "n/useractions/followups/dismiss" -> { st(r.uid).dismissed.add(r.p("cid").toIntOrNull() ?: 0); ok() }
            "n/jsons/discounts" -> discounts(r)
            "allmyjsons/discounts.asp" -> Reply.json(obj("discounts" to biz(r["bizid"])?.let { oldDiscounts(it) }.orEmpty()))
            "n/jsons/discounts_counter" -> Reply.json(obj("count" to st(r.uid).cards.size))
            "n/jsons/discounts_crn" -> Reply.json(cardGroups(r))
            "n/useractions/updateprefs" -> updatePrefs(r)
            "n/useractions/discount_suggestion" -> suggestion(r)
            "n/autocomplete_es" -> Reply.json(obj("acresults" to autocomplete(r)))
            "n/autocomplete_es_addresses" -> Reply.json(obj("regs" to addresses(r)))
            "n/jsons/getaddress", "allmyjsons/getaddress.asp" -> Reply.json(getAddress(r))
            "n/jsons/bizlist", "allmyjsons/list.asp" -> Reply.json(bizList(siteList(r)))
            "n/jsons/subcats", "allmyjsons/subcats.asp" -> Reply.json(obj("bizlist" to subcats(siteList(r))))
            "n/jsons/prosteam" -> Reply.json(prosTeam(siteList(r)))
            "ajax/favActions.asp", "n/useractions/favorites" -> favorite(r)
            "n/jsons/belrodor", "allmyjsons/belrodor.asp", "n/bizactions/bannerclick", "bannerclick.asp" -> bizPage(r)
            "n/jsons/bizlinks", "allmyjsons/bizlinks.asp" -> biz(r["bizid"])?.let { b ->
                Reply.json(obj("bizlinks" to b.links.map { obj("title" to it.title, "link" to it.link) })) } ?: noBiz(r)
            "n/getReviewsByTag" -> reviewsByTag(r)
            "n/top5" -> top5(r)
            "n/bizactions/addReview", "ajax/addReview.asp" -> addReview(r)
            "n/bizactions/editbiz", "ajax/editbiz.asp" -> editBiz(r)
            "n/bizactions/questions", "ajax/questions.asp" -> answerQuestion(r)
            "n/uploadImage" -> upload(r)
            "n/getSocialPhotos" -> socialPhotos(r)
            "n/availableparking/parkingstatus" -> parking(r)
            "n/bizactions/bclickEvent", "n/bizactions/yetziot", "ajax/yetziotNew.asp", "n/users_log",
            "n/useractions/pushim", "ajax/notifications.asp" -> { events.add(obj("path" to r.path) + r.fields); ok() }
            "n/availablebizim/availablebizim" -> Reply.json(tables(r))
            "n/availablebizim/checkoutid" -> checkout(r)
            "n/availablebizim/contactinfo" -> contactInfo(r)
            "n/availablebizim/sendConfirmed" -> confirm(r)
            "ordertable/checkout" -> checkoutPage(r)
            "n/get_user_profile" -> profile(r)
            "n/useractions/login", "ajax/login.asp" -> login(r)
            "n/useractions/deleteuser" -> deleteUser(r)
            "maps/api/directions/json" -> Reply.json(Directions.route(r))
            "capcha.asp" -> captchaPage(r)
            else -> when {
                r.path.startsWith("img/") -> Reply.picture(r.path)
                r.path.startsWith("uploads/") -> uploads.firstOrNull { "uploads/${it.id}.jpg" == r.path }
                    ?.let { Reply.bytes(it.bytes, "image/jpeg") } ?: Reply.error(404, "404", "No such picture")
                pageTitle(r.path) != null -> page(r)
                else -> Reply.error(404, "404", "Unknown address ${r.path}")
            }
        }
    }

    private fun ok() = Reply.json(obj("success" to "1"))
    private fun noBiz(r: Req) = Reply.error(404, "404", "No business ${r.p("bizid")}")

    // ---- captcha: more than 60 page loads a minute from one device asks for a captcha (code 666);
    //      solving it on the captcha page frees the devices at that address

    private val gated = setOf("n/jsons/homepage", "allmyjsons/home.asp", "n/jsons/bizlist", "allmyjsons/list.asp",
        "n/jsons/belrodor", "allmyjsons/belrodor.asp", "n/bizactions/addReview", "ajax/addReview.asp")

    private fun captchaGate(r: Req): Reply? {
        val device = r.p("deviceid") + "@" + r.client
        val loads = pageLoads.getOrPut(device) { ArrayDeque() }
        val t = clock.millis()
        loads.addLast(t)
        while (loads.first() < t - 60_000) loads.removeFirst()
        if (loads.size > 60) captchaBlocked.add(device)
        return if (device in captchaBlocked) Reply.error(403, "666", "Please confirm you are not a robot") else null
    }

    private fun captchaPage(r: Req): Reply {
        val a = r.client.hashCode().mod(5) + 2
        if (r["answer"] == null) return Reply.html("Are you a robot?",
            "<form action=\"capcha.asp\"><label>$a + $a = <input name=\"answer\"></label><input type=\"submit\" value=\"Send\"></form>")
        if (r["answer"] != (a + a).toString()) return Reply.html("Wrong answer", "<a href=\"capcha.asp?easyapp=true\">Try again</a>")
        captchaBlocked.removeAll { it.endsWith("@" + r.client) }
        pageLoads.keys.removeAll { it.endsWith("@" + r.client) }
        // The web view knows a solved captcha by this address (the app's CaptchaActivity).
        return Reply.redirect("fake://bizfinder.example/capcha?correct")
    }

    // ---- home

    private fun home(r: Req) = obj(
        "userID" to r.uid, "title" to "What are you looking for?",
        "segments" to listOf(
            obj("title" to "Categories", "icon" to img(r, "segment-cats"), "icon_on" to img(r, "segment-cats-on"), "tint" to true,
                "question" to "What are you looking for?",
                "items" to data.categories.map { obj("text" to it.title, "link" to "c=${it.id}", "linktype" to "bizlist", "pic" to img(r, "cat${it.id}")) },
                "actionbuttons" to listOf(obj("title" to "Search", "linktype" to "search", "link" to ""))),
            obj("title" to "Towns", "icon" to img(r, "segment-towns"), "icon_on" to img(r, "segment-towns-on"), "tint" to true,
                "question" to "Where?",
                "items" to data.towns.map { obj("text" to it.name, "link" to "city=${it.id}", "linktype" to "bizlist", "pic" to img(r, "town-${it.id}")) },
                "actionbuttons" to null)))

    /** Carousels: the best rated businesses near the user, and the latest reviews. */
    private fun magazine(r: Req): List<Map<String, Any?>> {
        val near = nearest(r)
        val best = data.businesses.filter { it.town == near.id }.sortedByDescending { rating(it) }
        val latest = reviews.sortedByDescending { it.date }.take(5)
        return listOf(
            obj("style" to "bizim", "title" to "Best rated in ${near.name}", "promoted" to false,
                "link" to obj("title" to "All", "url" to "city=${near.id}", "type" to "bizlist"),
                "items" to best.map { b -> magazineItem(r, b, b.description, null) }),
            obj("style" to "latest-reviews", "title" to "Latest reviews", "promoted" to false, "link" to null,
                "items" to latest.map { rv -> magazineItem(r, biz(rv.bizid)!!, rv.text, rv) }))
    }

    private fun magazineItem(r: Req, b: Biz, text: String, rv: Review?): Map<String, Any?> {
        val date = LocalDate.parse(rv?.date ?: today())
        return obj("title" to b.name, "subtitle" to b.subcat, "image" to img(r, "biz${b.bizid}"),
            "link" to obj("title" to b.name, "url" to "bizid=${b.bizid}", "type" to "belrodor"),
            "location" to town(b.town).name, "category" to cat(b.cat).title, "day" to date.dayOfMonth,
            "month" to date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH),
            // A review's button is its writer's public profile (the card's picture opens it).
            "button" to (rv?.let { obj("title" to "Profile", "url" to it.uid, "type" to "public-profile") }
                ?: obj("title" to "Open", "url" to "bizid=${b.bizid}", "type" to "belrodor")),
            "score" to rating(b), "snippet" to text, "ranking" to "%.1f".format(Locale.US, rating(b)),
            "position" to obj("address" to address(b), "lat" to b.lat, "lng" to b.lng), "site" to "", "profileimage" to img(r, "user-${rv?.uid}"),
            "logo" to img(r, "logo${b.bizid}"), "date" to date.toString(), "bizname" to b.name, "address" to address(b), "level" to 1,
            "username" to (rv?.let { users[it.uid]?.username } ?: ""), "rating" to ((rv?.score ?: 0) + 1) / 2, "numofreviews" to bizReviews(b).size.toString(),
            "thedate" to "${date}T12:00:00.000Z", "story" to text, "ad" to "")
    }

    private fun onboarding() = LinkedHashMap<String, Any?>().apply {
        put("enabled", true); put("showagain", false)
        for ((key, p) in data.onboarding) put(key, obj("showagain" to false, "translations" to obj("versions" to listOf(obj(
            "version" to "a", "title" to p.title, "text" to p.text, "subtext" to (p.subtext ?: ""),
            "buttons" to obj("positive" to p.positive, "negative" to p.negative))))))
    }

    // ---- ddata: the user's personal data (pagetype 1), a business's user data (with bizid), the push token (pagetype 57)

    private fun ddata(r: Req): Reply {
        if (r.p("pagetype") == "57") { st(r.uid).firebaseToken = r["firebasetoken"]; return ok() }
        val b = biz(r["bizid"])
        if (r["bizid"] != null && b == null) return noBiz(r)
        if (r.flag("getquestions") && b != null) return Reply.json(obj("questions" to questions(r, b)))
        if (b != null) return Reply.json(bizUserData(r, b))
        var uid = r.uid
        if (uid.isNotEmpty() && uid !in users && uid !in guests) {
            return if (r.path.startsWith("allmyjsons")) Reply.json(obj("error" to "wrong uid", "uid" to ""))
            else Reply.error(401, "401", "wrong uid")
        }
        if (uid.isEmpty()) uid = next("g").also { guests.add(it) }
        val s = st(uid)
        if (r.flag("deletehistory")) s.history.clear()
        return Reply.json(obj(
            "error" to "", "uid" to uid, "bgimage" to img(r, "home-bg"),
            "favorites" to obj(
                "categories" to if (r.flag("getfavcats")) s.favCats.map { c -> personalCat(r, cat(c)) } else null,
                "biz" to if (r.flag("getfavbiz")) s.favBiz.mapNotNull { biz(it) }.map { personalItem(r, it) } else null),
            "history" to if (r.flag("gethistory")) s.history.mapNotNull { biz(it) }.map { personalItem(r, it) } else null,
            "bizowner" to false, "showownermessages" to false, "ownermessagescounter" to 0, "usermessagescounter" to 0,
            "coordsdensityid" to data.towns.indexOf(nearest(r)) + 1, "takeover" to null,
            "followups" to followUps(r, uid), "userprefs" to obj("discounts" to s.cards)))
    }

    /** A follow-up asks for a review of each business the user visited, has not reviewed and has not dismissed. */
    private fun followUps(r: Req, uid: String) = st(uid).history.mapNotNull { biz(it) }
        .filter { b -> reviews.none { it.bizid == b.bizid && it.uid == uid } && b.bizid.toInt() !in st(uid).dismissed }
        .map { b -> obj("type" to "review", "closable" to true, "cid" to b.bizid.toInt(), "title" to "How was ${b.name}?",
            "subtitle" to "Tell others about your visit", "buttons" to listOf(obj("title" to "Write a review", "params" to "bizid=${b.bizid}"))) }

    private fun personalItem(r: Req, b: Biz) = obj("bizid" to b.bizid, "title" to b.name, "link" to "bizid=${b.bizid}",
        "image" to img(r, "logo${b.bizid}"), "category" to cat(b.cat).title, "easyrating" to "%.1f".format(Locale.US, rating(b)),
        "tintimage" to false, "linktype" to "belrodor", "address" to address(b))

    private fun personalCat(r: Req, c: Category) = obj("bizid" to "", "title" to c.title, "link" to "c=${c.id}", "image" to img(r, "cat${c.id}"),
        "category" to c.title, "easyrating" to "", "tintimage" to true, "linktype" to "bizlist", "address" to "")

    private fun bizUserData(r: Req, b: Biz): Map<String, Any?> {
        val s = st(r.uid)
        val at = now()
        val mine = reviews.firstOrNull { it.bizid == b.bizid && it.uid == r.uid && r.uid.isNotEmpty() }
        val change = if (Hours.isOpen(b, at)) at.toLocalDate().atStartOfDay().plusMinutes(Hours.closesAt(b, at)!!.toLong()) else Hours.nextOpening(b, at)
        return obj("uid" to r.uid, "easyoffice" to false, "userprefs" to obj("discounts" to s.cards), "error" to "",
            "belrodor" to obj(
                "fav" to (b.bizid in s.favBiz), "openstr" to openText(b, at), "questions" to questions(r, b), "bdclientid" to 0, "bdid" to "",
                "banners" to null, "tokens" to emptyMap<String, String>(), "dynamicopenhours" to false,
                "top5selected" to (s.top5[b.cat]?.contains(b.bizid) == true),
                "openhours" to obj("nextevent" to change?.let { obj("day" to it.dayOfMonth, "month" to it.monthValue, "time" to it.toLocalTime().toString()) },
                    "items" to Hours.dayNames.mapIndexed { i, d -> obj("day" to d, "hours" to b.hours[i]) }),
                "myreview" to mine?.let { obj("rating" to (it.score + 1) / 2, "story" to it.text, "date" to it.date, "status" to null, "reviewid" to it.reviewid) },
                "geonotification" to null,
                "interactions" to obj("bizopen" to Hours.isOpen(b, at), "bizclose" to !Hours.isOpen(b, at),
                    "reviewlikes" to likes.filter { r.uid in it.value }.keys.toList()),
                "similarBizim" to similar(r, b), "onPhoneQuestions" to questions(r, b).map { it + mapOf("trigger" to "onphone", "triggervalue" to b.phone) }, "onActionQuestions" to emptyList<Any>(),
                "onDemandQuestions" to questions(r, b), "navwarning" to null, "takeover" to null, "theowner" to false))
    }

    private fun questions(r: Req, b: Biz) = data.questions.filter { b.cat in it.cats && "${it.questionid}:${b.bizid}" !in st(r.uid).answered }
        .map { q -> obj("questiontext" to q.text.format(b.name), "trigger" to "", "triggervalue" to "", "choicetype" to "single",
            "boldword" to b.name, "topic" to q.dataname, "questionid" to q.questionid, "currentdata" to "", "datanameskip" to "",
            "answers" to q.answers.map { a -> obj("dataname" to q.dataname, "currentdata" to a, "displaytext" to a.replaceFirstChar { it.uppercase() }, "sign" to a) }) }

    private fun answerQuestion(r: Req): Reply {
        val q = data.questions.firstOrNull { it.questionid == r["questionid"] } ?: return Reply.error(404, "404", "No question ${r.p("questionid")}")
        biz(r["bizid"]) ?: return noBiz(r)
        st(r.uid).answered.add("${q.questionid}:${r.p("bizid")}")
        st(r.uid).edits.add(Edit(r.p("bizid"), r.p("dataname"), r.p("userdata"), today()))
        return ok()
    }

    // ---- discounts: cards the user chose (userprefs) against the businesses' offers

    private fun cardTitle(id: Int) = data.cards.flatMap { it.cats }.first { it.id == id }.title

    private fun discountDO(r: Req, b: Biz, o: Offer) = obj("cattitle" to cardTitle(o.card), "title" to "${o.percent}% off at ${b.name}",
        "content" to "Show your ${cardTitle(o.card)} card to get ${o.percent}% off.", "userhas" to (o.card in st(r.uid).cards),
        "button" to obj("url" to "bizid=${b.bizid}", "yetzia" to "discount", "type" to "belrodor", "title" to "Details"),
        "icon" to img(r, "card${o.card}"), "id" to o.card, "style" to "discount", "items" to null, "label" to "${o.percent}%", "deals" to false)

    private fun discounts(r: Req): Reply = when (r["page"]) {
        "home" -> Reply.json(if (st(r.uid).cards.isEmpty())
            obj("onboardingbanner" to obj("title" to "Choose your cards and clubs to see your discounts", "button" to "Choose"))
        else obj("banner" to obj("title" to "Your discounts", "sections" to data.categories.mapNotNull { c ->
            val items = data.businesses.filter { it.cat == c.id }.flatMap { b -> b.discounts.filter { it.card in st(r.uid).cards }.map { b to it } }
            if (items.isEmpty()) null else obj("title" to c.title, "type" to "discounts", "items" to items.map { (b, o) ->
                obj("title" to "${b.name} ${o.percent}%", "link" to "bizid=${b.bizid}", "linktype" to "belrodor", "icon" to img(r, "card${o.card}")) })
        })))
        "bizlist" -> {
            val listed = r.p("bizim").split(',', '|').mapNotNull { biz(it) }
            Reply.json(obj("count" to listed.sumOf { it.discounts.size }, "usercount" to listed.sumOf { b -> b.discounts.count { it.card in st(r.uid).cards } },
                "bizim" to listed.filter { it.discounts.isNotEmpty() }.map { b -> obj("bizid" to b.bizid.toInt(), "discounts" to b.discounts.map { discountDO(r, b, it) }) },
                "userdiscounts" to st(r.uid).cards.map { c -> obj("icon" to img(r, "card$c"), "link" to null, "available" to true) }))
        }
        "belrodor" -> biz(r["bizid"])?.let { b ->
            Reply.json(obj("count" to b.discounts.size, "usercount" to b.discounts.count { it.card in st(r.uid).cards },
                "discountsections" to if (b.discounts.isEmpty()) emptyList() else listOf(obj("title" to "Discounts", "subtitle" to b.name,
                    "style" to "discount", "discounts" to b.discounts.map { discountDO(r, b, it) }))))
        } ?: noBiz(r)
        else -> Reply.error(400, "400", "Unknown discounts page ${r.p("page")}")
    }

    private fun oldDiscounts(b: Biz) = b.discounts.map { o ->
        obj("title" to cardTitle(o.card), "link" to "bizid=${b.bizid}", "linktitle" to "Details", "discount" to "${o.percent}%") }

    private fun cardGroups(r: Req) = data.cards.map { g ->
        obj("id" to g.id, "title" to g.title, "type" to 1, "tab" to g.tab,
            "cats" to g.cats.map { obj("id" to it.id, "title" to it.title, "icon" to img(r, "card${it.id}"), "isSelected" to (it.id in st(r.uid).cards)) }) }

    private fun updatePrefs(r: Req): Reply {
        val chosen = r.p("discounts").trim('[', ']').split(',').mapNotNull { it.trim().toDoubleOrNull()?.toInt() }
        val known = data.cards.flatMap { g -> g.cats.map { it.id } }
        if (chosen.any { it !in known }) return Reply.error(400, "400", "Unknown card")
        st(r.uid).cards = chosen
        return ok()
    }

    private fun suggestion(r: Req): Reply {
        val text = r.p("suggestion").ifEmpty { r.p("text") }
        if (text.isBlank()) return Reply.error(400, "400", "Empty suggestion")
        suggestions.add(text)
        return ok()
    }

    // ---- search

    private fun matches(b: Biz, q: String) = q.isBlank() || listOf(b.name, b.subcat, cat(b.cat).title, town(b.town).name)
        .plus(b.keywords).any { it.contains(q.trim(), ignoreCase = true) }

    private fun autocomplete(r: Req): List<Map<String, Any?>> {
        val q = r.p("q").trim()
        if (q.isEmpty()) return emptyList()
        val cats = data.categories.filter { c -> c.title.contains(q, true) || c.subcats.any { it.contains(q, true) } }
            .map { c -> obj("type" to "cat", "displayname" to c.title, "url" to "c=${c.id}", "isgroup" to false) }
        val bizim = data.businesses.filter { matches(it, q) }.sortedBy { distance(r, it) ?: 0.0 }
            .map { b -> obj("type" to "biz", "displayname" to b.name, "branch" to false, "url" to "bizid=${b.bizid}", "logourl" to img(r, "logo${b.bizid}"),
                "bizid" to b.bizid, "addressdisplay" to address(b), "location" to obj("lat" to b.lat, "lng" to b.lng), "isgroup" to false, "ispromo" to false) }
        return (cats + bizim).take(10)
    }

    private fun places() = data.towns.map { Triple(it.mapid, it.name, it.lat to it.lng) } +
        data.streets.map { s -> Triple(s.mapid, "${s.name}, ${town(s.town).name}", s.lat to s.lng) }

    private fun addresses(r: Req) = places().filter { r.p("q").isNotBlank() && it.second.contains(r.p("q").trim(), true) }
        .map { (id, text, ll) -> obj("id" to id.toString(), "text" to text, "location" to obj("lat" to ll.first, "lng" to ll.second)) }

    private fun getAddress(r: Req) = places().filter { p -> r["mapid"]?.let { it == p.first.toString() } ?: p.second.contains(r.p("addr").trim(), true) }
        .filter { r["mapid"] != null || r.p("addr").isNotBlank() }
        .map { (id, text, ll) -> obj("address" to text, "lat" to ll.first, "lng" to ll.second, "rad" to if (id < 1000) 3000 else 300, "mapid" to id) }

    // ---- business lists: category (c, sub), keyword (q / acq), place (city / mapid, else the user's distance),
    //      a route's line (linestring), open now (open), with discounts (discounts), the user's history or favourites, 5 a page (listpage)

    /** A list address of the site (…/list/Cafes?from=widget, passed on as a key) names its category, as c. */
    private fun siteList(r: Req): Req {
        val name = r.fields.keys.firstNotNullOfOrNull { Regex("/list/([^/?]+)").find(it)?.groupValues?.get(1) } ?: return r
        val c = data.categories.firstOrNull { (it.listname ?: it.title).equals(name, true) } ?: return r
        return Req(r.method, r.path, r.fields + ("c" to c.id.toString()), r.files, r.base, r.client)
    }

    private fun placeTown(r: Req): Town? = r["city"]?.let { id -> data.towns.firstOrNull { it.id == id } }
        ?: r["mapid"]?.toIntOrNull()?.let { m -> data.towns.firstOrNull { it.mapid == m } ?: data.streets.firstOrNull { it.mapid == m }?.let { town(it.town) } }

    private fun filtered(r: Req): List<Biz> {
        val s = st(r.uid)
        val place = placeTown(r)
        return data.businesses.filter { b ->
            (r["c"] == null || b.cat.toString() == r["c"]) && (r["sub"] == null || b.subcat.equals(r["sub"], true)) &&
                matches(b, r.p("q")) && matches(b, r.p("acq")) && (place == null || b.town == place.id) &&
                (!r.flag("open") || Hours.isOpen(b, now())) && (!r.flag("discounts") || b.discounts.isNotEmpty()) &&
                (r["mydate"] == null || Hours.isOpen(b, openAt(r.p("mydate")))) && (r["daterange"] == null || openIn(b, r.p("daterange"))) &&
                (!r.flag("history") || b.bizid in s.history) && (!r.flag("favorites") || b.bizid in s.favBiz) &&
                (r["linestring"] == null || Directions.near(r.p("linestring"), b.lat, b.lng))
        }.sortedWith(compareBy<Biz> { distance(r, it) ?: 0.0 }.thenByDescending { rating(it) })
    }

    /** The list's own filter keys, sent back to the app as jsonlistparams and used in the filter links. */
    private fun listParams(r: Req, vararg change: Pair<String, String?>): String {
        val keys = linkedMapOf<String, String?>()
        for (k in listOf("c", "sub", "q", "city", "mapid", "open", "discounts", "mydate", "daterange", "history", "favorites",
                "date", "time", "diners", "phonecall", "standby")) keys[k] = r[k]
        for ((k, v) in change) keys[k] = v
        return keys.filterValues { it != null }.entries.joinToString("&") { "${it.key}=${it.value}" }
    }

    private fun bizList(r: Req): Map<String, Any?> {
        val matching = filtered(r)
        val all = matching.filter { it.bizid !in r.p("excludefromlist").split(',') }
        val page = maxOf(r.p("listpage").toIntOrNull() ?: 1, 1)
        val shown = all.drop((page - 1) * PAGE).take(PAGE)
        val table = r["diners"] ?: r["dinerscount"]
        val subcats = subcatFilters(r)
        return obj("uid" to r.uid, "userprefs" to obj("discounts" to st(r.uid).cards), "bizlist" to obj(
            "subcats" to subcats, "catparams" to listParams(r), "allbizim" to all.joinToString(",") { it.bizid },
            "nextpage" to (page * PAGE < all.size), "nextproviderpage" to false, "countbiz" to all.size.toString(), "numofresults" to all.size,
            "fav" to (r["c"]?.toIntOrNull() in st(r.uid).favCats), "list" to shown.map { bizElement(r, it) }.takeIf { matching.isNotEmpty() || subcats.any { it["kind"] == "didyoumean" } }, "listbanner" to null, "bdid" to "",
            "takeover" to null, "didyoumean" to null,
            "talrivo" to table?.let { obj("diners" to it.toInt(), "date" to r.p("date"), "time" to r.p("time"), "phonecall" to r.flag("phonecall"), "standby" to r.flag("standby")) },
            "actionbuttons" to listOfNotNull(obj("title" to "Map", "linktype" to "map", "link" to ""),
                if (all.any { it.tables > 0 }) obj("title" to "Order a table", "linktype" to "talrivo", "link" to listParams(r, "date" to null, "time" to null, "diners" to null)) else null),
            "aroundlocation" to nearest(r).name,
            "bizlist2" to null, "hidemap" to false, "changedirection" to null, "hasdiscounts" to all.any { it.discounts.isNotEmpty() },
            "hidediscountsbanner" to st(r.uid).cards.isNotEmpty()))
    }

    /** The time picker's "H:MM,day" (day 1 is Sunday): that time on the next such day. */
    private fun openAt(mydate: String): LocalDateTime {
        val day = mydate.substringAfter(',').toIntOrNull() ?: 1
        val date = now().toLocalDate().with(TemporalAdjusters.nextOrSame(if (day == 1) DayOfWeek.SUNDAY else DayOfWeek.of(day - 1)))
        return date.atTime(LocalTime.of(mydate.substringBefore(':').toIntOrNull() ?: 0, mydate.substringAfter(':').substringBefore(',').toIntOrNull() ?: 0))
    }

    /** The date picker's "from,to" range: the business is open on one of its days. */
    private fun openIn(b: Biz, range: String): Boolean {
        val (from, to) = range.split(',').map { runCatching { LocalDate.parse(it.trim()) }.getOrNull() ?: return true }
        return generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.take(7).any { Hours.spansOn(b, it).isNotEmpty() }
    }

    /** The list's filters as the app reads them (kind, cats): open now, the category's sub-categories, more filters, and did-you-mean for a search with no results. */
    private fun subcatFilters(r: Req): List<Map<String, Any?>> {
        val c = r["c"]?.toIntOrNull()?.let { id -> data.categories.firstOrNull { it.id == id } }
        fun chip(text: String, key: String, value: String, type: String = "filter") = obj("text" to text, "linktype" to type, "display" to true,
            "selected" to (r[key] != null), "link" to listParams(r, key to if (r[key] != null || type != "filter") null else value))
        val open = obj("kind" to "open", "title" to "Open now", "display" to true, "greenlighton" to true, "cats" to listOf(chip("Open now", "open", "true")))
        val subs = c?.let { obj("kind" to "cats", "title" to it.title, "display" to true, "cats" to it.subcats.map { s ->
            obj("text" to s, "link" to listParams(r, "sub" to s), "linktype" to "bizlist", "selected" to s.equals(r["sub"], true), "display" to true) }) }
        val more = obj("kind" to "filters", "title" to "More filters", "display" to true, "greenlighton" to true, "cats" to listOf(
            chip("With a discount", "discounts", "true"), chip("Open at a time", "mydate", "", "daytimeopen"), chip("Dates", "daterange", "", "daterange")))
        val q = r.p("q").trim()
        val didYouMean = if (q.length < 3 || filtered(r).isNotEmpty()) null else data.categories.flatMap { cat ->
            listOf(cat.title to "c=${cat.id}") + cat.subcats.map { it to "c=${cat.id}&sub=$it" } }
            .filter { it.first.startsWith(q.take(3), true) }
            .takeIf { it.isNotEmpty() }?.let { found -> obj("kind" to "didyoumean", "title" to "Did you mean", "display" to false,
                "cats" to found.map { obj("text" to it.first, "link" to it.second, "linktype" to "bizlist") }) }
        return listOfNotNull(open, subs, more, didYouMean)
    }

    private fun subcats(r: Req): Map<String, Any?> {
        val c = r["c"]?.toIntOrNull()?.let { id -> data.categories.firstOrNull { it.id == id } }
        val place = placeTown(r)
        val title = c?.title ?: r["q"] ?: place?.name ?: "Businesses"
        return obj("icon" to img(r, "cat${c?.id}"), "title" to title, "pagelink" to listParams(r), "sharelink" to r.base + "list?" + listParams(r),
            "sharetitle" to title, "catid" to c?.id, "catparams" to listParams(r),
            "breadcrumbs" to listOfNotNull(c?.let { obj("title" to it.title, "link" to "c=${it.id}") }, place?.let { obj("title" to it.name, "link" to listParams(r)) }),
            "jsonlistparams" to listParams(r), "countbiz" to filtered(r).size.toString(), "cathasicons" to false, "searchedkeyword" to r["q"],
            "subcats" to subcatFilters(r), "showsubcats" to 1, "timestamp" to now().toString(),
            "filters" to listOfNotNull(place?.let { obj("title" to it.name, "link" to listParams(r, "city" to null, "mapid" to null), "type" to "region", "linktype" to "filter") }),
            "ishistory" to r.flag("history"), "isfavorites" to r.flag("favorites"),
            "treelocation" to listOfNotNull(c?.title, place?.name).joinToString(" > "), "takeover" to null, "redirect" to null, "prosteam" to (c?.id == 4))
    }

    /** The pros team of a category: its three best rated businesses. */
    private fun prosTeam(r: Req): Map<String, Any?> {
        val pros = filtered(r).sortedByDescending { rating(it) }.take(3)
        return obj("footertitle" to "Our pros team", "excludefromlist" to pros.joinToString(",") { it.bizid },
            "service_decleration_link" to r.base + "pros?", "list" to pros.map { bizElement(r, it) }, "bdid" to "", "uid" to r.uid)
    }

    private fun bizElement(r: Req, b: Biz): Map<String, Any?> {
        val at = now()
        val open = Hours.isOpen(b, at)
        val best = b.discounts.maxByOrNull { it.percent }
        val table = (r["diners"] ?: r["dinerscount"])?.takeIf { b.tables > 0 }?.let { seats(r, b) }
        return obj("bizname" to b.name, "url" to "bizid=${b.bizid}", "linktype" to "belrodor", "id" to b.bizid, "logo" to img(r, "logo${b.bizid}"),
            "mapicon" to img(r, "pin${b.cat}"), "lat" to b.lat.toString(), "lng" to b.lng.toString(), "phone" to b.phone,
            "distance" to (distance(r, b)?.let { "%.1f km".format(Locale.US, it) } ?: ""), "pointradius" to 0, "address" to address(b),
            "prop" to listOf(obj("title" to b.subcat)), "pricelevel" to if (b.price > 0) obj("symbol" to "₪", "level" to b.price, "max" to 4) else null,
            "openhours" to openText(b, at), "openhours_attr" to obj("placeholder" to "%s", "color" to if (open) "success" else "warning",
                "text" to "%s " + openText(b, at).substringAfter(' '), "placeholder_text" to if (open) "Open" else "Closed"),
            "openhourswarning" to !open, "bestsubcat" to b.subcat, "category" to cat(b.cat).title, "easyrating" to "%.1f".format(Locale.US, rating(b)),
            "easyratingcolor" to "00a651", "snippet" to bizReviews(b).firstOrNull()?.text,
            "actions" to listOf(obj("title" to "Call", "type" to "phone", "action" to "call", "link" to b.phone),
                obj("title" to "Map", "type" to "map", "action" to "showmap", "link" to "bizid=${b.bizid}")),
            "isontopo" to false, "talrivo" to table, "hasdiscount" to (best != null),
            "easydiscount" to best?.let { obj("percent" to it.percent, "ribbon" to "${it.percent}%", "text" to "${it.percent}% off with ${cardTitle(it.card)}") },
            "gallery" to (1..b.photos).map { obj("pic" to img(r, "photo${b.bizid}-$it"), "location" to it) }, "hidefrommap" to false)
    }

    private fun favorite(r: Req): Reply {
        val s = st(r.uid)
        val add = r.p("action") != "delete"
        val b = biz(r["bizid"])
        val c = r["catid"]?.toIntOrNull()?.takeIf { id -> data.categories.any { it.id == id } }
        when {
            b != null -> if (add) s.favBiz.add(b.bizid) else s.favBiz.remove(b.bizid)
            c != null -> if (add) s.favCats.add(c) else s.favCats.remove(c)
            else -> return Reply.error(400, "400", "Nothing to add to favourites")
        }
        return Reply.json(obj("success" to "1", "fav" to add))
    }

    // ---- the business page

    private fun bizReviews(b: Biz) = reviews.filter { it.bizid == b.bizid }.sortedByDescending { it.date }

    /** Each business's rating: the data set's, moved by the users' review scores (out of 10). */
    private fun rating(b: Biz): Double {
        val scores = bizReviews(b).map { it.score.toDouble() }
        return ((b.rating * 4 + scores.sum()) / (4 + scores.size) * 10).toLong() / 10.0
    }

    private fun address(b: Biz) = "${b.street}, ${town(b.town).name}"

    private fun reviewJson(r: Req, rv: Review) = obj("name" to (users[rv.uid]?.username ?: "Guest"), "score" to rv.score.toString(), "type" to "easy",
        "pic" to img(r, "user-${rv.uid}"), "date" to rv.date, "text" to rv.text, "reviewid" to rv.reviewid, "publicid" to rv.uid,
        "numoflikes" to (likes[rv.reviewid]?.size ?: 0), "numofreviews" to reviews.count { it.uid == rv.uid }.toString(),
        "top5category" to st(rv.uid).top5.entries.firstOrNull { rv.bizid in it.value }?.let { cat(it.key).title }, "pics" to emptyList<Any>())

    private fun bizPage(r: Req): Reply {
        val b = biz(r["bizid"]) ?: return noBiz(r)
        views[b.bizid] = (views[b.bizid] ?: 0) + 1
        if (r.uid.isNotEmpty()) st(r.uid).history.run { remove(b.bizid); add(0, b.bizid) }
        if (r.path.contains("bannerclick")) events.add(obj("path" to r.path, "bizid" to b.bizid))
        val at = now()
        val rv = bizReviews(b)
        val photos = (1..b.photos).map { i -> obj("thumbnail" to img(r, "photo${b.bizid}-$i"), "link" to img(r, "photo${b.bizid}-$i"), "source" to "easy",
            "reviewid" to 0, "photographer" to obj("name" to "Easy", "link" to "", "publicid" to ""),
            "size" to obj("full" to obj("width" to 96, "height" to 96), "thumb" to obj("width" to 96, "height" to 96))) }
        val icons = obj("light" to img(r, "icon-light"), "dark" to img(r, "icon-dark"), "alt_light" to null, "alt_dark" to null)
        val best = b.discounts.maxByOrNull { it.percent }
        return Reply.json(obj("belrodor" to obj(
            "bizid" to b.bizid, "bizname" to b.name, "groupbizid" to null, "phone" to b.phone, "logo" to img(r, "logo${b.bizid}"), "mapicon" to img(r, "pin${b.cat}"),
            "position" to obj("isprecise" to true, "lat" to b.lat, "lng" to b.lng, "pointradius" to "0", "mapid" to town(b.town).mapid,
                "address" to address(b), "treelocation" to town(b.town).name, "city" to town(b.town).name, "mapvisible" to true),
            "cattreelocation" to "${cat(b.cat).title} > ${b.subcat}",
            "media" to obj("bigpic" to img(r, "photo${b.bizid}-1"), "alttext" to b.name, "videos" to emptyList<Any>(),
                "images" to if (photos.isEmpty()) emptyList() else listOf(obj("title" to "Photos", "titletranslated" to "Photos", "displaylegalintab" to false,
                    "type" to "gallery", "images" to photos, "items" to photos)), "facebookid" to "fb${b.bizid}", "googlemapsid" to "", "instagramid" to ""),
            "visitedlastmonth" to views[b.bizid].toString(), "visitedcounter" to views[b.bizid], "popularity" to views[b.bizid],
            "reviews" to obj("easyrating" to "%.1f".format(Locale.US, rating(b)), "numofreviews" to rv.size.toString(), "reviewscounter" to rv.size,
                "numofcritics" to "0", "criticscounter" to 0, "items" to rv.mapIndexed { i, it -> reviewJson(r, it) + ("peek" to (i < 3)) },
                "tags" to data.tags.map { t -> obj("name" to t.name, "id" to t.id, "counter" to rv.count { t.id in it.tags }, "color" to null, "icons" to icons) }
                    .filter { it["counter"] != 0 },
                "easycounter" to rv.size, "webcounter" to 0, "criticsrating" to null),
            "sharelink" to r.base + "biz/" + b.bizid, "bestsubcat" to b.subcat, "category" to cat(b.cat).title,
            "highlights" to obj("bestsubcatname" to b.subcat, "pricelevel" to "₪".repeat(b.price), "criticalproperty" to ""),
            "directmessage" to b.messages?.let { m -> obj("items" to m.map { obj("method" to it, "value" to b.phone) }) },
            "upperbuttons" to listOf(obj("title" to "Call", "type" to "phone", "yetzia" to "phone", "link" to b.phone, "icon" to img(r, "call"), "svg" to "", "token" to null),
                obj("title" to "Navigate", "type" to "navigate", "yetzia" to "waze", "link" to "${b.lat},${b.lng}", "icon" to img(r, "navigate"), "svg" to "", "token" to null)),
            "lastupdated" to today(), "lastupdatedobj" to obj("diff" to "today", "updatedby" to "Easy", "image" to null), "editenabled" to true,
            "openhours" to obj("title" to openText(b, at), "estimated" to false, "tempclosed" to null, "items" to Hours.dayNames.mapIndexed { i, d ->
                obj("day" to d, "hours" to b.hours[i].ifEmpty { listOf("Closed") }, "selected" to (i == Hours.dayIndex(at.dayOfWeek))) }),
            "isontopo" to false, "features" to listOf(obj("title" to b.subcat, "type" to "subcat", "link" to "c=${b.cat}&sub=${b.subcat}")),
            "family" to emptyList<Any>(), "description" to obj("text" to b.description, "link" to null, "features" to "", "button" to null),
            "dynamicrows" to b.links.map { obj("title" to it.title, "icon" to img(r, "link"), "link" to it.link, "type" to "external", "yetzia" to "link", "display" to "true") } +
                if (b.links.isEmpty()) emptyList() else listOf(obj("title" to "Links", "icon" to img(r, "link"), "link" to "", "type" to "bizlinks", "yetzia" to "bizlinks", "display" to "true")),
            "headerbuttons" to emptyList<Any>(),
            "top5" to obj("enabled" to true, "badge" to obj("counter" to state.values.count { b.bizid in it.top5[b.cat].orEmpty() }, "category" to cat(b.cat).title)),
            "similarbizim" to similar(r, b), "pagegeneratetime" to now().toString(), "bdclientid" to 0, "bdid" to 0,
            "bizreliabilitylow" to b.reliabilitylow, "bizprobablyclosed" to b.probablyclosed, "bizpermanentlyclosed" to false, "promotedtext" to null, "banner" to null,
            "callrequirelogin" to false, "dynamicopenhours" to false, "extracats" to null, "takeover" to null, "bizowned" to false, "ahuzot_id" to b.ahuzot,
            "easydiscount" to best?.let { obj("ribbon" to "${it.percent}%", "text" to "${it.percent}% off with ${cardTitle(it.card)}") },
            "snippets" to rv.take(2).map { obj("title" to it.text, "image" to img(r, "user-${it.uid}")) }, "badges" to emptyList<Any>(),
            "discounts" to oldDiscounts(b).map { it + ("type" to "discount") },
            "moreinfo" to listOf(obj("title" to "Phone", "value" to b.phone, "action" to "call"), obj("title" to "Address", "value" to address(b), "action" to "copy")),
            "havibuttons" to if (b.tables == 0) emptyList() else listOf(obj("title" to "Order a table", "type" to "order_table", "yetzia" to "ordertable",
                "link" to "", "icon" to img(r, "table"), "token" to null)), "scoreprops" to emptyList<Any>(),
            "actions" to listOf(obj("title" to "Call", "type" to "phone", "action" to "call", "link" to b.phone)), "officiallinks" to null,
            "isevent" to false, "isadvertiser" to false, "numofdiscounts" to b.discounts.size)))
    }

    private fun similar(r: Req, b: Biz) = data.businesses.filter { it.cat == b.cat && it.bizid != b.bizid }
        .sortedBy { distanceKm(b.lat, b.lng, it.lat, it.lng) }.take(3).map { bizElement(r, it) }

    private fun openText(b: Biz, at: LocalDateTime): String {
        if (b.hours[Hours.dayIndex(at.dayOfWeek)] == listOf("00:00-24:00")) return "Open 24 hours"
        Hours.closesAt(b, at)?.let { return "Open until ${Hours.hhmm(it)}" }
        val next = Hours.nextOpening(b, at) ?: return "Closed"
        val day = if (next.toLocalDate() == at.toLocalDate()) "" else if (next.toLocalDate() == at.toLocalDate().plusDays(1)) "tomorrow " else Hours.dayNames[Hours.dayIndex(next.dayOfWeek)] + " "
        return "Closed, opens ${day}at ${next.toLocalTime()}"
    }

    private fun reviewsByTag(r: Req): Reply {
        val b = biz(r["bizid"]) ?: return noBiz(r)
        val tag = r["tagid"]
        val list = bizReviews(b).filter { tag == null || tag in it.tags }
        val ordered = if (r["orderby"] == "date") list else list.sortedByDescending { it.score }
        return Reply.json(ordered.map { reviewJson(r, it) })
    }

    // ---- top 5: per user, one list of up to five businesses per category

    private fun top5Biz(r: Req, id: String) = biz(id)!!.let { b -> obj("bizid" to b.bizid, "name" to b.name, "address" to address(b),
        "category" to cat(b.cat).title, "score" to "%.1f".format(Locale.US, rating(b)), "logo" to img(r, "logo${b.bizid}")) }

    private fun top5(r: Req): Reply {
        val lists = st(r.uid).top5
        val b = biz(r["bizid"])
        val catId = r["catid"]?.toIntOrNull() ?: b?.cat
        when (r["action"]) {
            "get" -> {
                val cats = (lists.keys + listOfNotNull(b?.cat)).distinct()
                return Reply.json(obj("lists" to cats.map { c -> val l = lists[c].orEmpty()
                    obj("id" to c, "name" to "Top 5 ${cat(c).title}", "biznames" to l.joinToString(", ") { biz(it)!!.name }, "counter" to l.size,
                        "selected" to (b != null && b.bizid in l)) }))
            }
            "set", "replace" -> {
                if (b == null || catId == null) return noBiz(r)
                val list = lists.getOrPut(catId) { ArrayList() }
                if (r.p("action") == "replace") list.removeAll(r.p("bizim").split(',').toSet())
                if (b.bizid !in list) {
                    if (list.size >= 5) return Reply.json(obj("result" to "full", "list" to list.map { top5Biz(r, it) }))
                    list.add(b.bizid)
                }
                return Reply.json(obj("result" to "success", "list" to list.map { top5Biz(r, it) }))
            }
            "delete" -> {
                val gone = r.p("bizim").ifEmpty { r.p("bizid") }.split(',').toSet()
                lists.values.forEach { it.removeAll(gone) }
                return Reply.json(obj("result" to "success"))
            }
        }
        return Reply.error(400, "400", "Unknown top5 action ${r.p("action")}")
    }

    // ---- reviews, edits, uploads

    private fun addReview(r: Req): Reply {
        val b = biz(r["bizid"]) ?: return noBiz(r)
        if (r.uid.isEmpty()) return Reply.error(401, "401", "Sign in to write a review")
        val mine = reviews.firstOrNull { it.bizid == b.bizid && it.uid == r.uid && (r["reviewid"] == null || it.reviewid == r["reviewid"]) }
        if (r.p("action") == "delete" || r.flag("delete")) {
            mine ?: return Reply.error(404, "404", "No such review")
            reviews.remove(mine)
            return Reply.json(obj("msg" to "Your review was deleted"))
        }
        val rank = (r["rating"] ?: r["rank"])?.toIntOrNull() ?: return Reply.error(400, "400", "A rating is needed")
        if (rank !in 1..10) return Reply.error(400, "400", "The rating is out of range")
        val score = if (rank <= 5) rank * 2 else rank
        val text = (r["text"] ?: r["review"] ?: r["story"] ?: mine?.text ?: "").trim()
        if (mine != null) { mine.score = score; mine.text = text; mine.date = today() }
        else reviews.add(Review(next("r"), b.bizid, r.uid, score, today(), text, data.tags.filter { text.contains(it.name, true) }.map { it.id }))
        return Reply.json(if (text.isEmpty()) emptyMap() else obj("msg" to "Thank you! Your review of ${b.name} was published"))
    }

    private fun editBiz(r: Req): Reply {
        val b = biz(r["bizid"]) ?: return noBiz(r)
        val s = st(r.uid)
        val name = r.p("dataname")
        val value = r.p("userdata")
        val text = when (name) {
            "familiar" -> { s.familiar[b.bizid] = value == "true"; if (value == "true") "Marked as familiar" else "Unmarked" }
            "review-like", "review-unlike" -> {
                val set = likes.getOrPut(value) { HashSet() }
                if (name == "review-like") set.add(r.uid) else set.remove(r.uid)
                "${set.size} likes"
            }
            "" -> return Reply.error(400, "400", "Nothing to edit")
            else -> { s.edits.add(Edit(b.bizid, name, value, today())); "Thanks, we will check the $name of ${b.name}" }
        }
        return Reply.json(obj("dataname" to name, "currentdata" to value, "displaytext" to text, "sign" to "v"))
    }

    private fun upload(r: Req): Reply {
        val b = biz(r["bizid"]) ?: return noBiz(r)
        if (r.files.isEmpty()) return Reply.error(400, "400", "No picture was sent")
        if (r.files.any { it.size > 10_000_000 }) return Reply.error(413, "413", "The picture is too big")
        val titles = Regex("\"title\"\\s*:\\s*\"([^\"]*)\"|\"\"").findAll(r.p("texts")).map { it.groupValues[1] }.toList()
        val stored = r.files.mapIndexed { i, bytes -> Upload(next("p"), r.uid, b.bizid, bytes, titles.getOrElse(i) { "" }, today()) }
        uploads.addAll(stored)
        return Reply.json(obj("success" to "1", "myfiles" to stored.map { r.base + "uploads/${it.id}.jpg" }))
    }

    private fun socialPhotos(r: Req): Reply {
        val b = biz(r["bizid"]) ?: data.businesses.firstOrNull { r["facebook"] == "fb${it.bizid}" } ?: return noBiz(r)
        val size = obj("full" to obj("width" to 96, "height" to 96), "thumb" to obj("width" to 96, "height" to 96))
        return Reply.json(obj("media" to obj("images" to listOf(obj("type" to "easy", "link" to null, "yetzia" to null,
            "items" to (1..b.photos).map { obj("thumbnail" to img(r, "photo${b.bizid}-$it"), "source" to img(r, "photo${b.bizid}-$it"),
                "photographer" to obj("name" to "Easy", "link" to "", "publicid" to ""), "size" to size) })))))
    }

    /** Free places in the parking lot near a business, by the hour: full at the evening peak. */
    private fun parking(r: Req): Reply {
        val b = data.businesses.firstOrNull { it.ahuzot?.toString() == r["ahuzot_id"] } ?: return Reply.error(404, "404", "No parking ${r.p("ahuzot_id")}")
        val h = now().hour
        return Reply.json(obj("Name" to "Parking near ${b.name}", "LastUpdate" to now().toLocalTime().withNano(0).toString(),
            "availability" to when (h) { in 18..21 -> "full"; in 11..17 -> "few"; else -> "available" }, "type" to "ahuzot"))
    }

    // ---- order a table: free slots around the asked time from the open hours, the tables and what is booked

    private fun seats(r: Req, b: Biz): Map<String, Any?> {
        val date = LocalDate.parse(r.p("date").replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE)
        val asked = Hours.minutes(r.p("time").replace(":", "").padStart(4, '0').let { it.take(2) + ":" + it.drop(2) })
        val diners = (r["dinerscount"] ?: r["diners"])?.toIntOrNull() ?: 2
        val areas = listOf("inside" to "Inside", "outside" to "Outside").map { (id, title) ->
            val options = (-3..3).map { asked + it * 30 }.filter { t -> t >= 0 &&
                Hours.spansOn(b, date).any { t >= it.first && t + 60 <= it.second } && free(b, date, t, id) >= diners }
                .map { t -> obj("time" to Hours.hhmm(t).replace(":", ""), "displaytime" to Hours.hhmm(t), "text" to null, "action" to "seat",
                    "priority" to 1 + Math.abs(t - asked) / 30, "isexactoption" to (t == asked), "id" to "$id-${Hours.hhmm(t).replace(":", "")}") }
            obj("id" to id, "title" to title, "subtitle" to null, "priority" to if (id == "inside") 1 else 2,
                "isexactoption" to options.any { it["isexactoption"] == true }, "options" to options)
        }.filter { (it["options"] as List<*>).isNotEmpty() }
        val fallback = if (areas.isNotEmpty()) null else obj("isopennow" to Hours.isOpen(b, now()), "dayofchange" to null, "timeofchange" to null,
            "delta" to null, "phonecall" to r.flag("phonecall"),
            "dates" to (1..7).map { date.plusDays(it.toLong()) }.filter { Hours.spansOn(b, it).isNotEmpty() }.take(3)
                .map { obj("date" to it.toString(), "time" to r.p("time")) })
        return obj("providerid" to "p${b.bizid}", "type" to "talrivo", "availabilityid" to "${b.bizid}-${r.p("date")}-$diners", "piccover" to img(r, "photo${b.bizid}-1"),
            "areasdata" to areas, "bizaction" to obj("textkey" to if (areas.isEmpty()) "nofreetables" else "order", "type" to "order"),
            "fallbackdata" to fallback,
            "bestoptions" to areas.flatMap { it["options"] as List<*> }.sortedBy { ((it as Map<*, *>)["priority"] as Int) }.take(3))
    }

    private fun tableSize(b: Biz, area: String) = if (area == "inside") b.tables * 4 else b.tables * 2

    /** Seats free at [minute]: a table is held for two hours from each checkout. */
    private fun free(b: Biz, date: LocalDate, minute: Int, area: String) = tableSize(b, area) - checkouts.values
        .filter { it.bizid == b.bizid && it.date == date.toString() && it.area == area && Math.abs(Hours.minutes(it.time) - minute) < 120 }.sumOf { it.diners }

    private fun tables(r: Req): Any {
        val bizim = r.p("bizim").split(',').mapNotNull { biz(it) }.filter { it.tables > 0 }
        return obj("providerdata" to bizim.map { seats(r, it) }, "bizData" to bizim.firstOrNull()?.let { seats(r, it) })
    }

    private fun checkout(r: Req): Reply {
        val b = biz(r.p("providerbizid").removePrefix("p")) ?: return Reply.error(404, "404", "No such restaurant")
        val date = LocalDate.parse(r.p("date").replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE)
        val minute = Hours.minutes(r.p("time").replace(":", "").padStart(4, '0').let { it.take(2) + ":" + it.drop(2) })
        val diners = (r["dinerscount"] ?: r["diners"])?.toIntOrNull() ?: 2
        val area = r.p("areaid").ifEmpty { "inside" }
        if (free(b, date, minute, area) < diners) return Reply.error(409, "409", "This table is no longer free")
        val c = Checkout(next("c"), b.bizid, date.toString(), Hours.hhmm(minute), area, diners)
        checkouts[c.id] = c
        val contact = st(r.uid).contact
        return Reply.json(obj("checkoutdata" to obj("checkoutid" to c.id, "providerid" to "p${b.bizid}"), "refresheddata" to null,
            "userdata" to contact?.let { obj("firstname" to it["firstname"], "lastname" to it["lastname"], "email" to it["email"],
                "phone" to it["phone"], "saveContactInfo" to true) }))
    }

    private fun contactInfo(r: Req): Reply {
        val c = checkouts[r.p("checkoutid")] ?: return Reply.error(404, "404", "No such order")
        if (r.p("firstname").isBlank() || r.p("phone").length < 9) return Reply.error(400, "400", "A name and a phone number are needed")
        if (r.flag("savecontact")) st(r.uid).contact = listOf("firstname", "lastname", "email", "phone").associateWith { r.p(it) }
        return Reply.json(obj("checkouturl" to r.base + "ordertable/checkout?checkoutid=${c.id}"))
    }

    private fun confirm(r: Req): Reply {
        val c = checkouts[r.p("checkoutid")] ?: return Reply.error(404, "404", "No such order")
        c.confirmed = true
        return Reply.json(obj("checkoutid" to c.id, "providerid" to "p${c.bizid}"))
    }

    private fun checkoutPage(r: Req): Reply {
        val c = checkouts[r.p("checkoutid")] ?: return Reply.error(404, "404", "No such order")
        return Reply.html("Your table at ${biz(c.bizid)!!.name}", "<p>${c.date} at ${c.time}, ${c.diners} diners, ${c.area}.</p>" +
            if (c.confirmed) "<p>Confirmed.</p>" else "<p>Waiting for confirmation.</p>")
    }

    // ---- users

    private fun profile(r: Req): Reply {
        val uid = r["publicuid"] ?: r.uid
        val u = users[uid] ?: return Reply.error(404, "404", "No such user")
        val s = st(uid)
        val mine = reviews.filter { it.uid == uid }
        val pics = uploads.filter { it.uid == uid }
        fun item(b: Biz, date: String, text: String, rating: Float, image: String) = obj("bizid" to b.bizid, "date" to date, "rating" to rating,
            "bizname" to b.name, "address" to address(b), "text" to text, "numoflikes" to 0, "icon" to img(r, "logo${b.bizid}"), "bgndcolor" to "", "image" to image)
        val counts = listOf("Reviewer" to mine.size, "Photographer" to pics.size, "Editor" to s.edits.size)
        return Reply.json(obj("username" to u.username, "userimg" to img(r, "user-$uid"), "usersince" to u.since, "locked" to false,
            "score" to mine.size * 10 + pics.size * 5 + s.edits.size * 2,
            "badges" to counts.map { (name, n) -> obj("text" to name, "level" to n / 5 + 1, "progress" to n % 5 * 20, "gained" to (n > 0)) },
            "lists" to s.top5.map { (c, l) -> obj("id" to c.toString(), "name" to "Top 5 ${cat(c).title}", "type" to "top5", "count" to l.size.toString(),
                "bizim" to l.map { id -> biz(id)!!.let { b -> obj("bizid" to b.bizid, "bizname" to b.name, "address" to address(b), "category" to cat(b.cat).title,
                    "score" to "%.1f".format(Locale.US, rating(b)), "logo" to img(r, "logo${b.bizid}")) } }, "selected" to false) },
            "reviews" to mine.map { item(biz(it.bizid)!!, it.date, it.text, it.score / 2f, "") + ("numoflikes" to (likes[it.reviewid]?.size ?: 0)) },
            "edits" to s.edits.map { item(biz(it.bizid)!!, it.date, "${it.dataname}: ${it.userdata}", 0f, "") },
            "pics" to pics.map { item(biz(it.bizid)!!, it.date, it.title, 0f, r.base + "uploads/${it.id}.jpg") },
            // Do you know it? asked of each business the user visited and hasn't answered about
            "familiar" to s.history.filter { it !in s.familiar }.mapNotNull { biz(it) }.map { b -> obj("bizid" to b.bizid, "bizname" to b.name, "link" to "bizid=${b.bizid}",
                "image" to img(r, "logo${b.bizid}"), "category" to cat(b.cat).title, "easyrating" to "%.1f".format(Locale.US, rating(b)), "tintimage" to false,
                "linktype" to "belrodor", "addressdisplay" to address(b)) },
            "reviewcount" to mine.size, "editcount" to s.edits.size, "piccount" to pics.size, "listcount" to s.top5.size))
    }

    /** Sign-in by a Google or Facebook id: the user with that id, or a new user. */
    private fun login(r: Req): Reply {
        val google = r["googleid"]
        val facebook = r["facebookid"]
        if (google == null && facebook == null) return Reply.error(400, "400", "No sign-in id")
        val u = users.values.firstOrNull { (google != null && it.googleid == google) || (facebook != null && it.facebookid == facebook) }
            ?: User(next("u"), r["name"] ?: "New user", r["email"], now().year.toString(), google, facebook).also { users[it.uid] = it }
        val guest = r["uid"]?.let { state[it] }
        if (guest != null && r.uid != u.uid && r.uid !in users) state[u.uid] = guest
        return Reply.json(obj("user" to obj("uid" to u.uid, "username" to u.username, "email" to u.email, "picture" to img(r, "user-${u.uid}"))))
    }

    private fun deleteUser(r: Req): Reply {
        users.remove(r.uid) ?: return Reply.error(401, "401", "wrong uid")
        state.remove(r.uid)
        reviews.removeAll { it.uid == r.uid }
        return ok()
    }

    // ---- the web pages the app opens in its web view

    private val pages = mapOf("about" to "About", "easypay-bit" to "Payments", "wanted" to "Jobs", "contact" to "Contact us",
        "bizedit" to "Edit a business", "own" to "Business owners", "BizAccountDetails" to "Account details", "adintro" to "Advertise with us",
        "prosmanage" to "Pros: manage", "prosclient" to "Pros: clients", "pros" to "Pros team", "owner/adintro" to "Advertise your business",
        "take" to "Own this business", "add" to "Add a business", "privacy" to "Privacy", "terms" to "Terms of use", "easygetjob" to "Temporary jobs",
        "notifications" to "Notifications", "chat" to "Chat", "list" to "Business list", "biz" to "Business")

    private fun pageTitle(path: String) = pages[path.trimEnd('/')] ?: pages[path.substringBefore('/')]

    private fun page(r: Req): Reply {
        val b = biz(r["bizid"] ?: r.path.substringAfter("biz/", "").ifEmpty { null })
        return Reply.html(pageTitle(r.path)!!, (b?.let { "<p>${it.name}, ${address(it)}</p>" } ?: "") + "<p>This page is served by the test server.</p>")
    }

    // ---- places

    private fun distance(r: Req, b: Biz): Double? {
        val lat = r["lat"]?.toDoubleOrNull() ?: return null
        val lng = r["lng"]?.toDoubleOrNull() ?: return null
        return if (lat == 0.0 && lng == 0.0) null else distanceKm(lat, lng, b.lat, b.lng)
    }

    private fun nearest(r: Req): Town {
        val lat = r["lat"]?.toDoubleOrNull()
        val lng = r["lng"]?.toDoubleOrNull()
        return if (lat == null || lng == null || (lat == 0.0 && lng == 0.0)) data.towns.first()
        else data.towns.minByOrNull { distanceKm(lat, lng, it.lat, it.lng) }!!
    }

    companion object {
        const val PAGE = 10
    }
}
