// Stand-in for the app's server: sign-in, registration, tokens, e-mail codes, passwords and
// account deletion. Codes are not mailed: the log prints them and GET /__stub/last-code returns
// the last one made for an address.
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubs.server.Store.User;
import stubs.server.StubServer.Ctx;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.J;
import stubs.server.StubServer.Raw;

final class Auth {
    private final Store st;
    private final SecureRandom random = new SecureRandom();
    private final int digits = Integer.getInteger("stub.codeDigits", 4);
    /** Codes by purpose and address, and the last code made for each address. */
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<String, Integer> lastCode = new HashMap<>();
    /** Purpose and address pairs whose code was accepted. */
    private final Set<String> verified = new HashSet<>();

    Auth(StubServer s) {
        st = s.store;
        s.prefix("GET", "__stub/", this::stubInfo);
        s.route("POST", "auth/registration/email", c -> {
            String email = J.need(c.body(), "email");
            if (st.byEmail(email) != null) throw new Fail(400, "E-mail is already registered");
            return sendCode("registration", email);
        });
        s.route("POST", "auth/registration/email/code", c -> checkCode("registration", c.body()));
        s.route("POST", "auth/recovery/email", c -> {
            String email = J.need(c.body(), "email");
            if (st.byEmail(email) == null) throw new Fail(404, "No account with this e-mail");
            return sendCode("recovery", email);
        });
        s.route("POST", "auth/recovery/email/code", c -> checkCode("recovery", c.body()));
        s.route("POST", "auth/changeEmail/email", c -> {
            c.me();
            String email = J.need(c.body(), "email");
            if (st.byEmail(email) != null) throw new Fail(400, "EmailAlreadyExists");
            return sendCode("change:" + c.user.uuid, email);
        });
        s.route("POST", "auth/changeEmail/email/code", c -> {
            c.me();
            checkCode("change:" + c.user.uuid, c.body());
            c.user.email = J.need(c.body(), "email");
            return null;
        });
        s.route("POST", "auth/register", this::register);
        s.route("POST", "auth/login", c -> {
            String login = J.need(c.body(), "email");
            User u = st.byEmail(login);
            if (u == null) u = st.byLogin(login);
            if (u == null || !u.password.equals(J.str(c.body(), "password"))) throw new Fail(400, "Wrong login or password");
            return loginData(u);
        });
        s.route("POST", "auth/refreshToken", c -> {
            Store.Session old = st.refreshTokens.remove(J.need(c.body(), "refreshToken"));
            if (old == null || !st.users.containsKey(old.userUuid)) throw new Fail(401, "Unknown refresh token");
            st.sessions.remove(old.access);
            Store.Session s2 = st.newSession(st.users.get(old.userUuid));
            s2.pushToken = old.pushToken;
            s2.pushEnabled = old.pushEnabled;
            return J.map("accessToken", s2.access, "refreshToken", s2.refresh);
        });
        s.route("POST", "auth/checkLogin", c -> J.map("exists", st.byLogin(J.need(c.body(), "login")) != null));
        s.route("POST", "auth/changePassword", c -> {
            if (!c.me().password.equals(J.str(c.body(), "oldPassword"))) throw new Fail(400, "BadOldPassword");
            c.user.password = J.need(c.body(), "newPassword");
            return null;
        });
        s.route("POST", "auth/passwordRecovery", c -> {
            String email = J.need(c.body(), "email");
            User u = st.byEmail(email);
            if (u == null || !verified.remove("recovery|" + email.toLowerCase())) throw new Fail(403, "E-mail is not confirmed");
            u.password = J.need(c.body(), "password");
            return null;
        });
        s.route("POST", "auth/deleteAccount", c -> {
            deleteUser(c.me());
            return null;
        });
        s.route("POST", "auth/startAccountDeletion", c -> {
            c.me().deletionStarted = Store.now();
            return null;
        });
        s.route("POST", "auth/stopAccountDeletion", c -> {
            c.me().deletionStarted = null;
            return null;
        });
        s.route("GET", "auth/deletionTimeout", c -> {
            Long started = c.me().deletionStarted;
            if (started == null) return J.map("daysDeleting30", null, "daysDeleting40", null);
            // When the deletion may be confirmed, and when it happens anyway: seconds since the
            // epoch, as the counter screen (DeleteCounterViewModel) reads them. The wait before
            // confirming is 30 days unless the stub.deletionWaitDays setting gives another.
            long wait = Long.getLong("stub.deletionWaitDays", 30L);
            return J.map("daysDeleting30", started + wait * 86400L, "daysDeleting40", started + 40 * 86400L);
        });
        s.route("GET", "auth/activities", c -> {
            Map<String, Long> out = new HashMap<>();
            String uuids = c.q("uuids");
            if (uuids != null) for (String id : uuids.split(",")) {
                User u = st.users.get(id.trim());
                if (u != null) out.put(u.uuid, u.lastActive);
            }
            return J.map("activities", out);
        });
        s.route("GET", "auth/version", c -> J.map("version", System.getProperty("stub.version", "1.94.0")));
        s.route("GET", "auth/privacyPolicy", c -> J.map("confidentiality",
                System.getProperty("stub.privacyPolicy", "Privacy policy of the local stand-in server.")));
        s.route("GET", "auth/termsOfUse", c -> J.map("terms",
                System.getProperty("stub.termsOfUse", "Terms of use of the local stand-in server.")));
        s.route("POST", "auth/registerApp", c -> {
            JsonObject b = c.body();
            StubServer.log("app registered: " + J.str(b, "name") + " (" + J.str(b, "os") + ")");
            return J.map("token", Store.id());
        });
    }

