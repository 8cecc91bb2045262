/*
 * Opens the irrigation screen with an entry fragment and a history fragment as its two tabs, both
 * created anew on each onCreate.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.AddIrrigationFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.IrrigationHistoryFragment;

// Irrigation: tabs Add, History.
public class IrrigationActivity extends TabsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs("Irrigation", new String[]{"Add", "History"}, new AddIrrigationFragment(), new IrrigationHistoryFragment());
    }
}
