/*
 * Checks the summary, maps and sustainability screens reached from the home grid, using the seed
 * plus rows inserted through DatabaseHelper. openTile clicks a tile and next() starts whichever
 * queued screen matches the wanted class. row() reads text from a freshly built list row. The
 * questionnaire tests also switch the language spinner. They check that answers land in
 * sustainability_item_data keyed by item and choice, and that already answered questions are
 * skipped.
 */
package apps.corbelbiz.nfpp.fenugreek;

import static apps.corbelbiz.nfpp.fenugreek.TestSupport.pump;
import static apps.corbelbiz.nfpp.fenugreek.TestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Summary, maps view, sustainability questionnaire, each reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /** Taps a home tile and starts the screen it opens. */
    private static <T extends Activity> T openTile(HomeScreen home, String tile, Class<T> screen) {
        // Every tile whose label matches is clicked; the loop does not stop at the first match.
        GridView grid = home.findViewById(R.id.gridHome);
        for (int i = 0; i < grid.getCount(); i++) {
            if (tile.equals(grid.getAdapter().getItem(i))) grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        return next(home, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (!screen.getName().equals(intent.getComponent().getClassName())) intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        // An id of 0 means the row view itself is the TextView.
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    private static String plot(String farmer) {
        // Returns one plot id for the farmer, or null when the farmer has none.
        return query("SELECT plot_id FROM plot WHERE plot_farmer_id = ?", farmer);
    }

    @Test
    public void summaryCountsPlotsAreaAlertsAndLossFromTheData() throws Exception {
        HomeScreen home = TestSupport.startHome();
        DatabaseHelper db = new DatabaseHelper(home);
        db.insertAlert(plot("1"), "2026-01-10", "1", "0.5", "spots", "0", "", "", "1");
        db.insertAlert(plot("2"), "2026-01-11", "0", "0.2", "wilting", "0", "", "Leaf curl", "2");
        db.insertHarvest("2026-03-01", plot("1"), "1", "10");
        db.insertHarvest("2026-03-05", plot("1"), "1", "10");
        db.insertHarvest("2026-03-09", plot("1"), "1", "10");
        db.insertCropLoss("1", plot("1"), "20", "Hail"); // each loss counts once, whatever the plot's harvests
        db.insertCropLoss("2", plot("2"), "10", "Hailstorm");
        SummaryActivty summary = openTile(home, "Summary", SummaryActivty.class);
        assertEquals("4", ((TextView) summary.findViewById(R.id.tvNoOfFarmers)).getText().toString());
        ListView list = summary.findViewById(R.id.lvList);
        // The pending activities value is empty, which leaves only the separating space after the
        // label.
        String[] expected = {"Plots 4", "Crop area 9", "Pending activities ", "Alerts raised 2", "Loss reported 2"};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], row(list, i, R.id.tvFunctionalityName) + " " + row(list, i, R.id.tvFunctionalityValue));
        }
    }

    @Test
    public void summaryForAUserWithoutPlotsShowsOnlyAToast() throws Exception {
        TestSupport.startHome();
        // Signing in again as a user without plots after the home screen starts makes the summary
        // screen, built next, see that user.
        TestSupport.signIn("meena", "meena123");
        SummaryActivty summary = Robolectric.buildActivity(SummaryActivty.class).setup().get();
        assertEquals("No summary to be dispalyed", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) summary.findViewById(R.id.tvNoOfFarmers)).getText().toString());
    }

    @Test
    public void mapsListsEveryGeoTaggedPlotWithFarmerAndLocation() throws Exception {
        HomeScreen home = TestSupport.startHome();
        DatabaseHelper db = new DatabaseHelper(home);
        db.insertPlotGeo("1", plot("1"), "25.18", "75.83");
        // Farmer 2's plot is tagged with empty coordinates. The list still has only two rows, so
        // that plot is left out.
        db.insertPlotGeo("2", plot("2"), "", "");
        ListView list = openTile(home, "Maps", MapsViewActivity.class).findViewById(R.id.lvList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("River Plot - Geeta Bai\n25.05,76.02", row(list, 0, 0)); // geo-tagged by the seed
        assertEquals("North Field - Ramesh Patel\n25.18,75.83", row(list, 1, 0));
    }

    @Test
    public void questionnaireForASearchedFarmerStoresAnswersInTheChosenLanguage() throws Exception {
        HomeScreen home = TestSupport.startHome();
        SustainablityFarmerList farmers = openTile(home, "Sustainability", SustainablityFarmerList.class);
        ((EditText) farmers.findViewById(R.id.etSearch)).setText("Geeta");
        farmers.findViewById(R.id.btSearch).performClick();
        ListView found = farmers.findViewById(R.id.lvFarmersList);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Itawa,Digod", row(found, 0, R.id.tvPlace));
        // Because CALL_PHONE is not granted, tapping the phone icon requests the permission
        // instead of dialling.
        found.getAdapter().getView(0, null, found).findViewById(R.id.ivPhone).performClick(); // CALL_PHONE not granted
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(farmers).getLastRequestedPermission().requestedPermissions[0]);
        found.getAdapter().getView(0, null, found).performClick();

        SustainbilityCategoryActivity categories = next(farmers, SustainbilityCategoryActivity.class);
        ListView list = categories.findViewById(R.id.lvList);
        assertEquals("Soil and Water", row(list, 0, 0));
        assertEquals("Labour and Safety", row(list, 1, 0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        SustainablityActivity questions = next(categories, SustainablityActivity.class);
        TextView question = questions.findViewById(R.id.tvQuestion);
        RadioGroup options = questions.findViewById(R.id.rgOptions);
        assertEquals("Do you test the soil before sowing?", question.getText().toString());
        assertEquals("Yes, every season", ((RadioButton) options.getChildAt(0)).getText().toString());
        questions.findViewById(R.id.btOK).performClick();
        assertEquals("Please select an option", ShadowToast.getTextOfLatestToast());

        ((Spinner) questions.findViewById(R.id.spinner)).setSelection(1);
        pump(() -> question.getText().toString().equals("क्या आप बुवाई से पहले मिट्टी की जाँच करते हैं?"));
        ((RadioButton) questions.findViewById(2)).setChecked(true);
        questions.findViewById(R.id.btOK).performClick();
        assertEquals("आप खेत की सिंचाई कैसे करते हैं?", question.getText().toString());
        // The second question brings its own three choices, replacing those of the first.
        assertEquals(3, options.getChildCount());
        assertEquals("Sprinkler", ((RadioButton) options.getChildAt(1)).getText().toString());
        options.getChildAt(1).performClick();
        questions.findViewById(R.id.btOK).performClick();
        assertTrue(questions.isFinishing());
        // group_concat joins item:choice pairs with commas, giving "1:2,2:5" for the two answers.
        assertEquals("1:2,2:5", query("SELECT group_concat(sustainability_item_data_sustainability_item_id || ':' || "
                + "sustainability_item_data_choice_id) FROM sustainability_item_data WHERE sustainability_item_data_farmer_id = 3"));
    }

    @Test
    public void bothQuestionnaireScreensTakeChoiceIdOneAndShowEachQuestionsOwnChoices() throws Exception {
        HomeScreen home = TestSupport.startHome();
        // The database is closed by try-with-resources before any screen opens it; renumbering
        // choice 2 to 1 makes choice id 1 appear in the data.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath(GlobalStuffs.getDBNAME()).getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("UPDATE sustainability_item_choices SET sustainability_item_choices_id = 1 WHERE sustainability_item_choices_id = 2");
        }
        GlobalStuffs.setSustainabilityCategoryId("1");
        String farmer = "0";
        for (Class<? extends Activity> screen : Arrays.asList(SustainablityActivity.class, SustainabilityHistoryActivity.class)) {
            // Each screen gets its own farmer id, 1 then 2, so its answers are queried separately.
            GlobalStuffs.setFramerId(farmer = String.valueOf(Integer.parseInt(farmer) + 1));
            Activity questions = Robolectric.buildActivity(screen).setup().get();
            RadioGroup options = questions.findViewById(R.id.rgOptions);
            ((RadioButton) questions.findViewById(1)).setChecked(true);
            questions.findViewById(R.id.btOK).performClick();
            // After the first answer, the options shown belong to the second question, with Flood
            // at index 2.
            assertEquals("Flood", ((RadioButton) options.getChildAt(2)).getText().toString());
            options.getChildAt(1).performClick();
            questions.findViewById(R.id.btOK).performClick();
            assertTrue(questions.isFinishing());
            assertEquals("1:1,2:5", query("SELECT group_concat(sustainability_item_data_sustainability_item_id || ':' || "
                    + "sustainability_item_data_choice_id) FROM sustainability_item_data WHERE sustainability_item_data_farmer_id = ?", farmer));
        }
    }

    @Test
    public void answeredQuestionsAreNotAskedAgain() throws Exception {
        HomeScreen home = TestSupport.startHome();
        // A sustainability answer is stored for the farmer before the history screen opens, and
        // category 2 then has nothing left to ask.
        new DatabaseHelper(home).insertSustainbilityData("1", "3", "7");
        GlobalStuffs.setFramerId("1");
        GlobalStuffs.setSustainabilityCategoryId("2");
        Activity history = Robolectric.buildActivity(SustainabilityHistoryActivity.class).setup().get();
        assertEquals("No sustainability questionnaire under this category ", ShadowToast.getTextOfLatestToast());
        // With no unanswered question, the screen shows a toast and finishes itself.
        assertTrue(history.isFinishing());
    }
}
