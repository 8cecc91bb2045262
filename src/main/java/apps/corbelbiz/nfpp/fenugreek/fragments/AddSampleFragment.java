/*
 * Records a sample taken from one of the plot's lots. The lot spinner is filled from
 * fetchLotNoCombo; each selection shows the lot quantity from qtyofLot and proposes the next
 * sample number, built from sampleCount plus one. A date picker writes the day as yyyy-MM-dd and a
 * Yes/No spinner picks the send-to-lab code. On OK, insertSample stores plot, farmer, lot, sample
 * number, date, quantity and code, and on success exit returns to FarmerDetailsActivity.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AddSampleFragment extends Fragment {
    private DatabaseHelper mDBHelper;
    /**
     * spinnerLotNo lists the plot's lots; spinnerSendTolab holds the Yes/No choice turned into the
     * stored code.
     */
    Spinner spinnerLotNo,spinnerSendTolab;
    Button btOk;
    /**
     * sample shows the generated sample number, and that text is what gets saved.
     */
    TextView datetv,lotQty,sample;
    EditText sampleQty;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    private static final String TAG = AddSampleFragment.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_sample, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDBHelper = new DatabaseHelper(view.getContext());
        spinnerLotNo=(Spinner)view.findViewById(R.id.spinnerLotNo);
        // This lot list drives both the sample numbering and the first label set below. With no
        // entry getSelectedItem() returns null, so no sample number is shown and none is saved.
        ArrayList<String> labels = mDBHelper.fetchLotNoCombo(globalStuffs.getFramerId(),globalStuffs.getPlotId());
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, labels);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSendTolab=(Spinner)view.findViewById(R.id.spinnerSendToLab);
        final ArrayList<String> spinnerlabels = new ArrayList<>();
        // Index 0 ("Yes") is what the OK handler compares against to pick code "10".
        spinnerlabels.add(0, "Yes");
        spinnerlabels.add(1, "No");
        ArrayAdapter<String> dtAdapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item, spinnerlabels);
        spinnerSendTolab.setAdapter(dtAdapter);
        lotQty = (TextView)view.findViewById(R.id.tvLotQty);
        sample = (TextView)view.findViewById(R.id.tvSampleNo);
        sampleQty =(EditText)view.findViewById(R.id.etSampleQty);
        spinnerLotNo.setAdapter(dataAdapter);
        spinnerLotNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Runs on each lot selection, so quantity and sample number always follow the
                // shown lot.
                lotQty.setText( mDBHelper.qtyofLot(spinnerLotNo.getSelectedItem().toString()));
                // sampleCount returns text parsed as an int, so a non-numeric result throws
                // NumberFormatException; e.g. lot "L1" with 2 samples gives count 3.
                int count = Integer.parseInt(mDBHelper.sampleCount(globalStuffs.getFramerId(),globalStuffs.getPlotId(),spinnerLotNo.getSelectedItem().toString()))+1;
                String countSt;
                // Counts below 10 get a leading zero: 3 becomes "L1-S03", 12 becomes "L1-S12", and
                // counts over 99 simply grow to three digits.
                if(count < 10){
                    countSt = spinnerLotNo.getSelectedItem().toString()+"-S0"+String.valueOf(count);
                }else
                    countSt = spinnerLotNo.getSelectedItem().toString()+"-S"+String.valueOf(count);
                sample.setText(countSt);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Repeats the listener's numbering so the label is filled before the first selection
        // callback; if the format changes, both copies must change together.
        if (spinnerLotNo.getSelectedItem() != null) {
        int count= Integer.parseInt(mDBHelper.sampleCount(globalStuffs.getFramerId(),globalStuffs.getPlotId(),spinnerLotNo.getSelectedItem().toString()))+1;
       String countSt;
        if(count < 10){
            countSt = spinnerLotNo.getSelectedItem().toString()+"-S0"+String.valueOf(count);
        }else
            countSt = spinnerLotNo.getSelectedItem().toString()+"-S"+String.valueOf(count);
        sample.setText(countSt);
        }
        datetv = (TextView) view.findViewById(R.id.tvDate);
        // Holds the last picked day (today at first) and seeds the dialog each time it opens.
        final Calendar myCalendar = Calendar.getInstance();
        final Calendar newCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            boolean itsToday = false;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Zero-based picker months match Calendar.MONTH, so they are stored unchanged
                // before formatting.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                datetv.setText(sdf.format(myCalendar.getTime()));


            }
        };
        datetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        btOk=(Button)view.findViewById(R.id.btOK);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the date and a lot are required here; the quantity text goes to
                // insertSample as entered.
                if(datetv.getText().toString().contentEquals("")){
                    Toast.makeText(getContext(),"please select date ",Toast.LENGTH_SHORT).show();
                }else if(spinnerLotNo.getSelectedItem() == null){
                    Toast.makeText(getContext(),"Pls add a lot",Toast.LENGTH_SHORT).show();
                }else{
                    String stSendToTab;
                    // Yes maps to code "10" and No to "20", the same codes the irrigation screen
                    // uses for its own choice.
                    if(spinnerSendTolab.getSelectedItem().toString().contentEquals(spinnerlabels.get(0)))
                        stSendToTab = "10";
                    else
                        stSendToTab = "20";
                    // The sample number is taken from the label, i.e. the value last computed for
                    // the displayed lot, not recomputed at save time.
                    boolean flag=mDBHelper.insertSample(globalStuffs.getPlotId(), globalStuffs.getFramerId(),spinnerLotNo.getSelectedItem().toString(), sample.getText().toString(), datetv.getText().toString(), sampleQty.getText().toString(), stSendToTab);
                    // insertSample returns a boolean; unlike the irrigation screen, a failure only
                    // shows a toast and sends no report.
                    if (flag) {
                        exit();
                    }else{
                        Toast.makeText(getContext(), "Pls try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Clears the date and relaunches FarmerDetailsActivity with CLEAR_TOP, dropping this screen
     * from the back stack.
     */
    public void exit() {
        Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
        datetv.setText("");
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(myIntent);
    }
}
