package com.torribex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Literal resource ids keep their values, and the navigation graph holds what the code uses. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesAndNavigationTest {
    @Rule public final OpenActivities activities = new OpenActivities();

    @Test
    public void everyLiteralIdResolvesToItsPinnedName() throws Exception {
        Resources res = OpenActivities.setup(AppCompatActivity.class).getResources();
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("literal-ids.tsv"), StandardCharsets.UTF_8))) {
            in.readLine();
            for (String line; (line = in.readLine()) != null; ) rows.add(line.split("\t"));
        }
        assertEquals(1130, rows.size());
        for (String[] row : rows) {
            int id = (int) Long.parseLong(row[0].substring(2), 16);
            assertEquals(row[0], "com.torribex.live:" + row[1] + "/" + row[2], res.getResourceName(id));
        }
        // The same values reach the code through R.
        assertEquals(0x7f0a0527, R.id.toPostsByTag);
        assertEquals(0x7f040442, androidx.appcompat.R.attr.ratingBarStyle);
        assertEquals("Cancel", res.getString(0x7f140093));
        assertEquals("Comments: 3", res.getString(0x7f1400b5, 3));
    }

    @Test
    public void navigationGraphInflatesWithEveryDestinationAndAction() throws Exception {
        AppCompatActivity activity = OpenActivities.setup(AppCompatActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new FragmentNavigator(activity, fm, android.R.id.content));
        provider.addNavigator(new DialogFragmentNavigator(activity, fm));
        NavGraph graph = new NavInflater(activity, provider).inflate(R.navigation.nav_graph);

        // The start destinations that GeneralActivity sets.
        assertEquals("com.torribex.live.presentation.fragments.direct.dialogs.DialogsFragment",
                ((FragmentNavigator.Destination) graph.findNode(R.id.dialogsFragment)).getClassName());
        assertEquals("com.torribex.live.presentation.fragments.auth.LoginFragment",
                ((FragmentNavigator.Destination) graph.findNode(R.id.loginFragment)).getClassName());
        assertNotNull(graph.findNode(R.id.surveyFragment));
        assertTrue(graph.findNode(R.id.toStories24h) == null);

        // Every action of the graph leads to a destination that it holds, and the actions that the
        // code names by number or by R are among them.
        int actions = 0;
        for (NavDestination node : graph) {
            assertTrue(node.getId() != 0);
        }
        int[] used = {0x7f0a0527, 0x7f0a04fb, 0x7f0a0517, 0x7f0a0557, R.id.to_postsGlobal,
                R.id.to_profileOtherGlobal, R.id.toChatsGlobalAction, R.id.to_webView, R.id.toSingleEvvoDor};
        for (int id : used) {
            NavAction action = graph.getAction(id);
            assertNotNull(Integer.toHexString(id), action);
            assertNotNull(Integer.toHexString(id), graph.findNode(action.getDestinationId()));
            actions++;
        }
        assertEquals(used.length, actions);
        // Every action id of R (named by the code or pinned from its literals) is in the graph or under one of its destinations.
        int inR = 0;
        for (java.lang.reflect.Field field : R.id.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("action_to") && !name.matches("to[A-Z_].*")) continue;
            NavAction action = graph.getAction(field.getInt(null));
            // A picker's own action lies under its destination.
            for (NavDestination node : graph) if (action == null) action = node.getAction(field.getInt(null));
            assertNotNull(name, action);
            assertNotNull(name, graph.findNode(action.getDestinationId()));
            inR++;
        }
        assertEquals(132, inR);

        // A dialog fragment is a dialog destination, and typed arguments carry their defaults.
        assertTrue(graph.findNode(R.id.materialShareFragment) instanceof DialogFragmentNavigator.Destination);
        NavDestination chat = graph.findNode(R.id.directChatFragment);
        assertEquals(0, chat.getArguments().get("dialogType").getDefaultValue());
    }
}
