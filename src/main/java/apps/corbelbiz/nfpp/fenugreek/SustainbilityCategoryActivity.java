/*
 * Loads the categories once and shows their names in a plain list. On a tap it records the chosen
 * category id in GlobalStuffs and then starts SustainablityActivity with an intent that carries no
 * extras.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityCategory;

import java.util.ArrayList;

// The questionnaire categories for the farmer chosen in SustainablityFarmerList; a tap opens its questions.
public class SustainbilityCategoryActivity extends FragmentHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_plain_list, "Sustainability categories");
        // list is final because the click listener reads it.
        final ArrayList<SustainabilityCategory> list = new DatabaseHelper(this).sustainabilityCategoryList();
        // names is filled in the same order as list, so a tapped position maps straight back to
        // its category.
        ArrayList<String> names = new ArrayList<String>();
        for (SustainabilityCategory category : list) {
            names.add(category.getSustainability_category_name());
        }
        ListView listView = (ListView) findViewById(R.id.lvList);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is stored before startActivity, so it is already in place when the next
                // screen opens.
                GlobalStuffs.setSustainabilityCategoryId(list.get(position).getSustainability_category_id());
                startActivity(new Intent(SustainbilityCategoryActivity.this, SustainablityActivity.class));
            }
        });
    }
}
