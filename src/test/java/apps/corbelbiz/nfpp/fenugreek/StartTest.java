/*
 * Covers the app's start-up and sign-in against the back-end replacement, starting every test from
 * a fresh install. Splash must route to the login screen, and a correct login must store the user
 * id and start the home screen. The home screen then has to apply every server patch, which the
 * test detects through the patch_in table. Other tests check a refused password, a Refresh that
 * pulls a statement added after sign-in, and a stale token that sends the user back to login with
 * the stored user id cleared.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static apps.corbelbiz.nfpp.fenugreek.TestSupport.BACKEND;
import static apps.corbelbiz.nfpp.fenugreek.TestSupport.pump;
import static apps.corbelbiz.nfpp.fenugreek.TestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Start and sign in, pull server data, sign out on "Invalid Token". */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    SharedPreferences pref;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
        // Opened with the app's preference name so that assertions read the same values the app
        // writes.
        pref = RuntimeEnvironment.getApplication().getSharedPreferences(GlobalStuffs.getPrefName(), Context.MODE_PRIVATE);
    }

    private LoginActivity loginScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private void submit(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btLogin).performClick();
    }

    @Test
    public void signInReachesHomeWithNameVersionTilesAndSeededFarmers() throws Exception {
        LoginActivity login = loginScreen();
        submit(login, "ravi", "ravi123");
        // peek leaves the intent queued, so the next line can still take it.
        pump(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("12", pref.getString(GlobalStuffs.getPrefUsedId(), ""));

        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.tvStaffName)).getText().toString());
        // The view with id ty shows the version string.
        assertEquals("1.0", ((TextView) home.findViewById(R.id.ty)).getText().toString());
        GridView grid = home.findViewById(R.id.gridHome);
        assertEquals(9, grid.getAdapter().getCount());
        // The wait ends when the patch number the app recorded equals the number of statements the
        // back end holds, which means every patch has been applied.
        pump(() -> String.valueOf(BACKEND.patchCount()).equals(query("SELECT patch_in_no FROM patch_in")));
        assertTrue(Integer.parseInt(query("SELECT count(*) FROM user_farmer_mapping WHERE user_farmer_mapping_user_id = 12")) > 0);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = loginScreen();
        submit(login, "ravi", "wrong");
        // The message only comes after the server answers, so the test waits for any toast before
        // comparing its text.
        pump(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The "" default cannot tell a missing token from an empty one; either way, no token was
        // kept.
        assertEquals("", pref.getString(GlobalStuffs.getPrefToken(), ""));
    }

    @Test
    public void refreshPullsAStatementAddedToTheSeedAfterwards() throws Exception {
        HomeScreen home = TestSupport.startHome();
        BACKEND.addPatch("INSERT INTO units (units_id, units_name, units_stage) VALUES (99, 'Refreshed unit', 10)");
        GridView grid = home.findViewById(R.id.gridHome);
        // The index comes from the tile order written out here, which puts Refresh at 6. The next
        // assertion fails if the grid's order differs.
        int refresh = Arrays.asList("Farmers", "Summary", "Maps", "Weather conditions", "Sustainability", "Sync Data",
                "Refresh", "Export DB", "Restore").indexOf("Refresh");
        assertEquals("Refresh", grid.getAdapter().getItem(refresh));
        grid.performItemClick(grid.getAdapter().getView(refresh, null, grid), refresh, refresh);
        pump(() -> "Refreshed unit".equals(query("SELECT units_name FROM units WHERE units_id = 99")));
    }

    @Test
    public void invalidTokenSendsTheUserBackToLogin() throws Exception {
        TestSupport.signIn("ravi", "ravi123");
        // commit() writes synchronously, so the home screen built next reads the stale token.
        pref.edit().putString(GlobalStuffs.getPrefToken(), "expired").commit();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        pump(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The default "x" makes the check fail if the key is missing, so it passes only when the
        // user id was stored as an empty string.
        assertEquals("", pref.getString(GlobalStuffs.getPrefUsedId(), "x"));
    }
}
