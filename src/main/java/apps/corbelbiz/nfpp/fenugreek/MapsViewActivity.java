/*
 * Builds the list once in onCreate: each geo record from getAllGeo becomes one text row in the
 * platform's one-line list item layout, and the list is not refreshed while the screen stays open.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import apps.corbelbiz.nfpp.fenugreek.model.LocationList;

import java.util.ArrayList;

// Every geo-tagged plot with its farmer and location, as a plain list (no map library is used).
public class MapsViewActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_plain_list, "Maps");
        ArrayList<String> rows = new ArrayList<String>();
        for (LocationList item : new DatabaseHelper(this).getAllGeo()) {
            // Row text is the plot name, a dash and the farmer name, then on a second line the
            // latitude and longitude joined by a comma.
            rows.add(item.getPlotName() + " - " + item.getFarmerName() + "\n"
                    + item.getLoc().getLatitude() + "," + item.getLoc().getLongitude());
        }
        ((ListView) findViewById(R.id.lvList)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }
}
