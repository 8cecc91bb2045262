package apps.corbelbiz.nfpp.fenugreek;

import android.support.v7.app.AppCompatActivity;

// Filled in by the maps view (J21) work.
public class MapsViewActivity extends AppCompatActivity {
}
