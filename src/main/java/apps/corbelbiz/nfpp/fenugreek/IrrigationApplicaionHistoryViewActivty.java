/*
 * Shows the irrigation history fragment under its title through the shared fragment host base
 * class.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.IrrigationApplicationViewFragment;

// Irrigation History: hosts IrrigationApplicationViewFragment.
public class IrrigationApplicaionHistoryViewActivty extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("Irrigation History", new IrrigationApplicationViewFragment());
    }
}
