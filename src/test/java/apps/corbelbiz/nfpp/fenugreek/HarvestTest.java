/*
 * Exercises the harvest, threshing, sampling, buying, buying-status and crop-loss screens for
 * farmer 1 and that farmer's plot. The tests check what each form stores and what its history tabs
 * list. setUp starts home, reads farmer 1's plot id and puts the farmer and plot into
 * GlobalStuffs; the screens are built without intents, so they depend on these values. exec writes
 * rows straight into the app's database file, either to set up lots, samples and purchases, or to
 * set a row's flag to 20, which the history tab answers by hiding that row's delete button. query
 * reads results back. tab() reaches a tab's view by its index in the activity's support fragment
 * list.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static apps.corbelbiz.nfpp.fenugreek.TestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.database.sqlite.SQLiteDatabase;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Harvest, threshing and packing, sampling, buy and buying status, crop loss. */
@RunWith(RobolectricTestRunner.class)
public class HarvestTest {
    String plot;

    @Before
    public void setUp() throws Exception {
        TestSupport.startHome();
        // The query helper returns a single value; it is used as the plot id for every form and
        // every inserted row.
        plot = query("SELECT plot_id FROM plot WHERE plot_farmer_id = 1");
        GlobalStuffs.setFramerId("1");
        GlobalStuffs.setPlotId(plot);
    }

