/*
 * Drives the farmer screens under Robolectric against the app database that TestSupport.startHome
 * prepares. The tests check screen texts, started intents, toasts and stored rows. Before each
 * test a home screen is started and call, camera and storage permissions are granted; single tests
 * deny one of them to reach the permission request branch. Helpers either open the farmers list by
 * clicking the first home tile, or open farmer details directly after putting the farmer and plot
 * ids into GlobalStuffs. List helpers build each row afresh through the adapter, so checks read
 * what the adapter renders rather than what is laid out. The photo test registers a small provider
 * for the "media" authority and writes real PNG files, so camera and gallery results can be saved
 * and decoded.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static apps.corbelbiz.nfpp.fenugreek.TestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Farmers list, search, call/SMS; farmer details, photo, add plot; crop stages tab; functionality tab. */
@RunWith(RobolectricTestRunner.class)
public class FarmersTest {
    /**
     * Plot ids that details() puts into GlobalStuffs; selecting "North Field" must set
     * GlobalStuffs back to PLOT1.
     */
    static final String PLOT1 = "FG001_1_12_1_1700000000000", PLOT3 = "FG003_1_12_3_1700000000000";
    /**
     * The day twenty days before today (UTC), in yyyy-MM-dd form; farmer 3's germination date is
     * expected to equal it, so the stage dates checked below move with the current day.
     */
    static final String DOG = LocalDate.now(ZoneOffset.UTC).minusDays(20).toString();
    /**
     * Set in setUp; farmersList() reads the activities this screen starts.
     */
    HomeScreen home;

