package apps.corbelbiz.nfpp.fenugreek.weather;

import android.app.Activity;
import android.content.SharedPreferences;

/*This java class is used as a helper to get or set city name in the shared preference.*/

public class CityPreference {
    SharedPreferences prefs;

    /**
     * getPreferences keeps one file per activity class, so each activity reads and writes its own
     * stored city.
     */
    public CityPreference(Activity activity){
        prefs = activity.getPreferences(Activity.MODE_PRIVATE);
    }

    String getCity(){
        return prefs.getString("city","9.968259");

    }

    void setCity(String city){
        prefs.edit().putString("city", city).commit();
    }
}
