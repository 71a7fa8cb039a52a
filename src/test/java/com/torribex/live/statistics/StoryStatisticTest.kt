/*
 * Checks the own story's statistics and viewers screens under Robolectric against a local stub
 * server. openOwnStorySeenByBob seeds the server over HTTP with a one-photo story that another
 * user has seen and replied to. It signs the author in through the login form and returns the
 * shown story page, from either the single-story viewer or the profile's stories screen. Each test
 * then presses a button on that page and reads the screen it opens. waitFor idles the whole main
 * looper between sleeps, while stepUntil runs one due task at a time so that a playing story page
 * is not run through at once.
 */
package com.torribex.live.statistics

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.getCurrentHolder
import app.stories3.MineStoriesViewHolder
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticFragment
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import com.torribex.live.presentation.views.StatisticItemView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The own story's statistics: from the own story in the viewer, the statistics button opens the
 * screen with the counts the server computed from who saw the story, and the viewers button opens
 * the list of who saw it.
 */
@RunWith(RobolectricTestRunner::class)
class StoryStatisticTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // A fresh server for each test, stopped in stopServer, so accounts from one test never
        // collide with the same logins in the next.
        server = StubServer.start(0)
        // Set once the server is running, because its address is only known then.
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun theOwnStorysStatisticsShowTheViewsAndRepliesAnotherUserGaveIt() {
        // The activity is not used here beyond the string lookups below; host and page drive the
        // rest.
        val (activity, host, page) = openOwnStorySeenByBob()

        // The own page's statistics button opens the statistics of the shown photo.
        page.binding.addStoryButton.performClick()
        // Found through the host's child fragments and not the navigation destination alone, so
        // that its binding can be read.
        var screen: StatisticStoryFragment? = null
        waitFor {
            // The wait ends only once the first count has loaded from the server, not merely when
            // the screen exists.
            screen = host.childFragmentManager.fragments.firstOrNull { it is StatisticStoryFragment } as StatisticStoryFragment?
            screen?.view != null && count(screen!!.binding.statComments) == "1"
        }
        // The screen stays open while the main loop runs on past the story page's 15 s timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // Checked after the 20 s idle, so this proves the screen was not replaced when the page's
        // timer ran out.
        assertEquals(R.id.statisticStoryFragment, host.navController.currentDestination?.id)
        val binding = screen!!.binding
        // Labels come from string resources while the counts come from the server. The viewer does
        // not follow the author, so the one view counts as from non-subscribers and subscribers
        // stays 0.
        assertEquals(activity.getString(R.string.statistic_item_watched) + " 1", label(binding.statComments) + " " + count(binding.statComments))
        assertEquals(activity.getString(R.string.statistic_item_subscribers) + " 0", label(binding.statFave) + " " + count(binding.statFave))
        assertEquals(activity.getString(R.string.statistic_item_not_subscribers) + " 1", label(binding.statLike) + " " + count(binding.statLike))
        // The reply sent through stories/share counts under responses, while the shared count
        // stays 0.
        assertEquals(activity.getString(R.string.statistic_item_responses) + " 1", label(binding.statMarks) + " " + count(binding.statMarks))
        assertEquals(activity.getString(R.string.statistic_item_shared) + " 0", label(binding.statPrioritize) + " " + count(binding.statPrioritize))
    }

    /** From the profile's stories screen too, the statistics stay open while the main loop runs on past the page's timer. */
    @Test
    fun theStatisticsOpenedFromTheProfilesStoriesScreenStayOpen() {
        val (_, host, page) = openOwnStorySeenByBob(fromStoriesRow = true)
        page.binding.addStoryButton.performClick()
        // Unlike the first test, this waits on the destination id only, since it reads no counts.
        waitFor { host.navController.currentDestination?.id == R.id.statisticStoryFragment }
        assertEquals(R.id.statisticStoryFragment, host.navController.currentDestination?.id)
        // Moving the clock 20 s on, past the page's timer, must leave the statistics destination
        // current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(R.id.statisticStoryFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun theOwnStorysViewersListShowsWhoSawIt() {
        val (activity, host, page) = openOwnStorySeenByBob()

        // The own page's viewers button opens the list of who saw the shown photo.
        page.binding.viewersButton.performClick()
        // Found the same way as the statistics screen, then waited on until its list has bound at
        // least one row.
        var screen: BeldeRelStatisticFragment? = null
        waitFor {
            screen = host.childFragmentManager.fragments.firstOrNull { it is BeldeRelStatisticFragment } as BeldeRelStatisticFragment?
            (screen?.view?.findViewById<RecyclerView>(R.id.beldeRelStatisticRecyclerView)?.childCount ?: 0) > 0
        }
        // The list must survive the page's timer just like the statistics screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(R.id.beldeRelStatisticFragment, host.navController.currentDestination?.id)
        val list = screen!!.binding.recyclerView
        // Only the one viewer who marked the story seen is listed.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("bob", list.getChildAt(0).findViewById<TextView>(R.id.storyViewItemTextView).text.toString())
    }

    @Test
    fun theViewersListsSearchKeepsTheViewersWhoseLoginHoldsTheText() {
        // A third user, carl, also marks the story seen, so the list starts with two viewers.
        val (activity, host, page) = openOwnStorySeenByBob("carl")

        page.binding.viewersButton.performClick()
        var screen: BeldeRelStatisticFragment? = null
        waitFor {
            screen = host.childFragmentManager.fragments.firstOrNull { it is BeldeRelStatisticFragment } as BeldeRelStatisticFragment?
            (screen?.view?.findViewById<RecyclerView>(R.id.beldeRelStatisticRecyclerView)?.childCount ?: 0) > 1
        }
        val list = screen!!.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
        // Upper case text that only the login carl holds: keeping carl shows the match ignores
        // case.
        screen!!.binding.editText.setText("CAR")
        // The clock is moved 800 ms on before waiting for the list to shrink to one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("carl", list.getChildAt(0).findViewById<TextView>(R.id.storyViewItemTextView).text.toString())
    }

    /** Ann's one-photo story, seen and replied to by bob; ann signs in and opens it from her profile's avatar. */
    private fun openOwnStorySeenByBob(alsoSeenBy: String? = null, fromStoriesRow: Boolean = false): Triple<GeneralActivity, NavHostFragment, MineStoriesViewHolder> {
        // Both accounts share the password secret1, which signIn types in.
        val ann = register("ann", "ann@example.com")
        val bob = register("bob", "bob@example.com")
        val story = uploadStory(field(ann, "accessToken"))
        // The viewer marks the one photo seen by its story and media uuids, which uploadStory
        // returns as a pair.
        post("stories/viewed", """{"stories":[{"storyUUID":"${story.first}","mediaUUID":"${story.second}"}]}""", field(bob, "accessToken"))
        // bob's reply to the story (the story page's reply input sends it to the author).
        post("stories/share", """{"storyUUID":"${story.first}","mediaUUID":"${story.second}","toUserUUID":["${field(ann, "uuid")}"],"text":"hi"}""", field(bob, "accessToken"))
        // Only when alsoSeenBy is given: that login is registered and marks the same photo seen,
        // adding a second viewer.
        alsoSeenBy?.let { post("stories/viewed", """{"stories":[{"storyUUID":"${story.first}","mediaUUID":"${story.second}"}]}""", field(register(it, "$it@example.com"), "accessToken")) }

        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        activity.findViewById<View>(R.id.profileFragment).performClick()
        // The profile's stories row must hold the one story day before the avatar or the day is
        // tapped.
        waitFor { activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.adapter?.itemCount == 1 }
        var page: MineStoriesViewHolder? = null
        if (fromStoriesRow) {
            // The stories row's day opens the profile's stories screen on it.
            val row = activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)
            // The adapter is used as a plain ViewHolder adapter so a holder can be created and
            // bound by hand, without the row being laid out.
            @Suppress("UNCHECKED_CAST") val days = row.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val day = days.onCreateViewHolder(row, days.getItemViewType(0))
            days.onBindViewHolder(day, 0)
            day.itemView.performClick()
            // stepUntil, not waitFor: the screen's page starts its progress as it opens, and
            // idling the whole looper could play past it.
            stepUntil {
                val screen = host.childFragmentManager.fragments.firstOrNull { it is ProfileStoriesFragment } as ProfileStoriesFragment?
                page = screen?.view?.let { getCurrentHolder<MineStoriesViewHolder>(screen.binding.pager) }
                page != null
            }
            return Triple(activity, host, page!!)
        }
        activity.findViewById<View>(R.id.labeledViewsAvatar).performClick()
        // waitFor is used on this path; it returns once the single-story viewer's pager shows a
        // MineStoriesViewHolder.
        waitFor {
            val viewer = host.childFragmentManager.fragments.firstOrNull { it is SingleEvvoDorFragment } as SingleEvvoDorFragment?
            page = viewer?.view?.let { getCurrentHolder<MineStoriesViewHolder>(viewer.binding.pager) }
            page != null
        }
        return Triple(activity, host, page!!)
    }

    /** StatisticItemView: its count, and the words that name it. */
    private fun count(view: StatisticItemView) = view.findViewById<TextView>(R.id.textBody).text.toString()

    /**
     * Reads textHeader; paired with count, it gives the item's label and number.
     */
    private fun label(view: StatisticItemView) = view.findViewById<TextView>(R.id.textHeader).text.toString()

    /** A one-photo story, uploaded as the app uploads it. Gives the story's and its photo's uuids. */
    private fun uploadStory(token: String): Pair<String, String> {
        // The story is declared first; the answer holds the story's uuid and an uploadIds section
        // with one uuid per declared file.
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p0.jpg","humanTags":[],"links":[]}]}""", token)
        // Searching only after uploadIds keeps an earlier uuid in the answer from being taken for
        // the photo's.
        val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        // A plain 8 by 6 JPEG is all the page needs to have a photo to show.
        val image = BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "jpeg", it) }.toByteArray()
        val c = URL(server.baseUrl() + "stories/uploadMediaFiles").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The boundary string here must match the separators written below.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { out ->
            out.write("--b0undary\r\nContent-Disposition: form-data; name=\"storyUUID\"\r\n\r\n${field(upload, "storyUUID")}\r\n".toByteArray())
            out.write("--b0undary\r\nContent-Disposition: form-data; name=\"$media\"; filename=\"p0.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n".toByteArray())
            out.write(bytes)
            out.write("\r\n--b0undary--\r\n".toByteArray())
        }
        // Only checks for status 200; the answer's body is not needed.
        read(c)
        return field(upload, "storyUUID") to media
    }

    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<View>(R.id.btnEnter).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Sign-in has finished once the token preferences hold AUTH_UUID_KEY; the second wait then
        // lets the post-login navigation settle on the dialogs destination.
        waitFor { activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null }
        waitFor { host.navController.currentDestination?.id == R.id.dialogsFragment }
        return activity
    }

    /**
     * Runs the main looper's due tasks one at a time until [condition] holds: idling it while a
     * story page's progress runs would run through the screen's stories at once.
     */
    private fun stepUntil(condition: () -> Boolean) {
        var i = 0
        // Capped at 20000 rounds. It sleeps 5 ms only when nothing is due, so results still coming
        // over the socket can arrive; otherwise it runs exactly one task and checks again. It does
        // not fail on timeout.
        while (i++ < 20000 && !condition()) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        // 600 rounds of 50 ms give about 30 s before giving up silently; the last idle then runs
        // whatever the final round posted.
        while (i++ < 600 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(login: String, email: String): String {
        post("auth/registration/email", """{"email":"$email"}""", null)
        // The confirmation code comes from the stub's last-code endpoint and is sent unquoted, as
        // a JSON number.
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Takes the first quoted value after the name's colon. For {"accessToken":"t1"} and name
        // accessToken it returns t1; the value must be a quoted string.
        val start = json.indexOf('"', json.indexOf(':', json.indexOf("\"$name\"")) + 1) + 1
        return json.substring(start, json.indexOf('"', start))
    }

    private fun post(path: String, json: String, token: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // A null token means no Authorization header, as the registration calls need.
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        // The response code is read first, which sends the request; any status other than 200
        // fails with the request's URL as the message.
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
