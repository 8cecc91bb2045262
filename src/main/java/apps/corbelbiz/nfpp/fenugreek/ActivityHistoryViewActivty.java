/*
 * Shows the activity history fragment under its title, using the base class that sets the layout
 * and fills its container.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.ActivityHistoryViewFragment;

// Activity History: hosts ActivityHistoryViewFragment.
public class ActivityHistoryViewActivty extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, because show sets the content view and commits a
        // fragment transaction, and both need a created activity.
        show("Activity History", new ActivityHistoryViewFragment());
    }
}