    @Before
    public void setUp() throws Exception {
        // Permissions are granted after start-up, so the call, camera and gallery paths run
        // without a prompt unless a test denies one.
        home = TestSupport.startHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Drains every intent home has started so far, so the next one read is the one from the tile
     * click; grid position 0 must start FarmersList, which is then built from that intent and
     * brought to resumed.
     */
    private FarmersList farmersList() {
        while (shadowOf(home).getNextStartedActivity() != null) ;
        GridView grid = home.findViewById(R.id.gridHome);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return Robolectric.buildActivity(FarmersList.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds a fresh row for the first row whose first-name text equals the given name; the name
     * must be present in the list.
     */
    private static View row(ListView list, String name) {
        return list.getAdapter().getView(names(list, R.id.tvFirstName).indexOf(name), null, list);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Throws if the id is absent from the view or is not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The spinner position picks the field that is matched; the tests pair position 0 with a first
     * name and position 1 with a farmer code.
     */
    private static void search(FarmersList screen, int field, String word) {
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(field);
        ((EditText) screen.findViewById(R.id.etSearch)).setText(word);
        screen.findViewById(R.id.btSearch).performClick();
    }

    /**
     * No intent is passed, so the details screen gets its farmer and plot only from GlobalStuffs.
     * The controller is returned so callers can drive the lifecycle further.
     */
    private static ActivityController<FarmerDetailsActivity> details(String farmer, String plot) {
        GlobalStuffs.setFramerId(farmer);
        GlobalStuffs.setPlotId(plot);
        return Robolectric.buildActivity(FarmerDetailsActivity.class).setup();
    }

    /**
     * If no entry matches, the selection is left as it was; if several match, the last one wins.
     * The looper is idled so the spinner's posted selection callback runs before the caller reads
     * the screen.
     */
    private static void selectPlot(Activity screen, String name) {
        Spinner spinner = screen.findViewById(R.id.spinner);
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().equals(name)) spinner.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the given views of each row of a list, joined by "|". */
    private static List<String> names(ListView list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder texts = new StringBuilder();
            // The separator goes only before the second and later texts; for tvFirstName,
            // tvFarmerCode and tvPlace a row gives "Ramesh Patel|FG001|Rampura,Ladpura".
            for (int id : ids) texts.append(texts.length() > 0 ? "|" : "").append(text(row, id));
            out.add(texts.toString());
        }
        return out;
    }

    @Test
    public void farmersAreListedSearchedCalledAndTexted() {
        FarmersList screen = farmersList();
        // The header joins the count and the word with no space, while the total area shows two
        // spaces before "Ha".
        assertEquals("4Farmers", text(screen, R.id.tvNoFarmers));
        assertEquals("9  Ha", text(screen, R.id.tvTotalHect));
        ListView list = screen.findViewById(R.id.lvFarmersList);
        assertTrue(names(list, R.id.tvFirstName, R.id.tvFarmerCode, R.id.tvPlace).contains("Ramesh Patel|FG001|Rampura,Ladpura"));

        // The lower-case "geeta" finds "Geeta Bai", so the name search ignores case.
        search(screen, 0, "geeta");
        assertEquals(Arrays.asList("Geeta Bai"), names(list, R.id.tvFirstName));
        search(screen, 1, "FG002");
        assertEquals(Arrays.asList("Suresh Meena"), names(list, R.id.tvFirstName));
        search(screen, 2, "Sultan");
        assertEquals(Arrays.asList("Mahesh Nagar"), names(list, R.id.tvFirstName));
        search(screen, 3, "Digod");
        // A place word may match several farmers; here it matches two, in this order.
        assertEquals(Arrays.asList("Geeta Bai", "Mahesh Nagar"), names(list, R.id.tvFirstName));
        search(screen, 3, "Nowhere");
        // A search with no match leaves the adapter empty rather than keeping the last results.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(" 9.00", GlobalStuffs.getFarm_land()); // the mapped farmers' plots
        // Another plot for farmer 1 is written through DatabaseHelper; the total after a new
        // search must still be " 9.00", so this plot adds nothing to it.
        new DatabaseHelper(screen).addPlot("FG001_1_12_1_1700000000009", "1", "", "1", "No area");
        search(screen, 0, "ramesh");
        assertEquals(" 9.00", GlobalStuffs.getFarm_land());

        // An empty word restores the full list, so rows can be found by name again.
        search(screen, 0, "");
        row(list, "Ramesh Patel").findViewById(R.id.ivPhone).performClick();
        // With CALL_PHONE granted, the phone icon dials at once through ACTION_CALL, using the
        // farmer's stored number.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());
        row(list, "Suresh Meena").findViewById(R.id.ivText).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:9812345678", sms.getDataString());
        // A farmer without a number gets a toast, and no activity is started.
        row(list, "Mahesh Nagar").findViewById(R.id.ivPhone).performClick();
        assertEquals("Number not available", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // Once CALL_PHONE is denied, the same tap requests that permission instead of dialling.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        row(list, "Ramesh Patel").findViewById(R.id.ivPhone).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void farmerDetailsSwitchPlotsToggleDetailsCallAndAddAPlot() {
        FarmersList screen = farmersList();
        // Clicking a list row starts the details screen by intent; the test builds it from that
        // intent as the platform would.
        row(screen.findViewById(R.id.lvFarmersList), "Ramesh Patel").performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        ActivityController<FarmerDetailsActivity> c = Robolectric.buildActivity(FarmerDetailsActivity.class, open).setup();
        FarmerDetailsActivity d = c.get();
        assertEquals("Ramesh Patel", text(d, R.id.tvFirstName));
        assertEquals("Ladpura", text(d, R.id.tvCluster));
        assertEquals("Kota, Rajasthan", text(d, R.id.tvPlace));
        assertEquals("North Field", text(d, R.id.tvPlotName));
        assertEquals("2.5 Ha", text(d, R.id.tvFarmArea));
        assertEquals("3.75 tons", text(d, R.id.tvYield));
        // Plot 1 of farmer 1 shows an empty germination date.
        assertEquals("", text(d, R.id.tvDOS));

        // The first click collapses the extra details and relabels the toggle; the second click
        // shows them again.
        d.findViewById(R.id.tvHider).performClick();
        assertEquals("More details", text(d, R.id.tvHider));
        assertEquals(View.GONE, d.findViewById(R.id.hide3).getVisibility());
        d.findViewById(R.id.tvHider).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.hide3).getVisibility());

        // With CALL_PHONE denied, something other than a call is started and the permission is
        // requested; a call only follows once it is granted again.
        shadowOf(d.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.ivCall).performClick();
        // getNextStartedActivity must not be null here, or this line throws.
        assertTrue(!Intent.ACTION_CALL.equals(shadowOf(d).getNextStartedActivity().getAction()));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.ivCall).performClick();
        assertEquals("tel:9876543210", shadowOf(d).getNextStartedActivity().getDataString());

        d.findViewById(R.id.btAddPlot).performClick();
        Intent add = shadowOf(d).getNextStartedActivity();
        // The details screen is paused and stopped while the add-plot screen is used, so
        // restarting it later reruns its resume path as a real return would.
        c.pause().stop();
        AddPlotActivity a = Robolectric.buildActivity(AddPlotActivity.class, add).setup().get();
        // The empty area is refused first; then a plot name this farmer already has is refused.
        // The toast texts must match the app's strings exactly.
        a.findViewById(R.id.btOk).performClick();
        assertEquals("Pls enter area", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etPlotArea)).setText("0.75");
        ((EditText) a.findViewById(R.id.etPlotName)).setText("North Field");
        a.findViewById(R.id.btOk).performClick();
        assertEquals("Plot name already exits", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etPlotName)).setText("East Field");
        a.findViewById(R.id.btOk).performClick();
        // A valid entry finishes the add screen and stores the area text under farmer_id 1.
        assertTrue(a.isFinishing());
        assertEquals("0.75", query("SELECT plot_area FROM plot WHERE plot_farmer_id = 1 AND plot_name = 'East Field'"));
        // After the restart and an idle looper, the spinner must select the new plot, and the
        // total reads 2.5 + 0.75 = 3.25 Ha.
        c.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("East Field", ((Spinner) d.findViewById(R.id.spinner)).getSelectedItem().toString());
        assertEquals("East Field", text(d, R.id.tvPlotName));
        assertEquals("0.75 Ha", text(d, R.id.tvFarmArea));
        assertEquals("3.25 Ha", text(d, R.id.tvFarmAreaTotal));

