/*
 * Edits the start date of the plot held in GlobalStuffs. Any saved date is loaded into a text
 * view, and tapping that view opens a date picker whose choice replaces the text in yyyy-MM-dd
 * form. OK stores the text with the plot and farmer ids through insertDOG and then goes back.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DOGActivity extends AppCompatActivity
{
    TextView tv;
    Button ok;
    private DatabaseHelper mDBHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog);
        Toolbar toolbar = findViewById(R.id.my_awesome_toolbar);
        TextView title = findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText("Start Date");
        mDBHelper=new DatabaseHelper(this);
        tv = findViewById(R.id.tvDate);
        // getDOG returns the stored date text. An empty string means no date is saved, and the
        // label is then left blank.
        String DOG = mDBHelper.getDOG(GlobalStuffs.getPlotId());
        if(!DOG.contentEquals(""))
            tv.setText(DOG);
        else
            tv.setText("");
        // The picker opens on today's date or on the last date chosen in this session, not on the
        // loaded date, because this calendar is never set from it.
        final Calendar myCalendar = Calendar.getInstance();
        Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
        {
            boolean itsToday = false;
 
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // DatePicker months are zero-based, like Calendar.MONTH, so monthOfYear is stored
                // without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd"; // mention the format you need
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // Locale.US keeps the stored text the same whatever the device locale is.
                tv.setText(sdf.format(myCalendar.getTime()));
            }
        };
        tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new DatePickerDialog(DOGActivity.this,
                                     date,
                                     myCalendar.get(Calendar.YEAR),
                                     myCalendar.get(Calendar.MONTH),
                                     myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        ok=findViewById(R.id.btOK);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The label starts empty when no date is saved, so OK is refused until a date is
                // picked or loaded.
                if(tv.getText().toString().contentEquals("")||tv==null)
                {
                    Toast.makeText(DOGActivity.this,"Please  enter date ",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // If insertDOG returns false, no message is shown and the screen stays open.
                    if(mDBHelper.insertDOG(tv.getText().toString(),GlobalStuffs.getPlotId(),GlobalStuffs.getFramerId()))
                    {
                        Toast.makeText(DOGActivity.this,"Successfully updated ",Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                }
            }
        });
    }
}
