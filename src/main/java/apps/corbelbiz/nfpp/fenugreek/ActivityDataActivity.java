package apps.corbelbiz.nfpp.fenugreek;

import android.support.v7.app.AppCompatActivity;

// Filled in by the generic crop activity (J9) work.
public class ActivityDataActivity extends AppCompatActivity {
}
