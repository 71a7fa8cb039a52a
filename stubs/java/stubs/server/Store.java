// Stand-in for the app's server: the state it keeps in memory, and the JSON views of that state
// that several areas send (profiles, media, posts, stories).
package stubs.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.J;

/** Everything the stand-in server knows; guarded by its own monitor. */
final class Store {

    static final class User {
        String uuid = id();
        String login;
        String email;
        String password;
        String name = "";
        String surname = "";
        String description = "";
        String birthDate = "";
        List<String> links = new ArrayList<>();
        String avatar;
        boolean isPrivate;
        boolean verified;
        int sex;
        long created = now();
        long lastActive = now();
        Long deletionStarted;
        Map<String, Boolean> notifications = new LinkedHashMap<>();
        List<Map<String, Object>> confirmations = new ArrayList<>();
    }

    static final class Session {
        String access = id();
        String refresh = id();
        String userUuid;
        long accessExpires;
        String pushToken;
        boolean pushEnabled = true;
    }

    static final class Media {
        String uuid = id();
        String owner;
        String name;
        String contentType;
        byte[] data;
        int type;
        int width;
        int height;
        long duration;
        String preview;
        long timestamp = now();
        List<JsonObject> humanTags = new ArrayList<>();
        List<JsonObject> links = new ArrayList<>();
        Set<String> seenBy = new LinkedHashSet<>();
    }

    /** A subscription of from to to; pending while to has not accepted it. */
    static final class Sub {
        String uuid = id();
        String from;
        String to;
        long timestamp = now();
        boolean pending;
        boolean hideStories;
    }

    static final class Post {
        String uuid = id();
        String author;
        String type;
        String text = "";
        List<String> tags = new ArrayList<>();
        String textSettings;
        long timestamp = now();
        List<String> media = new ArrayList<>();
        Map<String, String> likes = new LinkedHashMap<>();
        boolean pinned;
        boolean hideComments;
        int shares;
        Set<String> viewers = new LinkedHashSet<>();
        Map<String, Integer> redirects = new LinkedHashMap<>();
    }

    static final class Story {
        String uuid = id();
        String author;
        long timestamp = now();
        int utc;
        String preview;
        List<String> media = new ArrayList<>();
    }

    static final class Action {
        String uuid = id();
        String user;
        String actor;
        String type;
        long timestamp = now();
        String post;
        String story;
        String media;
        boolean seen;
    }

    final StubServer server;
    final long tokenTtlMillis;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final Map<String, Media> stickers = new LinkedHashMap<>();
    final List<Sub> subs = new ArrayList<>();
    final Map<String, Set<String>> blacklist = new HashMap<>();
    final Map<String, Map<String, boolean[]>> greylist = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Set<String>> bookmarks = new HashMap<>();
    final Map<String, Story> stories = new LinkedHashMap<>();
    final List<Action> actions = new ArrayList<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    final Map<String, Integer> tasks = new HashMap<>();

    Store(StubServer server, long tokenTtlSeconds) {
        this.server = server;
        this.tokenTtlMillis = tokenTtlSeconds * 1000L;
    }

    static String id() {
        return UUID.randomUUID().toString();
    }

    /**
     * Seconds since the epoch, the unit of every timestamp the server sends; the stub.clockShiftSeconds
     * setting moves this clock (a test's messages of another day).
     */
    static long now() {
        return System.currentTimeMillis() / 1000L + Long.getLong("stub.clockShiftSeconds", 0L);
    }

    // ---- users and relations ----

