package apps.corbelbiz.nfpp.fenugreek;

import android.support.v7.app.AppCompatActivity;

// Filled in by the field visit (J15) work.
public class FieldVisitMapsFragment extends AppCompatActivity {
}
