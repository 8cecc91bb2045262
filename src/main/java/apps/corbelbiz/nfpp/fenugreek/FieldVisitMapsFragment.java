/*
 * Records field visits for the plot chosen in GlobalStuffs. onCreate binds the note, list and
 * photo controls and loads the plot's existing visits. The OK button asks GPSTracker for the last
 * known location, then inserts a row with the farmer id, today's date, the note and the photo
 * name, and reloads the list. The plot and farmer ids are read from GlobalStuffs' static state at
 * each save, so they hold whatever another screen last set.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.adapter.VisitAdaptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Field visit (an Activity despite its name): records a visit to the selected plot at the current
 * GPS fix with today's date, a note and an optional photo, and lists the plot's visits.
 */
public class FieldVisitMapsFragment extends PhotoActivity
{
    EditText note;
    ListView listView;
    GPSTracker gps;
    private DatabaseHelper mDBHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_visit);
        TextView title = findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText("Field visit");
        mDBHelper = new DatabaseHelper(this);
        // The tracker is built once per screen, and every save asks it again for a fix.
        gps = new GPSTracker(this);
        note = findViewById(R.id.etNote);
        listView = findViewById(R.id.lvList);
        setupPhoto();
        // The list is loaded before the button is wired, so existing visits show as soon as the
        // screen opens.
        setList();
        findViewById(R.id.btOK).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Returns the last known fix, GPS first and then network, whatever its age; no new
                // fix is requested.
                Location loc = gps.getLocation();
                // Null means no provider had a fix or location permission is missing; nothing is
                // saved and the user can press OK again.
                if(loc == null)
                {
                    Toast.makeText(FieldVisitMapsFragment.this, "Location not found, pls try again", Toast.LENGTH_SHORT).show();
                }
                // Argument order: plot id, farmer id, latitude, longitude, date, note, image name.
                else if(mDBHelper.insertVisit(GlobalStuffs.getPlotId(), GlobalStuffs.getFramerId(),
                        String.valueOf(loc.getLatitude()), String.valueOf(loc.getLongitude()),
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                        note.getText().toString(), imageName))
                {
                    // Reached only when insertVisit returns true; on false the note and photo stay
                    // in place for another try.
                    Toast.makeText(FieldVisitMapsFragment.this, "Visit saved", Toast.LENGTH_SHORT).show();
                    note.setText("");
                    clearPhoto();
                    setList();
                }
            }
        });
    }

    void setList()
    {
        // The visits are queried again on each call, then the list is stretched to the full height
        // of its rows.
        listView.setAdapter(new VisitAdaptor(this, mDBHelper.visitHistory(GlobalStuffs.getPlotId())));
        GlobalStuffs.setListViewHeightBasedOnChildren(listView);
    }
}