    User user(String uuid) {
        User u = uuid == null ? null : users.get(uuid);
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    User byLogin(String login) {
        for (User u : users.values()) if (u.login.equalsIgnoreCase(login)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    Session newSession(User u) {
        Session s = new Session();
        s.userUuid = u.uuid;
        s.accessExpires = System.currentTimeMillis() + tokenTtlMillis;
        sessions.put(s.access, s);
        refreshTokens.put(s.refresh, s);
        return s;
    }

    Sub sub(String from, String to) {
        for (Sub s : subs) if (s.from.equals(from) && s.to.equals(to)) return s;
        return null;
    }

    /** Whether from follows to with an accepted subscription. */
    boolean follows(String from, String to) {
        Sub s = from == null ? null : sub(from, to);
        return s != null && !s.pending;
    }

    boolean pending(String from, String to) {
        Sub s = from == null ? null : sub(from, to);
        return s != null && s.pending;
    }

    boolean blocked(String owner, String other) {
        return owner != null && other != null && blacklist.getOrDefault(owner, Set.of()).contains(other);
    }

    /** The greylist flags {comments, stories} that owner set for other, or null. */
    boolean[] grey(String owner, String other) {
        return other == null ? null : greylist.getOrDefault(owner, Map.of()).get(other);
    }

    /** Whether the viewer may see what the author publishes. */
    boolean canSee(String viewer, String author) {
        if (!users.containsKey(author)) return false;
        if (author.equals(viewer)) return true;
        if (blocked(author, viewer)) return false;
        return !users.get(author).isPrivate || follows(viewer, author);
    }

    void action(String user, String actor, String type, String post, String story, String media) {
        if (user == null || user.equals(actor)) return;
        Action a = new Action();
        a.user = user;
        a.actor = actor;
        a.type = type;
        a.post = post;
        a.story = story;
        a.media = media;
        actions.add(a);
    }

    String avatar(User u) {
        return u.avatar == null ? "" : u.avatar;
    }

    /** ProfileData. */
    Map<String, Object> profileData(User u, String viewer, int pos) {
        return J.map("uuid", u.uuid, "login", u.login, "name", u.name, "surname", u.surname,
                "avatar", avatar(u), "isPrivate", u.isPrivate, "isApply", u.verified,
                "subscribersNumber", subscribers(u.uuid).size(), "currentPos", pos, "prevPos", pos);
    }

    List<Sub> subscribers(String uuid) {
        return subs.stream().filter(s -> s.to.equals(uuid) && !s.pending && users.containsKey(s.from))
                .collect(Collectors.toList());
    }

    List<Sub> subscriptions(String uuid) {
        return subs.stream().filter(s -> s.from.equals(uuid) && !s.pending && users.containsKey(s.to))
                .collect(Collectors.toList());
    }

    // ---- media ----

    String url(Media m) {
        return server.baseUrl() + "media/" + m.uuid + "/" + URLEncoder.encode(m.name, StandardCharsets.UTF_8);
    }

    /** A media record named by a request, before its file arrives. */
    Media declareMedia(String owner, String name) {
        Media m = new Media();
        m.owner = owner;
        m.name = name == null || name.isEmpty() ? m.uuid : name;
        m.type = typeOf(URLConnection.guessContentTypeFromName(m.name));
        media.put(m.uuid, m);
        return m;
    }

    /** Stores an uploaded file in a media record (a new one when m is null). */
    Media fill(Media m, String owner, StubServer.Part p) {
        if (m == null) m = declareMedia(owner, baseName(p.filename));
        m.data = p.data;
        String ct = p.contentType;
        if (ct == null || ct.startsWith("application/octet-stream")) ct = URLConnection.guessContentTypeFromName(p.filename);
        m.contentType = ct == null ? "application/octet-stream" : ct;
        if (typeOf(m.contentType) != -1) m.type = typeOf(m.contentType);
        if (m.type == 1) {
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data));
                if (img != null) {
                    m.width = img.getWidth();
                    m.height = img.getHeight();
                }
            } catch (Exception ignored) {
                // not an image that the JDK reads: no size
            }
        }
        if (m.type == 3) m.duration = mp4Duration(p.data);
        m.timestamp = now();
        return m;
    }

