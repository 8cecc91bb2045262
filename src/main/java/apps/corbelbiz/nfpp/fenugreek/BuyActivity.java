/*
 * Shows one packed lot, found by the lot number held in GlobalStuffs, and records a purchase from
 * it. onCreate fills the labels from the first matching Threshing row and reads its available
 * quantity once. The buy handler checks the quantity, price and date fields and refuses quantities
 * above that stock. It then passes the purchase and the new remaining stock to insertBuy. A
 * successful insert clears the form and returns to FarmerDetailsActivity.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.model.Threshing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BuyActivity extends AppCompatActivity
{
    TextView lotNo, farmer, plot, totQty, avlQty, indiPrice, dateTv;
    EditText purQty, purPrice;
    private DatabaseHelper mDBHelper;
    Button buy;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    ArrayList<Threshing> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        globalStuffs = new GlobalStuffs();
        mDBHelper = new DatabaseHelper(this);
        // At least one row must exist for the lot, because every later read uses list.get(0).
        list = mDBHelper.threshingLotNo(GlobalStuffs.getLotNo());
        // The available stock must be an integer string. It is read once here and reused by the
        // click handler, so it reflects the stock at the moment the screen opened.
        int avl = Integer.parseInt(list.get(0)
                                       .getPacking_details_available_qty());
        lotNo = findViewById(R.id.tvLotNo);
        lotNo.setText(list.get(0)
                          .getPacking_details_lot_no());
        farmer = findViewById(R.id.tvfarmer);
        farmer.setText(mDBHelper.getFarmerCode(list.get(0)
                                                   .getPacking_details_farmer_id()));
        plot = findViewById(R.id.tvPlot);
        plot.setText(mDBHelper.getPlotName(list.get(0)
                                               .getPacking_details_plot_id()));
        totQty = findViewById(R.id.tvTotQty);
        totQty.setText(list.get(0)
                           .getPacking_details_qty());
        avlQty = findViewById(R.id.tvAvlQty);
        avlQty.setText(list.get(0)
                           .getPacking_details_available_qty());
        indiPrice = findViewById(R.id.tvIndicativePrice);
        // indicativePrice can return "N/A", which the buy handler changes to "0" before saving.
        indiPrice.setText(mDBHelper.indicativePrice());
        dateTv = findViewById(R.id.tvDate);
        purQty = findViewById(R.id.etPurchaseQty);
        purPrice = findViewById(R.id.etPurchasePrice);
        buy = findViewById(R.id.btBuy);
        // Both the date listener and the click listener use this calendar, so the picker reopens
        // on the last chosen date, or on today the first time.
        final Calendar myCalendar = Calendar.getInstance();
        Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
        {
            boolean itsToday = false;
 
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd"; // mention the format you need
                // Locale.US keeps the stored date text the same whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                dateTv.setText(sdf.format(myCalendar.getTime()));
            }
        };
        dateTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new DatePickerDialog(BuyActivity.this,
                                     date,
                                     myCalendar.get(Calendar.YEAR),
                                     myCalendar.get(Calendar.MONTH),
                                     myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        buy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Fields are checked in the order quantity, price, date, and only the first empty
                // one is reported.
                if(purQty.getText()
                         .toString()
                         .contentEquals(""))
                {
                    Toast.makeText(BuyActivity.this,
                                   "Pls enter quantity",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                else if(purPrice.getText()
                                .toString()
                                .contentEquals(""))
                {
                    Toast.makeText(BuyActivity.this,
                                   "Pls enter price",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                else if(dateTv.getText()
                              .toString()
                              .contentEquals(""))
                {
                    Toast.makeText(BuyActivity.this,
                                   "Pls enter date",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                else
                {
                    // The quantity must be a whole number, because text such as "2.5" throws
                    // NumberFormatException here. The price is passed on as typed, without
                    // parsing.
                    int curQty = Integer.parseInt(purQty.getText()
                                                        .toString());
                    // Buying the full amount is allowed: with 50 available, 50 passes and 51 is
                    // refused.
                    if(avl < curQty)
                    {
                        Toast.makeText(BuyActivity.this,
                                       "Quantity not available",
                                       Toast.LENGTH_SHORT)
                             .show();
                    }
                    else
                    {
                        // This is the remaining stock sent to the database, e.g. 50 available
                        // minus 20 bought gives "30".
                        String stAvlQty = String.valueOf(avl - curQty);
                        String indicativePrice;
                        if(indiPrice.getText()
                                    .toString()
                                    .contentEquals("N/A"))
                        {
                            indicativePrice = "0";
                        }
                        else
                        {
                            indicativePrice = indiPrice.getText()
                                                       .toString();
                        }
                        // Plot, farmer and lot ids come from the loaded row, while quantity, price
                        // and date come from the form.
                        if(mDBHelper.insertBuy(list.get(0)
                                                   .getPacking_details_plot_id(),
                                               list.get(0)
                                                   .getPacking_details_farmer_id(),
                                               list.get(0)
                                                   .getPacking_details_lot_no(),
                                               purQty.getText()
                                                     .toString(),
                                               purPrice.getText()
                                                       .toString(),
                                               indicativePrice,
                                               dateTv.getText()
                                                     .toString(),
                                               stAvlQty))
                        {
                            exit();
                        }
                        else
                        {
                            Toast.makeText(BuyActivity.this,
                                           "Pls try again",
                                           Toast.LENGTH_SHORT)
                                 .show();
                        }
                    }
                }
            }
        });
    }
    /**
     * Clears the form before navigating. FLAG_ACTIVITY_CLEAR_TOP brings an existing
     * FarmerDetailsActivity in the task to the front and finishes the activities above it.
     */
    public void exit()
    {
        Toast.makeText(this,
                       "Updated successfully",
                       Toast.LENGTH_SHORT)
             .show();
        dateTv.setText("");
        purPrice.setText("");
        purQty.setText("");
        Intent myIntent = new Intent(this,
                                     FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
    }
   
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
   
    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
