/*
 * Walks a farmer through a sustainability questionnaire one question at a time and saves each
 * chosen answer to the database. onCreate loads the items for the category and farmer held in
 * GlobalStuffs; if there are none, it shows a toast and leaves. position indexes list and susId
 * holds that item's id, and the code moves the two together so setupQuestions can render the
 * current question and its choices. A language spinner writes the chosen language id into
 * GlobalStuffs and redraws the question. The OK button stores the checked choice, then moves on to
 * the next item or finishes after the last one.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.model.Languages;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityItem;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityItemChoices;

import java.util.ArrayList;
import java.util.List;

public class SustainabilityHistoryActivity extends AppCompatActivity {
    Spinner spinner;
    TextView question;
    Button ok;
    ArrayList<SustainabilityItem> list = new ArrayList<>();
    ArrayList<SustainabilityItemChoices> listOption = new ArrayList<>();
    private DatabaseHelper mDBHelper;
    String susId = "";
    RadioGroup rgp;
    /**
     * Index of the current question in list; limit is the list size, so the last valid position is
     * limit - 1.
     */
    int position = 0;
    int limit = 0;
    GlobalStuffs globalStuffs;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_sustainablity );
        TextView title = (TextView) findViewById( R.id.title );
        title.setTextColor( Color.WHITE );
        title.setText( "Sustainability questionnaire" );
        final GlobalStuffs globalStuffs = new GlobalStuffs();
        mDBHelper = new DatabaseHelper( this );
        list = mDBHelper.sustainabilityItemList( GlobalStuffs.getSustainabilityCategoryId(), GlobalStuffs.getFramerId() );
        limit = list.size();
        if (list.size() > 0) {
            List<CharSequence> langCharlist = new ArrayList<CharSequence>();
            final ArrayList<Languages> langList = mDBHelper.languageCombo();
            for (int i = 0; i < langList.size(); i++) {
                langCharlist.add( langList.get( i ).getLanguage_name() );
            }
            spinner = (Spinner) findViewById( R.id.spinner );
            // Creating adapter for spinner
            ArrayAdapter<CharSequence> dataAdapter = new ArrayAdapter<CharSequence>( this, android.R.layout.simple_spinner_item, langCharlist );
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
            // attaching data adapter to spinner
            spinner.setAdapter( dataAdapter );
            // Android also reports the spinner's initial selection once it is laid out, which is
            // after onCreate has assigned question and rgp, so this listener redraws the first
            // question as well.
            spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String name = spinner.getSelectedItem().toString();
                    // The language id is found by matching the displayed name back to langList; if
                    // two languages share a name, the last match wins.
                    for (int i1 = 0; i1 < langList.size(); i1++) {
                        if (langList.get( i1 ).getLanguage_name().contentEquals( name )) {

                            GlobalStuffs.setLanguageId( langList.get( i1 ).getLanguage_id() );

                        }
                    }
                    setupQuestions();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            } );

            question = (TextView) findViewById( R.id.tvQuestion );

            susId = list.get( position ).getStainability_item_id();

            rgp = (RadioGroup) findViewById( R.id.rgOptions );

            setupQuestions();

            ok = (Button) findViewById( R.id.btOK );
            ok.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getCheckedRadioButtonId returns -1 when nothing is checked. Any other id is a
                    // choice id and counts as a selection.
                    if(rgp.getCheckedRadioButtonId() != -1) {

                        // Each radio button's view id is its choice id (see setupQuestions), so
                        // the checked id is stored directly as the answer for susId.
                        if (mDBHelper.insertSustainbilityData( GlobalStuffs.getFramerId(), susId, String.valueOf( rgp.getCheckedRadioButtonId() ) )) {

                            // With limit 3, answers at positions 0 and 1 move on to the next item,
                            // and the answer at position 2 ends the questionnaire.
                            if (position < limit - 1) {

                                position ++;
                                susId = list.get( position ).getStainability_item_id();
                                setupQuestions();

                            } else {

                                Toast.makeText( SustainabilityHistoryActivity.this, "Thank you", Toast.LENGTH_SHORT ).show();
                                onBackPressed();

                            }

                        } else {
                            // A failed insert leaves position unchanged, so the same question
                            // stays on screen for another attempt.
                            Toast.makeText( SustainabilityHistoryActivity.this, "pls try again", Toast.LENGTH_SHORT ).show();
                        }

                    }
                    else
                    {
                        Toast.makeText( SustainabilityHistoryActivity.this, "Please select an option", Toast.LENGTH_SHORT ).show();
                    }
                }
            } );


        } else {
            Toast.makeText( this, "No sustainability questionnaire under this category ", Toast.LENGTH_SHORT ).show();
            onBackPressed();

        }


    }

    /**
     * Renders the item at position in the current language and rebuilds its answer buttons; it
     * relies on susId already naming that same item.
     */
    public void setupQuestions() {

        for (int i = 0; i < list.size(); i++) {

            if (list.get( i ).getStainability_item_id().contentEquals( susId )) {

                // Language id "0" uses the item's own description; any other id looks up a
                // translation by language id and item id.
                if (GlobalStuffs.getLanguageId().contentEquals( "0" )) {
                    question.setText( list.get( position ).getSustainability_item_description() );
                } else {
                    question.setText( mDBHelper.sustainability_translation( GlobalStuffs.getLanguageId(), list.get( position ).getStainability_item_id() ) );
                }
            }
        }
        listOption = mDBHelper.sustainabilityItemChoices( susId );
        // The buttons are rebuilt from the current item's choices, with no choice checked.
        rgp.clearCheck();
        rgp.removeAllViews();
        for (int i = 0; i < listOption.size(); i++) {
            RadioButton radioButton = new RadioButton( this );
            radioButton.setText( String.valueOf( listOption.get( i ).getSustainability_item_choices_description() ) );
            // Using the numeric choice id as the view id lets onClick read the answer straight
            // from getCheckedRadioButtonId. A choice id that is not a number makes parseInt throw
            // NumberFormatException.
            radioButton.setId( Integer.parseInt( listOption.get( i ).getSustainability_item_choices_id() ) );
            rgp.addView( radioButton );
        }
    }

}
