/*
 * onCreate shows the plot's lot history below the form, picks a free lot number, fills the package
 * type spinner from the database and a fixed Yes/No spinner, and wires up the date picker and the
 * save button. Save checks the quantity, then the date, then calls insertPackaging. On success it
 * returns to FarmerDetailsActivity; on failure it shows a retry toast and keeps the form.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.fragments.ThreshingHistoryFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Threshing and packing: adds a lot for the farmer and plot held in GlobalStuffs, with the plot's
 * lots listed below. The lot number is farmer code + "-L" + n, the first n past the plot's lot
 * count that no lot in the database has yet, because lots are looked up by number alone.
 */
public class ThreshingActivity extends FragmentHostActivity {
    private DatabaseHelper mDBHelper;
    TextView lotNo, datetv;
    Spinner spinnerType, spinnerPHP;
    EditText qty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_threshing, "Threshing and Packing");
        // replace is used rather than add, so a recreated screen swaps in one history fragment
        // instead of stacking two.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ThreshingHistoryFragment()).commit();
        mDBHelper = new DatabaseHelper(this);
        // Example: with 2 lots already on this plot, the loop first tries code-L3. It moves on to
        // code-L4 while qtyofLot returns a non-empty quantity for the candidate. The number is
        // worked out once, when the screen opens.
        int n = mDBHelper.packingDetailsCount(GlobalStuffs.getFramerId(), GlobalStuffs.getPlotId());
        String lot;
        do {
            lot = mDBHelper.getFarmerCode(GlobalStuffs.getFramerId()) + "-L" + (++n);
        } while (!mDBHelper.qtyofLot(lot).contentEquals(""));
        lotNo = findViewById(R.id.tvLotNo);
        lotNo.setText(lot);
        spinnerType = findViewById(R.id.spinnerType);
        spinnerType.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mDBHelper.fetchPackageTypeCombo()));
        spinnerPHP = findViewById(R.id.spinnerPHP);
        spinnerPHP.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Arrays.asList("Yes", "No")));
        qty = findViewById(R.id.etQty);
        datetv = findViewById(R.id.tvDate);
        // The calendar starts at today and keeps the last picked date, so the picker reopens on
        // that date.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(year, monthOfYear, dayOfMonth);
                // Locale.US keeps the digits ASCII whatever the device language.
                datetv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.getTime()));
            }
        };
        datetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(ThreshingActivity.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        findViewById(R.id.btOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package type spinner's shown name is mapped back to its id through
                // packageTypeID. The Yes/No choice is stored as "10" for position 0 (Yes) and "20"
                // otherwise.
                if (qty.getText().toString().contentEquals("")) {
                    Toast.makeText(ThreshingActivity.this, "Pls enter no. of packages", Toast.LENGTH_SHORT).show();
                } else if (datetv.getText().toString().contentEquals("")) {
                    Toast.makeText(ThreshingActivity.this, "please select date ", Toast.LENGTH_SHORT).show();
                } else if (mDBHelper.insertPackaging(GlobalStuffs.getPlotId(), GlobalStuffs.getFramerId(),
                        lotNo.getText().toString(), qty.getText().toString(),
                        mDBHelper.packageTypeID(spinnerType.getSelectedItem().toString()),
                        datetv.getText().toString(), spinnerPHP.getSelectedItemPosition() == 0 ? "10" : "20")) {
                    Toast.makeText(ThreshingActivity.this, "Updated successfully", Toast.LENGTH_SHORT).show();
                    Intent myIntent = new Intent(ThreshingActivity.this, FarmerDetailsActivity.class);
                    // CLEAR_TOP removes the activities above an existing FarmerDetailsActivity, so
                    // Back no longer leads into this form.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);
                } else {
                    Toast.makeText(ThreshingActivity.this, "Pls try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
