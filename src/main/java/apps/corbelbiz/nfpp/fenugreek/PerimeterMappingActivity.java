package apps.corbelbiz.nfpp.fenugreek;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Perimeter mapping: the user walks the plot boundary adding the GPS fix at each corner. Three or
 * more corners are saved with the area they enclose, in hectares (the unit of getLandMetric).
 */
public class PerimeterMappingActivity extends AppCompatActivity
{
    TextView tv;
    GPSTracker gps;
    ArrayList<Location> points = new ArrayList<>();
    private DatabaseHelper mDBHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perimeter_mapping);
        TextView title = findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText("Perimeter Mapping");
        mDBHelper = new DatabaseHelper(this);
        gps = new GPSTracker(this);
        tv = findViewById(R.id.tvPoints);
        findViewById(R.id.btAddPoint).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Location loc = gps.getLocation();
                if(loc == null)
                {
                    Toast.makeText(PerimeterMappingActivity.this, "Location not found, pls try again", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    points.add(loc);
                    tv.append(points.size() + ". " + loc.getLatitude() + "," + loc.getLongitude() + "\n");
                }
            }
        });
        findViewById(R.id.btOK).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(points.size() < 3)
                {
                    Toast.makeText(PerimeterMappingActivity.this, "Pls add at least 3 points", Toast.LENGTH_SHORT).show();
                    return;
                }
                // loc_list is a JSON array of {"lat","lng"} in the order walked.
                JSONArray locList = new JSONArray();
                try
                {
                    for(Location p : points)
                        locList.put(new JSONObject().put("lat", p.getLatitude()).put("lng", p.getLongitude()));
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
                String area = String.format(Locale.US, "%.2f", area(points) / 10000);
                // Argument order: farmer id, plot id, location list, area.
                if(mDBHelper.insertPerimeterMapping(GlobalStuffs.getFramerId(), GlobalStuffs.getPlotId(), locList.toString(), area))
                {
                    Toast.makeText(PerimeterMappingActivity.this, "Perimeter saved", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        });
    }

    /**
     * The area in square metres of the polygon on the earth's sphere (radius 6378137 m):
     * R^2/2 * |sum over edges of (lng2-lng1) * (2 + sin lat1 + sin lat2)|, angles in radians.
     */
    static double area(ArrayList<Location> points)
    {
        double sum = 0;
        for(int i = 0; i < points.size(); i++)
        {
            Location p1 = points.get(i), p2 = points.get((i + 1) % points.size());
            sum += Math.toRadians(p2.getLongitude() - p1.getLongitude())
                    * (2 + Math.sin(Math.toRadians(p1.getLatitude())) + Math.sin(Math.toRadians(p2.getLatitude())));
        }
        return Math.abs(sum * 6378137.0 * 6378137.0 / 2);
    }
}
