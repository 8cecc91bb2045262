/*
 * Shows the farmers for the user id stored in shared preferences, with their count and total crop
 * area, and lets the user filter the list. setup() loads the full list from DatabaseHelper, writes
 * the count back into preferences and binds a new FarmerListAdaptor to the ListView; it runs from
 * onCreate and again from onResume. The search button instead picks one of four DatabaseHelper
 * filter queries by the spinner label, passing the same user id and the typed keyword. Each load
 * builds a new adapter rather than changing the old one's data.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.adapter.FarmerListAdaptor;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;

import java.util.ArrayList;

public class FarmersList extends AppCompatActivity {
    /**
     * Holds this activity so the anonymous listeners below can pass it to FarmerListAdaptor, where
     * a bare this would mean the listener itself.
     */
    Activity activity;
    private DatabaseHelper mDBHelper;
    SharedPreferences pref;
    ListView listView;
    TextView tvNoFarmers, tvTotalHect;
    EditText keyword;
    Button search;
    Spinner spinner;
    /**
     * Replaced on every load; the search handler calls methods on it before reassigning, which
     * works because setup() at the end of onCreate sets it before any click can arrive.
     */
    private FarmerListAdaptor adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every user id lookup in this class reads these preferences, so the id must be stored
        // under that key before this screen opens.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.getPrefName(), MODE_PRIVATE);
        setContentView(R.layout.activity_farmers_list);

        Toolbar mytoolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText("Farmers List");

        activity = this;
        GlobalStuffs globalStuffs = new GlobalStuffs();
        mDBHelper = new DatabaseHelper(this);
        tvNoFarmers = (TextView) findViewById(R.id.tvNoFarmers);
        tvTotalHect = (TextView) findViewById(R.id.tvTotalHect);
        listView = (ListView) findViewById(R.id.lvFarmersList);
        keyword = (EditText)findViewById(R.id.etSearch);
        search= (Button)findViewById(R.id.btSearch);

        // These labels are also the keys the search handler compares with contentEquals, so
        // renaming one here without renaming its branch leaves that filter unreachable.
        String lables[] = { "FarmerName", "FarmerCode", "Village", "Mandal" };

        // Spinner element
        spinner = (Spinner) findViewById(R.id.spinner);

        // Spinner adapter
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);

        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //TODO Nuthing yet to do just want cater Onitem selected you could do your stuff here
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a truly empty box matches; a single space is not trimmed and reaches the
                // filter query as the keyword.
                if(keyword.getText().toString().contentEquals("")){
                    adapter = new FarmerListAdaptor(activity,mDBHelper.getListuser(pref.getString(GlobalStuffs.getPrefUsedId(), "")));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                }
                // This check also runs when the keyword is empty, so the branch chosen below
                // replaces the full list just bound with the filter query's result for an empty
                // keyword.
                if (spinner.getSelectedItem().toString().contentEquals("FarmerName")) {
                    // Notifies views bound to the outgoing adapter before the field is pointed at
                    // the new one.
                    adapter.notifyDataSetInvalidated();
                    adapter = new FarmerListAdaptor(activity,
                            mDBHelper.getFarmerNameList(pref
                                    .getString(
                                            GlobalStuffs
                                                    .getPrefUsedId(),
                                            ""),keyword.getText().toString()));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                } else if (spinner.getSelectedItem().toString()
                        .contentEquals("FarmerCode")) {
                    adapter.notifyDataSetInvalidated();
                    adapter = new FarmerListAdaptor(activity,
                            mDBHelper.getFarmerCodeList(pref
                                    .getString(
                                            GlobalStuffs
                                                    .getPrefUsedId(),
                                            ""),keyword.getText().toString()));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                } else if (spinner.getSelectedItem().toString()
                        .contentEquals("Village")) {
                    adapter.notifyDataSetInvalidated();
                    adapter = new FarmerListAdaptor(activity,
                            mDBHelper.getFarmerVillageList(pref
                                    .getString(
                                            GlobalStuffs
                                                    .getPrefUsedId(),
                                            ""),keyword.getText().toString()));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                } else if (spinner.getSelectedItem().toString()
                        .contentEquals("Mandal")) {
                    adapter.notifyDataSetInvalidated();
                    adapter = new FarmerListAdaptor(activity,
                            mDBHelper.getFarmerTashilList(pref
                                    .getString(
                                            GlobalStuffs
                                                    .getPrefUsedId(),
                                            ""),keyword.getText().toString()));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                }
            }
        });
        setup();
        // parseInt throws NumberFormatException when the stored id is absent or not a whole
        // number, so this line needs a numeric id in preferences.
        int id = Integer.parseInt(pref.getString(GlobalStuffs.getPrefUsedId(), ""));
        Log.d("cat","id"+id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, so farmers added elsewhere appear; on first launch
        // this follows the setup() call in onCreate, so the list loads twice.
        setup();
    }
    public void setup() {
        ArrayList<FarmerList> data = mDBHelper.getListuser(pref.getString(GlobalStuffs.getPrefUsedId(), ""));
        SharedPreferences.Editor edit = pref.edit();
        // Stores the count as text in the shared preferences, where other code reading the same
        // file can pick it up.
        edit.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(data.size()));
        edit.apply();
        // No space is inserted between number and word: 12 farmers display as "12Farmers".
        tvNoFarmers.setText(data.size() + "Farmers");
        // The database returns the total area already formatted as a string, which is shown
        // unchanged.
        String hect=mDBHelper.cropAreaOfFarmersUnderExe(pref.getString(GlobalStuffs.getPrefUsedId(),""));
        // For example "2.5" gives "2.5 " followed by the land metric.
        tvTotalHect.setText(hect+" "+GlobalStuffs.getLandMetric());
        adapter = new FarmerListAdaptor(FarmersList.this, data);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }

}
