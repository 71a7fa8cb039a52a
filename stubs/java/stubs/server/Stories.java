// Stand-in for the app's server: stories (upload of a story and its media, the story of the day,
// the last 24 hours, feed and recommended stories, views, hiding, statistics, links, shares) and
// the statistic events that the app reports.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.server.Store.Media;
import stubs.server.Store.Story;
import stubs.server.Store.Sub;
import stubs.server.Store.User;
import stubs.server.StubServer.Ctx;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.J;
import stubs.server.StubServer.Raw;

final class Stories {
    private final StubServer server;
    private final Store st;
    /** Per story media: views (viewer to {view uuid, time}), event counts, link redirects, shares, replies. */
    private final Map<String, Map<String, Object[]>> views = new HashMap<>();
    private final Map<String, Map<String, Integer>> events = new HashMap<>();
    private final Map<String, Map<String, Integer>> redirects = new HashMap<>();
    private final Map<String, Integer> shares = new HashMap<>();
    private final Map<String, Integer> replies = new HashMap<>();

    Stories(StubServer s) {
        server = s;
        st = s.store;
        s.route("POST", "stories/uploadStory", c -> {
            Story story = new Story();
            story.author = c.me().uuid;
            story.utc = J.i(c.body(), "utc", 0);
            st.stories.put(story.uuid, story);
            return addMedia(c, story);
        });
        s.route("POST", "stories/addMediaToStory", c -> {
            Story story = current(c.me().uuid);
            if (story == null) throw new Fail(404, "No story of the day");
            return addMedia(c, story);
        });
        s.route("GET", "stories/day/exists", c -> J.map("exist", current(c.me().uuid) != null));
        s.route("POST", "stories/uploadMediaFiles", c -> {
            uploadMedia(c);
            return null;
        });
        s.route("POST", "stories/uploadMediaFiles/async", c -> {
            String task = Store.id();
            st.tasks.put(task, 1);
            uploadMedia(c);
            st.tasks.put(task, 6);
            return J.map("taskUUID", task);
        });
        s.route("GET", "stories/task/status", c -> {
            Integer status = st.tasks.get(c.q("taskUUID"));
            if (status == null) throw new Fail(404, "Task not found");
            return J.map("status", status);
        });
        s.route("POST", "stories/changePreview", c -> {
            // A user's 24 h stories come as one day without a uuid of its own: a blank storyUUID
            // names her story of the day.
            String uuid = c.field("storyUUID");
            Story story = uuid == null || uuid.isEmpty() ? current(c.me().uuid) : own(c, uuid);
            if (story == null) throw new Fail(404, "No story of the day");
            for (StubServer.Part p : c.parts()) if (p.filename != null) story.preview = st.url(st.fill(null, story.author, p));
            return null;
        });
        s.route("POST", "stories/getStory", c -> {
            Story story = visible(c, J.need(c.body(), "storyUUID"));
            return J.map("story", st.storyData(story, viewer(c)));
        });
        s.route("POST", "stories/getStories", c -> {
            String author = st.user(J.need(c.body(), "requestedUUID")).uuid;
            List<Map<String, Object>> out = new ArrayList<>();
            if (st.storiesVisible(author, viewer(c))) {
                for (Story story : st.stories.values()) if (story.author.equals(author)) out.add(0, st.storyData(story, viewer(c)));
            }
            return J.map("stories", out);
        });
        s.route("GET", "stories/stories24h", c ->
                J.map("stories", st.userStories(st.user(c.q("requestedUUID")).uuid, viewer(c))));
        s.route("POST", "stories/getFeedStories", c -> {
            String me = c.me().uuid;
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : st.users.values()) {
                if (!u.uuid.equals(me) && !st.follows(me, u.uuid)) continue;
                Map<String, Object> item = st.userStories(u.uuid, me);
                if (item != null) list.add(item);
            }
            list.sort(Comparator.comparing((Map<String, Object> m) -> !m.get("userUUID").equals(me))
                    .thenComparing(m -> (Boolean) m.get("isSeen")));
            return J.map("stories", J.slice(list, J.i(c.body(), "offset", 0), J.i(c.body(), "limit", 20)));
        });
        s.route("POST", "stories/getRecommendations", c -> J.map("stories",
                J.after(recommended(c), m -> (String) m.get("uuid"), J.str(c.body(), "lastId"), J.i(c.body(), "limit", 20))));
        // The stories recommended with an opened media (the stream): its own story is not among them.
        s.route("GET", "recommendations/stories", c -> J.map("stories",
                J.slice(recommended(c).stream().filter(m -> !st.stories.containsKey((String) m.get("uuid"))
                        || !st.stories.get((String) m.get("uuid")).media.contains(String.valueOf(c.q("stream"))))
                        .collect(Collectors.toList()), c.qi("offset", 0), c.qi("limit", 20))));
        s.route("POST", "stories/deleteStoryMedia", c -> {
            Story story = own(c, J.need(c.body(), "storyUUID"));
            story.media.remove(J.need(c.body(), "mediaUUID"));
            if (story.media.isEmpty()) st.stories.remove(story.uuid);
            return null;
        });
        s.route("POST", "stories/deleteStory", c -> {
            st.stories.remove(own(c, J.need(c.body(), "storyUuid")).uuid);
            return null;
        });
        s.route("POST", "stories/complaintStory", c -> {
            visible(c, J.need(c.body(), "storyUuid"));
            st.complaints.add(J.map("from", c.me().uuid, "storyUuid", J.str(c.body(), "storyUuid"),
                    "mediaUuid", J.str(c.body(), "mediaUuid"), "reason", J.str(c.body(), "reason"),
                    "comment", J.str(c.body(), "comment")));
            return null;
        });
        s.route("POST", "stories/viewed", c -> {
            String me = c.me().uuid;
            for (JsonObject v : J.objs(c.body(), "stories")) {
                Story story = visible(c, J.need(v, "storyUUID"));
                String mediaUuid = J.need(v, "mediaUUID");
                if (!story.media.contains(mediaUuid) || story.author.equals(me)) continue;
                st.media.get(mediaUuid).seenBy.add(me);
                views.computeIfAbsent(mediaUuid, k -> new LinkedHashMap<>())
                        .putIfAbsent(me, new Object[]{Store.id(), Store.now()});
            }
            return null;
        });
        s.route("GET", "stories/hide", c -> {
            List<Sub> list = st.subscriptions(c.me().uuid);
            List<Map<String, Object>> users = new ArrayList<>();
            for (Sub sub : J.after(list, x -> x.uuid, c.q("lastId"), c.qi("limit", 20))) {
                User u = st.users.get(sub.to);
                users.add(J.map("userUuid", u.uuid, "uuid", sub.uuid, "avatar", st.avatar(u), "login", u.login,
                        "hide", String.valueOf(sub.hideStories)));
            }
            return new Raw(J.map("users", users));
        });
        s.route("POST", "stories/hide", c -> {
            for (JsonObject item : J.objs(c.body(), "uuids")) {
                String id = J.need(item, "uuid");
                for (Sub sub : st.subs) {
                    if (sub.from.equals(c.me().uuid) && (sub.to.equals(id) || sub.uuid.equals(id))) sub.hideStories = J.b(item, "hide");
                }
            }
            return null;
        });
        s.route("GET", "stories/statistic", c -> {
            Story story = ownByMedia(c);
            List<Object[]> rows = new ArrayList<>();
            for (String m : mediaOf(story, c.q("mediaUUID"))) {
                for (Map.Entry<String, Object[]> e : views.getOrDefault(m, Map.of()).entrySet()) {
                    if (st.users.containsKey(e.getKey())) rows.add(new Object[]{m, e.getKey(), e.getValue()[0], e.getValue()[1]});
                }
            }
            rows.sort((x, y) -> Long.compare((Long) y[3], (Long) x[3]));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] r : J.after(rows, r -> (String) r[2], c.q("lastId"), c.qi("limit", 20))) {
                User u = st.users.get((String) r[1]);
                boolean[] g = st.grey(story.author, u.uuid);
                out.add(J.map("storyUUID", story.uuid, "mediaUUID", r[0], "uuid", r[2], "timestamp", r[3],
                        "userUUID", u.uuid, "userLogin", u.login, "userAvatar", st.avatar(u),
                        "isGreyban", g != null && g[1], "isApply", u.verified));
            }
            return J.map("views", out, "count", rows.size());
        });
        s.route("GET", "stories/media/statistic", c -> statistic(c, ownByMedia(c)));
        s.route("POST", "stories/getLink", c -> J.map("link", s.baseUrl() + "story/" + visible(c, J.need(c.body(), "storyUuid")).uuid));
        s.route("POST", "stories/share", c -> {
            Story story = visible(c, J.need(c.body(), "storyUUID"));
            String mediaUuid = J.need(c.body(), "mediaUUID");
            for (String to : J.strs(c.body(), "toUserUUID")) {
                server.direct.share(c.me(), st.user(to), J.str(c.body(), "text"), null, story.uuid, mediaUuid);
                // Sent to the story's author, it is a reply to the story (the viewer's reply input).
                (st.user(to).uuid.equals(story.author) ? replies : shares).merge(mediaUuid, 1, Integer::sum);
            }
            return null;
        });
        s.route("POST", "stories/syncUser", c -> {
            String me = c.me().uuid;
            String other = st.user(J.need(c.body(), "requestedUUID")).uuid;
            boolean subscribed = st.follows(me, other);
            boolean reverse = st.follows(other, me);
            if (st.pending(me, other)) return "RequestSent";
            if (reverse && !subscribed) return "SubscribedToUs";
            return subscribed ? "Subscribed" : "Unsubscribed";
        });
        s.route("POST", "stories/link/redirect", c -> {
            visible(c, J.need(c.body(), "storyUUID"));
            String link = J.str(c.body(), "link") == null ? "" : J.str(c.body(), "link");
            redirects.computeIfAbsent(J.need(c.body(), "mediaUUID"), k -> new LinkedHashMap<>()).merge(link, 1, Integer::sum);
            return null;
        });
        s.route("POST", "statistic/events", c -> {
            String me = c.me().uuid;
            for (JsonObject e : J.objs(c.body(), "events")) {
                String post = J.str(e, "postUUID");
                if (post != null && st.posts.containsKey(post) && !st.posts.get(post).author.equals(me)) {
                    st.posts.get(post).viewers.add(me);
                }
                String media = J.str(e, "mediaUUID");
                if (media != null) events.computeIfAbsent(media, k -> new LinkedHashMap<>()).merge(J.need(e, "type"), 1, Integer::sum);
            }
            return null;
        });
    }

    private static String viewer(Ctx c) {
        return c.user == null ? null : c.user.uuid;
    }

    /** The user's story of the day: the newest one made in the last 24 hours. */
    private Story current(String uuid) {
        Story found = null;
        for (Story s : st.stories.values()) {
            if (s.author.equals(uuid) && s.timestamp >= Store.now() - 24 * 3600) found = s;
        }
        return found;
    }

    private Story own(Ctx c, String uuid) {
        Story s = st.storyOf(uuid);
        if (!s.author.equals(c.me().uuid)) throw new Fail(403, "Not the author");
        return s;
    }

    /**
     * The author's story that storyUUID names or, when it is blank (a user's 24 h stories come as
     * one day without a uuid of its own), the one that holds mediaUUID.
     */
    private Story ownByMedia(Ctx c) {
        String uuid = c.q("storyUUID");
        if (uuid == null || uuid.isEmpty()) {
            for (Story s : st.stories.values()) if (s.media.contains(c.q("mediaUUID"))) uuid = s.uuid;
        }
        return own(c, uuid);
    }

    private Story visible(Ctx c, String uuid) {
        Story s = st.storyOf(uuid);
        if (!st.storiesVisible(s.author, viewer(c))) throw new Fail(403, "Story is not available");
        return s;
    }

    /** Declares the media of an upload request in the story and names them for the file upload. */
    private Object addMedia(Ctx c, Story story) {
        List<Map<String, Object>> ids = new ArrayList<>();
        for (JsonObject item : J.objs(c.body(), "media")) {
            Media m = st.declareMedia(story.author, J.need(item, "name"));
            m.humanTags = J.objs(item, "humanTags");
            m.links = J.objs(item, "links");
            for (JsonObject l : m.links) l.addProperty("uuid", Store.id());
            story.media.add(m.uuid);
            ids.add(J.map("filename", m.name, "uuid", m.uuid));
            st.mentions(m.humanTags, story.author, "storyMention", null, story.uuid, m.uuid);
        }
        return J.map("storyUUID", story.uuid, "uploadIds", ids);
    }

    private void uploadMedia(Ctx c) {
        Story story = own(c, c.field("storyUUID"));
        // The story's cover comes as the file part named "preview"; the other files are its media.
        for (java.util.Iterator<StubServer.Part> i = c.parts().iterator(); i.hasNext(); ) {
            StubServer.Part p = i.next();
            if (p.filename == null || !"preview".equals(p.name)) continue;
            story.preview = st.url(st.fill(null, story.author, p));
            i.remove();
        }
        st.fillDeclared(c, story.media, story.author);
    }

    /** StoryData of active stories of users the viewer does not follow. */
    private List<Map<String, Object>> recommended(Ctx c) {
        String me = viewer(c);
        List<Story> list = st.stories.values().stream()
                .filter(s -> !s.author.equals(me) && !st.follows(me, s.author))
                .filter(s -> st.activeStoryMedia(s.author, me).stream().anyMatch(m -> s.media.contains(m.uuid)))
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list.stream().map(s -> st.storyData(s, me)).collect(Collectors.toList());
    }

    /** The story's media named by mediaUuid, or all of them when it names none of the story's. */
    private List<String> mediaOf(Story story, String mediaUuid) {
        return story.media.contains(mediaUuid) ? List.of(mediaUuid) : story.media;
    }

    /** StoryStatisticData. */
    private Object statistic(Ctx c, Story story) {
        int total = 0;
        int subscribers = 0;
        int share = 0;
        int answers = 0;
        Map<String, Integer> eventCounts = new LinkedHashMap<>();
        Map<String, Integer> linkCounts = new LinkedHashMap<>();
        for (String m : mediaOf(story, c.q("mediaUUID"))) {
            for (String v : views.getOrDefault(m, Map.of()).keySet()) {
                total++;
                if (st.follows(v, story.author)) subscribers++;
            }
            share += shares.getOrDefault(m, 0);
            answers += replies.getOrDefault(m, 0);
            events.getOrDefault(m, Map.of()).forEach((k, n) -> eventCounts.merge(k, n, Integer::sum));
            redirects.getOrDefault(m, Map.of()).forEach((k, n) -> linkCounts.merge(k, n, Integer::sum));
        }
        List<Map<String, Object>> defaults = new ArrayList<>();
        eventCounts.forEach((k, n) -> defaults.add(J.map("eventName", k, "count", n)));
        List<Map<String, Object>> links = new ArrayList<>();
        linkCounts.forEach((k, n) -> links.add(J.map("count", n, "type", "link", "link", k)));
        int redirected = linkCounts.values().stream().mapToInt(Integer::intValue).sum();
        return J.map("views", total, "subscribersViews", subscribers, "nonSubscribersViews", total - subscribers,
                "answers", answers, "share", share, "subscriptions", 0, "reactions", List.of(), "defaultEvents", defaults,
                "linksRedirects", J.map("count", redirected, "links", links), "surveyAnswers", null,
                "testAnswers", null, "questionAnswers", null);
    }
}
