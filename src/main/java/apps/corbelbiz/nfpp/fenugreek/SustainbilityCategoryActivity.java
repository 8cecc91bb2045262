package apps.corbelbiz.nfpp.fenugreek;

import android.support.v7.app.AppCompatActivity;

// Filled in by the sustainability (J23) work.
public class SustainbilityCategoryActivity extends AppCompatActivity {
}
