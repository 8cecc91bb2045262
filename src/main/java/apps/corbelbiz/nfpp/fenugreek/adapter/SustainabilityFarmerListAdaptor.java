/*
 * Lists farmers for the sustainability screens, one row each showing name, code, father's name,
 * village with farmer_tashil, and a photo from the database or a default avatar. The phone and
 * text icons look up the farmer's number when tapped, then start a call or open an SMS compose
 * screen, or show a warning when no number is stored. Tapping the row stores the farmer id through
 * GlobalStuffs and then opens SustainbilityCategoryActivity.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.SustainbilityCategoryActivity;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;

import java.util.ArrayList;

public class SustainabilityFarmerListAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Farmers are shown in list order, and the position indexes straight into this list.
     */
    private ArrayList<FarmerList> Items;
    GlobalStuffs gs=new GlobalStuffs();
    private DatabaseHelper mDBHelper;

    public SustainabilityFarmerListAdaptor(Activity activity, ArrayList<FarmerList> Items) {
        this.activity = activity;
        this.Items = Items;
    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int location) {
        return Items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FarmerList dataModel=Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused when one is given. Each view below is set again because the row
        // may still hold another farmer's data.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.farmers_list_row, null);
        //farmer_id, first_name, farmer_code, farmer_father_name

        mDBHelper=new DatabaseHelper(convertView.getContext());
        TextView tvFirstName = (TextView) convertView.findViewById(R.id.tvFirstName);
        tvFirstName.setText(dataModel.getFirst_name());


        ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
        // The picture is stored as a string, and an empty string means there is none. Otherwise
        // the lookup runs a second time to get the string that StringToBitMap turns into a bitmap.
        if(!mDBHelper.getFarmerPic(dataModel.getFarmer_id()).contentEquals("")){

            ivPic.setImageBitmap(gs.StringToBitMap(mDBHelper.getFarmerPic(dataModel.getFarmer_id())));
        }
        else {
            // The avatar is set explicitly in the empty case because a recycled row may still show
            // the previous farmer's picture.
            ivPic.setImageResource(R.mipmap.dummy_avatar);
        }

        TextView tvFarmerCode = (TextView) convertView.findViewById(R.id.tvFarmerCode);
        tvFarmerCode.setText(dataModel.getFarmer_code());

        TextView tvFathersName = (TextView) convertView.findViewById(R.id.tvFathersName);
        tvFathersName.setText(dataModel.getFarmer_father_name());

        TextView tvPlace = (TextView) convertView.findViewById(R.id.tvPlace);
        // Village and farmer_tashil are joined by a comma with no space, so values A and B read
        // "A,B".
        tvPlace.setText(dataModel.getFarmer_village()+","+dataModel.getFarmer_tashil());



        ImageView ivPhone = (ImageView) convertView.findViewById(R.id.ivPhone);
        ivPhone.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {

                                           try {
                                               // The number is read when the icon is tapped rather
                                               // than when the row is bound, so it reflects the
                                               // database at tap time.
                                               String phoneNo = mDBHelper.farmerPhoneNo(dataModel.getFarmer_id());
                                               if(phoneNo.contentEquals(""))
                                               {
                                                   Toast.makeText(parent.getContext(), "Number not available", Toast.LENGTH_SHORT).show();
                                               }
                                               else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                   // When the permission is missing, this tap only asks
                                                   // for it, using request code 3, and no call is
                                                   // placed. A later tap that finds the permission
                                                   // granted places the call. The request's result is
                                                   // delivered to the activity's
                                                   // onRequestPermissionsResult.
                                                   ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 3);
                                               }
                                               else{
                                                   // ACTION_CALL places the call without a dialer
                                                   // confirmation and needs the CALL_PHONE permission,
                                                   // which is asked for above when missing.
                                                   Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
                                                   parent.getContext().startActivity(callIntent);
                                               }

                                           } catch (ActivityNotFoundException e) {
                                           }
                                       }
                                   }


        );

        ImageView ivText = (ImageView) convertView.findViewById(R.id.ivText);
        ivText.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {

                                           try {
                                               String phoneNo = mDBHelper.farmerPhoneNo(dataModel.getFarmer_id());

                                               if(phoneNo.contentEquals(""))
                                               {
                                                   Toast.makeText(parent.getContext(), "Number not available", Toast.LENGTH_SHORT).show();
                                               }
                                               else {
                                                   // ACTION_SENDTO with an sms: URI opens a messaging
                                                   // app addressed to the number without sending
                                                   // anything.
                                                   Intent smsIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                                                   smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                                   smsIntent.setType("vnd.android-dir/mms-sms");
                                                   // setData clears the type set just before it, so the
                                                   // intent is matched by the sms: URI alone.
                                                   smsIntent.setData(Uri.parse("sms:" + phoneNo));
                                                   parent.getContext().startActivity(smsIntent);
                                               }
                                           } catch (ActivityNotFoundException e) {
                                           }
                                       }
                                   }


        );

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                            // The farmer id is stored before the activity starts, so it is already
                            // set when SustainbilityCategoryActivity opens.
                            gs.setFramerId(dataModel.getFarmer_id());

                            Intent addIntent = new Intent(parent.getContext(), SustainbilityCategoryActivity.class);
                            parent.getContext().startActivity(addIntent);

                } catch (ActivityNotFoundException e) {
                }
            }


        });

        return convertView;
    }
}
