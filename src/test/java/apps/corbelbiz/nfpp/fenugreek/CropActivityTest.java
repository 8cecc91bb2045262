/*
 * Drives the crop activity screens under Robolectric against the test database. Each test opens a
 * stage activity's form from the farmer details screen, fills its rows, saves batches and checks
 * crop_management_activity_data directly through SQL. Helpers reach each screen by tapping a view
 * and building the activity from the Intent that tap started. Forms are read back as one
 * label=value string, so most assertions compare a single flat string. Before each test, setUp
 * starts the home screen and sets the first farmer of user 12 and that farmer's plot globally.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static apps.corbelbiz.nfpp.fenugreek.TestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Generic crop activity: the form built from data, history by batch, view a batch, delete a batch. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    /**
     * The home screen started by TestSupport, used as the Context for each DatabaseHelper.
     */
    HomeScreen home;

    @Before
    public void setUp() throws Exception {
        home = TestSupport.startHome();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        // as FarmerListAdaptor sets them for the user's first farmer
        String farmer = query("SELECT min(user_farmer_mapping_farmer_id) FROM user_farmer_mapping WHERE user_farmer_mapping_user_id = 12");
        // Farmer and plot are global state read by the screens opened later, so they must be set
        // before any open call.
        GlobalStuffs.setFramerId(farmer);
        GlobalStuffs.setPlotId(new DatabaseHelper(home).getPlotOfFarmer(farmer));
    }

    private static void idle() {
        // Advances the main looper by 100 ms and runs what falls due, letting posted UI work such
        // as adapter updates settle before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Farmer details, tab Activity: taps activity row i of the first stage in a stage list and opens its screen. */
    private ActivityDataActivity open(int stageList, int i) {
        // A new details screen is built on every call, so its lists reflect the latest saved data;
        // that is how a stage moves from the pending list to the completed one between calls.
        FarmerDetailsActivity details = Robolectric.buildActivity(FarmerDetailsActivity.class).setup().get();
        idle();
        ListView stages = details.findViewById(stageList);
        // Adapter views are built directly with getView, not laid out; row 0 of the stage list
        // supplies the inner list of activities.
        ListView rows = stages.getAdapter().getView(0, null, stages).findViewById(R.id.list);
        // The tap must start ActivityDataActivity, and that screen is built from the same Intent
        // so it gets the extras the tap set.
        Intent next = tap(details, rows.getAdapter().getView(i, null, rows));
        assertEquals(ActivityDataActivity.class.getName(), next.getComponent().getClassName());
        ActivityDataActivity a = Robolectric.buildActivity(ActivityDataActivity.class, next).setup().get();
        idle();
        return a;
    }

    /** The rows of the host's i-th tab (0 = Add, 1 = History) or of a view screen. */
    private static ViewGroup rows(FragmentActivity a, int i) {
        // The fragment's position in the manager gives the tab index, and its root view group has
        // one child per form or history row.
        return a.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.root);
    }

    /** "label=value" of each visible row: the text of a text row, the choice of a choice row. */
    private static String shown(ViewGroup root) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < root.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) root.getChildAt(i);
            // Hidden rows, such as the Other row of a choice that is not Other, are skipped, so
            // the string lists only what the user sees.
            if (row.getVisibility() != View.VISIBLE) continue;
            s.append(s.length() == 0 ? "" : "|");
            // A photo row has only an ImageView, so it reports whether a drawable is set instead
            // of a label and value.
            if (row.getChildCount() == 1) { // a photo row
                s.append(((ImageView) row.getChildAt(0)).getDrawable() == null ? "no photo" : "photo");
                continue;
            }
            View value = row.getChildAt(1);
            // Other rows are a label then a value: a Spinner gives its selected item, anything
            // else is read as a TextView, so an empty field yields "Remarks=".
            s.append(((TextView) row.getChildAt(0)).getText()).append('=')
                    .append(value instanceof Spinner ? ((Spinner) value).getSelectedItem() : ((TextView) value).getText());
        }
        return s.toString();
    }

    /** Taps v and returns the Intent of the screen it starts. */
    private static Intent tap(Activity from, View v) {
        // Clearing first makes getNextStartedActivity return the screen this tap opened, not one
        // left from earlier; it is null when the tap starts nothing.
        shadowOf(from).clearNextStartedActivities();
        v.performClick();
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps history row i and returns what the view screen it opens shows. */
    private static String view(FragmentActivity host, ViewGroup history, int i) {
        Intent next = tap(host, history.getChildAt(i));
        // The view screen's first fragment holds the rows that shown reads.
        ActivityHistoryViewActivty view = Robolectric.buildActivity(ActivityHistoryViewActivty.class, next).setup().get();
        idle();
        return shown(rows(view, 0));
    }

    private static View row(ViewGroup root, int i) {
        // Child 1 of a row is its input (date text, spinner or edit text); child 0 is the label.
        return ((ViewGroup) root.getChildAt(i)).getChildAt(1);
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        // The field's click opens a DatePickerDialog. Months are zero-based there, so month 11
        // gives December, shown later as 2026-12-01.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a choice as the dropdown does (the one-argument setSelection of Robolectric also calls the listener itself). */
    private static void select(View spinner, int position) {
        ((Spinner) spinner).setSelection(position, false);
        idle();
    }

    private static void ok(FragmentActivity a) {
        a.findViewById(R.id.btOK).performClick();
        idle();
    }

    private static String batches() {
        // Lists practice 1's rows in insertion order as batch:activity,choice,text joined by "|".
        // In SQLite, || with a real NULL yields NULL and group_concat skips that, so each "null"
        // in the expected strings is stored text.
        return query("SELECT group_concat(b, '|') FROM (SELECT crop_management_activity_data_batch || ':' || crop_management_activity_data_crop_management_activity_id || ','"
                + " || crop_management_activity_data_choices_id || ',' || crop_management_activity_data_text_area AS b FROM crop_management_activity_data"
                + " WHERE crop_management_activity_data_crop_management_practice_id = 1 ORDER BY crop_management_activity_data_id)");
    }

    @Test
    public void formSavesBatchesThatHistoryListsViewsAndDeletes() {
        // Row 0 of the pending list is Land preparation, and it opens the first activity of that
        // stage.
        ActivityDataActivity screen = open(R.id.lvPendingActivity, 0);
        assertEquals("Land preparation", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        ViewGroup form = rows(screen, 0);
        // Each choice row starts on its first item, so Ploughing's rows show by default and
        // Remarks starts empty.
        assertEquals("Land preparation=Ploughing|Ploughing date=|Basal fertilizer=Urea|Implement used=Tractor|Remarks=", shown(form));
        pickDate(row(form, 1), 2026, 11, 1);
        ok(screen); // Remarks still empty: nothing of the batch is kept
        ((TextView) row(form, 4)).setText("Deep ploughing");
        // Position 2 of Implement used is Other, which adds an Other text row at child 5.
        select(row(form, 3), 2);
        assertEquals("Land preparation=Ploughing|Ploughing date=2026-12-01|Basal fertilizer=Urea|Implement used=Other|Remarks=Deep ploughing|Other=", shown(form));
        ((TextView) row(form, 5)).setText("Hired rotavator");
        ok(screen);
        // Batch 1 is five rows in save order. Text rows carry no choice and choice rows no text,
        // except the Other choice, which keeps its typed text.
        assertEquals("1:15,null,Deep ploughing|1:12,null,2026-12-01|1:11,11,null|1:13,1,null|1:14,15,Hired rotavator", batches());

        // With a saved batch, Land preparation now appears in the completed list.
        screen = open(R.id.lvCompletdActivity, 0);
        form = rows(screen, 0);
        select(row(form, 0), 1);
        // Not done hides every sub-activity row and leaves only the choice.
        assertEquals("Land preparation=Not done", shown(form));
        ok(screen);
        // The second save gets batch 2 and stores only the single choice row.
        assertEquals("2:11,12,null", batches().substring(batches().lastIndexOf('|') + 1));

        screen = open(R.id.lvCompletdActivity, 0);
        ViewGroup history = rows(screen, 1);
        // History shows one row per batch, labelled by its Land preparation choice, oldest first.
        assertEquals("Land preparation=Ploughing|Land preparation=Not done", shown(history));
        // The view screen lists batch 1's rows in their stored order, the same order as in the
        // table, not in the form's order.
        assertEquals("Remarks=Deep ploughing|Ploughing date=2026-12-01|Land preparation=Ploughing|Basal fertilizer=Urea|Implement used=Other",
                view(screen, history, 0));
        // Opening a batch from History also records it globally as the current batch.
        assertEquals("1", GlobalStuffs.getActivityBatch());

        ((ViewGroup) history.getChildAt(1)).getChildAt(2).performClick();
        // Child 2 of a history row is its delete control; tapping it removes batch 2 from the list
        // and from the table.
        assertEquals("Land preparation=Ploughing", shown(history));
        assertEquals(null, query("SELECT 1 FROM crop_management_activity_data WHERE crop_management_activity_data_batch = 2"));
    }

    /** Saves "Not done" (no sub-activities) for Land preparation, from the completed list once it is there. */
    private void saveNotDone(int stageList) {
        ActivityDataActivity screen = open(stageList, 0);
        // Position 1 of the first row is Not done, so the save writes one row.
        select(row(rows(screen, 0), 0), 1);
        ok(screen);
    }

    @Test
    public void onlyUnsyncedBatchesCanBeDeletedAndANewBatchNeverReusesANumber() {
        // The first save starts from the pending list; later saves start from completed, where the
        // stage then sits.
        saveNotDone(R.id.lvPendingActivity);
        new DatabaseHelper(home).setReversePatch(); // Sync queues batch 1: flag 20
        saveNotDone(R.id.lvCompletdActivity);
        saveNotDone(R.id.lvCompletdActivity);
        ViewGroup history = rows(open(R.id.lvCompletdActivity, 0), 1);
        // Batch 1 is queued for sync, so its delete control is hidden. INVISIBLE keeps its space
        // in the row.
        assertEquals(View.INVISIBLE, ((ViewGroup) history.getChildAt(0)).getChildAt(2).getVisibility());
        ((ViewGroup) history.getChildAt(1)).getChildAt(2).performClick();
        saveNotDone(R.id.lvCompletdActivity);
        // Batches 1 to 3 existed and batch 2 was deleted, so the next save takes 4 instead of the
        // freed 2.
        assertEquals("1,3,4", query("SELECT group_concat(crop_management_activity_data_batch) FROM crop_management_activity_data"));
    }

    @Test
    public void fertilizerOtherRowComesAndGoesWithTheChoiceAndItsTextIsSaved() {
        ActivityDataActivity screen = open(R.id.lvPendingActivity, 0);
        ViewGroup form = rows(screen, 0);
        pickDate(row(form, 1), 2026, 11, 1);
        ((TextView) row(form, 4)).setText("Deep ploughing");
        // Position 3 of Basal fertilizer is Other, which adds its text row at the end of the form.
        select(row(form, 2), 3);
        // substring(27) drops "Land preparation=Ploughing" (26 characters) and the "|" after it.
        assertEquals("Ploughing date=2026-12-01|Basal fertilizer=Other|Implement used=Tractor|Remarks=Deep ploughing|Other=", shown(form).substring(27));
        // Going back to DAP hides the Other row again, so it drops out of the shown string.
        select(row(form, 2), 1);
        assertEquals("Ploughing date=2026-12-01|Basal fertilizer=DAP|Implement used=Tractor|Remarks=Deep ploughing", shown(form).substring(27));
        select(row(form, 2), 3);
        ((TextView) row(form, form.getChildCount() - 1)).setText("Neem cake");
        ok(screen);
        // The Other choice is saved with choice id 0 and the typed text.
        assertEquals("0,Neem cake", query("SELECT crop_management_activity_data_choices_id || ',' || crop_management_activity_data_text_area"
                + " FROM crop_management_activity_data WHERE crop_management_activity_data_crop_management_activity_id = 13"));
    }

    @Test
    public void anotherChoiceReplacesTheRowsOfTheFirstAndEachOtherRowKeepsToItsList() {
        ActivityDataActivity screen = open(R.id.lvPendingActivity, 0);
        ViewGroup form = rows(screen, 0);
        // Position 2 is Harrowing; its two rows appear and Ploughing's rows are hidden, not
        // removed.
        select(row(form, 0), 2);
        assertEquals("Land preparation=Harrowing|Fertilizer applied=Urea|Soil treatment=Imidacloprid", shown(form));
        int n = form.getChildCount(); // Ploughing's rows stay hidden before Harrowing's
        // Harrowing's choice rows sit at n - 2 and n - 1. Picking Other on the first adds its text
        // row at child n.
        select(row(form, n - 2), 3);
        ((TextView) row(form, n)).setText("Neem cake");
        // Other on the second choice row adds another text row, at n + 1.
        select(row(form, n - 1), 3);
        ((TextView) row(form, n + 1)).setText("Neem oil");
        // Leaving Other hides the first row's Other text but keeps the second row's, with its
        // text; each Other row follows only its own choice row.
        select(row(form, n - 2), 1);
        assertEquals("Land preparation=Harrowing|Fertilizer applied=DAP|Soil treatment=Other|Other=Neem oil", shown(form));
        // Picking Other again puts its text row at child n + 2, and the text typed there, not the
        // earlier Neem cake, is what gets saved.
        select(row(form, n - 2), 3);
        ((TextView) row(form, n + 2)).setText("Compost");
        ok(screen);
        // Only Harrowing's visible rows are saved: the choice, then each Other with its text.
        assertEquals("1:11,16,null|1:17,0,Compost|1:18,0,Neem oil", batches());
    }

    @Test
    public void photoRowKeepsThePickedPictureForTheViewScreen() {
        // Activity 1 of the first stage opens a form with a photo row.
        ActivityDataActivity screen = open(R.id.lvPendingActivity, 1);
        // The photo row already reports a drawable before any pick, so the ImageView starts with a
        // placeholder image.
        assertEquals("Field photo=0|photo", shown(rows(screen, 0)));
        ok(screen); // no picture
        screen = open(R.id.lvCompletdActivity, 0);
        // Read permission is granted up front so the pick goes ahead without a permission prompt.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ((ViewGroup) rows(screen, 0).getChildAt(1)).getChildAt(0).performClick();
        // Tapping the photo opens a dialog; its negative button starts the picker, and the Intent
        // is kept so a result can be sent to it.
        Intent chooser = tap(screen, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 200x100 PNG is served for the picked URI, so the screen can decode the image and
        // save it.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Sending RESULT_OK with the URI gives the screen the picker's answer.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        ok(screen);
        String name = query("SELECT crop_management_activity_data_image FROM crop_management_activity_data WHERE crop_management_activity_data_batch = 2");
        // Only a file name is stored, not a path; its digits differ between runs, so a pattern is
        // matched.
        assertTrue(name, name.matches("activity_12_\\d+\\.jpg"));

        screen = open(R.id.lvCompletdActivity, 0);
        ViewGroup history = rows(screen, 1);
        // History labels both batches by their first row.
        assertEquals("Field photo=0|Field photo=0", shown(history));
        // Batch 1 was saved without a picture, so its view shows no photo.
        assertEquals("no photo", view(screen, history, 0));
        assertEquals("photo", view(screen, history, 1));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED); // the card is out
        // The saved photo still shows with storage unmounted, so the view screen does not rely on
        // the external-storage state.
        assertEquals("photo", view(screen, history, 1));
    }
}
