// Stand-in for the app's server: posts and flips (upload of the post and its media, feed, likes,
// bookmarks, pins, edits, shares, links, statistics, complaints) and the recommendations of them.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.server.Store.Media;
import stubs.server.Store.Post;
import stubs.server.Store.User;
import stubs.server.StubServer.Ctx;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.J;

final class Posts {
    private final StubServer server;
    private final Store st;

    Posts(StubServer s) {
        server = s;
        st = s.store;
        s.route("POST", "posts/uploadPost", c -> upload(c, "post"));
        s.route("POST", "posts/uploadFlips", c -> upload(c, "flips"));
        s.route("POST", "posts/uploadMediaFiles", c -> {
            uploadMedia(c);
            return null;
        });
        s.route("POST", "posts/uploadMediaFiles/async", c -> {
            String task = Store.id();
            st.tasks.put(task, 1);
            uploadMedia(c);
            st.tasks.put(task, 6);
            return J.map("taskUUID", task);
        });
        s.route("GET", "posts/task/status", c -> {
            Integer status = st.tasks.get(c.q("taskUUID"));
            if (status == null) throw new Fail(404, "Task not found");
            return J.map("status", status);
        });
        s.route("POST", "posts/getFeed", c -> {
            List<Post> feed = feed(c.me().uuid);
            return J.map("posts", st.postsData(J.after(feed, p -> p.uuid, J.str(c.body(), "lastId"),
                    J.i(c.body(), "limit", 20)), c.user.uuid));
        });
        s.route("POST", "posts/getFeedRange", c -> J.map("posts", st.postsData(J.around(feed(c.me().uuid), p -> p.uuid,
                J.need(c.body(), "postUUID"), J.i(c.body(), "limit", 10)), c.user.uuid)));
        s.route("POST", "posts/getPost", c ->
                J.map("post", st.postData(st.visiblePost(J.need(c.body(), "postUUID"), viewer(c)), viewer(c))));
        s.route("GET", "posts/flips", c -> J.map("flips", st.postData(st.visiblePost(c.q("flipsUUID"), viewer(c)), viewer(c))));
        s.route("POST", "posts/like", c -> {
            Post p = st.visiblePost(J.need(c.body(), "postUUID"), c.me().uuid);
            if (!p.likes.containsKey(c.user.uuid)) {
                p.likes.put(c.user.uuid, Store.id());
                st.action(p.author, c.user.uuid, "postLike", p.uuid, null, null);
            }
            return null;
        });
        s.route("POST", "posts/unlike", c -> {
            st.visiblePost(J.need(c.body(), "postUUID"), c.me().uuid).likes.remove(c.user.uuid);
            return null;
        });
        s.route("POST", "posts/getLikes", c -> {
            Post p = st.visiblePost(J.need(c.body(), "postUUID"), viewer(c));
            List<Map.Entry<String, String>> likes = new ArrayList<>(p.likes.entrySet());
            java.util.Collections.reverse(likes);
            likes.removeIf(e -> !st.users.containsKey(e.getKey()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, String> e : J.after(likes, Map.Entry::getValue, J.str(c.body(), "lastId"), J.i(c.body(), "limit", 20))) {
                User u = st.users.get(e.getKey());
                out.add(J.map("uuid", e.getValue(), "userUUID", u.uuid, "postUUID", p.uuid, "login", u.login,
                        "userAvatar", st.avatar(u), "isApply", u.verified));
            }
            return J.map("likes", out);
        });
        s.route("POST", "posts/bookmark", c -> {
            Post p = st.visiblePost(J.need(c.body(), "postUUID"), c.me().uuid);
            Set<String> marks = st.bookmarks.computeIfAbsent(c.user.uuid, k -> new LinkedHashSet<>());
            marks.remove(p.uuid);
            marks.add(p.uuid);
            return null;
        });
        s.route("DELETE", "posts/bookmark", c -> {
            st.bookmarks.getOrDefault(c.me().uuid, new LinkedHashSet<>()).remove(J.need(c.body(), "postUUID"));
            return null;
        });
        s.route("GET", "posts/bookmark", c -> {
            List<Post> list = new ArrayList<>();
            for (String id : st.bookmarks.getOrDefault(c.me().uuid, Set.of())) {
                Post p = st.posts.get(id);
                if (p != null && st.canSee(c.user.uuid, p.author)) list.add(0, p);
            }
            return J.map("posts", st.postsData(J.slice(list, c.qi("offset", 0), c.qi("limit", 20)), c.user.uuid));
        });
        s.route("POST", "posts/pin", c -> {
            own(c, J.need(c.body(), "postUUID")).pinned = true;
            return null;
        });
        s.route("POST", "posts/unpin", c -> {
            own(c, J.need(c.body(), "postUUID")).pinned = false;
            return null;
        });
        s.route("POST", "posts/editPost", c -> {
            JsonObject b = c.body();
            Post p = own(c, J.need(b, "postUUID"));
            p.text = J.need(b, "text");
            p.tags = J.strs(b, "tags");
            p.textSettings = J.str(b, "textSettings");
            // Each listed media gets its people tags; the post keeps all its media (its audio too).
            for (JsonObject m : J.objs(b, "media")) {
                String id = J.need(m, "uuid");
                if (!p.media.contains(id)) throw new Fail(400, "Media is not in the post");
                List<JsonObject> tags = J.objs(m, "humanTags");
                st.media.get(id).humanTags = tags;
                st.mentions(tags, c.user.uuid, "postMention", p.uuid, null, null);
            }
            return null;
        });
        s.route("POST", "posts/deletePost", c -> {
            Post p = own(c, J.need(c.body(), "postUUID"));
            st.posts.remove(p.uuid);
            for (Set<String> marks : st.bookmarks.values()) marks.remove(p.uuid);
            st.actions.removeIf(a -> p.uuid.equals(a.post));
            return null;
        });
        s.route("POST", "posts/share", c -> {
            Post p = st.visiblePost(J.need(c.body(), "postUUID"), c.me().uuid);
            for (String to : J.strs(c.body(), "toUserUUID")) {
                server.direct.share(c.user, st.user(to), J.str(c.body(), "text"), p.uuid, null, null);
                p.shares++;
            }
            return null;
        });
        s.route("POST", "posts/getLink", c ->
                J.map("link", s.baseUrl() + "post/" + st.visiblePost(J.need(c.body(), "postUUID"), viewer(c)).uuid));
        s.route("GET", "posts/statistic", c -> {
            Post p = own(c, c.q("postUUID"));
            long subscribers = p.viewers.stream().filter(v -> st.follows(v, p.author)).count();
            List<Map<String, Object>> links = new ArrayList<>();
            int total = 0;
            for (Map.Entry<String, Integer> e : p.redirects.entrySet()) {
                links.add(J.map("count", e.getValue(), "type", "link", "link", e.getKey()));
                total += e.getValue();
            }
            return J.map("viewsCount", p.viewers.size(), "subscribersViews", subscribers,
                    "nonSubscribersViews", p.viewers.size() - subscribers, "sharesCount", p.shares,
                    "likesCount", p.likes.size(), "commentsCount", server.comments.count(p.uuid, c.user.uuid),
                    "linksRedirects", J.map("count", total, "links", links));
        });
        s.route("POST", "posts/getComplaintReasons", c -> J.map("reasons", Profiles.REASONS));
        s.route("POST", "posts/complaintPost", c -> {
            st.visiblePost(J.need(c.body(), "postUuid"), c.me().uuid);
            st.complaints.add(J.map("from", c.user.uuid, "postUuid", J.str(c.body(), "postUuid"),
                    "reason", J.str(c.body(), "reason"), "comment", J.str(c.body(), "comment")));
            return null;
        });
        s.route("POST", "posts/link/redirect", c -> {
            Post p = st.visiblePost(J.need(c.body(), "postUUID"), viewer(c));
            String url = J.str(c.body(), "url") == null ? "" : J.str(c.body(), "url");
            p.redirects.merge(url, 1, Integer::sum);
            return null;
        });
        s.route("GET", "recommendations/postsAndFlips", c -> J.map("posts",
                st.postsData(J.slice(others(c, null), c.qi("offset", 0), c.qi("limit", 20)), viewer(c))));
        s.route("GET", "recommendations/flips", c -> J.map("flips",
                st.postsData(J.slice(others(c, "flips"), c.qi("offset", 0), c.qi("limit", 10)), viewer(c))));
        s.route("GET", "recommendations/tiles", this::tiles);
    }

    private static String viewer(Ctx c) {
        return c.user == null ? null : c.user.uuid;
    }

    /** A post of the signed-in user; 403 for anyone else's. */
    private Post own(Ctx c, String uuid) {
        Post p = st.post(uuid);
        if (!p.author.equals(c.me().uuid)) throw new Fail(403, "Not the author");
        return p;
    }

    /** The user's own posts and those of the users they follow, newest first. */
    private List<Post> feed(String me) {
        return st.postList(me, p -> p.author.equals(me) || st.follows(me, p.author));
    }

    /** Visible posts of other users, of one type or of both, newest first. */
    private List<Post> others(Ctx c, String type) {
        String me = viewer(c);
        return st.postList(me, p -> !p.author.equals(me) && (type == null || p.type.equals(type)) && !p.media.isEmpty());
    }

    private Object upload(Ctx c, String type) {
        JsonObject b = c.body();
        Post p = new Post();
        p.author = c.me().uuid;
        p.type = type;
        p.text = J.str(b, "text") == null ? "" : J.str(b, "text");
        p.tags = J.strs(b, "tags");
        p.textSettings = J.str(b, "textSettings");
        List<Map<String, Object>> ids = new ArrayList<>();
        for (JsonObject item : J.objs(b, "media")) {
            Media m = st.declareMedia(p.author, J.need(item, "name"));
            m.humanTags = J.objs(item, "humanTags");
            p.media.add(m.uuid);
            ids.add(J.map("filename", m.name, "uuid", m.uuid));
        }
        st.posts.put(p.uuid, p);
        for (String id : p.media) st.mentions(st.media.get(id).humanTags, p.author, "postMention", p.uuid, null, null);
        return J.map("postUUID", p.uuid, "uploadIds", ids);
    }

    /** Stores the files of a post: each part is named by the uuid of its media. */
    private void uploadMedia(Ctx c) {
        Post p = own(c, c.field("postUUID"));
        st.fillDeclared(c, p.media, p.author);
    }

    private Object tiles(Ctx c) {
        String me = viewer(c);
        List<Object[]> all = new ArrayList<>();
        for (Post p : others(c, null)) {
            List<Map<String, Object>> media = p.media.stream().map(st.media::get).filter(m -> m.data != null)
                    .map(m -> st.mediaData(m, me, p.viewers.size())).collect(Collectors.toList());
            if (!media.isEmpty()) {
                all.add(new Object[]{p.timestamp, J.map("type", p.type, "uuid", p.uuid, "postContent", J.map("media", media),
                        "storiesContent", null)});
            }
        }
        for (Store.Story s : st.stories.values()) {
            if (s.author.equals(me)) continue;
            List<Media> active = st.activeStoryMedia(s.author, me);
            List<Map<String, Object>> media = active.stream().filter(m -> s.media.contains(m.uuid) && m.data != null)
                    .map(m -> st.mediaData(m, me, m.seenBy.size())).collect(Collectors.toList());
            if (!media.isEmpty()) {
                all.add(new Object[]{s.timestamp, J.map("type", "story", "uuid", s.uuid, "postContent", null,
                        "storiesContent", J.map("media", media))});
            }
        }
        all.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
        int size = 21;
        List<Object> tiles = J.slice(all, (Math.max(1, c.qi("page", 1)) - 1) * size, size).stream()
                .map(x -> x[1]).collect(Collectors.toList());
        return J.map("tilePage", J.map("tiles", tiles));
    }
}
