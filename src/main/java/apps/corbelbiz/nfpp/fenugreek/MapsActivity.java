package apps.corbelbiz.nfpp.fenugreek;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Geo tag: shows the current GPS fix and stores it as the location of the selected plot.
 */
public class MapsActivity extends AppCompatActivity
{
    TextView tv;
    Button ok;
    GPSTracker gps;
    private DatabaseHelper mDBHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        TextView title = findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText("Geo tag");
        mDBHelper = new DatabaseHelper(this);
        gps = new GPSTracker(this);
        tv = findViewById(R.id.tvLocation);
        Location fix = gps.getLocation();
        if(fix == null)
            tv.setText("Location not found");
        else
            tv.setText(fix.getLatitude() + "," + fix.getLongitude());
        ok = findViewById(R.id.btOK);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The fix is read again, so a tap after the GPS has found one saves it.
                Location loc = gps.getLocation();
                if(loc == null)
                    Toast.makeText(MapsActivity.this, "Location not found, pls try again", Toast.LENGTH_SHORT).show();
                // Argument order: farmer id, plot id, latitude, longitude.
                else if(mDBHelper.insertPlotGeo(GlobalStuffs.getFramerId(), GlobalStuffs.getPlotId(),
                        String.valueOf(loc.getLatitude()), String.valueOf(loc.getLongitude())))
                {
                    Toast.makeText(MapsActivity.this, "Location saved", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        });
    }
}
