// Stand-in for the app's server: comments under posts and flips, with replies, likes, pins,
// hiding, complaints and media.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubs.server.Store.Media;
import stubs.server.Store.Post;
import stubs.server.Store.User;
import stubs.server.StubServer.Ctx;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.J;

final class Comments {
    static final Pattern MENTION = Pattern.compile("@([\\w.]+)");

    static final class Comment {
        String uuid;
        String post;
        String author;
        String parent;
        String text = "";
        String sticker;
        long timestamp = Store.now();
        List<String> media = new ArrayList<>();
        Map<String, String> likes = new LinkedHashMap<>();
        boolean pinned;
        boolean hidden;
    }

    private final Store st;
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    /** Media uploaded for a comment that is not written yet, by the comment's uuid. */
    private final Map<String, List<String>> pending = new LinkedHashMap<>();
    private final Map<String, String> pendingOwner = new LinkedHashMap<>();

    Comments(StubServer s) {
        st = s.store;
        s.route("POST", "comments/add", this::add);
        s.route("POST", "comments/delete", c -> {
            Comment cm = comment(J.need(c.body(), "commentUUID"));
            if (!cm.author.equals(c.me().uuid) && !st.post(cm.post).author.equals(c.user.uuid)) throw new Fail(403, "Not allowed");
            comments.values().removeIf(x -> x == cm || cm.uuid.equals(x.parent));
            return null;
        });
        s.route("POST", "comments/edit", c -> {
            Comment cm = own(c, J.need(c.body(), "commentUUID"));
            cm.text = J.need(c.body(), "text");
            return null;
        });
        s.route("POST", "comments/getComments", c -> {
            JsonObject b = c.body();
            Post p = st.visiblePost(J.need(b, "postUUID"), viewer(c));
            List<Comment> list = visible(p, viewer(c), null, J.str(b, "sort"));
            if (J.b(b, "withPinned")) list.sort(Comparator.comparing((Comment x) -> !x.pinned));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment cm : J.after(list, x -> x.uuid, J.str(b, "lastId"), J.i(b, "limit", 20))) {
                List<Comment> children = visible(p, viewer(c), cm.uuid, J.str(b, "childSort"));
                Map<String, Object> m = dto(cm, viewer(c));
                m.put("childComments", J.slice(children, 0, 2).stream().map(x -> dto(x, viewer(c))).collect(Collectors.toList()));
                m.put("countChildComments", children.size());
                m.put("pinned", cm.pinned);
                out.add(m);
            }
            return J.map("postAuthorUUID", p.author, "comments", out);
        });
        s.route("POST", "comments/getChildComments", c -> {
            JsonObject b = c.body();
            Post p = st.visiblePost(J.need(b, "postUUID"), viewer(c));
            List<Comment> list = visible(p, viewer(c), J.need(b, "parentCommentUUID"), J.str(b, "sort"));
            return J.map("postAuthorUUID", p.author, "comments", J.after(list, x -> x.uuid, J.str(b, "lastId"),
                    J.i(b, "limit", 20)).stream().map(x -> dto(x, viewer(c))).collect(Collectors.toList()));
        });
        s.route("POST", "comments/getCount", c -> {
            JsonObject b = c.body();
            Post p = st.visiblePost(J.need(b, "postUUID"), viewer(c));
            String lastId = J.str(b, "lastId");
            String parent = J.str(b, "parentCommentUUID") != null ? J.str(b, "parentCommentUUID") : lastId;
            List<Comment> list = visible(p, viewer(c), parent, "asc");
            return J.map("count", J.after(list, x -> x.uuid, lastId, Integer.MAX_VALUE).size());
        });
        s.route("POST", "comments/getLikes", c -> {
            Comment cm = comment(J.need(c.body(), "commentUUID"));
            st.visiblePost(cm.post, viewer(c));
            List<Map.Entry<String, String>> likes = new ArrayList<>(cm.likes.entrySet());
            likes.removeIf(e -> !st.users.containsKey(e.getKey()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, String> e : J.after(likes, Map.Entry::getValue, J.str(c.body(), "lastId"), J.i(c.body(), "limit", 20))) {
                User u = st.users.get(e.getKey());
                out.add(J.map("avatar", st.avatar(u), "login", u.login, "postUUID", cm.post, "userUUID", u.uuid, "uuid", e.getValue()));
            }
            return J.map("data", out);
        });
        s.route("POST", "comments/like", c -> {
            Comment cm = comment(J.need(c.body(), "commentUUID"));
            st.visiblePost(cm.post, c.me().uuid);
            if (!cm.likes.containsKey(c.user.uuid)) {
                cm.likes.put(c.user.uuid, Store.id());
                st.action(cm.author, c.user.uuid, "commLike", cm.post, null, null);
            }
            return null;
        });
        s.route("POST", "comments/unlike", c -> {
            comment(J.need(c.body(), "commentUUID")).likes.remove(c.me().uuid);
            return null;
        });
        s.route("POST", "comments/pin", c -> {
            Comment cm = underOwnPost(c, J.need(c.body(), "commentUUID"));
            for (Comment x : comments.values()) if (x.post.equals(cm.post)) x.pinned = false;
            cm.pinned = true;
            return null;
        });
        s.route("POST", "comments/unpin", c -> {
            underOwnPost(c, J.need(c.body(), "commentUUID")).pinned = false;
            return null;
        });
        s.route("POST", "comments/hide", c -> {
            for (String id : J.strs(c.body(), "commentsUuid")) underOwnPost(c, id).hidden = J.b(c.body(), "hide");
            return null;
        });
        s.route("POST", "comments/hideAll", c -> hideUnderPost(c));
        s.route("POST", "comments/changeVisibilityUnderPost", c -> hideUnderPost(c));
        s.route("POST", "comments/complaint", c -> {
            comment(J.need(c.body(), "commentUUID"));
            st.complaints.add(J.map("from", c.me().uuid, "commentUUID", J.str(c.body(), "commentUUID"),
                    "reason", J.str(c.body(), "reason"), "comment", J.str(c.body(), "comment")));
            return null;
        });
        s.route("POST", "comments/uploadMediaFiles", c -> {
            st.visiblePost(c.field("postUUID"), c.me().uuid);
            String id = Store.id();
            pending.put(id, new ArrayList<>());
            pendingOwner.put(id, c.user.uuid);
            return upload(c, id, pending.get(id));
        });
        s.route("POST", "comments/addMediaFiles", c -> {
            String id = c.field("commentUUID");
            List<String> target = pending.get(id);
            if (target == null || !c.me().uuid.equals(pendingOwner.get(id))) target = own(c, id).media;
            return upload(c, id, target);
        });
        s.route("POST", "comments/deleteMedia", c -> {
            String id = J.need(c.body(), "commentUUID");
            List<String> target = pending.containsKey(id) && c.me().uuid.equals(pendingOwner.get(id)) ? pending.get(id) : own(c, id).media;
            target.removeAll(J.strs(c.body(), "mediaUUIDs"));
            return null;
        });
    }

