/*
 * Shows the chemical application history fragment under its title through the shared fragment host
 * base class.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.ViewChemicalApplicationFragment;

// Chemical Application History: hosts ViewChemicalApplicationFragment.
public class ChemicalApplicaionHistoryViewActivty extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("Chemical Application History", new ViewChemicalApplicationFragment());
    }
}