    /**
     * The play time in milliseconds of an MP4/M4A file (an AAC recording): its movie header's
     * (moov/mvhd) duration over its time scale; 0 when the file has none.
     */
    static long mp4Duration(byte[] d) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(d == null ? new byte[0] : d);
        int end = b.limit();
        while (b.position() + 8 <= end) {
            int start = b.position();
            long size = b.getInt() & 0xffffffffL;
            String type = new String(d, start + 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            b.position(start + 8);
            if (size == 1 && b.remaining() >= 8) size = b.getLong();
            if (size == 0) size = end - start;
            if (size < 8 || start + size > end) return 0;
            if (type.equals("moov")) {
                end = (int) (start + size);
                continue; // walk into the movie box
            }
            if (type.equals("mvhd")) {
                int version = b.get();
                b.position(b.position() + 3 + (version == 1 ? 16 : 8));
                long scale = b.getInt() & 0xffffffffL;
                long duration = version == 1 ? b.getLong() : b.getInt() & 0xffffffffL;
                return scale == 0 ? 0 : duration * 1000 / scale;
            }
            b.position((int) (start + size));
        }
        return 0;
    }

    /**
     * Stores each file part in the declared media that its part name (or its file name) names; a
     * part named after a declared media plus "_preview" is that media's cover (a video's frame).
     */
    void fillDeclared(StubServer.Ctx c, List<String> declared, String owner) {
        for (StubServer.Part part : c.parts()) {
            if (part.filename == null) continue;
            String covered = part.name == null ? "" : part.name.replaceFirst("_preview$", "");
            if (!covered.equals(part.name) && declared.contains(covered)) {
                media.get(covered).preview = url(fill(null, owner, part));
                continue;
            }
            Media m = declared.contains(part.name) ? media.get(part.name) : null;
            for (String id : declared) {
                Media x = media.get(id);
                if (m == null && x.data == null && x.name.equals(baseName(part.filename))) m = x;
            }
            if (m == null) throw new Fail(400, "File " + part.filename + " was not declared");
            fill(m, owner, part);
        }
    }

    /** Stores each file part as new media added to target; the uploadIds of the answer. */
    List<Map<String, Object>> addFiles(StubServer.Ctx c, List<String> target) {
        List<Map<String, Object>> ids = new ArrayList<>();
        for (StubServer.Part part : c.parts()) {
            if (part.filename == null) continue;
            Media m = fill(null, c.user.uuid, part);
            target.add(m.uuid);
            ids.add(J.map("filename", part.filename, "uuid", m.uuid));
        }
        return ids;
    }

    static String baseName(String path) {
        if (path == null) return null;
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    /** Media type codes of the app: 1 image, 2 video, 3 audio, -1 unknown. */
    static int typeOf(String contentType) {
        if (contentType == null) return -1;
        if (contentType.startsWith("image/")) return 1;
        if (contentType.startsWith("video/")) return 2;
        if (contentType.startsWith("audio/")) return 3;
        return -1;
    }

    Media mediaOf(String uuid) {
        Media m = uuid == null ? null : media.get(uuid);
        if (m == null) throw new Fail(404, "Media not found");
        return m;
    }

    /** HumanTagData list of a media item. */
    List<Map<String, Object>> humanTags(Media m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : m.humanTags) {
            User u = users.get(J.str(t, "uuid"));
            if (u == null) continue;
            out.add(J.map("uuid", u.uuid, "login", u.login, "avatar", avatar(u), "x", J.f(t, "x"), "y", J.f(t, "y"),
                    "z", J.f(t, "z"), "angle", J.f(t, "angle"), "w", J.f(t, "w"), "h", J.f(t, "h"),
                    "settings", J.str(t, "settings")));
        }
        return out;
    }

