package apps.corbelbiz.nfpp.fenugreek;

import android.support.v7.app.AppCompatActivity;

// Filled in by the geo tag (J11) work.
public class MapsActivity extends AppCompatActivity {
}
