/*
 * Passes the title, the two tab labels and one fragment per tab to TabsActivity.setTabs, which
 * pairs label i with fragment i.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.AddSampleFragment;
import apps.corbelbiz.nfpp.fenugreek.fragments.SampleHistoryFragment;

// Sampling: tabs Add, History.
public class SamplingActivty extends TabsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs("Sampling", new String[]{"Add", "History"}, new AddSampleFragment(), new SampleHistoryFragment());
    }
}
