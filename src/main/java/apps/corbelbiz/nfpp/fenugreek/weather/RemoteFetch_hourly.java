package apps.corbelbiz.nfpp.fenugreek.weather;

import android.content.Context;

import org.json.JSONObject;

// 3-hourly forecast from the weather service; null on any failure.
public class RemoteFetch_hourly {
    public static JSONObject getJSON(Context context, double lat, double lon) {
        return RemoteFetch.get("/data/2.5/forecast?lat=" + lat + "&lon=" + lon + "&units=metric");
    }
}
