package apps.corbelbiz.nfpp.fenugreek;

import android.support.v7.app.AppCompatActivity;

// Filled in by the perimeter mapping (J12) work.
public class PerimeterMappingActivity extends AppCompatActivity {
}
