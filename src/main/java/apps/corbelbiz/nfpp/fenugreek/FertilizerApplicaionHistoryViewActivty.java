/*
 * Shows the fertilizer application history fragment under its title through the shared fragment
 * host base class.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.FertilizerApplicationViewFragment;

// Fertilizer Application History: hosts FertilizerApplicationViewFragment.
public class FertilizerApplicaionHistoryViewActivty extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("Fertilizer Application History", new FertilizerApplicationViewFragment());
    }
}
