/*
 * Robolectric tests that drive HomeScreen's tiles against the BACKEND HTTP server, which is shared
 * by the whole JVM, then check the app's SQLite database through query and the uploads the server
 * keeps. Each test starts from TestSupport.startHome, which wipes the database and signs in again,
 * so records made earlier survive only on the server. A second startHome inside a test is a fresh
 * install, which Restore then fills back from the server. Waiting is done by pump, which runs the
 * main looper until a toast, a started activity, a file or a query result appears, and throws
 * after 20 seconds.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static apps.corbelbiz.nfpp.fenugreek.TestSupport.BACKEND;
import static apps.corbelbiz.nfpp.fenugreek.TestSupport.pump;
import static apps.corbelbiz.nfpp.fenugreek.TestSupport.query;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Sync up, export DB, restore onto a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Plot id given to the records these tests create; the restore checks look it up again after a
     * fresh install, so it has to come back unchanged.
     */
    static final String PLOT = "FG004_1_12_5_1700000000005";
    File images;
    String farmer;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
        // Folder that photo() writes into and that Restore is expected to download photos into.
        images = new File(Environment.getExternalStorageDirectory(), GlobalStuffs.getDirectory());
        // Static int fields of ReversePatchActivity whose names end in Counter keep their values
        // between tests in the same JVM; zeroing them gives each test the start a newly launched
        // process would have. setInt(null, 0) needs every match to be a static int that this
        // package can reach, or it throws and setUp fails.
        for (Field f : ReversePatchActivity.class.getDeclaredFields()) if (f.getName().endsWith("Counter")) f.setInt(null, 0); // new process
    }

    /**
     * Clicks the Home grid tile whose adapter item equals the label; if no tile matches, nothing
     * is clicked and the caller's pump later times out.
     */
    static void tap(HomeScreen home, String tile) {
        GridView grid = home.findViewById(R.id.gridHome);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (tile.equals(grid.getAdapter().getItem(i))) grid.performItemClick(grid.getChildAt(i), i, i);
    }

    static void sync(HomeScreen home) {
        // Clears old toasts first, so a "Data sync completed" left by an earlier sync cannot end
        // the wait before this sync has run.
        ShadowToast.reset();
        tap(home, "Sync Data");
        pump(() -> "Data sync completed".equals(ShadowToast.getTextOfLatestToast()));
    }

    static ReversePatchActivity restore(HomeScreen home) {
        tap(home, "Restore");
        // peek leaves the intent queued; getNextStartedActivity on the next line takes it, and
        // ReversePatchActivity is built with that intent.
        pump(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ReversePatchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Compresses an empty size-by-size bitmap to JPEG in the photo folder; different sizes give
     * different bytes, which matters because the server names saved images by a SHA-1 of their
     * content.
     */
    void photo(String name, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(images, name))) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Records a plot, a germination date, an irrigation, an alert with a photo and a farmer photo, then syncs. */
    void recordAndSync(HomeScreen home) throws Exception {
        // Highest farmer id mapped to user 12, the user whose uploads these tests count; it is
        // kept in a field because the restore test reads it after a second startHome.
        farmer = query("SELECT max(user_farmer_mapping_farmer_id) FROM user_farmer_mapping WHERE user_farmer_mapping_user_id = 12");
        DatabaseHelper db = new DatabaseHelper(home);
        photo("alert.jpg", 8);
        photo("farmer.jpg", 8);
        assertTrue(db.addPlot(PLOT, farmer, "1.5", "1", "Sync plot"));
        assertTrue(db.insertDOG("01-11-2026", PLOT, farmer));
        // insertIrrigation reports success as the string "true", not as a boolean.
        assertEquals("true", db.insertIrrigation("1", "05-11-2026", PLOT, farmer));
        assertTrue(db.insertAlert(PLOT, "06-11-2026", "1", "10", "Spots", "1", "alert.jpg", "", farmer));
        assertTrue(db.addFarmerPic(farmer, "farmer.jpg"));
        sync(home);
    }

    /**
     * A second sync straight after the first must upload nothing more and add no local patch rows,
     * so a sent patch is never queued again.
     */
    @Test
    public void syncSendsEachNewRecordOnceAndMarksItSent() throws Exception {
        HomeScreen home = TestSupport.startHome();
        // Counted first because the server keeps user 12's uploads from earlier tests in this JVM.
        int before = BACKEND.patches("12").size();
        recordAndSync(home);
        // One patch per record: with 3 earlier uploads, before + 5 = 8 after plot, germination
        // date, irrigation, alert and farmer photo go up.
        assertEquals(before + 5, BACKEND.patches("12").size());
        // All five local patch rows must carry status 10 once sent.
        assertEquals("5", query("SELECT count(*) FROM patch WHERE patch_status = 10"));
        // Plot and farmer rows must be flagged 20 after the sync.
        assertEquals("20", query("SELECT flag FROM plot WHERE plot_id = ?", PLOT));
        assertEquals("20", query("SELECT flag FROM farmer WHERE farmer_id = ?", farmer));
        // Only the .jpg suffix is checked, since the server may save the photo under a name made
        // from its content.
        assertTrue(BACKEND.rows("12", "pest_disease_alert").get(0).get("pest_disease_alert_image").endsWith(".jpg"));
        sync(home);
        assertEquals(before + 5, BACKEND.patches("12").size());
        assertEquals("5", query("SELECT count(*) FROM patch"));
    }

    /**
     * Export DB must upload a byte-for-byte copy of the app database and leave no copy in the
     * app's external files folder.
     */
    @Test
    public void exportDbUploadsACopyOfTheDatabase() throws Exception {
        HomeScreen home = TestSupport.startHome();
        tap(home, "Export DB");
        // The expected toast text ends in a space and is matched exactly.
        pump(() -> "DB uploaded ".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps multipart parts as ISO-8859-1 text and turns the file back into bytes
        // the same way, so every byte value survives the comparison.
        assertArrayEquals(Files.readAllBytes(home.getDatabasePath(GlobalStuffs.getDBNAME()).toPath()), BACKEND.uploadedDb());
        assertFalse(new File(home.getExternalFilesDir(null), GlobalStuffs.getDBNAME()).exists());
    }

    /**
     * The first startHome records and syncs; the second wipes the database, so only the server
     * still has the records, and its download patches can carry the farmer's photo name.
     */
    @Test
    public void restoreOnAFreshInstallBringsTheRecordsAndTheFarmerPhotoBack() throws Exception {
        recordAndSync(TestSupport.startHome());
        HomeScreen home = TestSupport.startHome();
        // Read before Restore: on the fresh install the name arrives with the download patches,
        // and the wait below expects Restore to fetch the file under that name.
        String pic = query("SELECT farmer_picture FROM farmer WHERE farmer_id = ?", farmer);
        ReversePatchActivity screen = restore(home);
        pump(() -> new File(images, pic).exists());
        assertEquals("Sync plot", query("SELECT plot_name FROM plot WHERE plot_id = ?", PLOT));
        assertEquals("01-11-2026", query("SELECT date_of_germination_date FROM date_of_germination WHERE date_of_germination_plot_id = ?", PLOT));
        assertEquals("05-11-2026", query("SELECT irrigation_data_date FROM irrigation_data WHERE irrigation_data_plot_id = ?", PLOT));
        assertEquals("Spots", query("SELECT pest_disease_alert_observation FROM pest_disease_alert WHERE pest_disease_alert_plot_id = ?", PLOT));
        // Restore must close its progress dialog once it has finished.
        assertFalse(screen.progressDialog.isShowing());
        // After Restore, a reply with server id 7 must still insert and be readable by that id.
        assertTrue(new DatabaseHelperReversePatch(home).pest_disease_alert_replyInsert("7", "1", farmer, PLOT, "2026-11-07", "Spray neem oil", "10"));
        assertEquals("Spray neem oil", query("SELECT pest_disease_alert_reply_details FROM pest_disease_alert_reply WHERE id = 7"));
    }

    /**
     * Two alerts get photos of different sizes, so the server saves two distinct files; after
     * Restore on a fresh install every alert row must show an image and the "Holes" photo must be
     * in the folder.
     */
    @Test
    public void restoredAlertPhotosAreFetchedIntoTheFolderAndTheirOwnRows() throws Exception {
        HomeScreen home = TestSupport.startHome();
        farmer = query("SELECT max(user_farmer_mapping_farmer_id) FROM user_farmer_mapping WHERE user_farmer_mapping_user_id = 12");
        DatabaseHelper db = new DatabaseHelper(home);
        photo("first.jpg", 9);
        photo("second.jpg", 10);
        assertTrue(db.addPlot(PLOT, farmer, "1.5", "1", "Sync plot"));
        assertTrue(db.insertAlert(PLOT, "06-11-2026", "1", "10", "Spots", "1", "first.jpg", "", farmer));
        assertTrue(db.insertAlert(PLOT, "07-11-2026", "2", "10", "Holes", "1", "second.jpg", "", farmer));
        sync(home);
        restore(TestSupport.startHome());
        pump(() -> "Data Restore completed".equals(ShadowToast.getTextOfLatestToast()));
        // Set before the activity is built, because freshInstall cleared both selections.
        GlobalStuffs.setFramerId(farmer);
        GlobalStuffs.setPlotId(PLOT);
        ListView list = Robolectric.buildActivity(AlertDetailsActivity.class).setup().get().findViewById(R.id.lvList);
        List<ImageView> rows = new ArrayList<>();
        // Each row view is made by the adapter directly, outside any layout, and its image view is
        // kept so it can be watched while the photos load.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list).findViewById(R.id.ivImage));
        // At least two, since the server also holds alerts uploaded by earlier tests in this JVM,
        // which Restore can bring back.
        assertTrue(rows.size() >= 2);
        // Passes only when every row's image view has a drawable, meaning each photo was fetched
        // and decoded.
        pump(() -> rows.stream().allMatch(v -> v.getDrawable() != null));
        assertTrue(new File(images, query("SELECT pest_disease_alert_image FROM pest_disease_alert WHERE pest_disease_alert_observation = 'Holes'")).isFile());
    }

    /**
     * A record added after a sync must go up with the next sync.
     */
    @Test
    public void aRecordMadeAfterASyncGoesUpWithTheNextSync() throws Exception {
        HomeScreen home = TestSupport.startHome();
        DatabaseHelper db = new DatabaseHelper(home);
        db.insertIrrigation("1", "07-11-2026", "FG001_1_12_1_1700000000000", "1");
        sync(home);
        db.insertIrrigation("1", "08-11-2026", "FG001_1_12_1_1700000000000", "1");
        sync(home);
        // No local patch may be left at status 20 after the second sync.
        assertEquals("0", query("SELECT count(*) FROM patch WHERE patch_status = 20"));
        // The server's irrigation rows for user 12 must include the later date.
        assertTrue(BACKEND.rows("12", "irrigation_data").toString().contains("08-11-2026"));
    }

    /**
     * Home is built by hand because startHome would sign in as ravi; the upload is made as meena,
     * while the restore runs on a fresh install signed in as ravi. Either way Restore must end
     * with its dialog closed.
     */
    @Test
    public void restoreWithoutPlotsOnTheServerEndsWithoutTheProgressDialog() throws Exception {
        TestSupport.freshInstall();
        TestSupport.signIn("meena", "meena123");
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Same wait as startHome: the last download patch number the app recorded must equal the
        // server's patch count.
        pump(() -> String.valueOf(BACKEND.patchCount()).equals(query("SELECT patch_in_no FROM patch_in")));
        new DatabaseHelper(home).insertIrrigation("1", "09-11-2026", "FG001_1_12_1_1700000000000", "1");
        sync(home);
        ReversePatchActivity screen = restore(TestSupport.startHome());
        pump(() -> "Data Restore completed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.progressDialog.isShowing());
    }
}