    private static String viewer(Ctx c) {
        return c.user == null ? null : c.user.uuid;
    }

    private Comment comment(String uuid) {
        Comment cm = uuid == null ? null : comments.get(uuid);
        if (cm == null || !st.users.containsKey(cm.author) || !st.posts.containsKey(cm.post)) throw new Fail(404, "Comment not found");
        return cm;
    }

    private Comment own(Ctx c, String uuid) {
        Comment cm = comment(uuid);
        if (!cm.author.equals(c.me().uuid)) throw new Fail(403, "Not the author");
        return cm;
    }

    private Comment underOwnPost(Ctx c, String uuid) {
        Comment cm = comment(uuid);
        if (!st.post(cm.post).author.equals(c.me().uuid)) throw new Fail(403, "Not the author of the post");
        return cm;
    }

    private Object hideUnderPost(Ctx c) {
        Post p = st.post(J.need(c.body(), "postUUID"));
        if (!p.author.equals(c.me().uuid)) throw new Fail(403, "Not the author");
        p.hideComments = J.b(c.body(), "hide");
        return null;
    }

    private Object add(Ctx c) {
        JsonObject b = c.body();
        User me = c.me();
        Post p = st.visiblePost(J.need(b, "postUUID"), me.uuid);
        boolean[] g = st.grey(p.author, me.uuid);
        if (!p.author.equals(me.uuid) && (p.hideComments || g != null && g[0])) throw new Fail(403, "Comments are closed");
        Comment parent = J.str(b, "parentCommentUUID") == null ? null : comment(J.str(b, "parentCommentUUID"));
        Comment cm = new Comment();
        String id = J.str(b, "commentUUID");
        cm.uuid = id != null && !comments.containsKey(id) ? id : Store.id();
        if (pending.containsKey(cm.uuid) && me.uuid.equals(pendingOwner.get(cm.uuid))) {
            cm.media = pending.remove(cm.uuid);
            pendingOwner.remove(cm.uuid);
        }
        cm.post = p.uuid;
        cm.author = me.uuid;
        cm.parent = parent == null ? null : parent.parent != null ? parent.parent : parent.uuid;
        cm.text = J.str(b, "text") == null ? "" : J.str(b, "text");
        cm.sticker = J.str(b, "stickerUUID");
        if (cm.sticker != null && !st.stickers.containsKey(cm.sticker)) throw new Fail(400, "Unknown sticker");
        if (cm.text.isBlank() && cm.sticker == null && cm.media.isEmpty()) throw new Fail(400, "Empty comment");
        comments.put(cm.uuid, cm);
        if (parent != null) st.action(parent.author, me.uuid, "replyComm", p.uuid, null, null);
        if (parent == null || !parent.author.equals(p.author)) st.action(p.author, me.uuid, "newComm", p.uuid, null, null);
        Matcher m = MENTION.matcher(cm.text);
        while (m.find()) {
            User u = st.byLogin(m.group(1));
            if (u != null) st.action(u.uuid, me.uuid, "mentionedComm", p.uuid, null, null);
        }
        return J.map("uuid", cm.uuid);
    }

