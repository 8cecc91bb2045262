/*
 * Exercises the irrigation, chemical application and fertilizer application screens under
 * Robolectric. Each test opens the record screen from the farmer details Activity tab and fills
 * the Add tab. It saves a Yes record, marks it sent through setReversePatch, then saves a No
 * record. It checks the table by SQL and the History and view screens through the UI. Refused
 * saves are checked by their toast text and an empty table. The last test renames the irrigation
 * table so that writes fail, then waits for the save error to reach the test backend's crash
 * reports.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static apps.corbelbiz.nfpp.fenugreek.TestSupport.BACKEND;
import static apps.corbelbiz.nfpp.fenugreek.TestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apps.corbelbiz.nfpp.fenugreek.fragments.CropActivityFragment;

/** Irrigation, chemical application, fertilizer application: add, history, view, delete. */
@RunWith(RobolectricTestRunner.class)
public class CropRecordsTest {
    HomeScreen home;

    @Before
    public void setUp() throws Exception {
        home = TestSupport.startHome();
        // as FarmerListAdaptor sets them for the user's first farmer
        String farmer = query("SELECT min(user_farmer_mapping_farmer_id) FROM user_farmer_mapping WHERE user_farmer_mapping_user_id = 12");
        // The details screen reads farmer and plot when it is created, so they are set before any
        // screen is built.
        GlobalStuffs.setFramerId(farmer);
        GlobalStuffs.setPlotId(new DatabaseHelper(home).getPlotOfFarmer(farmer));
    }

    /**
     * In FarmerDetailsActivity's Activity tab, taps the first stage's row with this label in the given stage
     * list (pending, or completed once the stage has a record) and opens the screen it starts.
     */
    private <T extends Activity> T open(int stageList, String label, Class<T> host) {
        // A new details screen is built each time, so a stage shows under completed once it has a
        // record.
        FarmerDetailsActivity details = Robolectric.buildActivity(FarmerDetailsActivity.class).setup().get();
        View activityTab = null;
        // The Activity tab is found by fragment type, not by position.
        for (Fragment f : details.getSupportFragmentManager().getFragments())
            if (f instanceof CropActivityFragment) activityTab = f.getView();
        ListView stages = activityTab.findViewById(stageList);
        ListView rows = stages.getAdapter().getView(0, null, stages).findViewById(R.id.listStatic);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // Rows are matched by their tvName text, and a match is clicked, which starts the
            // record screen.
            if (label.equals(texts(row, R.id.tvName))) row.performClick();
        }
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(host.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(host, next).setup().get();
    }

    /** The view of the host's i-th tab (0 = Add, 1 = History). */
    private static View tab(FragmentActivity a, int i) {
        return a.getSupportFragmentManager().getFragments().get(i).getView();
    }

