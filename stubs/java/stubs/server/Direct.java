// Stand-in for the app's server: direct messages (dialogs and their requests, messages, replies,
// edits, removal, forwarding, search, read marks, media, and shared posts and stories).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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

final class Direct {
    /** Dialog states of a participant: accepted, a request not yet answered, declined. */
    static final int ACCEPTED = 0;
    static final int REQUEST = 1;
    static final int DECLINED = 2;

    static final class Dialog {
        String uuid = Store.id();
        String a;
        String b;
        Map<String, Integer> state = new HashMap<>();
        /** Per participant, the sequence number up to which the dialog was cleared. */
        Map<String, Long> clearedAt = new HashMap<>();

        String other(String me) {
            return a.equals(me) ? b : a;
        }
    }

    static final class Message {
        String uuid = Store.id();
        long seq;
        String dialog;
        String author;
        String text = "";
        long timestamp = Store.now();
        boolean edited;
        boolean unread = true;
        List<String> media = new ArrayList<>();
        String parent;
        String sticker;
        String post;
        String story;
        String storyMedia;
        String forwardAuthor;
        long forwardTimestamp;
        Set<String> hiddenFor = new HashSet<>();
    }

    private final Store st;
    private final Map<String, Dialog> dialogs = new LinkedHashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final Map<String, List<String>> pending = new HashMap<>();
    private final Map<String, String> pendingOwner = new HashMap<>();
    private long seq;

