/*
 * Shows a summary for the user whose id is stored in shared preferences under
 * GlobalStuffs.getPrefUsedId(). onCreate first asks the database helper for that user's crop area.
 * An empty string is taken as nothing to summarise, and only a toast is shown. Otherwise it fills
 * the farmer count label and calls setList. setList builds five rows by pairing namesSt, icons and
 * valueSt index by index and hands them to a FunctionalityListAdaptor.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.adapter.FunctionalityListAdaptor;
import apps.corbelbiz.nfpp.fenugreek.model.Functionalities;
import apps.corbelbiz.nfpp.fenugreek.model.Harvest;

import java.util.ArrayList;

public class SummaryActivty  extends AppCompatActivity {
    TextView farmeCount;
    ListView listView;
    private DatabaseHelper mDBHelper;
    SharedPreferences pref;

    FunctionalityListAdaptor adaptor;
    ArrayList<Functionalities> list = new ArrayList<Functionalities>();
    /**
     * namesSt, icons and valueSt are read at the same index for each row, so all three must keep
     * exactly five entries to match the fixed loop count in setList.
     */
    String[] namesSt = {"Plots", "Crop area", "Pending activities", "Alerts raised", "Loss reported"};
    int[] icons = {R.mipmap.cultivated_area, R.mipmap.try_again, R.mipmap.alerts, R.mipmap.alerts, R.mipmap.summary};
    String[] valueSt = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_summary_activty);


        farmeCount = (TextView)findViewById( R.id.tvNoOfFarmers ) ;


        /* tool bar */
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        TextView title =(TextView) findViewById(R.id.title);
        title.setTextColor( Color.WHITE);
        title.setText( "Summary" );

        mDBHelper = new DatabaseHelper(this);
        pref = getApplicationContext().getSharedPreferences( GlobalStuffs.getPrefName(), MODE_PRIVATE);


        String crpArea = mDBHelper.cropAreaOfFarmersUnderExe( pref.getString( GlobalStuffs.getPrefUsedId(),"") );

        // The crop area result also serves as the test for whether this user has any data; an
        // empty result skips the farmer label and the whole list.
        if(crpArea.contentEquals( "" ))
        {
            Toast.makeText(this,"No summary to be dispalyed",Toast.LENGTH_SHORT).show();
        }
        else
        {
            farmeCount.setText( mDBHelper.farmerUnderUser( pref.getString(GlobalStuffs.getPrefUsedId(),"") ) + "Farmers");


        farmeCount.setText( String.valueOf( mDBHelper.getListuser( pref.getString( GlobalStuffs.getPrefUsedId(),"")).size() ) );

        // listView must be looked up before setList runs, because setList attaches the new adapter
        // to it.
        listView = (ListView) findViewById( R.id.lvList );

            setList();

        }

    }


    public  void setList()
    {
        valueSt[0] = mDBHelper.NoOfFarmersUnderExe( pref.getString( GlobalStuffs.getPrefUsedId(), "" ) );
        valueSt[1] = mDBHelper.cropAreaOfFarmersUnderExe( pref.getString( GlobalStuffs.getPrefUsedId(), "" ) );
        valueSt[2] = "";
        // The alerts row shows a count: the number of records in the full alert history, which is
        // fetched without the user id.
        valueSt[3] = String.valueOf( mDBHelper.alertHistryTotal().size() );
        ArrayList<Harvest> ar = mDBHelper.harvestHistoryFull();
        int totalLoss = 0;
        for(int i= 0; i<ar.size(); i++)
        {
        }
        valueSt[4] = mDBHelper.cropLossOfFarmersUnderExe( pref.getString( GlobalStuffs.getPrefUsedId(), "" ) );


        // Clearing first stops repeated calls from appending a second set of five rows to the
        // adapter's list.
        list.clear();

        for (int i = 0; i < 5; i++) {
            Functionalities item = new Functionalities();
            item.setName( namesSt[i].toString());
            item.setIcon( icons[i] );
            item.setFunctionalityValue( valueSt[i] );
            list.add( item );
        }

        adaptor = new FunctionalityListAdaptor( SummaryActivty.this, list);
        listView.setAdapter( adaptor );
        adaptor.notifyDataSetChanged();
    }
}
