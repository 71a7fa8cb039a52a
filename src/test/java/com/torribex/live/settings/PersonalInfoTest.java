/*
 * Registers two accounts on a local stub server, both born 1990-03-15; the second one only holds
 * the address the first must be refused. Each test signs in as the first account through the login
 * screen, goes to settings by a navigation action, taps the personal info row and waits until the
 * fields show the server's values. It reads birth date from nameEdit, e-mail from bioEdit and
 * gender from cityAutoComplete. Results are checked at the server itself: http sends a bearer
 * token kept from registration, so its profile/getProfileSettings calls return the first account's
 * settings, and __stub/last-code hands over the codes the stub sends.
 */
package com.torribex.live.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/**
 * Settings' personal info: the fields start with the server's settings; a birth date under 14 years
 * can't be saved, a new gender and birth date are saved at the server; an address another account
 * has is refused, a new one is sent a code and, once the code is confirmed, the screen shows the
 * address the server now has.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private static final String EMAIL = "anna@example.org";
    private static final String TAKEN = "bob@example.org";
    /**
     * Adapter position of the personal info row; it is fetched without scrolling, so it has to be
     * laid out on the list's first screen.
     */
    private static final int PERSONAL_INFO_ROW = 1;
    private StubServer server;
    /**
     * Null until the first registration's http call sets it; from then on every request carries
     * it.
     */
    private String token;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        // The first account is registered first, so a token already exists when the second
        // registration is sent.
        register("anna", EMAIL);
        register("bob", TAKEN);
    }

    private void register(String login, String email) throws Exception {
        http("POST", "auth/registration/email", "{\"email\":\"" + email + "\"}");
        String code = http("GET", "__stub/last-code?email=" + email, null).trim();
        http("POST", "auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}");
        // The server's 1990-03-15 is the 15.03.1990 each test waits for in the birth-date field.
        http("POST", "auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email
                + "\",\"password\":\"pass-1\",\"birthDate\":\"1990-03-15\"}");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    /** A tap on the gender field (it takes no typing) opens its list; the picked gender is saved at the server. */
    @Test
    public void theGenderFieldsTapOpensItsListAndThePickIsSaved() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        nav.navigate(R.id.toSettings);
        idle();
        ((RecyclerView) activity.findViewById(R.id.settingsRecycler)).findViewHolderForAdapterPosition(PERSONAL_INFO_ROW).itemView.performClick();
        // Both parts are needed: the destination can change before the fragment's view, and with
        // it nameEdit, exists.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.personalInfoFragment && activity.findViewById(R.id.nameEdit) != null);
        // The server's settings, once they land, set the fields (the gender's too): the pick comes after them.
        waitFor(() -> "15.03.1990".equals(((EditText) activity.findViewById(R.id.nameEdit)).getText().toString()));
        AutoCompleteTextView gender = activity.findViewById(R.id.cityAutoComplete);
        // A down and an up at the same point, 10 ms apart, make a tap; the list must open from
        // that tap alone, since the field takes no typing.
        gender.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        gender.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertTrue(gender.isPopupShowing());
        // Selects the list's second entry (index 1) and completes with it, which puts that entry's
        // text, Female, into the field.
        gender.setListSelection(1);
        gender.performCompletion();
        assertEquals("Female", gender.getText().toString());
        // nextButton saves the gender and birth date, as the server checks in these tests show.
        activity.findViewById(R.id.nextButton).performClick();
        // BooleanSupplier can't throw checked exceptions, so a failed request is rethrown
        // unchecked and ends the wait with that error; "sex":2 is what the server is expected to
        // hold after Female.
        waitFor(() -> {
            try {
                return http("POST", "profile/getProfileSettings", null).contains("\"sex\":2");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(http("POST", "profile/getProfileSettings", null).contains("\"sex\":2"));
    }

    @Test
    public void genderBirthDateAndEmailAreChangedAtTheServer() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        nav.navigate(R.id.toSettings);
        idle();
        RecyclerView list = activity.findViewById(R.id.settingsRecycler);
        list.findViewHolderForAdapterPosition(PERSONAL_INFO_ROW).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.personalInfoFragment);

        waitFor(() -> activity.findViewById(R.id.nameEdit) != null);
        EditText birthDate = activity.findViewById(R.id.nameEdit);
        EditText email = activity.findViewById(R.id.bioEdit);
        waitFor(() -> "15.03.1990".equals(birthDate.getText().toString()));
        // The e-mail field starts with the account's own address. The false in the next call sets
        // Female without filtering, so no suggestion list opens.
        assertTrue(EMAIL.equals(email.getText().toString()));
        ((AutoCompleteTextView) activity.findViewById(R.id.cityAutoComplete)).setText("Female", false);
        // A birth date exactly 13 years back from today in dd.MM.yyyy, a year short of 14, so the
        // save button must become disabled.
        birthDate.setText(LocalDate.now().minusYears(13).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        waitFor(() -> !activity.findViewById(R.id.nextButton).isEnabled());
        // A valid date turns the button back on; the server stores it as 1985-02-01, which the
        // wait below looks for.
        birthDate.setText("01.02.1985");
        waitFor(() -> activity.findViewById(R.id.nextButton).isEnabled());
        activity.findViewById(R.id.nextButton).performClick();
        waitFor(() -> {
            try {
                String settings = http("POST", "profile/getProfileSettings", null);
                return settings.contains("\"sex\":2") && settings.contains("\"birthDate\":\"1985-02-01\"");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        // This address belongs to the second account, so the server must refuse it.
        email.setText(TAKEN);
        idle();
        // personalInfoMaterialButton submits the e-mail change, separately from nextButton's save.
        activity.findViewById(R.id.personalInfoMaterialButton).performClick();
        TextView error = activity.findViewById(R.id.personalInfoTitleText);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.personal_info_email_exists), error.getText().toString());

        // A free address leads to the code screen instead; its code is read from the stub for that
        // address.
        email.setText("anna.new@example.org");
        idle();
        activity.findViewById(R.id.personalInfoMaterialButton).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changeEmailVerifyCodeFragment);
        waitFor(() -> activity.findViewById(R.id.tfCode) != null);
        String code = http("GET", "__stub/last-code?email=anna.new@example.org", null).trim();
        ((EditText) activity.findViewById(R.id.tfCode)).setText(code);
        idle();
        activity.findViewById(R.id.btnSave).performClick();
        // Back on personal info, the e-mail field must show the new address, filled in from the
        // server's settings.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.personalInfoFragment
                && activity.findViewById(R.id.bioEdit) != null
                && "anna.new@example.org".equals(((EditText) activity.findViewById(R.id.bioEdit)).getText().toString()));
    }

    /** A birth date typed over a valid one, one in the future or one no calendar has, can't be saved. */
    @Test
    public void aFutureOrImpossibleBirthDateCannotBeSaved() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        nav.navigate(R.id.toSettings);
        idle();
        ((RecyclerView) activity.findViewById(R.id.settingsRecycler)).findViewHolderForAdapterPosition(PERSONAL_INFO_ROW).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.personalInfoFragment && activity.findViewById(R.id.nameEdit) != null);
        EditText birthDate = activity.findViewById(R.id.nameEdit);
        waitFor(() -> "15.03.1990".equals(birthDate.getText().toString()));
        // A valid date first, so each disabled state below follows from the date typed just before
        // it rather than from the starting value.
        birthDate.setText("01.02.1985");
        waitFor(() -> activity.findViewById(R.id.nextButton).isEnabled());
        // One year after today, in the field's dd.MM.yyyy form.
        birthDate.setText(LocalDate.now().plusYears(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        waitFor(() -> !activity.findViewById(R.id.nextButton).isEnabled());
        birthDate.setText("01.02.1985");
        waitFor(() -> activity.findViewById(R.id.nextButton).isEnabled());
        // February never has a 31st day, so the date is impossible even though its format matches.
        birthDate.setText("31.02.1985");
        waitFor(() -> !activity.findViewById(R.id.nextButton).isEnabled());
    }

    /** On the new e-mail's code screen, the timer's resend (once its minute is over) mails a new code, which changes the e-mail. */
    @Test
    public void aResentCodeChangesTheEmail() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        nav.navigate(R.id.toSettings);
        idle();
        RecyclerView list = activity.findViewById(R.id.settingsRecycler);
        list.findViewHolderForAdapterPosition(PERSONAL_INFO_ROW).itemView.performClick();
        waitFor(() -> activity.findViewById(R.id.bioEdit) != null
                && EMAIL.equals(((EditText) activity.findViewById(R.id.bioEdit)).getText().toString()));
        ((EditText) activity.findViewById(R.id.bioEdit)).setText("anna.new@example.org");
        idle();
        activity.findViewById(R.id.personalInfoMaterialButton).performClick();
        // The timer view has to exist too, since the resend is started by tapping it.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changeEmailVerifyCodeFragment
                && activity.findViewById(R.id.tvTimer) != null);
        // The first code is kept so the wait below can tell when a new one has been sent.
        String first = http("GET", "__stub/last-code?email=anna.new@example.org", null).trim();

        // A minute passes: the screen's timer runs on the looper's clock, the last send's time is kept on the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The three preference files are tried by name, and only one holding LAST_SMS_VERIF_KEY is
        // rewritten, to 61 s before now, so the elapsed check sees more than a minute; commit
        // writes synchronously, before the tap.
        for (String name : new String[] {"APP_PREFS", "token", "SESSION_PREFS"}) {
            SharedPreferences prefs = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (prefs.contains("LAST_SMS_VERIF_KEY")) {
                prefs.edit().putLong("LAST_SMS_VERIF_KEY", System.currentTimeMillis() - 61_000).commit();
            }
        }
        activity.findViewById(R.id.tvTimer).performClick();
        // Polls the stub until the latest code for the address differs from the first one.
        waitFor(() -> {
            try {
                return !first.equals(http("GET", "__stub/last-code?email=anna.new@example.org", null).trim());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        String code = http("GET", "__stub/last-code?email=anna.new@example.org", null).trim();
        ((EditText) activity.findViewById(R.id.tfCode)).setText(code);
        idle();
        activity.findViewById(R.id.btnSave).performClick();
        // The new address showing up in the server's settings shows that the resent code was
        // accepted.
        waitFor(() -> {
            try {
                return http("POST", "profile/getProfileSettings", null).contains("anna.new@example.org");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At most 400 rounds of a 25 ms sleep, about 10 s, each followed by running the main looper's
     * queued tasks; a final check then fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private String http(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Once the token exists, every request carries it, including the second account's
        // registration calls.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // After each registration, whichever account it was, the helper logs in with the first
            // account's e-mail and pass-1, so token always belongs to that account. The nested
            // call's path is auth/login, so it doesn't log in again.
            if (path.equals("auth/register")) {
                String login = http("POST", "auth/login", "{\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}");
                // The (?s) flag lets the pattern span line breaks, and the whole body is replaced
                // by the captured value, so {"accessToken":"abc","x":1} becomes abc; with no
                // accessToken in the body nothing matches and token becomes the whole body.
                token = login.replaceAll("(?s).*\"accessToken\"\\s*:\\s*\"([^\"]+)\".*", "$1");
            }
            // The registration's own response is returned, not the login's.
            return body;
        }
    }
}
