/*
 * Opens the harvest screen with an entry fragment and a history fragment as its two tabs, both
 * created anew on each onCreate.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.AddHarvestFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.HarvestHistoryFragment;

// Harvest: tabs Add, History.
public class HarvestActivity extends TabsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs("Harvest", new String[]{"Add", "History"}, new AddHarvestFragment(), new HarvestHistoryFragment());
    }
}
