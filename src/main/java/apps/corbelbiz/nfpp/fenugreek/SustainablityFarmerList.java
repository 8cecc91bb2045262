/*
 * Lists the farmers that belong to the user id saved in shared preferences and lets the list be
 * searched. setup loads every farmer for that user, records their count in preferences, shows the
 * count and the user's crop area, and installs a fresh SustainabilityFarmerListAdaptor. It runs in
 * onCreate and again on every onResume, so the screen shows current data. The search button
 * replaces the adapter with the results of a query chosen by the spinner text, passing the typed
 * keyword to the matching database helper method.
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

import apps.corbelbiz.nfpp.fenugreek.adapter.SustainabilityFarmerListAdaptor;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;

import java.util.ArrayList;

public class SustainablityFarmerList extends AppCompatActivity {
    Spinner spinner;


    /* Details */
    TextView tvNoFarmers;
    TextView tvTotalHect;

    Button search;
    EditText keyword;
    private DatabaseHelper mDBHelper;
    ListView listView;
    private SustainabilityFarmerListAdaptor adapter;
    SharedPreferences pref;
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        pref = getApplicationContext().getSharedPreferences( GlobalStuffs.getPrefName(), MODE_PRIVATE );

        setContentView( R.layout.activity_farmers_list );

        /* tool bar */
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        TextView title =(TextView) findViewById(R.id.title);
        title.setTextColor( Color.WHITE);
        title.setText( "Farmers List");


        activity = this;
        GlobalStuffs globalStuffs = new GlobalStuffs();
        mDBHelper = new DatabaseHelper(this);
        /* Details */
        tvNoFarmers = (TextView) findViewById(R.id.tvNoFarmers);
        tvTotalHect = (TextView) findViewById(R.id.tvTotalHect);
        listView = (ListView) findViewById(R.id.lvFarmersList);
        keyword = (EditText)findViewById( R.id.etSearch );

        search = (Button)findViewById( R.id.btSearch );
        // These strings are both the spinner labels and the keys the search handler compares
        // against, so renaming one here needs the same change in onClick.
        String[] ar = {"FarmerName","FarmerCode","Village","Tashil"};
        spinner = (Spinner) findViewById( R.id.spinner );
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ar );
// Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter( dataAdapter);
        spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        search.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty keyword reloads the full farmer list for the user.
                if(keyword.getText().toString().contentEquals( "" ))
                {
                    adapter = new SustainabilityFarmerListAdaptor(activity,mDBHelper.getListuser( pref.getString( GlobalStuffs.getPrefUsedId(),"") ));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);

                }
                // Each branch picks the database query for the selected field, invalidates the old
                // adapter and installs a new one built from the result. setup in onCreate has
                // already assigned adapter before any click can arrive, so the invalidate call has
                // an adapter to act on.
                if (spinner.getSelectedItem().toString().contentEquals("FarmerName")){

                    adapter.notifyDataSetInvalidated();
                    adapter = new SustainabilityFarmerListAdaptor(SustainablityFarmerList.this, mDBHelper.getFarmerNameList(pref.getString( GlobalStuffs.getPrefUsedId(),""), keyword.getText().toString()));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);


                }
                else if(spinner.getSelectedItem().toString().contentEquals("FarmerCode")){


                    adapter.notifyDataSetInvalidated();
                    adapter = new SustainabilityFarmerListAdaptor(SustainablityFarmerList.this, mDBHelper.getFarmerCodeList(pref.getString( GlobalStuffs.getPrefUsedId(),""), keyword.getText().toString()));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);


                }

                else if(spinner.getSelectedItem().toString().contentEquals("Village")){


                    adapter.notifyDataSetInvalidated();
                    adapter = new SustainabilityFarmerListAdaptor(SustainablityFarmerList.this, mDBHelper.getFarmerVillageList(pref.getString( GlobalStuffs.getPrefUsedId(),""), keyword.getText().toString()));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);


                }
                else if(spinner.getSelectedItem().toString().contentEquals("Tashil")){


                    adapter.notifyDataSetInvalidated();
                    adapter = new SustainabilityFarmerListAdaptor(SustainablityFarmerList.this, mDBHelper.getFarmerTashilList(pref.getString( GlobalStuffs.getPrefUsedId(),""), keyword.getText().toString()));
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);


                }

            }
        } );


            // This first setup call fills the list and labels before the screen is shown; onResume
            // then runs it again.
            setup();




        Log.d("cat", "id" + pref.getString( GlobalStuffs.getPrefUsedId(), "" ) );
    }

    /**
     * The count, crop area and list are read from the database again each time the screen comes
     * back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setup();
    }

    public void setup()
    {
        // The user id is read from preferences with an empty default, so when no id is saved the
        // helper is queried with an empty string.
        ArrayList<FarmerList> list = mDBHelper.getListuser( pref.getString( GlobalStuffs.getPrefUsedId(), "" ) );
        // The farmer count is written to preferences with apply(), which saves asynchronously,
        // every time setup runs.
        pref.edit().putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(list.size())).apply();
        tvNoFarmers.setText( list.size() + "Farmers" );
        // The helper's crop area string is shown with " acre" appended; a returned value of 2.5
        // reads as "2.5 acre".
        tvTotalHect.setText( mDBHelper.cropAreaOfFarmersUnderExe( pref.getString( GlobalStuffs.getPrefUsedId(), "" ) ) + " acre" );


        // A new adapter is built on each call instead of updating the old one, and it becomes the
        // adapter that the search handler invalidates next.
        adapter = new SustainabilityFarmerListAdaptor( this, list );
        adapter.notifyDataSetChanged();
        listView.setAdapter( adapter );
    }
}
