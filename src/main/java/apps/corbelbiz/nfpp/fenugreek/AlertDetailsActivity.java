package apps.corbelbiz.nfpp.fenugreek;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.adapter.AlertAdaptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pest and disease alerts of the selected plot: raises an alert dated today (a listed pest or
 * disease, with its symptoms and management shown, or "Other" with free text; area affected,
 * observation, escalate to the expert, photo) and lists the plot's alerts with the expert's reply.
 */
public class AlertDetailsActivity extends PhotoActivity
{
    Spinner spinnerDisease;
    EditText etOthersDisease, etArea, etObservation;
    TextView hint;
    CheckBox escalate;
    ListView listView;
    private DatabaseHelper mDBHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_details);
        TextView title = findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText("Alerts");
        mDBHelper = new DatabaseHelper(this);
        spinnerDisease = findViewById(R.id.spinnerDisease);
        etOthersDisease = findViewById(R.id.etOthersDisease);
        hint = findViewById(R.id.tvHint);
        etArea = findViewById(R.id.etArea);
        etObservation = findViewById(R.id.etObservation);
        escalate = findViewById(R.id.cbEscalate);
        listView = findViewById(R.id.lvList);
        setupPhoto();
        setList();
        ArrayAdapter<String> data_adapterPests = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mDBHelper.fetchPestDiesseCombo());
        data_adapterPests.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDisease.setAdapter(data_adapterPests);
        spinnerDisease.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // "Other" asks for the name; a listed pest or disease shows what to look for and
                // what to do.
                String name = spinnerDisease.getSelectedItem().toString();
                if(name.contentEquals(GlobalStuffs.other))
                {
                    etOthersDisease.setVisibility(View.VISIBLE);
                    hint.setText("");
                }
                else
                {
                    etOthersDisease.setVisibility(View.GONE);
                    hint.setText("Symptoms: " + mDBHelper.getPestSymptom(name) + "\nManagement: " + mDBHelper.getPestManage(name));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }
        });
        findViewById(R.id.btOK).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean other = etOthersDisease.getVisibility() == View.VISIBLE;
                if(etArea.getText().toString().contentEquals("") || other && etOthersDisease.getText().toString().contentEquals(""))
                {
                    Toast.makeText(AlertDetailsActivity.this, "Pls fill all fields", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A listed pest or disease is stored by its crop_pest_disease id (name to pest id,
                // then to the crop link, as in AddChemicalApplicationFragment); "Other" by "0"
                // with its text.
                String idDis = "0";
                String otherDisease = "";
                if(other)
                    otherDisease = etOthersDisease.getText().toString();
                else
                    idDis = mDBHelper.getCrop_pest_disease_id(mDBHelper.pestnameTId(spinnerDisease.getSelectedItem().toString()));
                // Argument order: plot, date, disease id, area, observation, escalate ("10" = yes),
                // image name, other text, farmer.
                if(mDBHelper.insertAlert(GlobalStuffs.getPlotId(), new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                        idDis, etArea.getText().toString(), etObservation.getText().toString(), escalate.isChecked() ? "10" : "20",
                        imageName, otherDisease, GlobalStuffs.getFramerId()))
                {
                    Toast.makeText(AlertDetailsActivity.this, "Alert raised", Toast.LENGTH_SHORT).show();
                    etOthersDisease.setText("");
                    etArea.setText("");
                    etObservation.setText("");
                    escalate.setChecked(false);
                    clearPhoto();
                    setList();
                }
            }
        });
    }

    void setList()
    {
        listView.setAdapter(new AlertAdaptor(this, mDBHelper.alertHistry(GlobalStuffs.getPlotId())));
        GlobalStuffs.setListViewHeightBasedOnChildren(listView);
    }
}
