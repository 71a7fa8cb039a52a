// Stand-in for the app's server: profiles, settings, subscriptions and their requests, black and
// grey lists, actions (the user's notifications), complaints and verification requests.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.server.Store.Action;
import stubs.server.Store.Media;
import stubs.server.Store.Post;
import stubs.server.Store.Sub;
import stubs.server.Store.User;
import stubs.server.StubServer.Ctx;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.J;

final class Profiles {
    static final List<String> REASONS = List.of("Spam", "Insult", "Violence", "Fraud", "Other");
    private static final String[] PUSH = {"pushMess", "pushComm", "pushLike", "pushNewSubs", "pushPost", "pushHideMess", "pushMentions"};
    private static final String[] PUSH_REQUEST = {"messages", "comments", "likes", "subscriptions", "posts", "hideMessage", "mentions"};

    private final Store st;

    Profiles(StubServer s) {
        st = s.store;
        s.route("POST", "profile/getProfile", c -> {
            String uuid = J.str(c.body(), "requestedUUID");
            User u = uuid != null ? st.user(uuid) : st.byLogin(J.need(c.body(), "login"));
            if (u == null) throw new Fail(404, "User not found");
            if (c.user != null && st.blocked(u.uuid, c.user.uuid)) throw new Fail(403, "User is not available");
            return profileInfo(u, c.user == null ? null : c.user.uuid);
        });
        s.route("POST", "profile/changeProfile", c -> {
            JsonObject b = c.body();
            User me = c.me();
            me.name = J.need(b, "name");
            me.surname = J.need(b, "surname");
            me.description = J.need(b, "description");
            me.links = J.strs(b, "links");
            return null;
        });
        s.route("POST", "profile/changeLogin", c -> {
            String login = J.need(c.body(), "login");
            User other = st.byLogin(login);
            if (login.isBlank() || other != null && other != c.me()) throw new Fail(400, "Login is taken");
            c.me().login = login;
            return null;
        });
        s.route("POST", "profile/changePrivate", c -> {
            c.me().isPrivate = J.b(c.body(), "private");
            if (!c.user.isPrivate) {
                for (Sub sub : st.subs) if (sub.to.equals(c.user.uuid) && sub.pending) accept(sub);
            }
            return null;
        });
        s.route("POST", "profile/changeAvatar", c -> {
            for (StubServer.Part p : c.parts()) {
                if (p.filename != null) c.me().avatar = st.url(st.fill(null, c.me().uuid, p));
            }
            return null;
        });
        s.route("POST", "profile/deleteAvatar", c -> {
            c.me().avatar = null;
            return null;
        });
        s.route("POST", "profile/getProfileSettings", c ->
                J.map("email", c.me().email == null ? "" : c.user.email, "sex", c.user.sex, "birthDate", c.user.birthDate));
        s.route("POST", "profile/changeProfileSettings", c -> {
            c.me().sex = J.i(c.body(), "sex", c.user.sex);
            if (J.str(c.body(), "birthDate") != null) c.user.birthDate = J.str(c.body(), "birthDate");
            return null;
        });
        s.route("GET", "profile/notifications", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : PUSH) m.put(k, c.me().notifications.getOrDefault(k, true));
            return m;
        });
        s.route("POST", "profile/notifications", c -> {
            for (int i = 0; i < PUSH.length; i++) c.me().notifications.put(PUSH[i], J.b(c.body(), PUSH_REQUEST[i]));
            return null;
        });
        s.route("POST", "profile/complaintUser", c -> {
            st.user(J.need(c.body(), "profileUuid"));
            st.complaints.add(J.map("from", c.me().uuid, "profileUuid", J.str(c.body(), "profileUuid"),
                    "reason", J.str(c.body(), "reason"), "comment", J.str(c.body(), "comment")));
            return null;
        });
        s.route("POST", "profile/getComplaintReasons", c -> J.map("reasons", REASONS));
        s.route("POST", "profile/subscribe", c -> {
            User me = c.me();
            User to = st.user(J.need(c.body(), "requestedUUID"));
            if (to == me) throw new Fail(400, "Cannot subscribe to oneself");
            if (st.blocked(to.uuid, me.uuid)) throw new Fail(403, "User is not available");
            if (st.sub(me.uuid, to.uuid) == null) {
                Sub sub = new Sub();
                sub.from = me.uuid;
                sub.to = to.uuid;
                sub.pending = to.isPrivate;
                st.subs.add(sub);
                if (!sub.pending) st.action(to.uuid, me.uuid, "newSub", null, null, null);
            }
            return null;
        });
        s.route("POST", "profile/unsubscribe", c -> {
            Sub sub = st.sub(c.me().uuid, J.need(c.body(), "requestedUUID"));
            if (sub != null) st.subs.remove(sub);
            return null;
        });
        s.route("POST", "profile/isSubscribed", c -> {
            String me = c.me().uuid;
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : J.strs(c.body(), "requestedUUID")) {
                out.add(J.map("userUUID", id, "isSubscribed", st.follows(me, id), "reqStatus", st.pending(me, id),
                        "isReverseSubscribed", st.follows(id, me)));
            }
            return J.map("subs", out);
        });
        s.route("POST", "profile/getSubscribers", c -> J.map("subscribersList",
                relations(c, st.subscribers(J.need(c.body(), "requestedUUID")), true)));
        s.route("POST", "profile/getSubscriptions", c -> J.map("subscriptionsList",
                relations(c, st.subscriptions(J.need(c.body(), "requestedUUID")), false)));
        s.route("POST", "profile/getSubscriptionRequests", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Sub sub : J.after(requests(c.me().uuid), x -> x.uuid, J.str(c.body(), "lastId"), J.i(c.body(), "limit", 20))) {
                User u = st.users.get(sub.from);
                out.add(J.map("uuid", sub.uuid, "login", u.login, "avatar", u.avatar, "subscriberUUID", u.uuid, "isApply", u.verified));
            }
            return J.map("subscribers", out);
        });
        s.route("POST", "profile/getCountSubscribersRequests", c -> J.map("count", requests(c.me().uuid).size()));
        s.route("POST", "profile/acceptSubscription", this::acceptSubscription);
        s.route("GET", "profile/blacklist", c -> {
            Set<String> list = st.blacklist.getOrDefault(c.me().uuid, Set.of());
            return J.map("blacklist", blocked(c, new ArrayList<>(list), id -> null));
        });
        s.route("POST", "profile/blacklist", c -> {
            Set<String> list = st.blacklist.computeIfAbsent(c.me().uuid, k -> new LinkedHashSet<>());
            for (String id : J.strs(c.body(), "uuids")) {
                st.user(id);
                list.add(id);
                st.subs.removeIf(x -> x.from.equals(id) && x.to.equals(c.user.uuid) || x.to.equals(id) && x.from.equals(c.user.uuid));
            }
            return null;
        });
        s.route("DELETE", "profile/blacklist", c -> {
            st.blacklist.getOrDefault(c.me().uuid, new LinkedHashSet<>()).removeAll(J.strs(c.body(), "uuids"));
            return null;
        });
        s.route("GET", "profile/greylist", c -> {
            Map<String, boolean[]> list = st.greylist.getOrDefault(c.me().uuid, Map.of());
            return J.map("greylist", blocked(c, new ArrayList<>(list.keySet()), list::get));
        });
        s.route("POST", "profile/greylist", c -> {
            String id = st.user(J.need(c.body(), "requestedUUID")).uuid;
            boolean comments = J.b(c.body(), "comments");
            boolean stories = J.b(c.body(), "stories");
            Map<String, boolean[]> list = st.greylist.computeIfAbsent(c.me().uuid, k -> new LinkedHashMap<>());
            if (comments || stories) list.put(id, new boolean[]{comments, stories});
            else list.remove(id);
            return null;
        });
        s.route("GET", "profile/actions/processed", c -> {
            String seen = c.q("isSeen");
            List<Action> list = st.actions.stream()
                    .filter(a -> a.user.equals(c.me().uuid) && st.users.containsKey(a.actor))
                    .filter(a -> seen == null || a.seen == Boolean.parseBoolean(seen))
                    .collect(Collectors.toList());
            java.util.Collections.reverse(list);
            if (seen == null) list = J.slice(list, c.qi("offset", 0), c.qi("limit", 20));
            return J.map("actions", list.stream().map(this::actionGroup).collect(Collectors.toList()));
        });
        s.route("POST", "profile/actions/processed/read", c -> {
            List<String> ids = J.strs(c.body(), "actions");
            for (Action a : st.actions) if (a.user.equals(c.me().uuid) && ids.contains(a.uuid)) a.seen = true;
            return null;
        });
        s.route("GET", "profile/confirmation", c -> J.map("confirmations", c.me().confirmations));
        s.route("POST", "profile/confirmation", c -> {
            User me = c.me();
            int documents = 0;
            for (StubServer.Part p : c.parts()) if (p.filename != null && st.fill(null, me.uuid, p) != null) documents++;
            if (c.field("name") == null || documents == 0) throw new Fail(400, "Name and documents are required");
            me.confirmations.add(0, J.map("uuid", Store.id(), "status", 1, "declineReason", ""));
            return null;
        });
        s.prefix("GET", "profile/link/", c -> J.map("link", s.baseUrl() + "profile/" + st.user(c.tail).uuid));
        s.route("POST", "profile/getPosts", c -> {
            String viewer = c.user == null ? null : c.user.uuid;
            List<Post> list = userPosts(J.need(c.body(), "requestedUUID"), viewer, null);
            return J.map("posts", st.postsData(J.slice(list, J.i(c.body(), "offset", 0), J.i(c.body(), "limit", 20)), viewer));
        });
        s.route("POST", "profile/getPostsRange", c -> {
            String viewer = c.user == null ? null : c.user.uuid;
            List<Post> list = userPosts(J.need(c.body(), "requestedUUID"), viewer, null);
            return J.map("posts", st.postsData(J.around(list, p -> p.uuid, J.need(c.body(), "postUUID"),
                    J.i(c.body(), "limit", 10)), viewer));
        });
        s.route("GET", "profile/flips", c -> {
            String viewer = c.user == null ? null : c.user.uuid;
            List<Post> list = userPosts(c.q("requestedUUID"), viewer, "flips");
            int limit = c.qi("limit", 10);
            List<Post> page;
            if (c.q("firstId") != null) {
                int at = 0;
                for (int i = 0; i < list.size(); i++) if (list.get(i).uuid.equals(c.q("firstId"))) at = i;
                page = new ArrayList<>(list.subList(Math.max(0, at - limit), at));
            } else if (c.q("lastId") != null) {
                page = J.after(list, p -> p.uuid, c.q("lastId"), limit);
            } else {
                page = J.slice(list, c.qi("offset", 0), limit);
            }
            return J.map("flips", st.postsData(page, viewer));
        });
    }

    /** Published items of a user (of one type, or posts and flips with a null type), pinned ones first, then newest first. */
    private List<Post> userPosts(String uuid, String viewer, String type) {
        st.user(uuid);
        if (!st.canSee(viewer, uuid)) return new ArrayList<>();
        List<Post> list = st.postList(viewer, p -> p.author.equals(uuid) && (type == null || p.type.equals(type)));
        list.sort(Comparator.comparing((Post p) -> !p.pinned));
        return list;
    }

    /** ProfileInfoData. */
    private Map<String, Object> profileInfo(User u, String viewer) {
        Sub mine = viewer == null ? null : st.sub(viewer, u.uuid);
        List<String> publications = st.postList(viewer, p -> p.author.equals(u.uuid)).stream()
                .map(p -> p.uuid).collect(Collectors.toList());
        long postsNumber = st.posts.values().stream().filter(p -> p.author.equals(u.uuid)).count();
        return J.map("uuid", u.uuid, "avatar", st.avatar(u), "login", u.login, "name", u.name, "surname", u.surname,
                "description", u.description, "links", u.links, "postsNumber", postsNumber,
                "subscribersNumber", (long) st.subscribers(u.uuid).size(),
                "subscriptionsNumber", (long) st.subscriptions(u.uuid).size(),
                "subscriptionTimestamp", mine == null || mine.pending ? 0L : mine.timestamp,
                "publications", publications, "isPrivate", u.isPrivate, "isApply", u.verified, "block", 0L,
                "role", 0L, "isSubsReq", mine != null && mine.pending, "isStorySeen", st.storySeen(u.uuid, viewer));
    }

    /** SubscriberData or SubscriptionData rows, paged by the relation's uuid. */
    private List<Map<String, Object>> relations(Ctx c, List<Sub> list, boolean subscribers) {
        String owner = J.need(c.body(), "requestedUUID");
        String viewer = c.user == null ? null : c.user.uuid;
        if (!st.canSee(viewer, owner)) throw new Fail(403, "Profile is private");
        String search = J.str(c.body(), "searchString");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sub sub : J.after(list, x -> x.uuid, J.str(c.body(), "lastId"), J.i(c.body(), "limit", 20))) {
            User u = st.users.get(subscribers ? sub.from : sub.to);
            if (search != null && !u.login.contains(search)) continue;
            out.add(J.map("uuid", sub.uuid, "userUUID", u.uuid, "avatar", st.avatar(u), "login", u.login, "name", u.name,
                    "surname", u.surname, "isSubscribed", st.follows(viewer, u.uuid),
                    "isReverseSubscribed", viewer != null && st.follows(u.uuid, viewer),
                    "subsReqStatus", st.pending(viewer, u.uuid), "isApply", u.verified));
        }
        return out;
    }

    private List<Sub> requests(String uuid) {
        return st.subs.stream().filter(x -> x.to.equals(uuid) && x.pending && st.users.containsKey(x.from))
                .collect(Collectors.toList());
    }

    private void accept(Sub sub) {
        sub.pending = false;
        sub.timestamp = Store.now();
        st.action(sub.to, sub.from, "newSub", null, null, null);
    }

    private Object acceptSubscription(Ctx c) {
        JsonObject b = c.body();
        List<String> exclude = J.strs(b, "exclude");
        Map<String, Boolean> decisions = new LinkedHashMap<>();
        if (b.has("subs") && b.get("subs").isJsonObject()) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : b.getAsJsonObject("subs").entrySet()) {
                decisions.put(e.getKey(), e.getValue().getAsBoolean());
            }
        }
        for (Sub sub : requests(c.me().uuid)) {
            Boolean accepted = decisions.get(sub.from);
            if (accepted == null) accepted = decisions.get(sub.uuid);
            if (accepted == null && !exclude.contains(sub.from)) {
                if (J.b(b, "acceptAll")) accepted = true;
                else if (J.b(b, "declineAll")) accepted = false;
            }
            if (accepted == null) continue;
            if (accepted) accept(sub);
            else st.subs.remove(sub);
        }
        return null;
    }

    /** BlockedUserData rows, found by uuid or login and paged by uuid. */
    private List<Map<String, Object>> blocked(Ctx c, List<String> ids, java.util.function.Function<String, boolean[]> flags) {
        String search = c.q("searchString");
        List<String> found = ids.stream().filter(st.users::containsKey)
                .filter(id -> search == null || id.equals(search) || st.users.get(id).login.contains(search))
                .collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : J.after(found, x -> x, c.q("lastId"), c.qi("limit", 20))) {
            User u = st.users.get(id);
            boolean[] f = flags.apply(id);
            out.add(J.map("uuid", u.uuid, "avatar", st.avatar(u), "login", u.login, "name", u.name, "surname", u.surname,
                    "comments", f != null && f[0], "stories", f != null && f[1]));
        }
        return out;
    }

    /** ActionsGroupData of one action. */
    private Map<String, Object> actionGroup(Action a) {
        User actor = st.users.get(a.actor);
        Post p = a.post == null ? null : st.posts.get(a.post);
        Map<String, Object> post = null;
        if (p != null) {
            List<Map<String, Object>> media = new ArrayList<>();
            for (String id : p.media) if (st.media.containsKey(id)) media.add(st.mediaPreview(st.media.get(id)));
            post = J.map("uuid", p.uuid, "userUUID", p.author, "timestamp", p.timestamp, "media", media,
                    "isArchived", false, "text", p.text);
        }
        Media m = a.media == null ? null : st.media.get(a.media);
        return J.map("uuid", a.uuid, "type", a.type, "timestamp", String.valueOf(a.timestamp), "isSeen", a.seen,
                "count", 1, "storyUUID", a.story == null ? "" : a.story, "storyMedia", m == null ? null : st.mediaPreview(m),
                "post", post, "users", List.of(J.map("uuid", a.uuid, "userUUID", actor.uuid, "userLogin", actor.login,
                        "userAvatar", actor.avatar, "isApply", actor.verified)));
    }
}
