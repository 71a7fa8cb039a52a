// Stand-in for the app's server: uploaded files served back by URL, stickers, search, and the
// push-notification token of a session.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubs.server.Store.Media;
import stubs.server.Store.Post;
import stubs.server.Store.User;
import stubs.server.StubServer.Ctx;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.J;
import stubs.server.StubServer.Raw;

final class Misc {
    private final Store st;

    Misc(StubServer s) {
        st = s.store;
        makeStickers();
        s.prefix("GET", "media/", c -> {
            Media m = st.media.get(c.tail.split("/")[0]);
            if (m == null || m.data == null) throw new Fail(404, "No such file");
            return new Raw(m.contentType, m.data);
        });
        s.route("GET", "stickers", c -> J.map("stickers", st.stickers.values().stream()
                .map(m -> J.map("uuid", m.uuid, "urlPath", st.url(m))).collect(Collectors.toList())));
        s.route("POST", "auth/notifications/token", c -> {
            c.me();
            c.session.pushToken = J.need(c.body(), "token");
            return null;
        });
        s.route("POST", "auth/notifications/token/status", c -> {
            c.me();
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean()) {
                    c.session.pushEnabled = e.getValue().getAsBoolean();
                }
            }
            return null;
        });
        s.route("POST", "search/findProfile", c -> {
            JsonObject b = c.body();
            return J.map("profiles", profiles(c, J.str(b, "searchString"), J.str(b, "lastId"), J.i(b, "limit", 20)));
        });
        s.route("POST", "search/findAll", c -> {
            JsonObject b = c.body();
            String text = lower(J.str(b, "searchString"));
            int limit = J.i(b, "limit", 20);
            List<Post> posts = st.postList(viewer(c), p -> !text.isEmpty() && (p.text.toLowerCase().contains(text)
                    || p.tags.stream().anyMatch(t -> t.toLowerCase().contains(text))));
            return J.map("postsResponse", J.map("status", 200, "data", J.map("posts",
                            st.postsData(J.after(posts, p -> p.uuid, J.str(b, "postsLastId"), limit), viewer(c))), "error", ""),
                    "profilesResponse", J.map("status", 200, "data", J.map("profiles",
                            profiles(c, J.str(b, "searchString"), J.str(b, "profileLastId"), limit)), "error", ""));
        });
        s.route("POST", "search/findByTag", c -> {
            JsonObject b = c.body();
            String tag = tag(J.need(b, "tag"));
            List<Post> posts = st.postList(viewer(c), p -> p.tags.stream().anyMatch(t -> tag(t).equals(tag)));
            return J.map("posts", st.postsData(J.after(posts, p -> p.uuid, J.str(b, "lastId"), J.i(b, "limit", 20)), viewer(c)));
        });
        s.route("POST", "search/findTag", c -> {
            JsonObject b = c.body();
            String query = tag(J.str(b, "tag") == null ? "" : J.str(b, "tag"));
            Map<String, Long> counts = new TreeMap<>();
            for (Post p : st.postList(viewer(c), p -> true)) {
                for (String t : p.tags) if (tag(t).contains(query)) counts.merge(tag(t), 1L, Long::sum);
            }
            List<Map.Entry<String, Long>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            return J.map("tags", J.slice(sorted, J.i(b, "offset", 0), J.i(b, "limit", 20)).stream()
                    .map(e -> J.map("tag", e.getKey(), "count", e.getValue())).collect(Collectors.toList()));
        });
        s.route("POST", "search/getTop", c -> {
            JsonObject b = c.body();
            List<User> top = users(c).stream()
                    .sorted(Comparator.comparingInt((User u) -> st.subscribers(u.uuid).size()).reversed())
                    .collect(Collectors.toList());
            List<User> page = J.after(top, u -> u.uuid, J.str(b, "lastId"), J.i(b, "limit", 20));
            return J.map("users", page.stream().map(u -> st.profileData(u, viewer(c), top.indexOf(u) + 1))
                    .collect(Collectors.toList()));
        });
    }

    private static String viewer(Ctx c) {
        return c.user == null ? null : c.user.uuid;
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String tag(String t) {
        return lower(t.startsWith("#") ? t.substring(1) : t);
    }

    /** Users the viewer may find: all but those who blocked them. */
    private List<User> users(Ctx c) {
        return st.users.values().stream().filter(u -> !st.blocked(u.uuid, viewer(c))).collect(Collectors.toList());
    }

    private List<Map<String, Object>> profiles(Ctx c, String search, String lastId, int limit) {
        String text = lower(search);
        List<User> found = users(c).stream().filter(u -> !text.isEmpty() && (u.login.toLowerCase().contains(text)
                || (u.name + " " + u.surname).toLowerCase().contains(text))).collect(Collectors.toList());
        return J.after(found, u -> u.uuid, lastId, limit).stream().map(u -> st.profileData(u, viewer(c), 0))
                .collect(Collectors.toList());
    }

    /** The server's stickers: one solid circle each, in four colours. */
    private void makeStickers() {
        Color[] colors = {new Color(0xE53935), new Color(0x43A047), new Color(0x1E88E5), new Color(0xFDD835)};
        String[] names = {"red", "green", "blue", "yellow"};
        for (int i = 0; i < colors.length; i++) {
            BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(colors[i]);
            g.fillOval(8, 8, 112, 112);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Media m = st.declareMedia(null, "sticker-" + names[i] + ".png");
            m.data = out.toByteArray();
            m.contentType = "image/png";
            m.width = 128;
            m.height = 128;
            st.stickers.put(m.uuid, m);
        }
    }
}