    private static void idle() {
        // This idle runs only tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the date in the form's date dialog. */
    private static void pickDate(View form, int year, int month, int day) {
        form.findViewById(R.id.tvDate).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so month 2 gives March, stored as 2026-03-05.
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Selects the spinner entry with this text. */
    private static void select(View form, int spinner, String item) {
        Spinner s = form.findViewById(spinner);
        // Picking by item text keeps tests independent of list order; the assertion fails if no
        // item has that text.
        for (int i = 0; i < s.getCount(); i++) if (item.equals(s.getItemAtPosition(i))) s.setSelection(i);
        idle();
        assertEquals(item, s.getSelectedItem());
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void ok(View form, String toast) {
        form.findViewById(R.id.btOK).performClick();
        idle();
        // A save's outcome is judged by the latest toast; the validation messages end in a space,
        // which must match exactly.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Saves the filled "Yes" form, lets Sync mark it sent (flag 20), then saves "No". */
    private void saveYesSyncSaveNo(View form) {
        ok(form, "Updated successfully");
        // setReversePatch marks saved rows as sent, which gives the first record flag 20, as the
        // later queries show.
        assertEquals("Patches have been generated", new DatabaseHelper(home).setReversePatch());
        // The same filled form is saved again with No, which adds a second row.
        select(form, R.id.spinnerApplied, "No");
        ok(form, "Updated successfully");
    }

    /**
     * Opens the screen again: History lists the synced "Yes" record without Delete and the "No" one with it,
     * which it deletes; returns the view opened by tapping the "Yes" record.
     */
    private View historyAndView(String label, Class<? extends FragmentActivity> host,
                                Class<? extends Activity> viewHost, String table) {
        FragmentActivity screen = open(R.id.lvCompletdActivity, label, host);
        ListView list = tab(screen, 1).findViewById(R.id.list);
        // Two records are expected: the synced Yes and the unsynced No.
        assertEquals(2, list.getAdapter().getCount());
        View yes = list.getAdapter().getView(0, null, list), no = list.getAdapter().getView(1, null, list);
        // For these records the history row's tvDate field shows the applied answer.
        assertEquals("Yes No", texts(yes, R.id.tvDate) + " " + texts(no, R.id.tvDate));
        // Delete is hidden for the synced record and shown for the unsynced one.
        assertEquals(View.INVISIBLE, yes.findViewById(R.id.btDelete).getVisibility());
        assertEquals(View.VISIBLE, no.findViewById(R.id.btDelete).getVisibility());
        no.findViewById(R.id.btDelete).performClick();
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        // One row is left, and it holds applied 10, the Yes record's value.
        assertEquals("1 10", query("SELECT count(*) || ' ' || " + table + "_applied FROM " + table));
        yes.performClick();
        // Tapping the Yes record must start its view screen; that screen's container is returned
        // for text checks.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(viewHost.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(viewHost, next).setup().get().findViewById(R.id.container);
    }

    /** The texts of these TextViews, joined by spaces. */
    private static String texts(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        // Each id must name a TextView in v, or getText fails on null.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        return b.toString();
    }

    @Test
    public void irrigationAddHistoryViewDelete() {
        View form = tab(open(R.id.lvPendingActivity, "Irrigation", IrrigationActivity.class), 0);
        // Saving without a date is refused with a toast, and nothing is written.
        ok(form, "please select date ");
        assertEquals("0", query("SELECT count(*) FROM irrigation_data"));
        pickDate(form, 2026, 2, 5);
        saveYesSyncSaveNo(form);
        // Yes row: date, applied 10, flag 20, practice 1. No row: empty date (hence the leading
        // space), applied 20, no flag.
        assertEquals("2026-03-05 10 20 1| 20 null 1", query("SELECT group_concat(irrigation_data_date || ' ' || "
                + "irrigation_data_applied || ' ' || ifnull(flag, 'null') || ' ' || irrigation_data_crop_management_practice_id, '|') FROM irrigation_data"));
        View view = historyAndView("Irrigation", IrrigationActivity.class, IrrigationApplicaionHistoryViewActivty.class, "irrigation_data");
        // The view shows the applied answer and the stored date.
        assertEquals("Yes 2026-03-05", texts(view, R.id.tvApplied, R.id.tvDate));
    }

    @Test
    public void chemicalApplicationWithOtherPesticide() {
        View form = tab(open(R.id.lvPendingActivity, "Chemical Application", ChemicalApplicationActivity.class), 0);
        select(form, R.id.spinnerDisease, "Aphids");
        // Other lets the pesticide name be typed into etOthers.
        select(form, R.id.spinnerPesticide, "Other");
        type(form, R.id.etOthers, "Neem oil");
        type(form, R.id.etBrand, "Local");
        select(form, R.id.spinnerUnit, "Litre");
        pickDate(form, 2026, 2, 12);
        // With every field filled but quantity, the save is refused and nothing is written.
        ok(form, "please enter qty ");
        assertEquals("0", query("SELECT count(*) FROM pesticide_data"));
        type(form, R.id.etQty, "2");
        saveYesSyncSaveNo(form);
        // The Other pesticide is stored as id 0, with its typed name in the others column.
        assertEquals("0 Neem oil 2 2 Local 2 2026-03-12", query("SELECT pesticide_data_pesticide_id || ' ' || pesticide_data_others || ' ' || "
                + "pesticide_data_quanty || ' ' || pesticide_data_unit_id || ' ' || pesticide_data_brand || ' ' || pesticide_data_pest_disease_id || ' ' || "
                + "pesticide_data_date FROM pesticide_data WHERE pesticide_data_applied = 10"));
        View view = historyAndView("Chemical Application", ChemicalApplicationActivity.class, ChemicalApplicaionHistoryViewActivty.class, "pesticide_data");
        // The view shows the typed name in tvOthers, next to the disease, brand, quantity, unit
        // and date.
        assertEquals("Yes Neem oil Aphids Local 2 Litre 2026-03-12",
                texts(view, R.id.tvApplied, R.id.tvOthers, R.id.tvDisease, R.id.tvBrand, R.id.tvQty, R.id.tvUnit, R.id.tvDate));
    }

    @Test
    public void fertilizerApplication() {
        View form = tab(open(R.id.lvPendingActivity, "Fertilizer Application", FertilizerApplicationActivity.class), 0);
        select(form, R.id.spinnerFertilizer, "DAP");
        type(form, R.id.etQty, "50");
        type(form, R.id.etBrand, "IFFCO");
        select(form, R.id.spinnerUnit, "Kg");
        // With everything but the date filled, the date toast appears and nothing is saved.
        ok(form, "please select date ");
        assertEquals("0", query("SELECT count(*) FROM fertilizer_data"));
        pickDate(form, 2026, 2, 20);
        saveYesSyncSaveNo(form);
        // The double space shows that fertilizer_data_others is empty text, not NULL; a NULL would
        // turn the whole concatenation into NULL.
        assertEquals("2  50 1 IFFCO 2026-03-20", query("SELECT fertilizer_data_fertilizer_id || ' ' || fertilizer_data_others || ' ' || "
                + "fertilizer_data_quanty || ' ' || fertilizer_data_unit_id || ' ' || fertilizer_data_brand || ' ' || fertilizer_data_date "
                + "FROM fertilizer_data WHERE fertilizer_data_applied = 10"));
        View view = historyAndView("Fertilizer Application", FertilizerApplicationActivity.class, FertilizerApplicaionHistoryViewActivty.class, "fertilizer_data");
        assertEquals("Yes DAP IFFCO 50 Kg 2026-03-20",
                texts(view, R.id.tvApplied, R.id.tvFertilizer, R.id.tvBrand, R.id.tvQty, R.id.tvUnit, R.id.tvDate));
    }

    @Test
    public void failedSaveOrDeleteAsksToTryAgainKeepsTheRowAndReportsTheSaveErrorToTheServer() {
        View form = tab(open(R.id.lvPendingActivity, "Irrigation", IrrigationActivity.class), 0);
        // A No record is saved with no other fields filled.
        select(form, R.id.spinnerApplied, "No");
        ok(form, "Updated successfully");
        // Reopened from the completed list, History has the one saved row.
        ListView list = tab(open(R.id.lvCompletdActivity, "Irrigation", IrrigationActivity.class), 1).findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        exec("ALTER TABLE irrigation_data RENAME TO irrigation_data_away"); // the table can't be written
        row.findViewById(R.id.btDelete).performClick();
        // A failed delete shows this toast, and the row stays listed.
        assertEquals(" Try again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        // A failed save shows its own toast.
        ok(form, "Pls try again");
        // TestSupport.pump waits for a crash report that names the missing table; only the save's
        // error is looked for there.
        TestSupport.pump(() -> BACKEND.crashReports().stream().anyMatch(r -> r.contains("no such table: irrigation_data")));
        // The table is renamed back so it can be counted; the one row shows the failed save added
        // nothing.
        exec("ALTER TABLE irrigation_data_away RENAME TO irrigation_data");
        assertEquals("1", query("SELECT count(*) FROM irrigation_data"));
    }

    private void exec(String sql) {
        // Opens the app's database file directly, apart from DatabaseHelper, and closes it after
        // the single statement.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath(GlobalStuffs.getDBNAME()).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(sql);
        }
    }
}