    List<Map<String, Object>> links(Media m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject l : m.links) {
            out.add(J.map("uuid", J.str(l, "uuid"), "url", J.str(l, "url"), "x", J.f(l, "x"), "y", J.f(l, "y"),
                    "z", J.f(l, "z"), "angle", J.f(l, "angle"), "w", J.f(l, "w"), "h", J.f(l, "h"),
                    "settings", J.str(l, "settings")));
        }
        return out;
    }

    /**
     * The image that stands for a media in grids, chat rows and previews: its uploaded cover (a
     * video's frame), or for a photo, which the app uploads without one, the photo itself.
     */
    String preview(Media m) {
        return m.preview == null && m.type == 1 && m.data != null ? url(m) : m.preview;
    }

    /** MediaData. */
    Map<String, Object> mediaData(Media m, String viewer, int views) {
        return J.map("uuid", m.uuid, "userUUID", m.owner, "mediaType", m.type,
                "urlPath", m.data == null ? null : url(m), "preview", preview(m), "timestamp", m.timestamp,
                "size", m.data == null ? null : (long) m.data.length, "humanTags", humanTags(m), "links", links(m),
                "isSeen", viewer != null && m.seenBy.contains(viewer), "originalFilepath", m.name,
                "width", m.width, "height", m.height, "totalDuration", m.duration, "viewsCount", views);
    }

    /** MediaPreviewData, the form that comments and action previews use. */
    Map<String, Object> mediaPreview(Media m) {
        return J.map("uuid", m.uuid, "urlPath", m.data == null ? "" : url(m), "preview", preview(m), "name", m.name,
                "width", m.width, "height", m.height, "mediaType", m.type, "totalDuration", m.duration);
    }

    /** MessageMediaData. */
    Map<String, Object> messageMedia(Media m) {
        return J.map("uuid", m.uuid, "mediaType", m.type, "urlPath", m.data == null ? "" : url(m),
                "preview", preview(m), "name", m.name, "totalDuration", m.duration);
    }

    // ---- posts ----

    Post post(String uuid) {
        Post p = uuid == null ? null : posts.get(uuid);
        if (p == null || !users.containsKey(p.author)) throw new Fail(404, "Post not found");
        return p;
    }

    /** A post the viewer may see; 403 when it is hidden from them. */
    Post visiblePost(String uuid, String viewer) {
        Post p = post(uuid);
        if (!canSee(viewer, p.author)) throw new Fail(403, "Post is not available");
        return p;
    }

    /** Visible posts, newest first, that pass the filter. */
    List<Post> postList(String viewer, java.util.function.Predicate<Post> filter) {
        List<Post> out = posts.values().stream().filter(p -> canSee(viewer, p.author) && filter.test(p))
                .collect(Collectors.toList());
        java.util.Collections.reverse(out);
        out.sort(Comparator.comparingLong((Post p) -> p.timestamp).reversed());
        return out;
    }

    /** PostData, or FlipsData when textSettings is left out. */
    Map<String, Object> postData(Post p, String viewer) {
        User a = users.get(p.author);
        List<Map<String, Object>> mediaList = new ArrayList<>();
        for (String id : p.media) if (media.containsKey(id)) mediaList.add(mediaData(media.get(id), viewer, p.viewers.size()));
        List<Map<String, Object>> likesPreview = new ArrayList<>();
        for (String liker : p.likes.keySet()) {
            User u = users.get(liker);
            if (u != null && likesPreview.size() < 3) likesPreview.add(J.map("uuid", u.uuid, "login", u.login));
        }
        Map<String, Object> m = J.map("uuid", p.uuid, "userUUID", p.author, "timestamp", p.timestamp, "text", p.text,
                "tags", p.tags, "login", a.login, "userAvatar", avatar(a), "likes", p.likes.size(),
                "comments", server.comments.count(p.uuid, viewer), "isStorySeen", storySeen(p.author, viewer),
                "media", mediaList, "isLiked", viewer != null && p.likes.containsKey(viewer),
                "commentsPreview", server.comments.preview(p.uuid, viewer), "likesPreview", likesPreview,
                "isHideComments", p.hideComments, "shareCount", p.shares, "pinned", p.pinned, "isApply", a.verified,
                "type", p.type, "viewsCount", p.viewers.size(), "isSubscribed", follows(viewer, p.author),
                "isPreserved", viewer != null && bookmarks.getOrDefault(viewer, Set.of()).contains(p.uuid));
        if (!"flips".equals(p.type)) m.put("textSettings", p.textSettings);
        return m;
    }

    List<Map<String, Object>> postsData(List<Post> list, String viewer) {
        return list.stream().map(p -> postData(p, viewer)).collect(Collectors.toList());
    }

    /** Tags of mentioned users become mention actions for them. */
    void mentions(List<JsonObject> tags, String actor, String type, String post, String story, String mediaUuid) {
        for (JsonObject t : tags) action(J.str(t, "uuid"), actor, type, post, story, mediaUuid);
    }

    // ---- stories ----

    /** Media of the author's stories from the last 24 hours that the viewer may see, oldest first. */
    List<Media> activeStoryMedia(String author, String viewer) {
        List<Media> out = new ArrayList<>();
        if (!storiesVisible(author, viewer)) return out;
        long since = now() - 24 * 3600;
        for (Story s : stories.values()) {
            if (!s.author.equals(author)) continue;
            for (String id : s.media) {
                Media m = media.get(id);
                if (m != null && m.timestamp >= since) out.add(m);
            }
        }
        out.sort(Comparator.comparingLong(m -> m.timestamp));
        return out;
    }

    boolean storiesVisible(String author, String viewer) {
        if (!canSee(viewer, author)) return false;
        boolean[] g = grey(author, viewer);
        if (g != null && g[1]) return false;
        Sub s = viewer == null ? null : sub(viewer, author);
        return s == null || !s.hideStories;
    }

    /** isStorySeen: -1 without active stories, 0 when some are unseen, 1 when all are seen. */
    int storySeen(String author, String viewer) {
        List<Media> list = activeStoryMedia(author, viewer);
        if (list.isEmpty()) return -1;
        for (Media m : list) if (viewer == null || !m.seenBy.contains(viewer)) return 0;
        return 1;
    }

    Story storyOf(String uuid) {
        Story s = uuid == null ? null : stories.get(uuid);
        if (s == null || !users.containsKey(s.author)) throw new Fail(404, "Story not found");
        return s;
    }

    int storyViews(Media m) {
        return m.seenBy.size();
    }

    /** StoryData. */
    Map<String, Object> storyData(Story s, String viewer) {
        User a = users.get(s.author);
        List<Map<String, Object>> list = new ArrayList<>();
        boolean seen = true;
        for (String id : s.media) {
            Media m = media.get(id);
            if (m == null) continue;
            list.add(mediaData(m, viewer, storyViews(m)));
            seen &= viewer != null && m.seenBy.contains(viewer);
        }
        return J.map("uuid", s.uuid, "userUUID", s.author, "timestamp", s.timestamp, "login", a.login,
                "avatar", avatar(a), "preview", s.preview, "isSeen", seen, "media", list, "isApply", a.verified);
    }

    /** UserStoriesData of the author's last 24 hours, or null when there is nothing to show. */
    Map<String, Object> userStories(String author, String viewer) {
        List<Media> list = activeStoryMedia(author, viewer);
        if (list.isEmpty()) return null;
        User a = users.get(author);
        List<Map<String, Object>> items = new ArrayList<>();
        boolean seen = true;
        for (Media m : list) {
            String story = "";
            for (Story s : stories.values()) if (s.media.contains(m.uuid)) story = s.uuid;
            boolean isSeen = viewer != null && m.seenBy.contains(viewer);
            seen &= isSeen;
            items.add(J.map("uuid", m.uuid, "mediaType", m.type, "urlPath", m.data == null ? "" : url(m),
                    "preview", preview(m), "timestamp", m.timestamp, "size", m.data == null ? null : (long) m.data.length,
                    "humanTags", humanTags(m), "links", links(m), "isSeen", isSeen, "originalFilepath", m.name,
                    "totalDuration", m.duration, "viewsCount", storyViews(m), "storyUUID", story));
        }
        return J.map("userUUID", author, "login", a.login, "avatar", avatar(a), "isApply", a.verified,
                "isSeen", seen, "media", items);
    }
}
