package apps.corbelbiz.nfpp.fenugreek;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DBNAME = GlobalStuffs.getDBNAME();
    public static final String DBLOCATION = GlobalStuffs.getDBLOCATION();
    private SQLiteDatabase mDatabase;
    private Context mContext;

    /**
     * Returns stage '10' farmers mapped to the given user whose code contains inputCode. It also
     * refreshes the stored farmer count and farm-land total. It opens the database and closes it
     * again before returning.
     */
    public  ArrayList<FarmerList> getFarmerCodeList(String requiredString, String inputCode) {
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(), 0);

        SharedPreferences.Editor edt = pref.edit();
        ArrayList<FarmerList> arrGetProject = new ArrayList<FarmerList>();

        // Pairs with closeDatabase at the end. Every query below relies on mDatabase being open.
        openDatabase();
        Cursor cur = mDatabase.rawQuery("SELECT user_farmer_mapping_user_id FROM USER_FARMER_MAPPING ", null);

        Log.d("cat", "size" + cur.getCount());
        // Stores the number of mapping rows, before any code, stage or user filter, so it can
        // differ from the size of the returned list.
        edt.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(cur.getCount())).commit();
        // comma-separated id list used in the IN clauses below
        String st = "";
        // On an empty cursor moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            st += cur.getString(0);
            // Only the last row skips the separator, so the list never ends with a comma.
            if (!cur.isLast()) {
                st += ",";
            }
            Log.d("cat", "farmer_id" + cur.getString(0));
            cur.moveToNext();
        }
        Log.d("cat", "st" + st);
        cur.close();
        String inserTableQuery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER   inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id = ? AND  FARMER.farmer_code like ? AND farmer.farmer_stage = '10' ";
        Cursor mCursor = mDatabase.rawQuery(inserTableQuery,
                new String[]{String.valueOf(requiredString), "%" + inputCode + "%"});
        Log.d("cat", "farmersdetaisl query" + inserTableQuery);

        Log.d("cat", "farmersdetaisl" + mCursor.getCount());
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            FarmerList _list = new FarmerList();
            _list.setFarmer_id(mCursor.getString(0));
            _list.setFirst_name(mCursor.getString(1));
            _list.setFarmer_code(mCursor.getString(2));
            _list.setFarmer_father_name(mCursor.getString(3));
            _list.setFarmer_village(mCursor.getString(4));
            _list.setFarmer_tashil(mCursor.getString(5));
            arrGetProject.add(_list);
            Log.d("cat", "farmersvalue>" + mCursor.getString(5) + "<");
            mCursor.moveToNext();

        }
        mCursor.close();

        Cursor crs = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        crs.moveToFirst();
        while (crs.isAfterLast() == false) {
            Log.d("cat", "size" + crs.getCount());
            Log.d("cat", "numbers" + crs.getString(0));

            crs.moveToNext();
        }
        crs.close();


        // Area comes from every plot whose farmer id is in st, whatever the code filter matched.
        Cursor cs = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);
        cs.moveToFirst();
        double sum= 0;
        while (cs.isAfterLast() == false) {

            Log.d("cat", "numbers" + cs.getString(0));
            // plot_area is read as text and parsed. A NULL or non-numeric value throws here and
            // leaves the method before closeDatabase runs.
            sum = sum + Double.parseDouble( (cs.getString(0)));

            cs.moveToNext();
        }

        // Rounds to two decimals with a leading space, in the default locale. A sum of 3.456 is
        // stored as " 3.46", and 0 as " 0.00".
        String sb = String.format(" %.2f",sum);
        // commit writes synchronously. The stored value is the plot total for the ids in st, not
        // for the farmers returned.
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), sb).commit();
        cs.close();
        Log.d("cat","ct"+ GlobalStuffs.getFarm_land());
        closeDatabase();
        return arrGetProject;

    }

    /**
     * Same steps as getFarmerCodeList, but inputCode is matched anywhere in farmer_village.
     */
    public  ArrayList<FarmerList> getFarmerVillageList(String requiredString, String inputCode) {
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(), 0);

        SharedPreferences.Editor edt = pref.edit();
        ArrayList<FarmerList> arrGetProject = new ArrayList<FarmerList>();

        openDatabase();

        Cursor cur = mDatabase.rawQuery("SELECT user_farmer_mapping_user_id FROM USER_FARMER_MAPPING ", null);

        Log.d("cat", "size" + cur.getCount());
        edt.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(cur.getCount())).commit();
        String st = "";
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            st += cur.getString(0);
            if (!cur.isLast()) {
                st += ",";
            }
            Log.d("cat", "farmer_id" + cur.getString(0));
            cur.moveToNext();
        }
        Log.d("cat", "st" + st);
        cur.close();
        String inserTableQuery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER   inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id = ? AND  FARMER.farmer_village like ? AND farmer.farmer_stage='10'";

        Cursor mCursor = mDatabase.rawQuery(inserTableQuery,
                new String[]{String.valueOf(requiredString), "%" + inputCode + "%"});
        Log.d("cat", "farmersdetaisl query" + inserTableQuery);

        Log.d("cat", "farmersdetaisl" + mCursor.getCount());
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            FarmerList _list = new FarmerList();
            _list.setFarmer_id(mCursor.getString(0));
            _list.setFirst_name(mCursor.getString(1));
            _list.setFarmer_code(mCursor.getString(2));
            _list.setFarmer_father_name(mCursor.getString(3));
            _list.setFarmer_village(mCursor.getString(4));
            _list.setFarmer_tashil(mCursor.getString(5));
            arrGetProject.add(_list);
            Log.d("cat", "farmersvalue>" + mCursor.getString(5) + "<");
            mCursor.moveToNext();

        }
        mCursor.close();

        Cursor crs = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        crs.moveToFirst();
        while (crs.isAfterLast() == false) {
            Log.d("cat", "size" + crs.getCount());
            Log.d("cat", "numbers" + crs.getString(0));

            crs.moveToNext();
        }
        crs.close();


        Cursor cs = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);
        cs.moveToFirst();
        double sum= 0;
        while (cs.isAfterLast() == false) {

            Log.d("cat", "numbers" + cs.getString(0));
            sum = sum + Double.parseDouble( (cs.getString(0)));

            cs.moveToNext();
        }

        String sb = String.format(" %.2f",sum);
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), sb).commit();
        cs.close();
        Log.d("cat","ct"+ GlobalStuffs.getFarm_land());
        closeDatabase();
        return arrGetProject;

    }

    /**
     * Same steps as getFarmerCodeList, but inputCode is matched anywhere in farmer_tashil.
     */
    public  ArrayList<FarmerList> getFarmerTashilList(String requiredString, String inputCode) {
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(), 0);

        SharedPreferences.Editor edt = pref.edit();
        ArrayList<FarmerList> arrGetProject = new ArrayList<FarmerList>();

        openDatabase();

        Cursor cur = mDatabase.rawQuery("SELECT user_farmer_mapping_user_id FROM USER_FARMER_MAPPING ", null);

        Log.d("cat", "size" + cur.getCount());
        edt.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(cur.getCount())).commit();
        String st = "";
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            st += cur.getString(0);
            if (!cur.isLast()) {
                st += ",";
            }
            Log.d("cat", "farmer_id" + cur.getString(0));
            cur.moveToNext();
        }
        Log.d("cat", "st" + st);
        cur.close();
        String inserTableQuery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER   inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id = ? AND  FARMER.farmer_tashil like ? AND farmer.farmer_stage = '10' ";

        Cursor mCursor = mDatabase.rawQuery(inserTableQuery,
                new String[]{String.valueOf(requiredString), "%" + inputCode + "%"});
        Log.d("cat", "farmersdetaisl query" + inserTableQuery);

        Log.d("cat", "farmersdetaisl" + mCursor.getCount());
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            FarmerList _list = new FarmerList();
            _list.setFarmer_id(mCursor.getString(0));
            _list.setFirst_name(mCursor.getString(1));
            _list.setFarmer_code(mCursor.getString(2));
            _list.setFarmer_father_name(mCursor.getString(3));
            _list.setFarmer_village(mCursor.getString(4));
            _list.setFarmer_tashil(mCursor.getString(5));
            arrGetProject.add(_list);
            Log.d("cat", "farmersvalue>" + mCursor.getString(5) + "<");
            mCursor.moveToNext();

        }
        mCursor.close();

        Cursor crs = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        crs.moveToFirst();
        while (crs.isAfterLast() == false) {
            Log.d("cat", "size" + crs.getCount());
            Log.d("cat", "numbers" + crs.getString(0));

            crs.moveToNext();
        }
        crs.close();


        Cursor cs = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);
        cs.moveToFirst();
        double sum= 0;
        while (cs.isAfterLast() == false) {

            Log.d("cat", "numbers" + cs.getString(0));
            sum = sum + Double.parseDouble( (cs.getString(0)));

            cs.moveToNext();
        }

        String sb = String.format(" %.2f",sum);
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), sb).commit();
        cs.close();
        Log.d("cat","ct"+ GlobalStuffs.getFarm_land());
        closeDatabase();
        return arrGetProject;

    }

    /**
     * Same steps as getFarmerCodeList with no text filter: every stage '10' farmer mapped to the
     * user.
     */
    public  ArrayList<FarmerList> getListuser(String requiredString)
    {
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(), 0);

        SharedPreferences.Editor edt = pref.edit();
        ArrayList<FarmerList> arrGetProject = new ArrayList<FarmerList>();

        openDatabase();

        Cursor cur = mDatabase.rawQuery("SELECT user_farmer_mapping_user_id FROM USER_FARMER_MAPPING ", null);



        Log.d("cat", "size" + cur.getCount());
        edt.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(cur.getCount())).commit();
        String st = "";
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            st += cur.getString(0);
            if (!cur.isLast()) {
                st += ",";
            }
            Log.d("cat", "farmer_id" + cur.getString(0));
            cur.moveToNext();
        }
        Log.d("cat", "st" + st);
        cur.close();


        String inserTableQuery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER  inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id = ? AND farmer.farmer_stage = '10'";

        Cursor mCursor = mDatabase.rawQuery(inserTableQuery, new String[]{String.valueOf(requiredString)});
        Log.d("getListuser", "farmersdetaisl query" + inserTableQuery);

        Log.d("getListuser", "farmersdetaisl" + mCursor.getCount());
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            FarmerList _list = new FarmerList();
            _list.setFarmer_id(mCursor.getString(0));
            _list.setFirst_name(mCursor.getString(1));
            _list.setFarmer_code(mCursor.getString(2));
            _list.setFarmer_father_name(mCursor.getString(3));
            _list.setFarmer_village(mCursor.getString(4));
            _list.setFarmer_tashil(mCursor.getString(5));
            arrGetProject.add(_list);
            Log.d("getListuser", "farmersvalue>" + mCursor.getString(5) + "<");
            mCursor.moveToNext();

        }
        mCursor.close();

        Cursor crs = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER"
                + " where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        crs.moveToFirst();
        while (crs.isAfterLast() == false) {
            Log.d("getListuser", "size" + crs.getCount());
            Log.d("getListuser", "numbers" + crs.getString(0));

            crs.moveToNext();
        }
        crs.close();

        Cursor cs = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);
        cs.moveToFirst();
        double sum= 0;
        while (cs.isAfterLast() == false) {
            Log.d("cat", "numbers" + cs.getString(0));
            sum = sum + Double.parseDouble( (cs.getString(0)));

            cs.moveToNext();
        }

        String sb = String.format(" %.2f",sum);
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), sb).commit();
        cs.close();
        Log.d("getListuser","ct"+ GlobalStuffs.getFarm_land());


        closeDatabase();

        return arrGetProject;

    }

    /**
     * Returns the phone number for the reference id, or "" when none matches or the query throws.
     */
    public String farmerPhoneNo(String fID) {
        String returnString = "";
        openDatabase();

        try {
            String DM_ItemDetail = "SELECT phone_number_value FROM phone_number where phone_number_referance_id= ?;";
            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{String.valueOf(fID)});
            Log.d("cat", "query>>" + DM_ItemDetail);
            Log.d("cat", "size" + mCursor.getCount());
            mCursor.moveToFirst();
            // the last matching number wins
            while (mCursor.isAfterLast() == false) {
                returnString = mCursor.getString(0);
                mCursor.moveToNext();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return returnString;
    }

    /**
     * Counts plot rows, not farmers. A farmer with two plots adds 2. COUNT always yields one row,
     * so "" comes back only when the query throws.
     */
    public String NoOfFarmersUnderExe(String exeID) {
        String returnString = "";
        openDatabase();

        try {
            String DM_ItemDetail = "SELECT COUNT( plot_id ) FROM farmer INNER JOIN plot ON plot.plot_farmer_id = farmer.farmer_id INNER JOIN user_farmer_mapping ON user_farmer_mapping.user_farmer_mapping_farmer_id = farmer.farmer_id WHERE user_farmer_mapping_user_id = ? AND farmer_stage='10';";

            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{String.valueOf(exeID)});
            Log.d("cat", "query>>" + DM_ItemDetail);
            Log.d("cat", "size" + mCursor.getCount());
            mCursor.moveToFirst();
            while (mCursor.isAfterLast() == false) {
                returnString = mCursor.getString(0);
                mCursor.moveToNext();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return returnString;
    }

    /**
     * Returns the summed plot area of the user's stage '10' farmers as text, or "" when there are
     * no plots or the query throws.
     */
    public String cropAreaOfFarmersUnderExe(String exeID) {
        String returnString = "";
        openDatabase();

        try {
            String DM_ItemDetail = "SELECT SUM( plot_area ) FROM farmer INNER JOIN plot ON plot.plot_farmer_id = farmer.farmer_id INNER JOIN user_farmer_mapping ON user_farmer_mapping.user_farmer_mapping_farmer_id = farmer.farmer_id WHERE user_farmer_mapping_user_id = ? AND farmer_stage='10';";

            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{String.valueOf(exeID)});
            Log.d("cat", "query>>" + DM_ItemDetail);
            Log.d("cat", "size" + mCursor.getCount());
            // COUNT and SUM always give one row. This guard only skips the read when the cursor is
            // empty.
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();

                while (mCursor.isAfterLast() == false) {

                    // SUM yields NULL when no plots match
                    if (mCursor.getString(0) != null) {
                        returnString = mCursor.getString(0);

                    }
                    mCursor.moveToNext();


                }
            }
            mCursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return returnString;
    }

    /**
     * Returns the number of stage '10' farmers mapped to the user, as text. A farmer mapped twice
     * to the same user counts twice. Returns "" if the query throws.
     */
    public String farmerUnderUser(String userID) {
        String returnString = "";
        openDatabase();

        try {
            String DM_ItemDetail = "SELECT user_farmer_mapping_farmer_id FROM user_farmer_mapping INNER JOIN farmer ON farmer.farmer_id=user_farmer_mapping.user_farmer_mapping_farmer_id  WHERE farmer.farmer_stage = '10' AND user_farmer_mapping_user_id = ?;";

            Cursor mCursor = mDatabase.rawQuery(DM_ItemDetail, new String[]{String.valueOf(userID)});
            Log.d("cat", "query>>" + DM_ItemDetail);
            Log.d("cat", "size" + mCursor.getCount());
            // getCount runs the query in full, so the count covers every matching row.
            returnString = String.valueOf(mCursor.getCount());
            mCursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return returnString;
    }

    /**
     * Copies the database file to "db" at the root of external storage and shows the target path
     * in a toast. It does nothing when external storage is not writable.
     */
    public void  exportDB1(){
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String backupDBPath = "/db";
                File currentDB = new File(data, DBLOCATION);
                // FileOutputStream truncates an existing file here, so each export replaces the
                // previous copy.
                File backupDB = new File(sd, backupDBPath);
                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                // Copies src.size() bytes from position 0, which is the whole file at the moment
                // of the call.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                Toast.makeText(mContext,backupDB.toString(),Toast.LENGTH_LONG).show();
            }
            else{
                Log.d("cat","cant write");
            }
        } catch (Exception e) {
            // Any failure, including a missing source file, only shows the exception text in a
            // toast.
            Toast.makeText(mContext,e.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the database to a path under external storage, but only when storage is writable and
     * the source file exists. All failures are only logged.
     */
    public void exportDB() {

        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                Log.d("cat","can write db");

                String currentDBPath = "/data/data/" + "apps.corbelbiz.nfpp"+"/databases/" + DBNAME;
                String backupDBPath = "sdcard/external_sd/db/";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                // With no file at this path the method returns without copying and without logging
                // why.
                if (currentDB.exists()) {
                    Log.d("cat","backe dup db");
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                }
            }
            else{
                Log.d("cat","cant write db");
            }


        } catch (Exception e) {
            Log.d("cat","back upd failed "+ e);
        }
    }


}
