/*
 * Opens the fertilizer application screen with an entry fragment and a history fragment as its two
 * tabs, both created anew on each onCreate.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.AddFertilizerFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.FertilizerApplicationHistoryFragment;

// Fertilizer Application: tabs Add, History.
public class FertilizerApplicationActivity extends TabsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs("Fertilizer Application", new String[]{"Add", "History"}, new AddFertilizerFragment(), new FertilizerApplicationHistoryFragment());
    }
}
