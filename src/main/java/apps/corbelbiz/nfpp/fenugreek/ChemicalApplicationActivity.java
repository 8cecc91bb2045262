/*
 * Opens the chemical application screen with an entry fragment and a history fragment as its two
 * tabs, both created anew on each onCreate.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.AddChemicalApplicationFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.ChemicalApplicationHistoryFragment;

// Chemical Application: tabs Add, History.
public class ChemicalApplicationActivity extends TabsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs("Chemical Application", new String[]{"Add", "History"}, new AddChemicalApplicationFragment(), new ChemicalApplicationHistoryFragment());
    }
}
