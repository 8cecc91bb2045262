/*
 * Fills each row of a farmer list from FarmerList items, but reads the photo file name and the
 * phone number from DatabaseHelper by farmer id rather than from the item. getView recycles rows,
 * so each call sets the texts, the picture and all three click listeners again. The phone icon
 * places a call once CALL_PHONE is granted, and the message icon opens an SMS screen. Tapping the
 * row stores the farmer and plot ids in GlobalStuffs and then opens FarmerDetailsActivity.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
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
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;

import java.util.ArrayList;

public class FarmerListAdaptor extends BaseAdapter {
    private ArrayList<FarmerList> Items;
    private LayoutInflater inflater;
    private Activity activity;
    private DatabaseHelper mDBHelper;
    /**
     * The row-click listener writes the selected farmer and plot ids into this object before the
     * details screen starts.
     */
    GlobalStuffs gs=new GlobalStuffs();
    public FarmerListAdaptor(Activity activity,ArrayList<FarmerList> Items) {
        this.activity=activity;
        this.Items=Items;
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
        // The position doubles as the id, so ids shift whenever the backing list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final FarmerList dataModel=Items.get(position);
        // The inflater is fetched on the first row drawn and reused for every later row.
        if(inflater==null)
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its earlier contents and listeners, which is why every field below
        // is set again on each call.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.farmers_list_row, null);
        }

        // A new helper is made for each row drawn. The click listeners read this field when
        // tapped, so they use whichever helper the latest getView call made.
        mDBHelper=new DatabaseHelper(convertView.getContext());
        TextView firstName=(TextView)convertView.findViewById(R.id.tvFirstName);
        firstName.setText(dataModel.getFirst_name());

        ImageView farmerPic=(ImageView)convertView.findViewById(R.id.ivPic);
        // An empty string from the database means no photo is stored, so the bundled placeholder
        // is shown. Otherwise the value is used as a file name under the app directory on external
        // storage. If that file can't be decoded, BitmapFactory returns null and the image is left
        // blank.
        if(!mDBHelper.getFarmerPic(dataModel.getFarmer_id()).contentEquals("")){
            farmerPic.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/"+GlobalStuffs.getDirectory()+"/"+mDBHelper.getFarmerPic(dataModel.getFarmer_id())));
        }else {
            farmerPic.setImageResource(R.mipmap.dummy_avatar);
        }
        TextView farmerCode=(TextView) convertView.findViewById(R.id.tvFarmerCode);
        farmerCode.setText(dataModel.getFarmer_code());
        TextView fatherName=(TextView) convertView.findViewById(R.id.tvFathersName);
        fatherName.setText(dataModel.getFarmer_father_name());

        TextView place=(TextView) convertView.findViewById(R.id.tvPlace);
        // Village and tashil are joined with a bare comma, so village X and tashil Y show as
        // "X,Y".
        place.setText(dataModel.getFarmer_village()+","+dataModel.getFarmer_tashil());

        ImageView call=(ImageView)convertView.findViewById(R.id.ivPhone);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The number is looked up at tap time, not when the row is drawn, so a number
                    // changed after drawing is still picked up.
                    String phoneNo = mDBHelper.farmerPhoneNo(dataModel.getFarmer_id());
                    if (phoneNo.contentEquals("")) {
                        Toast.makeText(parent.getContext(), "Number not available", Toast.LENGTH_SHORT).show();
                    } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 3);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
                        parent.getContext().startActivity(intent);
                    }
                }catch (ActivityNotFoundException activityException) {
                }
            }
        });
        ImageView text=(ImageView)convertView.findViewById(R.id.ivText);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String phoneNo = mDBHelper.farmerPhoneNo(dataModel.getFarmer_id());
                    if (phoneNo.contentEquals("")) {
                        Toast.makeText(parent.getContext(), "Number not available", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                        smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // setData on the next line clears this type, so the intent that is sent
                        // carries only the sms: URI.
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        smsIntent.setData(Uri.parse("sms:" + phoneNo));
                        parent.getContext().startActivity(smsIntent);
                    }
                }catch(ActivityNotFoundException activityException){
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Clearing the plot id first means a previous farmer's plot does not linger if
                    // the lookup below throws.
                    gs.setPlotId("");
                    gs.setFramerId(dataModel.getFarmer_id());
                    gs.setPlotId(mDBHelper.getPlotOfFarmer(dataModel.getFarmer_id()));
                    Intent intent = new Intent(parent.getContext(), FarmerDetailsActivity.class);
                    parent.getContext().startActivity(intent);
                }catch (ActivityNotFoundException activityException){

                }
            }
        });
        return convertView;
    }
}