    /**
     * Opens the database file read-write for each call and closes it through try-with-resources;
     * the args are bound to the ? placeholders in order.
     */
    private static void exec(String sql, Object... args) {
        String path = RuntimeEnvironment.getApplication().getDatabasePath(GlobalStuffs.getDBNAME()).getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(sql, args);
        }
    }

    /** A lot of farmer 1 on the selected plot, as the threshing form stores it. */
    private void lot(String lotNo, int qty) {
        // The quantity goes into both the total and the available column, so the buy test can
        // watch the available amount fall from 10.
        exec("INSERT INTO packing_details (packing_details_farmer_id, packing_details_plot_id, packing_details_lot_no, packing_details_qty, packing_details_available_qty, packing_details_type_id, packing_details_date, packing_details_php_implemented, packing_details_crop_id) VALUES (1, ?, ?, ?, ?, 1, '2026-03-01', '10', 1)",
                plot, lotNo, String.valueOf(qty), String.valueOf(qty));
    }

    private static View tab(FragmentActivity a, int i) {
        // The index counts fragments in the order the manager returns them; the tests treat it as
        // the tab order.
        return a.getSupportFragmentManager().getFragments().get(i).getView();
    }

    private static View row(View screen, int list, int i) {
        ListView lv = screen.findViewById(list);
        // Builds a fresh row view through the adapter instead of reading a laid-out child.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void submit(View form, String date, int button) {
        ((TextView) form.findViewById(R.id.tvDate)).setText(date);
        form.findViewById(button).performClick();
    }

    @Test
    public void harvestAddsTwoDatesListsThemAndDeletesOnlyAnUnsyncedOne() {
        // Each submit uses a newly built activity, so each saves one harvest date.
        submit(tab(Robolectric.buildActivity(HarvestActivity.class).setup().get(), 0), "2026-03-01", R.id.btOK);
        submit(tab(Robolectric.buildActivity(HarvestActivity.class).setup().get(), 0), "2026-03-05", R.id.btOK);
        exec("UPDATE harvest SET flag = 20 WHERE harvest_date = '2026-03-01'");
        View history = tab(Robolectric.buildActivity(HarvestActivity.class).setup().get(), 1);
        ListView list = history.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // The later date is row 0 and the flagged one is row 1.
        View synced = row(history, R.id.list, 1), unsynced = row(history, R.id.list, 0);
        assertEquals("2026-03-01", text(synced, R.id.tvDate));
        assertEquals(View.INVISIBLE, synced.findViewById(R.id.btDelete).getVisibility());
        assertEquals("2026-03-05", text(unsynced, R.id.tvDate));
        // Deleting the unflagged row updates the list at once; the database must keep only the
        // flagged date.
        unsynced.findViewById(R.id.btDelete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2026-03-01", query("SELECT group_concat(harvest_date) FROM harvest WHERE harvest_plot_id = ?", plot));
    }

    @Test
    public void threshingAddsUniqueLotsListsThemAndDeletesOnlyAnUnsyncedLotWithoutSamples() {
        // A lot numbered L2 on another plot of farmer 1 makes the form offer L1 first and then L3,
        // skipping the number already used.
        exec("INSERT INTO packing_details (packing_details_farmer_id, packing_details_plot_id, packing_details_lot_no, packing_details_qty) VALUES (1, 'other plot', 'FG001-L2', 3)");
        // Each entry holds the expected lot number, the spinner type position, the quantity and
        // the date.
        for (String[] lot : new String[][]{{"FG001-L1", "0", "10", "2026-03-02"}, {"FG001-L3", "1", "5", "2026-03-01"}}) {
            ThreshingActivity screen = Robolectric.buildActivity(ThreshingActivity.class).setup().get();
            assertEquals(lot[0], text(screen.getWindow().getDecorView(), R.id.tvLotNo));
            ((Spinner) screen.findViewById(R.id.spinnerType)).setSelection(Integer.parseInt(lot[1]));
            ((EditText) screen.findViewById(R.id.etQty)).setText(lot[2]);
            submit(screen.getWindow().getDecorView(), lot[3], R.id.btOK);
            assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        }
        // A sample on lot L1 must hide that lot's delete button.
        exec("INSERT INTO sample (sample_farmer_id, sample_plot_id, sample_lot_no, sample_crop_id) VALUES (1, ?, 'FG001-L1', 1)", plot);
        View history = tab(Robolectric.buildActivity(ThreshingActivity.class).setup().get(), 0);
        View withSample = row(history, R.id.list, 0), without = row(history, R.id.list, 1);
        assertEquals("FG001-L3", text(without, R.id.tvLotNo));
        // Type position 1 shows as "HDPE bag 25 kg  X", with the count shown as "5nos".
        assertEquals("HDPE bag 25 kg  X", text(without, R.id.tvType));
        assertEquals("5nos", text(without, R.id.tvNo));
        assertEquals(View.INVISIBLE, withSample.findViewById(R.id.btDelete).getVisibility());
        without.findViewById(R.id.btDelete).performClick();
        assertEquals("FG001-L1", query("SELECT group_concat(packing_details_lot_no) FROM packing_details WHERE packing_details_plot_id = ?", plot));
    }

    @Test
    public void samplingNumbersSamplesFromTheLotAndTheLotsListShowsThemWithBuy() {
        // Submitting without any lot only shows the toast.
        submit(tab(Robolectric.buildActivity(SamplingActivty.class).setup().get(), 0), "2026-03-10", R.id.btOK);
        assertEquals("Pls add a lot", ShadowToast.getTextOfLatestToast()); // no lot yet: the form opens, saves nothing
        lot("FG001-L1", 10);
        // Sample numbers are the lot number plus "-S" and a two-digit counter that rises with each
        // saved sample.
        for (String no : new String[]{"FG001-L1-S01", "FG001-L1-S02"}) {
            View form = tab(Robolectric.buildActivity(SamplingActivty.class).setup().get(), 0);
            assertEquals("10", text(form, R.id.tvLotQty));
            assertEquals(no, text(form, R.id.tvSampleNo));
            ((EditText) form.findViewById(R.id.etSampleQty)).setText("1");
            submit(form, "2026-03-10", R.id.btOK);
        }
        SamplingActivty screen = Robolectric.buildActivity(SamplingActivty.class).setup().get();
        // Tab 1 lists lots, each with its samples in a nested list; a newly saved sample shows "In
        // process".
        View lotRow = row(tab(screen, 1), R.id.list, 0);
        assertEquals("FG001-L1", text(lotRow, R.id.tvLotNo));
        assertEquals(2, ((ListView) lotRow.findViewById(R.id.list)).getAdapter().getCount());
        View sample = row(lotRow, R.id.list, 0);
        assertEquals("In process", text(sample, R.id.tvStatus));
        // Buy opens BuyActivity and puts the lot number into GlobalStuffs for it.
        lotRow.findViewById(R.id.btBuy).performClick();
        assertEquals(BuyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("FG001-L1", GlobalStuffs.getLotNo());
    }

    @Test
    public void buyRefusesMoreThanAvailableAndRecordsAPurchaseThatLowersTheLot() {
        lot("FG001-L1", 10);
        GlobalStuffs.setLotNo("FG001-L1");
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        assertEquals("10", ((TextView) buy.findViewById(R.id.tvAvlQty)).getText().toString());
        // The indicative price comes from the app, not from the form; the test expects 5200.
        assertEquals("5200", ((TextView) buy.findViewById(R.id.tvIndicativePrice)).getText().toString());
        ((EditText) buy.findViewById(R.id.etPurchasePrice)).setText("5000");
        ((TextView) buy.findViewById(R.id.tvDate)).setText("2026-03-12");
        ((EditText) buy.findViewById(R.id.etPurchaseQty)).setText("11");
        // Asking for 11 when 10 are available is refused, and nothing is stored.
        buy.findViewById(R.id.btBuy).performClick();
        assertEquals("Quantity not available", ShadowToast.getTextOfLatestToast());
        assertNull(query("SELECT * FROM goods_purchased"));
        ((EditText) buy.findViewById(R.id.etPurchaseQty)).setText("4");
        buy.findViewById(R.id.btBuy).performClick();
        // A purchase of 4 stores quantity, price and indicative price; the lot's available
        // quantity drops from 10 to 6.
        assertEquals("4|5000|5200", query("SELECT goods_purchased_qty || '|' || goods_purchased_price || '|' || goods_purchased_indicative_price FROM goods_purchased WHERE goods_purchased_lot_no = 'FG001-L1'"));
        assertEquals("6", query("SELECT packing_details_available_qty FROM packing_details"));
    }

    @Test
    public void buyingStatusListsLotsWithStockAndThePurchases() {
        lot("FG001-L1", 10);
        // The sample's status is set to 10 and the purchase is inserted directly, so the lot's
        // available quantity stays at 10.
        exec("INSERT INTO sample (sample_farmer_id, sample_plot_id, sample_lot_no, sample_no, sample_status, sample_crop_id) VALUES (1, ?, 'FG001-L1', 'FG001-L1-S01', 10, 1)", plot);
        exec("INSERT INTO goods_purchased (goods_purchased_farmer_id, goods_purchased_plot_id, goods_purchased_lot_no, goods_purchased_qty, goods_purchased_price, goods_purchased_indicative_price, goods_purchased_date, goods_purchased_crop_id) VALUES (1, ?, 'FG001-L1', '4', '5000', '5200', '2026-03-12', 1)", plot);
        // The farmer id is cleared so the row click must set it again; it becomes "1".
        GlobalStuffs.setFramerId("");
        BuyingStatusActivity screen = Robolectric.buildActivity(BuyingStatusActivity.class).setup().get();
        View available = row(tab(screen, 0), R.id.list, 0);
        assertEquals("Ramesh Patel", text(available, R.id.tvFirstName));
        assertEquals("FG001-L1", text(available, R.id.tvLotNo));
        assertEquals("10", text(available, R.id.tvQty));
        // Tab 1 lists purchases, shown with the farmer name, the plot name and "Qty: " before the
        // quantity.
        View bought = row(tab(screen, 1), R.id.lvList, 0);
        assertEquals("Ramesh Patel", text(bought, R.id.tvFirstName));
        assertEquals("North Field", text(bought, R.id.tvPlot));
        assertEquals("Qty: 4", text(bought, R.id.tvQty));
        available.performClick();
        assertEquals(SamplingHistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", GlobalStuffs.getFramerId());
    }

    @Test
    public void cropLossSavesReasonAndPercentageForThePlotAndShowsThemAgain() {
        CropLossActivity screen = Robolectric.buildActivity(CropLossActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etLossPer)).setText("15");
        ((EditText) screen.findViewById(R.id.etReason)).setText("Hail");
        // The task list is faked before OK is pressed, so whatever the screen reads from
        // ActivityManager reports four activities.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 4; // Home, farmers list, farmer details, crop loss
        shadowOf(screen.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        screen.findViewById(R.id.btOK).performClick();
        // Saving finishes the screen and stores the percentage and reason for the current plot.
        assertTrue(screen.isFinishing());
        assertEquals("15|Hail", query("SELECT crop_loss_percentage || '|' || crop_loss_reason FROM crop_loss WHERE crop_loss_plot_id = ?", plot));
        // A new screen for the same plot loads the saved values back into both fields.
        screen = Robolectric.buildActivity(CropLossActivity.class).setup().get();
        assertEquals("15", ((EditText) screen.findViewById(R.id.etLossPer)).getText().toString());
        assertEquals("Hail", ((EditText) screen.findViewById(R.id.etReason)).getText().toString());
    }
}
