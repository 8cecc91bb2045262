/*
 * Shows the sampling history alone, without the Add tab, by handing a title and one fragment to
 * FragmentHostActivity.show.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;

import apps.corbelbiz.nfpp.fenugreek.fragments.SampleHistoryFragment;

// Sampling History: hosts SampleHistoryFragment.
public class SamplingHistoryActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("Sampling History", new SampleHistoryFragment());
    }
}
