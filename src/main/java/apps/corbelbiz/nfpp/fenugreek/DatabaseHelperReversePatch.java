/*
 * Writes field records captured on the device into an existing SQLite database file, and reads
 * farmer picture references back out. Each insert method follows one pattern: open the shared
 * connection, run parameterised INSERT statements with the class-wide flag value bound into a
 * `flag` column, log, close the connection and return whether an SQLException occurred. The
 * connection is held in mDatabase and is closed at the end of every public method. As a result,
 * each call opens it again rather than reusing a live handle. getFarmerPics uses the same open and
 * close pairing around a cursor scan instead of a boolean result.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import apps.corbelbiz.nfpp.fenugreek.model.FarmerImage;

import java.util.ArrayList;

/**
 * The SQLiteOpenHelper base is given a name and version, but no method here calls
 * getReadableDatabase or getWritableDatabase. All access goes through the handle that openDatabase
 * opens directly.
 */
public class DatabaseHelperReversePatch extends SQLiteOpenHelper {

 

    private Context mContext;
    private SQLiteDatabase mDatabase;
    /**
     * Used both as the helper's database name and to resolve the file path in openDatabase, so
     * both refer to the same file under the app's database directory.
     */
    public   static final String DBNAME = GlobalStuffs.getDBNAME();
    public   static final String DBLOCATION = GlobalStuffs.getDBLOCATION();
    Dialog pdialog;
    /**
     * Bound into the `flag` column of every row each insert method writes, including both rows
     * written by plotInsert. pest_disease_alert_replyInsert is the exception and writes no flag.
     */
    String data_flag="20";