        // Selecting a plot writes its id into GlobalStuffs and refreshes the plot fields.
        selectPlot(d, "North Field");
        assertEquals(PLOT1, GlobalStuffs.getPlotId());
        assertEquals("North Field", text(d, R.id.tvPlotName));
        assertEquals("2.5 Ha", text(d, R.id.tvFarmArea));
        // The database file is edited directly to give the new plot a NULL area.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(d.getDatabasePath(GlobalStuffs.getDBNAME()).getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("UPDATE plot SET plot_area = NULL WHERE plot_name = 'East Field'");
        }
        selectPlot(d, "East Field");
        // Both texts are concatenated, so the empty result proves that a NULL area blanks both the
        // area and the yield.
        assertEquals("", text(d, R.id.tvFarmArea) + text(d, R.id.tvYield));
    }

    @Test
    public void aPhotoFromTheCameraOrTheGalleryIsStoredForTheFarmerAndShown() throws Exception {
        // Drains any for-result starts from creation, so takePhoto reads only its own.
        FarmerDetailsActivity d = details("2", "FG002_1_12_2_1700000000000").get();
        while (shadowOf(d).getNextStartedActivityForResult() != null) ;
        // Registers MediaScanner under the platform's MediaStore authority, so the platform's
        // media call made for the camera target file reaches it.
        Robolectric.buildContentProvider(MediaScanner.class).create("media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With READ_EXTERNAL_STORAGE denied, choosing the camera only requests the permission; the
        // returned intent is ignored.
        shadowOf(d.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        takePhoto(d);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent camera = takePhoto(d);
        // A PNG is written at the camera's EXTRA_OUTPUT path, as the camera app would before
        // returning RESULT_OK.
        writeImage(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        File folder = new File(Environment.getExternalStorageDirectory() + GlobalStuffs.getDirectory()), aside = new File(folder + "_");
        assertTrue(folder.renameTo(aside)); // the picture folder is missing: nothing is recorded
        // With the picture folder moved aside, the result gives a failure toast.
        shadowOf(d).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("Sorry! Failed to save image", ShadowToast.getTextOfLatestToast());
        // ifnull turns a NULL picture column into "", so one assert covers both NULL and empty.
        assertEquals("", query("SELECT ifnull(farmer_picture, '') FROM farmer WHERE farmer_id = 2"));
        // The folder is put back so the next capture can be saved.
        assertTrue(aside.renameTo(folder));

        camera = takePhoto(d);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(target.getPath()));
        shadowOf(d).receiveResult(camera, Activity.RESULT_OK, null);
        String taken = query("SELECT farmer_picture FROM farmer WHERE farmer_id = 2");
        assertTrue(new File(Environment.getExternalStorageDirectory() + "/" + GlobalStuffs.getDirectory(), taken).isFile());
        // A successful save sets the farmer's flag to 10 and stores a file name that exists in the
        // picture folder.
        assertEquals("10", query("SELECT flag FROM farmer WHERE farmer_id = 2"));

        d.findViewById(R.id.ivPic).performClick();
        // The negative button of the same dialog opens the gallery instead of the camera.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(d).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writeImage(picked);
        // A 5 ms pause separates the gallery save from the camera save; the assert below needs a
        // stored name different from the camera one.
        Thread.sleep(5);
        shadowOf(d).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String chosen = query("SELECT farmer_picture FROM farmer WHERE farmer_id = 2");
        assertTrue(!chosen.equals(taken));

        // The stored file is decoded so its size can be compared with what each screen shows.
        Bitmap stored = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + GlobalStuffs.getDirectory() + "/" + chosen);
        FarmerDetailsActivity again = details("2", "FG002_1_12_2_1700000000000").get();
        assertPhoto(stored, again.findViewById(R.id.ivPic));
        FarmersList list = farmersList();
        assertPhoto(stored, row(list.findViewById(R.id.lvFarmersList), "Suresh Meena").findViewById(R.id.ivPic));
        // With storage unmounted, the details screen must still open and show the farmer's name.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("Suresh Meena", text(details("2", "FG002_1_12_2_1700000000000").get(), R.id.tvFirstName));
    }

    /**
     * Opens the picture dialog on the photo and picks the positive (camera) button. Returns null
     * when nothing was started for a result, as while the storage permission is denied.
     */
    private static Intent takePhoto(FarmerDetailsActivity d) {
        d.findViewById(R.id.ivPic).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = shadowOf(d).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    /** The image view shows the stored photo, not the placeholder. */
    private static void assertPhoto(Bitmap stored, ImageView view) {
        // Compares width and height as one "WxH" string, so a failure shows both sizes.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(stored.getWidth() + "x" + stored.getHeight(), shown.getWidth() + "x" + shown.getHeight());
        // Robolectric gives -1 for a drawable not created from a resource id, which rules out the
        // layout's placeholder image.
        assertEquals(-1, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** The device's media provider as far as the platform uses it here: scanning a camera target file. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers any method with a Bundle holding, under EXTRA_STREAM, a file Uri for the path
         * passed as arg; a null arg throws in new File. The other operations do nothing and return
         * null or 0.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void writeImage(File file) throws Exception {
        // Parent directories are created first, since the camera target folder may not exist yet;
        // PNG ignores the quality value 100.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 30 pixel image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void activityTabListsPendingAndCompletedStagesFromTheGerminationDate() {
        FarmerDetailsActivity d = details("3", PLOT3).get();
        // Farmer 3's plot shows DOG as its germination date.
        assertEquals(DOG, text(d, R.id.tvDOS));
        ListView pending = d.findViewById(R.id.lvPendingActivity);
        assertEquals(Arrays.asList("Land Preparation and Sowing", "Germination and Thinning", "Vegetative Growth"),
                names(pending, R.id.tvStageName));
        View vegetative = pending.getAdapter().getView(2, null, pending);
        DateTimeFormatter dm = DateTimeFormatter.ofPattern("dd-MMM", Locale.ENGLISH);
        // The vegetative stage shows its window as DOG plus 15 days to DOG plus 30 days, each as a
        // two-digit day and an English short month joined by "-". Locale.ENGLISH keeps the month
        // names independent of the default locale.
        assertEquals(LocalDate.parse(DOG).plusDays(15).format(dm) + "-" + LocalDate.parse(DOG).plusDays(30).format(dm),
                text(vegetative, R.id.tvDog));
        // Each pending stage row holds a nested list of its activities.
        assertEquals(Arrays.asList("Irrigation", "Chemical Application", "Fertilizer Application"),
                names(vegetative.findViewById(R.id.listStatic), R.id.tvName));
        ListView completed = d.findViewById(R.id.lvCompletdActivity);
        assertEquals(6, completed.getAdapter().getCount());
        // Clicking the completed header shows the completed list and hides the pending one.
        d.findViewById(R.id.tvCompletdActivity).performClick();
        assertEquals(View.VISIBLE, completed.getVisibility());
        assertEquals(View.GONE, pending.getVisibility());

        // Farmer 1's plot has no germination date, and only the first stage is pending there.
        pending = details("1", PLOT1).get().findViewById(R.id.lvPendingActivity);
        assertEquals(Arrays.asList("Land Preparation and Sowing"), names(pending, R.id.tvStageName));
    }

    @Test
    public void functionalityTabListsSevenRowsWithTheirValues() {
        FarmerDetailsActivity d = details("3", PLOT3).get();
        ListView list = d.findViewById(R.id.lvList);
        assertEquals(Arrays.asList("Geo tag", "Perimeter Mapping", "Date of Germination", "Alerts", "Field visit",
                "Harvest", "Threshing and Packing"), names(list, R.id.tvFunctionalityName));
        // The values are read in the same row order as the names: geo tag coordinates, a perimeter
        // prompt, the germination date, alert and visit counts, and empty harvest and packing
        // values.
        assertEquals(Arrays.asList("25.05,76.02", "Pls set perimeter", DOG, "0", "0", "", ""),
                names(list, R.id.tvFunctionalityValue));
        // Idling lets the list lay out its children; the adapter checks above do not need layout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, list.getChildCount()); // all rows laid out inside the scrolling tab

        list = details("1", PLOT1).get().findViewById(R.id.lvList);
        List<String> values = names(list, R.id.tvFunctionalityValue);
        // Farmer 1's plot lacks a location and a start date, so those rows show prompts instead of
        // values.
        assertEquals("Pls set location", values.get(0));
        assertEquals("Pls set Start Date", values.get(2));
    }
}
