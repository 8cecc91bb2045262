/*
 * Runs a sustainability questionnaire for the farmer in GlobalStuffs, showing one item at a time
 * and saving the selected choice for each. onCreate loads the items for the current category and
 * farmer, or shows a toast and leaves when the list is empty. The fields position and susId track
 * the current item together, and setupQuestions draws that item's text and choices from them.
 * Choosing a language in the spinner updates GlobalStuffs and redraws the question. Pressing OK
 * saves the answer and then advances, or closes the screen after the last item.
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

public class SustainablityActivity  extends AppCompatActivity {
    Spinner spinner;
    TextView question;
    Button ok;
    ArrayList<SustainabilityItem> list = new ArrayList<SustainabilityItem>();
    ArrayList<SustainabilityItemChoices> listOption = new ArrayList<SustainabilityItemChoices>();
    private DatabaseHelper mDBHelper;
    String susId = "";
    RadioGroup rgp;
    /**
     * Index of the item now shown; limit holds the list size, so valid positions run from 0 to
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


            // The spinner also delivers its initial selection after layout, by which time question
            // and rgp are assigned, so the first question is drawn again from here.
            spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String name = spinner.getSelectedItem().toString();
                    // The selected name is matched back to langList to find its id; with duplicate
                    // names, the last matching entry's id is kept.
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
                    // An empty selection returns -1. Any other id is a choice id and is taken as
                    // an answer.
                    if(rgp.getCheckedRadioButtonId() != -1) {

                        // The checked radio id equals the choice id set in setupQuestions, so it
                        // is saved as-is as the answer to susId.
                        if (mDBHelper.insertSustainbilityData( GlobalStuffs.getFramerId(), susId, String.valueOf( rgp.getCheckedRadioButtonId() ) )) {

                            // For a list of 3 items, positions 0 and 1 advance after saving, while
                            // position 2 shows "Thank you" and closes the screen.
                            if (position < limit - 1) {

                                position ++;
                                susId = list.get( position ).getStainability_item_id();
                                setupQuestions();

                            } else {

                                Toast.makeText( SustainablityActivity.this, "Thank you", Toast.LENGTH_SHORT ).show();
                                onBackPressed();

                            }

                        } else {
                            // On a failed save, position and susId stay the same, so the user can
                            // answer the same item again.
                            Toast.makeText( SustainablityActivity.this, "pls try again", Toast.LENGTH_SHORT ).show();
                        }

                    }
                    else
                    {
                        Toast.makeText( SustainablityActivity.this, "Please select an option", Toast.LENGTH_SHORT ).show();
                    }
                }
            } );


        } else {
            Toast.makeText( this, "No sustainability questionnaire under this category ", Toast.LENGTH_SHORT ).show();
            onBackPressed();

        }


    }

    /**
     * Draws the question for position in the selected language and replaces the radio buttons with
     * that item's choices; susId must name the item at position.
     */
    public void setupQuestions() {

        for (int i = 0; i < list.size(); i++) {

            if (list.get( i ).getStainability_item_id().contentEquals( susId )) {

                // A language id of "0" shows the item's stored description; any other id asks the
                // helper for the translation of this item.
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
            // The choice id must parse as an int; otherwise parseInt throws NumberFormatException.
            // Storing it as the view id is what lets onClick recover the answer from
            // getCheckedRadioButtonId.
            radioButton.setId( Integer.parseInt( listOption.get( i ).getSustainability_item_choices_id() ) );
            rgp.addView( radioButton );
        }
    }


}
