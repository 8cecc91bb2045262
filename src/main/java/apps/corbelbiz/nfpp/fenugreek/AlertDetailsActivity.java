package apps.corbelbiz.nfpp.fenugreek;

import android.support.v7.app.AppCompatActivity;

// Filled in by the pest/disease alert (J14) work.
public class AlertDetailsActivity extends AppCompatActivity {
}
