/*
 * Asks for a cultivated area in hectares and an average yield per hectare, requires both to be
 * filled, then shows a confirmation toast and goes back.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class CultivatedAreaActivity extends AppCompatActivity
{
    EditText area, yield;
    Button ok;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultivated_area);
        area = findViewById(R.id.etCultivatedArea);
        yield = findViewById(R.id.etYield);
        ok = findViewById(R.id.btOK);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Area is checked before yield, so when both are empty only the area message
                // appears.
                if(area.getText()
                       .toString()
                       .contentEquals(""))
                {
                    Toast.makeText(CultivatedAreaActivity.this,
                                   "Please  enter cultivated area in hectare ",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                else if(yield.getText()
                             .toString()
                             .contentEquals(""))
                {
                    Toast.makeText(CultivatedAreaActivity.this,
                                   "Please  enter average yield per hectare ",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                else
                {
                    // Reached only when both fields hold text, and any text passes, including
                    // non-numeric text.
                    Toast.makeText(CultivatedAreaActivity.this,
                                   "Updated sucessfully",
                                   Toast.LENGTH_SHORT)
                         .show();
                    onBackPressed();
                }
            }
        });
    }
}
