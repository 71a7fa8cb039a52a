package com.torribex.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** After a subscribe, the subscribers, subscriptions and actions lists show what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class SubscribersTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void theListsShowTheServersSubscriptions() throws Exception {
        String owner = uuid(register("owner", "owner@example.com"));
        String fan = register("fan", "fan@example.com");
        register("other", "other@example.com");
        post("profile/subscribe", "{\"requestedUUID\":\"" + owner + "\"}", token(fan));

        GeneralActivity activity = signIn("owner@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        Bundle args = new Bundle();
        args.putString("uuid", owner);
        host.getNavController().navigate(R.id.subscribersFragment, args);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.list_sublist);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("fan", ((TextView) list.getChildAt(0).findViewById(R.id.videoOverlayTitleText)).getText().toString());

        args.putString("uuid", uuid(fan));
        host.getNavController().navigate(R.id.subscriptionsFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subscriptions = activity.findViewById(R.id.list_sublist);
        waitFor(() -> subscriptions.getAdapter().getItemCount() > 0);
        assertEquals(1, subscriptions.getAdapter().getItemCount());
        subscriptions.measure(0, 0);
        subscriptions.layout(0, 0, 1000, 2000);
        assertEquals("owner", ((TextView) subscriptions.getChildAt(0).findViewById(R.id.commentMediaInflateTitleText)).getText().toString());
    }

    @Test
    public void theActionsListShowsTheNewSubscriber() throws Exception {
        String owner = register("owner", "owner@example.com");
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(owner) + "\"}", token(register("fan", "fan@example.com")));

        GeneralActivity activity = signIn("owner@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        host.getNavController().navigate(R.id.actionsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("fan", ((TextView) list.getChildAt(0)).getText().toString());
    }

    private static GeneralActivity signIn(String email) throws InterruptedException {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        SharedPreferences tokens = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
        waitFor(() -> tokens.getString("AUTH_UUID_KEY", null) != null);
        waitFor(() -> ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
        return activity;
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String uuid(String loginData) {
        return field(loginData, "uuid");
    }

    private static String token(String loginData) {
        return field(loginData, "accessToken");
    }

    private static String field(String json, String name) {
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    private String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
