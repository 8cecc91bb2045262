package apps.corbelbiz.nfpp.fenugreek.weather;

import android.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class WeatherFragment extends Fragment {

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public WeatherFragment() {
        // Required empty public constructor
    }


}