    Direct(StubServer s) {
        st = s.store;
        s.route("POST", "direct/createDialog", c -> {
            User other = st.user(J.need(c.body(), "toUserUUID"));
            Dialog d = dialogWith(c.me(), other, true);
            return J.map("dialogUUID", d.uuid, "type", d.state.get(c.user.uuid));
        });
        s.route("GET", "direct/getDialog", c -> {
            Dialog d = find(c.me().uuid, c.q("userUUID"));
            return d == null ? null : J.map("dialogUUID", d.uuid, "type", checkType(d.state.get(c.user.uuid)));
        });
        s.route("GET", "direct/getDialogs", c -> {
            String me = c.me().uuid;
            String search = c.q("searchString");
            List<Dialog> list = new ArrayList<>();
            int requests = 0;
            int haters = 0;
            // The chats, or with a type the dialogs in that state (1: the requests not answered yet).
            int type = c.qi("type", ACCEPTED);
            for (Dialog d : dialogs.values()) {
                if (!d.state.containsKey(me) || !st.users.containsKey(d.other(me)) || last(d, me) == null) continue;
                int state = d.state.get(me);
                if (state == REQUEST) requests++;
                if (state == DECLINED) haters++;
                User other = st.users.get(d.other(me));
                if (state == type && (search == null || other.login.contains(search) || (other.name + " " + other.surname).contains(search))) {
                    list.add(d);
                }
            }
            list.sort((x, y) -> Long.compare(last(y, me).seq, last(x, me).seq));
            int limit = c.qi("limit", 20);
            List<Map<String, Object>> page = J.slice(list, Math.max(0, c.qi("page", 0)), limit).stream()
                    .map(d -> dialogData(d, me)).collect(Collectors.toList());
            return J.map("requestDialogsCount", requests, "hatersCount", haters, "dialogs", page);
        });
        s.route("POST", "direct/acceptDialog", c -> {
            JsonObject b = c.body();
            String me = c.me().uuid;
            List<String> exclude = J.strs(b, "exclude");
            if (b.has("dialogs") && b.get("dialogs").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("dialogs").entrySet()) {
                    Dialog d = dialogs.containsKey(e.getKey()) ? dialogs.get(e.getKey()) : find(me, e.getKey());
                    if (d != null && d.state.containsKey(me)) d.state.put(me, e.getValue().getAsBoolean() ? ACCEPTED : DECLINED);
                }
            }
            for (Dialog d : dialogs.values()) {
                if (!Integer.valueOf(REQUEST).equals(d.state.get(me)) || exclude.contains(d.uuid)) continue;
                if (J.b(b, "acceptAll")) d.state.put(me, ACCEPTED);
                else if (J.b(b, "blockAll")) d.state.put(me, DECLINED);
            }
            return null;
        });
        s.route("POST", "direct/removeDialog", c -> {
            JsonObject b = c.body();
            String me = c.me().uuid;
            List<String> exclude = J.strs(b, "exclude");
            List<Dialog> target = new ArrayList<>();
            if (J.b(b, "deleteAll")) {
                for (Dialog d : dialogs.values()) {
                    boolean typeMatches = !b.has("type") || b.get("type").isJsonNull() || d.state.get(me) == J.i(b, "type", 0);
                    if (d.state.containsKey(me) && typeMatches && !exclude.contains(d.uuid)) target.add(d);
                }
            }
            for (String id : J.strs(b, "dialogUUID")) {
                Dialog d = dialogs.containsKey(id) ? dialogs.get(id) : find(me, id);
                if (d != null && d.state.containsKey(me)) target.add(d);
            }
            for (Dialog d : target) d.clearedAt.put(me, seq);
            return null;
        });
        s.route("GET", "direct/getMessages", c -> {
            String me = c.me().uuid;
            List<Message> list = visible(me, c.q("dialogUUID"));
            int limit = c.qi("limit", 30);
            // Nearest first: the page older than firstId (the app's oldest listed message) newest
            // first, the page newer than lastId (its newest one) oldest first, or the latest page.
            List<Message> page;
            if (c.q("lastId") != null) {
                int at = indexOf(list, c.q("lastId"));
                page = new ArrayList<>(list.subList(Math.max(0, at - limit), Math.max(0, at)));
                Collections.reverse(page);
            } else {
                page = J.after(list, m -> m.uuid, c.q("firstId"), limit);
            }
            if ("false".equals(c.q("desc"))) Collections.reverse(page);
            return J.map("messages", page.stream().map(m -> messageData(m, me)).collect(Collectors.toList()));
        });
        s.route("GET", "direct/getMessagesRange", c -> {
            String me = c.me().uuid;
            List<Message> list = visible(me, c.q("dialogUUID"));
            return J.map("messages", J.around(list, m -> m.uuid, c.q("messageUUID"), c.qi("limit", 30)).stream()
                    .map(m -> messageData(m, me)).collect(Collectors.toList()));
        });
        s.route("GET", "direct/findMessages", c -> {
            String me = c.me().uuid;
            String text = c.q("searchString") == null ? "" : c.q("searchString").toLowerCase();
            List<Message> list = visible(me, c.q("dialogUUID")).stream()
                    .filter(m -> !text.isEmpty() && m.text.toLowerCase().contains(text)).collect(Collectors.toList());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Message m : J.slice(list, (Math.max(1, c.qi("page", 1)) - 1) * 20, 20)) {
                Dialog d = dialogs.get(m.dialog);
                out.add(J.map("uuid", m.uuid, "text", m.text, "timestamp", m.timestamp, "forwardTimestamp", m.forwardTimestamp,
                        "messageAuthorUUID", m.author, "forwardAuthorUUID", m.forwardAuthor, "isUnread", m.unread,
                        "dialog", dialogData(d, me), "isApply", st.users.get(d.other(me)).verified));
            }
            return J.map("messages", out);
        });
        s.route("POST", "direct/sendMessage", c -> {
            JsonObject b = c.body();
            User me = c.me();
            Dialog d = dialog(me.uuid, J.need(b, "dialogUUID"));
            Message m = new Message();
            String id = J.str(b, "messageUUID");
            if (id != null && pending.containsKey(id) && me.uuid.equals(pendingOwner.get(id))) {
                m.uuid = id;
                m.media = pending.remove(id);
                pendingOwner.remove(id);
            }
            m.text = J.str(b, "text") == null ? "" : J.str(b, "text");
            m.sticker = J.str(b, "stickerUUID");
            if (m.sticker != null && !st.stickers.containsKey(m.sticker)) throw new Fail(400, "Unknown sticker");
            String parent = J.str(b, "parentMessageUUID");
            // The app sends an empty parent for a message that answers none.
            if (parent != null && !parent.isEmpty()) {
                Message p = messages.get(parent);
                if (p == null || !p.dialog.equals(d.uuid)) throw new Fail(400, "Unknown message to reply to");
                m.parent = parent;
            }
            if (m.text.isBlank() && m.sticker == null && m.media.isEmpty()) throw new Fail(400, "Empty message");
            post(d, me, m);
            return J.map("uuid", m.uuid);
        });
        s.route("POST", "direct/editMessage", c -> {
            Message m = own(c, J.need(c.body(), "message"));
            m.text = J.need(c.body(), "text");
            m.edited = true;
            return null;
        });
        s.route("POST", "direct/removeMessages", c -> {
            String me = c.me().uuid;
            for (String id : J.strs(c.body(), "messages")) {
                Message m = messages.get(id);
                if (m == null || !dialogs.get(m.dialog).state.containsKey(me)) continue;
                if (m.author.equals(me)) messages.remove(id);
                else m.hiddenFor.add(me);
            }
            return null;
        });
        s.route("POST", "direct/forwardMessages", c -> {
            JsonObject b = c.body();
            User me = c.me();
            Dialog dst = dialog(me.uuid, J.need(b, "dstDialogUUID"));
            Map<String, String> copies = new LinkedHashMap<>();
            for (String id : J.strs(b, "messagesUUID")) {
                Message src = messages.get(id);
                if (src == null || !visibleTo(src, me.uuid)) throw new Fail(400, "Unknown message " + id);
                Message m = new Message();
                m.text = src.text;
                m.media = new ArrayList<>(src.media);
                m.sticker = src.sticker;
                m.post = src.post;
                m.story = src.story;
                m.storyMedia = src.storyMedia;
                m.forwardAuthor = src.forwardAuthor != null ? src.forwardAuthor : src.author;
                m.forwardTimestamp = src.forwardAuthor != null ? src.forwardTimestamp : src.timestamp;
                post(dst, me, m);
                copies.put(id, m.uuid);
            }
            return J.map("messagesUUID", copies);
        });
        s.route("POST", "direct/readMessages", c -> {
            String me = c.me().uuid;
            Dialog d = dialog(me, J.need(c.body(), "dialogUUID"));
            List<String> ids = J.strs(c.body(), "messagesUUID");
            for (Message m : messages.values()) {
                if (m.dialog.equals(d.uuid) && !m.author.equals(me) && (ids.isEmpty() || ids.contains(m.uuid))) m.unread = false;
            }
            return null;
        });
        s.route("POST", "direct/uploadMediaFiles", c -> {
            String id = Store.id();
            pending.put(id, new ArrayList<>());
            pendingOwner.put(id, c.me().uuid);
            return upload(c, id, pending.get(id));
        });
        s.route("POST", "direct/addMediaFiles", c -> {
            String id = c.field("messageUUID");
            List<String> target = pending.get(id);
            if (target == null || !c.me().uuid.equals(pendingOwner.get(id))) target = own(c, id).media;
            return upload(c, id, target);
        });
        s.route("POST", "direct/deleteMedia", c -> {
            String id = J.need(c.body(), "messageUUID");
            List<String> target = pending.containsKey(id) && c.me().uuid.equals(pendingOwner.get(id)) ? pending.get(id) : own(c, id).media;
            target.removeAll(J.strs(c.body(), "mediaUUIDs"));
            return null;
        });
    }

    /** Sends a post or a story media, with an optional text, from one user to another. */
    void share(User from, User to, String text, String post, String story, String storyMedia) {
        Dialog d = dialogWith(from, to, true);
        Message m = new Message();
        m.text = text == null ? "" : text;
        m.post = post;
        m.story = story;
        m.storyMedia = storyMedia;
        post(d, from, m);
    }

    private void post(Dialog d, User from, Message m) {
        User to = st.users.get(d.other(from.uuid));
        if (to == null || st.blocked(to.uuid, from.uuid)) throw new Fail(403, "User is not available");
        m.dialog = d.uuid;
        m.author = from.uuid;
        m.seq = ++seq;
        d.state.put(from.uuid, ACCEPTED);
        messages.put(m.uuid, m);
    }

    /** The dialog of two users, made when create is set and there is none. */
    /**
     * getDialog answers the asker's state as the app's dialog check (DialogCheckData) reads it:
     * 1 applied (accepted), 0 active (a request not answered yet), -1 declined.
     */
    private static int checkType(int state) {
        return state == ACCEPTED ? 1 : state == REQUEST ? 0 : -1;
    }

    private Dialog dialogWith(User me, User other, boolean create) {
        if (me == other) throw new Fail(400, "Cannot write to oneself");
        if (st.blocked(other.uuid, me.uuid)) throw new Fail(403, "User is not available");
        Dialog d = find(me.uuid, other.uuid);
        if (d == null && create) {
            d = new Dialog();
            d.a = me.uuid;
            d.b = other.uuid;
            d.state.put(me.uuid, ACCEPTED);
            d.state.put(other.uuid, st.follows(other.uuid, me.uuid) ? ACCEPTED : REQUEST);
            dialogs.put(d.uuid, d);
        }
        return d;
    }

    private Dialog find(String me, String other) {
        for (Dialog d : dialogs.values()) {
            if (d.a.equals(me) && d.b.equals(other) || d.b.equals(me) && d.a.equals(other)) return d;
        }
        return null;
    }

    /** A dialog the user takes part in; 404 for any other. */
    private Dialog dialog(String me, String uuid) {
        Dialog d = uuid == null ? null : dialogs.get(uuid);
        if (d == null || !d.state.containsKey(me)) throw new Fail(404, "Dialog not found");
        return d;
    }

    private Message own(Ctx c, String uuid) {
        Message m = uuid == null ? null : messages.get(uuid);
        if (m == null) throw new Fail(404, "Message not found");
        if (!m.author.equals(c.me().uuid)) throw new Fail(403, "Not the author");
        return m;
    }

    private boolean visibleTo(Message m, String me) {
        Dialog d = dialogs.get(m.dialog);
        return d.state.containsKey(me) && !m.hiddenFor.contains(me) && m.seq > d.clearedAt.getOrDefault(me, 0L);
    }

    /** Messages that the user sees, in one dialog or in all, newest first. */
    private List<Message> visible(String me, String dialog) {
        if (dialog != null) dialog(me, dialog);
        List<Message> list = messages.values().stream()
                .filter(m -> (dialog == null || m.dialog.equals(dialog)) && visibleTo(m, me))
                .collect(Collectors.toList());
        list.sort((x, y) -> Long.compare(y.seq, x.seq));
        return list;
    }

    private Message last(Dialog d, String me) {
        List<Message> list = visible(me, d.uuid);
        return list.isEmpty() ? null : list.get(0);
    }

    private static int indexOf(List<Message> list, String uuid) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).uuid.equals(uuid)) return i;
        return list.size();
    }

    /** DialogsData. */
    private Map<String, Object> dialogData(Dialog d, String me) {
        User other = st.users.get(d.other(me));
        boolean unread = visible(me, d.uuid).stream().anyMatch(m -> m.unread && !m.author.equals(me));
        Message last = last(d, me);
        return J.map("dialogUUID", d.uuid, "dialogAvatar", st.avatar(other), "dialogName", other.login,
                "opponentUUID", other.uuid, "lastMessage", last == null ? null : messageData(last, me),
                "isUnread", unread, "isApply", other.verified);
    }

    private List<Map<String, Object>> mediaList(Message m) {
        return m.media.stream().filter(st.media::containsKey).map(id -> st.messageMedia(st.media.get(id)))
                .collect(Collectors.toList());
    }

    /** StoryData of a shared story with the shared media only, or null when it is gone or hidden. */
    private Map<String, Object> story(Message m, String me) {
        Store.Story s = m.story == null ? null : st.stories.get(m.story);
        if (s == null || !st.users.containsKey(s.author) || !st.storiesVisible(s.author, me)) return null;
        Map<String, Object> data = st.storyData(s, me);
        if (m.storyMedia != null) {
            data.put("media", ((List<?>) data.get("media")).stream()
                    .filter(x -> m.storyMedia.equals(((Map<?, ?>) x).get("uuid"))).collect(Collectors.toList()));
        }
        return data;
    }

    private Map<String, Object> sticker(String uuid) {
        Media s = uuid == null ? null : st.stickers.get(uuid);
        return s == null ? null : J.map("urlPath", st.url(s));
    }

    /** MessageData. */
    private Map<String, Object> messageData(Message m, String me) {
        User author = st.users.get(m.author);
        User forward = m.forwardAuthor == null ? null : st.users.get(m.forwardAuthor);
        Map<String, Object> post = null;
        Post p = m.post == null ? null : st.posts.get(m.post);
        if (p != null && st.canSee(me, p.author)) {
            User a = st.users.get(p.author);
            post = J.map("uuid", p.uuid, "media", p.media.stream().filter(st.media::containsKey)
                            .map(id -> st.messageMedia(st.media.get(id))).collect(Collectors.toList()),
                    "login", a.login, "userAvatar", st.avatar(a), "text", p.text, "type", p.type);
        }
        Map<String, Object> reply = null;
        Message r = m.parent == null ? null : messages.get(m.parent);
        if (r != null) {
            User ra = st.users.get(r.author);
            reply = J.map("uuid", r.uuid, "media", mediaList(r), "story", story(r, me), "post", null,
                    "sticker", sticker(r.sticker), "text", r.text, "messageAuthorLogin", ra == null ? "" : ra.login);
        }
        return J.map("uuid", m.uuid, "text", m.text, "timestamp", m.timestamp, "isUnread", m.unread, "isEdited", m.edited,
                "messageAuthorUUID", m.author, "media", mediaList(m), "story", story(m, me),
                "forwardAuthorUUID", m.forwardAuthor, "forwardAuthorLogin", forward == null ? null : forward.login,
                "messageAuthorLogin", author == null ? null : author.login, "forwardTimestamp", m.forwardTimestamp,
                "replyMessage", reply, "post", post, "sticker", sticker(m.sticker));
    }

    /** UploadedResponseBaseServer: the message's uuid and the uuid of each file, by its file name. */
    private Object upload(Ctx c, String id, List<String> target) {
        return J.map("messageUUID", id, "uploadIds", st.addFiles(c, target));
    }
}