    private Object stubInfo(Ctx c) {
        if (c.tail.equals("complaints")) return st.complaints; // what the server was sent reports of, with their reasons
        if (!c.tail.equals("last-code")) throw new Fail(404, "No such endpoint");
        Integer code = c.q("email") == null ? null : lastCode.get(c.q("email").toLowerCase());
        if (code == null) throw new Fail(404, "No code for this address");
        return new Raw("text/plain; charset=utf-8", String.valueOf(code).getBytes(StandardCharsets.UTF_8));
    }

    private Object sendCode(String purpose, String email) {
        int low = (int) Math.pow(10, digits - 1);
        int code = low + random.nextInt(9 * low);
        codes.put(purpose + "|" + email.toLowerCase(), code);
        lastCode.put(email.toLowerCase(), code);
        StubServer.log("e-mail code for " + email + " (" + purpose.split(":")[0] + "): " + code);
        return null;
    }

    private Object checkCode(String purpose, JsonObject b) {
        String key = purpose + "|" + J.need(b, "email").toLowerCase();
        Integer code = codes.get(key);
        if (code == null || code != J.i(b, "code", -1)) throw new Fail(400, "Wrong code");
        codes.remove(key);
        verified.add(key);
        return null;
    }

    private Object register(Ctx c) {
        JsonObject b = c.body();
        String login = J.need(b, "login");
        String email = J.str(b, "email");
        if (login.isBlank() || st.byLogin(login) != null) throw new Fail(400, "Login is taken");
        if (email != null && !email.isBlank()) {
            if (st.byEmail(email) != null) throw new Fail(400, "E-mail is already registered");
            if (!verified.remove("registration|" + email.toLowerCase())) throw new Fail(403, "E-mail is not confirmed");
        }
        User u = new User();
        u.login = login;
        u.email = email;
        u.password = J.need(b, "password");
        u.name = J.str(b, "name") == null ? "" : J.str(b, "name");
        u.surname = J.str(b, "surname") == null ? "" : J.str(b, "surname");
        u.birthDate = J.str(b, "birthDate") == null ? "" : J.str(b, "birthDate");
        st.users.put(u.uuid, u);
        StubServer.log("registered " + login + " as " + u.uuid);
        return loginData(u);
    }

    private Map<String, Object> loginData(User u) {
        Store.Session s = st.newSession(u);
        return J.map("uuid", u.uuid, "accessToken", s.access, "refreshToken", s.refresh);
    }

    /** Removes the account, its sessions and its relations; its content is no longer shown. */
    private void deleteUser(User u) {
        st.users.remove(u.uuid);
        st.sessions.values().removeIf(s -> s.userUuid.equals(u.uuid));
        st.refreshTokens.values().removeIf(s -> s.userUuid.equals(u.uuid));
        st.subs.removeIf(s -> s.from.equals(u.uuid) || s.to.equals(u.uuid));
        st.posts.values().removeIf(p -> p.author.equals(u.uuid));
        st.stories.values().removeIf(s -> s.author.equals(u.uuid));
        st.actions.removeIf(a -> a.user.equals(u.uuid) || a.actor.equals(u.uuid));
    }
}
