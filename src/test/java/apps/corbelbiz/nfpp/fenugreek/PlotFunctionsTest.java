/*
 * Drives the plot features reached from a farmer's Functionality tab against the seeded data and
 * the local SQLite database. setUp fakes an enabled GPS provider with a last-known fix and mounted
 * storage, and grants camera and storage permissions. Each test opens a farmer's details screen,
 * taps a row, and runs the screen that row starts. It then checks the stored rows by SQL and the
 * value the row shows after the details screen resumes. The helpers keep the details controller so
 * that open() can pause it and back() can resume it. This mimics leaving the screen and returning
 * to it.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static apps.corbelbiz.nfpp.fenugreek.TestSupport.BACKEND;
import static apps.corbelbiz.nfpp.fenugreek.TestSupport.pump;
import static apps.corbelbiz.nfpp.fenugreek.TestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apps.corbelbiz.nfpp.fenugreek.fragments.CropActivityFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.FunctionalitiesFragment;

/** Geo tag, perimeter mapping, germination date, alerts, field visits, from the Functionality tab. */
@RunWith(RobolectricTestRunner.class)
public class PlotFunctionsTest {
    /**
     * The plot id the seed gives farmer 1; queries filter on it to find the rows the screens
     * wrote.
     */
    static final String PLOT = "FG001_1_12_1_1700000000000";
    HomeScreen home;
    LocationManager lm;
    /**
     * Kept as a controller, not an Activity, so pause() and resume() can be driven around the
     * child screens.
     */
    ActivityController<FarmerDetailsActivity> details;