    public DatabaseHelperReversePatch(Context context) {
        // Version 1 with an empty onUpgrade means a version bump here would run no migration.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

     

    /**
     * Opens the file with OPEN_READWRITE and without CREATE_IF_NECESSARY, so the file at
     * getDatabasePath(DBNAME) must already exist or SQLiteDatabase.openDatabase throws.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // A handle left over from an earlier call is closed but not nulled. The isOpen check
        // therefore makes each call open a fresh connection rather than reuse the closed one.
        if(mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Closes the handle but keeps the reference, which is why openDatabase tests isOpen as well as
     * null.
     */
    public void closeDatabase() {
        if(mDatabase!=null) {
            mDatabase.close();
        }
    }




    /**
     * Inserts one crop management activity row. The batch argument goes into
     * `crop_management_activity_data_batch`, and data_flag is placed between it and the crop id to
     * match the column list.
     */
    public boolean crop_management_activity_dataInsert(String crop_management_activity_data_id,String crop_management_activity_data_farmer_id,String crop_management_activity_data_plot_id,
                                                       String crop_management_activity_data_crop_management_activity_id,String crop_management_activity_data_choices_id,
                                                       String crop_management_activity_data_text_area,String crop_management_activity_data_image,String crop_management_activity_data_stage,
                                                       String crop_management_activity_data_crop_management_practice_id,String batch,String crop_management_activity_data_crop_id)
    {
        boolean success=true;
        // Called outside the try, so a failure to open the file propagates to the caller instead
        // of producing a false result.
        openDatabase();
        try {


            // Twelve columns and twelve placeholders. The Object array below must list values in
            // exactly this column order, because binding is by position.
            String query="INSERT INTO `crop_management_activity_data`" +
                    " (`crop_management_activity_data_id`" +
                    ",`crop_management_activity_data_farmer_id`" +
                    ",`crop_management_activity_data_plot_id`" +
                    ",`crop_management_activity_data_crop_management_activity_id`" +
                    ",`crop_management_activity_data_choices_id`" +
                    ",`crop_management_activity_data_text_area`" +
                    ",`crop_management_activity_data_image`" +
                    ",`crop_management_activity_data_stage`" +
                    ",`crop_management_activity_data_crop_management_practice_id`" +
                    ",`crop_management_activity_data_batch`" +
                    ",`flag`" +
                   ",`crop_management_activity_data_crop_id`)"+
                    " values(?,?,?,?,?,?,?,?,?,?,?,?);";


            Log.d("DatabaseHelperReverse", "query"+query);
            // execSQL binds the values as parameters, so text such as quotes in the text area is
            // stored as data rather than parsed as SQL.
            mDatabase.execSQL(query, new Object[]{crop_management_activity_data_id, crop_management_activity_data_farmer_id, crop_management_activity_data_plot_id,
                    crop_management_activity_data_crop_management_activity_id, crop_management_activity_data_choices_id, crop_management_activity_data_text_area,
                    crop_management_activity_data_image, crop_management_activity_data_stage, crop_management_activity_data_crop_management_practice_id, batch, data_flag, crop_management_activity_data_crop_id});
            Log.d("crop_management_activit", "update");

        } catch (SQLException e) {
            // Only SQLException is caught. The connection is still closed below and false is
            // returned, while other runtime exceptions skip closeDatabase.
            Log.d("crop_management_activit", "exception"+e);
            success = false;

        }


        // Runs on both the success and the caught-exception paths, leaving mDatabase closed after
        // every normal return.
        closeDatabase();
        return success;
    }

    public boolean date_of_germinationInsert( String date_of_germination_id,String date_of_germination_plot_id,String date_of_germination_date,String date_of_germination_farmer_id,String date_of_germination_crop_id)
    {
        boolean success=true;
        openDatabase();
        try {


            // The germination row's key column is `id`, not a prefixed name as in most other
            // tables. data_flag is the fifth bound value, ahead of the crop id.
            String query="INSERT INTO `date_of_germination` (`id`,`date_of_germination_plot_id`,`date_of_germination_date`,`date_of_germination_farmer_id`,`flag`,`date_of_germination_crop_id`) values(?,?,?,?,?,?);";
            Log.d("DatabaseHelperReverse", "query"+query);
            mDatabase.execSQL(query, new Object[]{date_of_germination_id, date_of_germination_plot_id, date_of_germination_date, date_of_germination_farmer_id, data_flag, date_of_germination_crop_id});
            Log.d("date_of_germination", "update");

        } catch (SQLException e) {
            Log.d("date_of_germination", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }


    /**
     * Inserts one fertilizer application row. The quantity and unit are stored as passed, as text,
     * with no conversion.
     */
    public boolean fertilizer_dataInsert( String fertilizer_data_id,String fertilizer_data_farmer_id,String fertilizer_data_plot_id,String fertilizer_data_fertilizer_id,String fertilizer_data_others,
                                          String fertilizer_data_quanty,String fertilizer_data_unit_id,String fertilizer_data_brand,String fertilizer_data_date,String fertilizer_data_crop_id,
                                          String fertilizer_data_crop_management_practice_id,String fertilizer_data_applied)
    {
        boolean success=true;
        openDatabase();
        try {


            String query="INSERT INTO `fertilizer_data` " +
                    "(`fertilizer_data_id`," +
                    "`fertilizer_data_farmer_id`," +
                    "`fertilizer_data_plot_id`," +
                    "`fertilizer_data_fertilizer_id`," +
                    "`fertilizer_data_others`," +
                    "`fertilizer_data_quanty`," +
                    "`fertilizer_data_unit_id`," +
                    "`fertilizer_data_brand`," +
                    "`fertilizer_data_date`," +
                    "`fertilizer_data_crop_id`," +
                    "`fertilizer_data_crop_management_practice_id`," +
                    "`flag`," +
                    "`fertilizer_data_applied`) " +

                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?);";

            Log.d("DatabaseHelperReverse", "query"+query);
            // Thirteen values for thirteen columns. data_flag sits twelfth, directly before
            // `fertilizer_data_applied`, matching the column list.
            mDatabase.execSQL(query, new Object[]{fertilizer_data_id, fertilizer_data_farmer_id, fertilizer_data_plot_id, fertilizer_data_fertilizer_id, fertilizer_data_others,
                    fertilizer_data_quanty, fertilizer_data_unit_id, fertilizer_data_brand, fertilizer_data_date,
                    fertilizer_data_crop_id, fertilizer_data_crop_management_practice_id, data_flag, fertilizer_data_applied});
            Log.d("date_of_germination", "update");

        } catch (SQLException e) {
            Log.d("date_of_germination", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }


    /**
     * Unlike the fertilizer and pesticide inserts, this places data_flag last, after
     * `irrigation_data_applied`.
     */
    public boolean irrigation_dataInsert( String irrigation_data_id,String irrigation_data_farmer_id,String irrigation_data_plot_id,String irrigation_data_date,
                                          String irrigation_data_crop_id,String irrigation_data_crop_management_practice_id,String irrigation_data_applied)
    {
        boolean success=true;
        openDatabase();
        try {
            String query="INSERT INTO `irrigation_data` (`irrigation_data_id`,`irrigation_data_farmer_id`,`irrigation_data_plot_id`,`irrigation_data_date`," +
                    "`irrigation_data_crop_id`,`irrigation_data_crop_management_practice_id`,`irrigation_data_applied`,`flag`) " +
                    "values(?,?,?,?,?,?,?,?);";

            Log.d("DatabaseHelperReverse", "query"+query);
            mDatabase.execSQL(query, new Object[]{irrigation_data_id, irrigation_data_farmer_id, irrigation_data_plot_id, irrigation_data_date,
                    irrigation_data_crop_id, irrigation_data_crop_management_practice_id, irrigation_data_applied, data_flag});
            Log.d("date_of_germination", "update");

        } catch (SQLException e) {
            Log.d("date_of_germination", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }

    /**
     * Inserts one pesticide application row. It takes fourteen arguments plus data_flag, giving
     * fifteen bound values.
     */
    public boolean pesticide_dataInsert( String pesticide_data_id,String pesticide_data_farmer_id,String pesticide_data_plot_id,
                                         String pesticide_data_pesticide_id,String pesticide_data_others,String pesticide_data_quanty,
                                         String pesticide_data_unit_id,String pesticide_data_brand,
                                         String pesticide_data_pest_disease_id,String pesticide_data_pest_disease_others,
                                         String pesticide_data_date,String pesticide_data_crop_id,String pesticide_data_crop_management_practice_id,
                                         String pesticide_data_applied)
    {
        boolean success=true;
        openDatabase();
        try {
            // The pest or disease id and its free-text "others" field are both stored. No check is
            // made here that only one of them is filled.
            String query="INSERT INTO `pesticide_data` (`pesticide_data_id`,`pesticide_data_farmer_id`,`pesticide_data_plot_id`,`pesticide_data_pesticide_id`," +
                    "`pesticide_data_others`,`pesticide_data_quanty`,`pesticide_data_unit_id`,`pesticide_data_brand`,`pesticide_data_pest_disease_id`,`pesticide_data_pest_disease_others`," +
                    "`pesticide_data_date`,`pesticide_data_crop_id`,`pesticide_data_crop_management_practice_id`,`pesticide_data_applied`,`flag`) " +

                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

            Log.d("DatabaseHelperReverse", "query"+query);
            mDatabase.execSQL(query, new Object[]{pesticide_data_id, pesticide_data_farmer_id, pesticide_data_plot_id, pesticide_data_pesticide_id, pesticide_data_others,
                    pesticide_data_quanty, pesticide_data_unit_id, pesticide_data_brand, pesticide_data_pest_disease_id, pesticide_data_pest_disease_others,
                    pesticide_data_date, pesticide_data_crop_id, pesticide_data_crop_management_practice_id, pesticide_data_applied, data_flag});
            Log.d("pesticide_data", "update");

        } catch (SQLException e) {
            Log.d("pesticide_data", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }


    /**
     * The column list orders the "other" text before the farmer id, while the parameter list has
     * the farmer id first. Values are bound in column order.
     */
    public boolean pest_disease_alertInsert(String pest_disease_alert_id, String pest_disease_alert_plot_id, String pest_disease_alert_date,
                                           String pest_disease_alert_crop_pest_disease_id, String pest_disease_alert_area_affected, String pest_disease_alert_observation,
                                           String pest_disease_alert_escalate, String pest_disease_alert_image,String pest_disease_alert_farmer_id,String pest_disease_alert_disease_other,String pest_disease_alert_crop_id)
    {
        boolean success=true;
        openDatabase();
        try {


            String query="INSERT INTO `pest_disease_alert` (`id`,`pest_disease_alert_plot_id`,`pest_disease_alert_date`,`pest_disease_alert_crop_pest_disease_id`," +
                    "`pest_disease_alert_area_affected`,`pest_disease_alert_observation`,`pest_disease_alert_escalate`,`pest_disease_alert_image`," +
                    "`pest_disease_alert_crop_pest_disease_other`,`pest_disease_alert_farmer_id`,`pest_disease_alert_notify`,`flag`,`pest_disease_alert_crop_id`) " +

                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?);";



            Log.d("DatabaseHelperReverse", "query"+query);
            // pest_disease_alert_escalate is bound twice, into both `pest_disease_alert_escalate`
            // and `pest_disease_alert_notify`, so the two columns always receive the same value
            // from this method.
            mDatabase.execSQL(query, new Object[]{pest_disease_alert_id, pest_disease_alert_plot_id, pest_disease_alert_date,
                    pest_disease_alert_crop_pest_disease_id, pest_disease_alert_area_affected, pest_disease_alert_observation,
                    pest_disease_alert_escalate, pest_disease_alert_image,
                    pest_disease_alert_disease_other, pest_disease_alert_farmer_id, pest_disease_alert_escalate, data_flag, pest_disease_alert_crop_id});
            Log.d("pest_disease_alert", "update");

        } catch (SQLException e) {
            Log.d("pest_disease_alert", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }

    /**
     * Writes no `flag` column, unlike the other inserts in this class.
     */
    public boolean pest_disease_alert_replyInsert( String pest_disease_alert_reply_id,String pest_disease_alert_reply_pest_disease_alert_id,String pest_disease_alert_reply_farmer_id,
                                                   String pest_disease_alert_reply_plot_id,String pest_disease_alert_reply_date,String pest_disease_alert_reply_details,
                                                   String pest_disease_alert_reply_stage)
    {
        boolean success=true;
        openDatabase();
        try {


            String query="INSERT INTO `pest_disease_alert_reply` " +
                    "(`id`,`pest_disease_alert_reply_id`,`pest_disease_alert_reply_pest_disease_alert_id`," +
                    "`pest_disease_alert_reply_farmer_id`,`pest_disease_alert_reply_plot_id`," +
                    "`pest_disease_alert_reply_date`,`pest_disease_alert_reply_details`," +
                    "`pest_disease_alert_reply_stage`) " +

                    "values(?,?,?,?,?,?,?,?);";




            Log.d("DatabaseHelperReverse", "query"+query);
            // The reply id is bound to both `id` and `pest_disease_alert_reply_id`, so for a reply
            // id of 7 both columns hold 7. The eight values match the eight placeholders.
            mDatabase.execSQL(query, new Object[]{pest_disease_alert_reply_id, pest_disease_alert_reply_id, pest_disease_alert_reply_pest_disease_alert_id, pest_disease_alert_reply_farmer_id, pest_disease_alert_reply_plot_id,
                    pest_disease_alert_reply_date, pest_disease_alert_reply_details, pest_disease_alert_reply_stage});
            Log.d("pest_disease_alert_rply", "update");

        } catch (SQLException e) {
            Log.d("pest_disease_alert_rep", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }




    /**
     * Stores one phone number against a row of another table, named by phone_number_table and
     * phone_number_referance_id.
     */
    public boolean phone_numberInsert(String phone_number_id, String phone_number_table, String phone_number_referance_id,
                                      String phone_number_type, String phone_number_value)
    {
        boolean success=true;
        openDatabase();
        try {


            String query = "INSERT INTO `phone_number` (`phone_number_id`,`phone_number_table`,`phone_number_referance_id`,`phone_number_type`,`phone_number_value`,`flag`) " +
                    "values(?,?,?,?,?,?);";




            Log.d("DatabaseHelperReverse", "query"+query);
            mDatabase.execSQL(query, new Object[]{phone_number_id, phone_number_table, phone_number_referance_id, phone_number_type, phone_number_value, data_flag});
            Log.d("phone_number", "update");

        } catch (SQLException e) {
            Log.d("phone_number", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }

    /**
     * Stores one picture reference against a row of another table, named by picture_table and
     * picture_referance_id, plus a stage value.
     */
    public boolean pictureInsert( String picture_id,String picture_table,String picture_referance_id,String picture_name,String picture_stage)
    {
        boolean success=true;
        openDatabase();
        try {


            String query = "INSERT INTO `picture` (`picture_id`,`picture_table`,`picture_referance_id`,`picture_name`,`picture_stage`,`flag`) " +
                    "values(?,?,?,?,?,?);";




            Log.d("DatabaseHelperReverse", "query"+query);
            mDatabase.execSQL(query, new Object[]{picture_id, picture_table, picture_referance_id, picture_name, picture_stage, data_flag});
            Log.d("picture", "update");

        } catch (SQLException e) {
            Log.d("picture", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }





    /**
     * Splits one plot across two tables. plot_farmer_plot_id becomes `plot_id` in `plot` and
     * `plot_geo_plot_id` in `plot_geo`. Latitude and longitude go only to `plot_geo`.
     */
    public boolean plotInsert( String plot_farmer_plot_id,String plot_farmer_id,String plot_latitude,String plot_longitude,String plot_area,String plot_stage,String plot_crop_id,String plot_name)
    {
        boolean success=true;
        openDatabase();
        try {


            String query = "INSERT INTO `plot` (`plot_id`,`plot_farmer_id`,`plot_area`,`plot_crop_id`,`plot_stage`,`plot_name`,`flag`) " +
                    "values(?,?,?,?,?,?,?);";

            Log.d("DatabaseHelperReverse", "query"+query);
            // plot_latitude and plot_longitude are not part of this first statement. The `plot`
            // row holds area, crop, stage and name.
            mDatabase.execSQL(query, new Object[]{plot_farmer_plot_id, plot_farmer_id, plot_area, plot_crop_id, plot_stage, plot_name, data_flag});

            // Reuses the query variable for the second statement. Both run on the same connection
            // with no transaction around them.
            query = "INSERT INTO `plot_geo` (`plot_geo_plot_id`,`plot_geo_farmer_id`,`plot_geo_latitude`,`plot_geo_longitude`,`flag`) " +
                    "values(?,?,?,?,?);";

            Log.d("DatabaseHelperReverse", "query2"+query);
            // If this second insert throws, the first `plot` row stays written. The method then
            // returns false even though one of the two rows exists.
            mDatabase.execSQL(query, new Object[]{plot_farmer_plot_id, plot_farmer_id, plot_latitude, plot_longitude, data_flag});

            Log.d("picture", "update");

        } catch (SQLException e) {
            Log.d("picture", "exception"+e);
            success = false;

        }
        closeDatabase();
        return success;
    }


    /**
     * Returns one FarmerImage per farmer whose picture column is not NULL, in the order SQLite
     * returns them. The list is empty when no farmer has a picture.
     */
    public ArrayList<FarmerImage> getFarmerPics()

    {

        ArrayList<FarmerImage> list1 = new ArrayList<>();
        openDatabase();

        // IS NOT NULL filters only NULLs, so farmers with an empty-string picture value are still
        // included.
        String query = "SELECT farmer_picture FROM FARMER  where farmer_picture IS NOT NULL";

        Cursor farmer_picture = mDatabase.rawQuery(query, null);


        Log.d("cat", "farmersdetaisl query" + query);
        Log.d("cat", "farmersdetaisl" + farmer_picture.getCount());


        // On an empty result moveToFirst leaves the cursor after the last row, so isAfterLast is
        // true at once and the loop body never runs.
        farmer_picture.moveToFirst();
        while (!farmer_picture.isAfterLast()) {
            FarmerImage item = new FarmerImage();
            // Column index 0 is farmer_picture, the only column selected.
            item.setFarmerImage(farmer_picture.getString(0));

            list1.add(item);
            Log.d("cat", "farmer_picture>" + farmer_picture.getString(0) + "<");



            farmer_picture.moveToNext();
        }

        // The cursor is closed before the connection, since the cursor reads through that
        // connection.
        farmer_picture.close();
        closeDatabase();

        return list1;

    }
}
