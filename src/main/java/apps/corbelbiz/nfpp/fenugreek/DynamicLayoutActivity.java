/*
 * Builds form rows at runtime by inflating small layouts into the root LinearLayout. On start it
 * adds three date rows and keeps their date TextViews in a list. Pressing OK logs each row's
 * current text, which holds whatever the user picked through that row's date picker. combo and
 * text add spinner and text-input rows, but return the widget's value at the moment the row is
 * created rather than a handle to read later.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DynamicLayoutActivity extends AppCompatActivity {

    LinearLayout mainLinearLayout;
    Button ok;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_layout);

        ok = (Button) findViewById(R.id.btOK);
        mainLinearLayout = (LinearLayout) findViewById(R.id.root);

        // The three rows share one label but each gets its own Calendar and listener inside date,
        // so picking a date in one row does not change the others.
        TextView t1 =date("Date of sowing");
        TextView t2 =date("Date of sowing");
        TextView t3 =date("Date of sowing");


        ArrayList<TextView> test = new ArrayList<>();
        test.add(t1);
        test.add(t2);
        test.add(t3);

         // The listener reads the TextViews only when clicked, so it logs the dates chosen up to
         // that moment, or each row's initial layout text if none was picked.
         ok.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 for(int i=0;i<test.size();i++)
                 {
                     Log.d("cat","date"+i+test.get(i).getText());
                 }
             }
         });

    }

    /**
     * The list must hold at least one entry. With an empty adapter getSelectedItem returns null
     * and the final toString call throws.
     */
    public String combo(String name,ArrayList<String> list) {

        //Inflate the inner dynamic layout
        LinearLayout child = (LinearLayout) View.inflate(this, R.layout.dynamic_combo, null);

        //add inner layout to main parent layout
        mainLinearLayout.addView(child);

        TextView tv = (TextView) child.findViewById(R.id.tvName);
        Spinner sp = (Spinner) child.findViewById(R.id.spinner);

        tv.setText(name);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(child.getContext(), android.R.layout.simple_spinner_item, list);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp.setAdapter(dataAdapter);

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Read right after setAdapter, before the user can choose, so this returns the first list
        // entry. A later selection is not reflected in the returned string.
        return sp.getSelectedItem().toString();

    }

    /**
     * Returns the EditText's text immediately after inflation, so the result is the layout's
     * initial text, not anything the user types later.
     */
    public String text(String name, Context context)
    {
        //Inflate the inner dynamic layout
        LinearLayout child = (LinearLayout) View.inflate(context, R.layout.dynamic_textview, null);

        //add inner layout to main parent layout
        mainLinearLayout.addView(child);

        TextView tv = (TextView) child.findViewById(R.id.tvName);
        EditText et = (EditText) child.findViewById(R.id.editText);

        tv.setText(name);
        return et.getText().toString();
    }

    /**
     * Returns the date TextView itself so callers can read the chosen date after the user
     * interacts, unlike combo and text.
     */
    public TextView date(String name)
    {

        //Inflate the inner dynamic layout
        LinearLayout child = (LinearLayout) View.inflate(this, R.layout.dynamic_date, null);

        //add inner layout to main parent layout
        mainLinearLayout.addView(child);

        TextView tv = (TextView) child.findViewById(R.id.tvName);
        tv.setText(name);
        final TextView datetv = (TextView) child.findViewById(R.id.date);

        // Holds this row's selected date. It starts at the current time, so the first dialog opens
        // on today and later dialogs open on the last chosen date.
        final Calendar myCalendar = Calendar.getInstance();
        Calendar todaysday = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            boolean itsToday = false;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker months are zero-based like Calendar.MONTH, so no adjustment is
                // needed. Month index 2 and day 5 format to a text ending in -03-05.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits ASCII whatever the device locale, so the stored text
                // always matches the yyyy-MM-dd pattern.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                datetv.setText(sdf.format(myCalendar.getTime()));



            }

        };

        datetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(DynamicLayoutActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }

        });

        return datetv;
    }
}