    @Before
    public void setUp() throws Exception {
        home = TestSupport.startHome();
        lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Without an enabled GPS provider the map rows start the location settings screen instead,
        // as the last test shows.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix(25.18, 75.83);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Replaces the last-known GPS location, so later calls move the simulated device before the
     * next point or visit is recorded.
     */
    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Opens a farmer as the farmers list does (the farmer and their last plot selected). */
    private void openFarmer(String farmerId) {
        GlobalStuffs.setFramerId(farmerId);
        // A farmer without a plot yields null, stored as an empty plot id; farmer 5 relies on
        // this.
        String plot = query("SELECT plot_id FROM plot WHERE plot_farmer_id = ?", farmerId);
        GlobalStuffs.setPlotId(plot == null ? "" : plot);
        details = Robolectric.buildActivity(FarmerDetailsActivity.class).setup();
    }

    /**
     * Switching pages only schedules fragment work, so the main looper is idled before searching.
     * The pager may keep neighbouring pages alive, so only the resumed fragment of the requested
     * type is returned.
     */
    private Fragment tab(int position, Class<?> type) {
        ((ViewPager) details.get().findViewById(R.id.viewpager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : details.get().getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isResumed()) return f;
        throw new AssertionError("no tab " + type);
    }

    /**
     * Row views are built fresh through getView with no recycled view, so the returned index
     * reflects the adapter's current data; a missing name fails the test.
     */
    private int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvFunctionalityName)).getText().toString().equals(name))
                return i;
        throw new AssertionError("no row " + name);
    }

    /** Taps a row of the Functionality tab and returns the screen it starts (or null). */
    private Intent tap(String name) {
        // Clicking the freshly built row view fires the click listener its adapter attached
        // without laying the list out. The returned intent is taken off the queue, so a later call
        // sees only newer launches.
        ListView list = tab(1, FunctionalitiesFragment.class).getView().findViewById(R.id.lvList);
        list.getAdapter().getView(row(list, name), null, list).performClick();
        return shadowOf(details.get()).getNextStartedActivity();
    }

    /**
     * The tab is looked up again on every call, so after back() the value comes from the rebuilt
     * list, not a stale view.
     */
    private String value(String name) {
        ListView list = tab(1, FunctionalitiesFragment.class).getView().findViewById(R.id.lvList);
        return ((TextView) list.getAdapter().getView(row(list, name), null, list).findViewById(R.id.tvFunctionalityValue)).getText().toString();
    }

    /** Taps the row, runs the screen it opens, and brings the details screen back when it ends. */
    private <T extends Activity> T open(String name, Class<T> type) {
        Intent intent = tap(name);
        // Fails early if the row started a different screen, before the wrong class is built from
        // the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        details.pause();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void back() {
        // Resuming the details screen is what refreshes the Functionality values that the
        // assertions read after a child screen finishes.
        details.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stands in for the camera: the image tap must start ACTION_IMAGE_CAPTURE, and a 40 x 30
     * bitmap is returned in the "data" extra with RESULT_OK.
     */
    private void takePhoto(PhotoActivity screen) {
        screen.findViewById(R.id.ivImage).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void geoTagSavesTheCurrentFixAndTheRowShowsIt() {
        openFarmer("1");
        // Before tagging, the row shows a prompt instead of coordinates.
        assertEquals("Pls set location", value("Geo tag"));
        MapsActivity maps = open("Geo tag", MapsActivity.class);
        // The map screen shows the fix from setUp, formatted as "lat,lng".
        assertEquals("25.18,75.83", ((TextView) maps.findViewById(R.id.tvLocation)).getText().toString());
        maps.findViewById(R.id.btOK).performClick();
        assertTrue(maps.isFinishing());
        assertEquals("25.18", query("SELECT plot_geo_latitude FROM plot_geo WHERE plot_geo_plot_id = ? AND plot_geo_farmer_id = 1", PLOT));
        back();
        assertEquals("25.18,75.83", value("Geo tag"));
    }

    @Test
    public void perimeterNeedsThreePointsAndIsSavedWithItsAreaInHectares() {
        openFarmer("1");
        PerimeterMappingActivity perimeter = open("Perimeter Mapping", PerimeterMappingActivity.class);
        // a right triangle, legs 0.0018 deg of latitude (200 m) and 0.001 deg of longitude (101 m at 25 deg)
        double[][] corners = {{25.18, 75.83}, {25.1818, 75.83}, {25.18, 75.831}};
        // OK is pressed before each point is added, so it is refused with 0, 1 and 2 points. Only
        // the press after the loop, with 3 points, saves.
        for (double[] c : corners) {
            perimeter.findViewById(R.id.btOK).performClick();
            assertEquals("Pls add at least 3 points", ShadowToast.getTextOfLatestToast());
            fix(c[0], c[1]);
            perimeter.findViewById(R.id.btAddPoint).performClick();
        }
        assertTrue(((TextView) perimeter.findViewById(R.id.tvPoints)).getText().toString().contains("3. 25.18,75.831"));
        perimeter.findViewById(R.id.btOK).performClick();
        assertTrue(perimeter.isFinishing());
        assertEquals("[{\"lat\":25.18,\"lng\":75.83},{\"lat\":25.1818,\"lng\":75.83},{\"lat\":25.18,\"lng\":75.831}]",
                query("SELECT perimeter_mapping_loc_list FROM perimeter_mapping WHERE perimeter_mapping_plot_id = ?", PLOT));
        back();
        // The row shows the triangle's area: 0.5 x 200 m x 101 m = 10100 m², which is 1.01 ha.
        assertEquals("1.01", value("Perimeter Mapping"));
    }

    @Test
    public void germinationDateIsSavedAndTheStagesFollowIt() {
        openFarmer("1");
        assertEquals("Pls set Start Date", value("Date of Germination"));
        DOGActivity dog = open("Date of Germination", DOGActivity.class);
        dog.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 with day 10 is the 2026-01-10 checked
        // below.
        picker.updateDate(2026, 0, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's date callback is posted, so the looper is idled before OK reads
        // the chosen date.
        shadowOf(Looper.getMainLooper()).idle();
        dog.findViewById(R.id.btOK).performClick();
        assertTrue(dog.isFinishing());
        back();
        assertEquals("2026-01-10", value("Date of Germination"));
        assertEquals("2026-01-10", ((TextView) details.get().findViewById(R.id.tvDOS)).getText().toString());
        ListView stages = tab(0, CropActivityFragment.class).getView().findViewById(R.id.lvPendingActivity);
        assertEquals("03-Jan-10-Jan", ((TextView) stages.getAdapter().getView(0, null, stages).findViewById(R.id.tvDog)).getText().toString());
    }

    @Test
    public void alertsAreRaisedListedAndShowTheExpertsReply() {
        openFarmer("1");
        AlertDetailsActivity alerts = open("Alerts", AlertDetailsActivity.class);
        Spinner pests = alerts.findViewById(R.id.spinnerDisease);
        // Selecting the first pest fills the hint from the seeded symptoms and management text
        // once the looper runs the spinner's selection callback.
        pests.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Symptoms: White powdery patches on leaves and pods\nManagement: Spray wettable sulphur 2 g per litre",
                ((TextView) alerts.findViewById(R.id.tvHint)).getText().toString());
        ((EditText) alerts.findViewById(R.id.etArea)).setText("0.5");
        ((EditText) alerts.findViewById(R.id.etObservation)).setText("Patches on lower leaves");
        alerts.findViewById(R.id.cbEscalate).performClick();
        takePhoto(alerts);
        alerts.findViewById(R.id.btOK).performClick();
        // The last term of the concatenation evaluates to 1 when the stored image name starts with
        // "activity_". The expected string also fixes the pest id, area, escalate value and farmer
        // for the first alert.
        assertEquals("1|0.5|10|1|1", query("SELECT pest_disease_alert_crop_pest_disease_id || '|' || pest_disease_alert_area_affected || '|' || pest_disease_alert_escalate || '|' || pest_disease_alert_farmer_id || '|' || (pest_disease_alert_image LIKE 'activity_%') FROM pest_disease_alert WHERE id = 1"));

        // The last spinner entry makes the free-text pest field mandatory: without it the save is
        // refused, and with it the alert is stored with pest id 0 and the typed name.
        pests.setSelection(pests.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) alerts.findViewById(R.id.etArea)).setText("0.2");
        alerts.findViewById(R.id.btOK).performClick();
        assertEquals("Pls fill all fields", ShadowToast.getTextOfLatestToast());
        ((EditText) alerts.findViewById(R.id.etOthersDisease)).setText("Leaf miner");
        alerts.findViewById(R.id.btOK).performClick();
        // This alert was saved without ticking escalate, and the test expects 20 here against 10
        // for the ticked first alert.
        assertEquals("0|Leaf miner|20", query("SELECT pest_disease_alert_crop_pest_disease_id || '|' || pest_disease_alert_crop_pest_disease_other || '|' || pest_disease_alert_escalate FROM pest_disease_alert WHERE id = 2"));
        ListView list = alerts.findViewById(R.id.lvList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alert type:Leaf miner", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvAlertType)).getText().toString());
        alerts.finish();
        back();
        assertEquals("2", value("Alerts"));

        // The reply exists only on the server side until a refresh pulls it. Its
        // pest_disease_alert_id of 1 ties it to the first alert raised above.
        BACKEND.addPatch("INSERT INTO pest_disease_alert_reply (id, pest_disease_alert_reply_id, pest_disease_alert_reply_pest_disease_alert_id, pest_disease_alert_reply_farmer_id, pest_disease_alert_reply_plot_id, pest_disease_alert_reply_date, pest_disease_alert_reply_details, pest_disease_alert_reply_stage) VALUES (1, 1, 1, 1, '" + PLOT + "', '2026-01-20', 'Spray sulphur twice a week apart', 10)");
        GridView grid = home.findViewById(R.id.gridHome);
        assertEquals("Refresh", grid.getAdapter().getItem(6));
        // Index 6 is the Refresh tile, as asserted just before the click.
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        // pump is given the condition to wait for: the reply row reaching the local table.
        pump(() -> query("SELECT id FROM pest_disease_alert_reply") != null);
        alerts = open("Alerts", AlertDetailsActivity.class);
        list = alerts.findViewById(R.id.lvList);
        TextView reply = list.getAdapter().getView(0, null, list).findViewById(R.id.tvAdvise);
        assertEquals("Spray sulphur twice a week apart", reply.getText().toString());
        alerts.finish();
        back();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED); // the photo row binds from the app cache
        // With storage unmounted both alerts are still listed.
        assertEquals(2, ((ListView) open("Alerts", AlertDetailsActivity.class).findViewById(R.id.lvList)).getAdapter().getCount());
    }

    @Test
    public void fieldVisitsAreRecordedAtTheCurrentFixAndListed() {
        openFarmer("1");
        FieldVisitMapsFragment visit = open("Field visit", FieldVisitMapsFragment.class);
        ((EditText) visit.findViewById(R.id.etNote)).setText("Crop healthy");
        // Only the first visit gets a photo, so the second is stored with an empty image name.
        takePhoto(visit);
        visit.findViewById(R.id.btOK).performClick();
        // Moving the fix between the two saves shows each visit records the location current when
        // OK is pressed.
        fix(25.19, 75.84);
        ((EditText) visit.findViewById(R.id.etNote)).setText("Weeding due");
        visit.findViewById(R.id.btOK).performClick();
        // The photo file is expected under the external storage directory joined with the app's
        // directory, named by the value stored for visit 1.
        assertTrue(new File(Environment.getExternalStorageDirectory() + GlobalStuffs.getDirectory(),
                query("SELECT visit_report_img FROM visit_report WHERE visit_report_id = 1")).exists());
        assertEquals("", query("SELECT visit_report_img FROM visit_report WHERE visit_report_id = 2"));
        ListView list = visit.findViewById(R.id.lvList);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("25.19,75.84", ((TextView) second.findViewById(R.id.tvLoc)).getText().toString());
        assertEquals("Weeding due", ((TextView) second.findViewById(R.id.tvNote)).getText().toString());
        visit.finish();
        back();
        assertEquals("2", value("Field visit"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED); // the photo row binds from the app cache
        assertEquals(2, ((ListView) open("Field visit", FieldVisitMapsFragment.class).findViewById(R.id.lvList)).getAdapter().getCount());
    }

    @Test
    public void withoutAPlotTheScreenAsksForOneAndWithGpsOffTheMapsOpenLocationSettings() {
        // Farmer 5 has no plot, so the details screen shows a toast and leaves the pager without
        // an adapter.
        openFarmer("5");
        assertEquals("Pls add a plot", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ViewPager) details.get().findViewById(R.id.viewpager)).getAdapter());
        openFarmer("1");
        // The provider is switched off only after the details screen is open, so the check happens
        // when each row is tapped.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        for (String name : new String[]{"Geo tag", "Perimeter Mapping", "Field visit"})
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tap(name).getAction());
    }
}
