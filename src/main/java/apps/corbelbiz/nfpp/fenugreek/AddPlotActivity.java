/*
 * Collects an area and a plot name, rejects blank fields and any name already used by the current
 * farmer, then builds a unique plot id and stores the plot through DatabaseHelper. The farmer and
 * crop come from static GlobalStuffs state and the user id from shared preferences, so these must
 * be set before this screen opens. A successful insert shows a toast and goes back.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AddPlotActivity extends AppCompatActivity
{
    private DatabaseHelper mDBHelper;
    EditText area, name;
    Button ok;
    SharedPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plot);
        // Opened here so the click handler can read the stored user id when it builds the plot id.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.getPrefName(),
                                                            MODE_PRIVATE);
        mDBHelper = new DatabaseHelper(this);
        area = findViewById(R.id.etPlotArea);
        name = findViewById(R.id.etPlotName);
        ok = findViewById(R.id.btOk);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order: area, then name, then the duplicate-name lookup, and only
                // the first failing check shows a message. Text is not trimmed, so a single space
                // passes.
                if(area.getText()
                       .toString()
                       .contentEquals(""))
                {
                    Toast.makeText(AddPlotActivity.this,
                                   "Pls enter area",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                else if(name.getText()
                            .toString()
                            .contentEquals(""))
                {
                    Toast.makeText(AddPlotActivity.this,
                                   "Pls enter plot name",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                else if(!mDBHelper.ifPlotNameExist(name.getText()
                                                       .toString(),
                                                   GlobalStuffs.framerId))
                {
                    // The sequence number is one more than the current plot count from
                    // getPlotFullSize, e.g. 4 stored plots give 5.
                    int size = mDBHelper.getPlotFullSize()+1;
                    long millis = System.currentTimeMillis();
                    // The id has the form farmerCode_cropId_userId_sequence_millis, so code "F1",
                    // crop "2", user "7", sequence 5 and millis 123456 give "F1_2_7_5_123456". If
                    // no user id is stored, that segment is empty, as in "F1_2__5_123456". The
                    // millis suffix keeps ids distinct even when the sequence repeats.
                    String plot_id = mDBHelper.getFarmerCode(GlobalStuffs.getFramerId()) + "_" + GlobalStuffs.getCropId() + "_" + pref.getString(
                            GlobalStuffs
                                    .getPrefUsedId(),
                            "") + "_" + String.valueOf(
                            size) + "_" + millis;
                    // If addPlot returns false, no message is shown and the screen stays open.
                    if(mDBHelper.addPlot(plot_id,
                                         GlobalStuffs.getFramerId(),
                                         area.getText()
                                             .toString(),
                                         GlobalStuffs.getCropId(),
                                         name.getText()
                                             .toString()))
                    {
                        Toast.makeText(AddPlotActivity.this,
                                       "plot added successfully",
                                       Toast.LENGTH_SHORT)
                             .show();
                        onBackPressed();
                    }
                }
                else
                {
                    Toast.makeText(AddPlotActivity.this,
                                   "Plot name already exits",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
            }
        });
    }
}
