package apps.corbelbiz.nfpp.fenugreek;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.Backend;

/** Shared test plumbing: one back-end replacement per JVM, a fresh install, sign-in, looper pumping. */
public final class TestSupport {
    public static final Backend BACKEND = Backend.start(0);

    static {
        System.setProperty("nfpp.domain", BACKEND.domain());
        System.setProperty("nfpp.weather", BACKEND.domain());
    }

    private TestSupport() {
    }

    /**
     * A new install: no database and no selection. DatabaseHelper keeps the databases folder of the
     * first test in this JVM (read once at class load, as on a device where it never changes), so
     * each later test's folder is linked to it.
     */
    public static void freshInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path first = Paths.get(DatabaseHelper.DBLOCATION);
        Path current = app.getDatabasePath(GlobalStuffs.getDBNAME()).getParentFile().toPath();
        if (!Files.isSameFile(current, first)) {
            Files.delete(current);
            Files.createSymbolicLink(current, first);
        }
        File[] old = first.toFile().listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        GlobalStuffs.setFramerId("");
        GlobalStuffs.setPlotId("");
    }

    /** Signs in as the given user through the back-end's login, as LoginActivity stores it. */
    public static void signIn(String user, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BACKEND.domain() + "/api/?type=login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        JSONObject json = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        RuntimeEnvironment.getApplication().getSharedPreferences(GlobalStuffs.getPrefName(), Context.MODE_PRIVATE).edit()
                .putString(GlobalStuffs.getPrefToken(), json.getString("token"))
                .putString(GlobalStuffs.getPrefUsedId(), json.getString("user_id"))
                .putString(GlobalStuffs.getPrefUsedName(), json.getString("user_name")).commit();
    }

    /** Fresh install, sign in as ravi, start HomeScreen and wait until the seed patches are in. */
    public static HomeScreen startHome() throws Exception {
        freshInstall();
        signIn("ravi", "ravi123");
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        final String last = String.valueOf(BACKEND.patchCount());
        pump(() -> last.equals(query("SELECT patch_in_no FROM patch_in")));
        return home;
    }

    /** Runs the main looper until done() holds, for at most 20 seconds. */
    public static void pump(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The first column of the first row, or null. */
    public static String query(String sql, String... args) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath(GlobalStuffs.getDBNAME());
        if (!file.exists()) return null;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
