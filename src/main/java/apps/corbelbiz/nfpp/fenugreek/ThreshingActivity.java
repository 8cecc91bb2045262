package apps.corbelbiz.nfpp.fenugreek;

import android.support.v7.app.AppCompatActivity;

// Filled in by the threshing and packing (J17) work.
public class ThreshingActivity extends AppCompatActivity {
}