    /** UploadedData: the comment's uuid and the uuid of each file, by its file name. */
    private Object upload(Ctx c, String id, List<String> target) {
        return J.map("commentUUID", id, "uploadIds", st.addFiles(c, target));
    }

    /** Comments under a post with the given parent (null: top level) that the viewer may see. */
    private List<Comment> visible(Post p, String viewer, String parent, String sort) {
        boolean owner = p.author.equals(viewer);
        List<Comment> list = comments.values().stream()
                .filter(x -> x.post.equals(p.uuid) && java.util.Objects.equals(x.parent, parent) && st.users.containsKey(x.author))
                .filter(x -> owner || !p.hideComments)
                .filter(x -> owner || !x.hidden || x.author.equals(viewer))
                .filter(x -> !st.blocked(viewer, x.author))
                .sorted(Comparator.comparingLong(x -> x.timestamp))
                .collect(Collectors.toList());
        if ("desc".equalsIgnoreCase(sort)) java.util.Collections.reverse(list);
        return list;
    }

    /** Number of comments under the post that the viewer may see, replies included. */
    int count(String post, String viewer) {
        Post p = st.posts.get(post);
        int n = 0;
        for (Comment top : visible(p, viewer, null, "asc")) n += 1 + visible(p, viewer, top.uuid, "asc").size();
        return n;
    }

    /** CommentDataPreview of the two newest top-level comments. */
    List<Map<String, Object>> preview(String post, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment cm : J.slice(visible(st.posts.get(post), viewer, null, "desc"), 0, 2)) {
            List<Map<String, Object>> media = cm.media.stream().filter(st.media::containsKey)
                    .map(id -> st.mediaData(st.media.get(id), viewer, 0)).collect(Collectors.toList());
            out.add(J.map("uuid", cm.uuid, "userLogin", st.users.get(cm.author).login, "media", media, "text", cm.text,
                    "sticker", sticker(cm.sticker)));
        }
        return out;
    }

    private Map<String, Object> sticker(String uuid) {
        Media m = uuid == null ? null : st.stickers.get(uuid);
        return m == null ? null : J.map("uuid", m.uuid, "urlPath", st.url(m));
    }

    /** ChildCommentDataDto; CommentDataDto adds its replies to it. */
    private Map<String, Object> dto(Comment cm, String viewer) {
        User a = st.users.get(cm.author);
        List<Map<String, Object>> media = cm.media.stream().filter(st.media::containsKey)
                .map(id -> st.mediaPreview(st.media.get(id))).collect(Collectors.toList());
        return J.map("uuid", cm.uuid, "postUUID", cm.post, "userUUID", cm.author,
                "parentCommentUUID", cm.parent == null ? "" : cm.parent, "isLiked", viewer != null && cm.likes.containsKey(viewer),
                "likes", cm.likes.size(), "media", media, "text", cm.text, "timestamp", cm.timestamp,
                "userAvatar", st.avatar(a), "userLogin", a.login, "isApply", a.verified, "sticker", sticker(cm.sticker),
                "isHide", cm.hidden);
    }
}
