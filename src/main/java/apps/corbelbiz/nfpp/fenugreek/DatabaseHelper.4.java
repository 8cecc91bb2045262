package apps.corbelbiz.nfpp.fenugreek;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;
import apps.corbelbiz.nfpp.fenugreek.model.Company;
import apps.corbelbiz.nfpp.fenugreek.model.Farmer;
import apps.corbelbiz.nfpp.fenugreek.model.FarmerList;
import apps.corbelbiz.nfpp.fenugreek.model.Stage;
import java.util.ArrayList;
import java.util.List;

/**
 * Most methods open the database on entry and close it before returning, so each call runs its own
 * open and close cycle.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private Context mContext;
    private SQLiteDatabase mDatabase;

    /**
     * Looks up the id of the fertilizer with this generic name among stage '10' rows. Returns the
     * first matching id, or an empty string when nothing matches or the query throws.
     */
    public String getFertilizerId(String fer) {
        openDatabase();
        String str = "";
        try {

            openDatabase();
            String query = "SELECT fertilizer_id  " +
                    "FROM fertilizer where fertilizer_stage = '10' and fertilizer_generic = ?";
            // String.valueOf turns a null argument into the text "null", so a null name is matched
            // as that text rather than as SQL NULL.
            Cursor c = mDatabase.rawQuery(query, new String[]{String.valueOf(fer)});
            Log.d("cat", "Query>" + query + "<" + "count>" + c.getCount());


            // moveToFirst is false on an empty cursor; the count check keeps getString from
            // reading a row that isn't there.
            c.moveToFirst();
            if (c.getCount() > 0)
                str = c.getString(0);
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return str;
    }

    /**
     * Same lookup as getFertilizerId against the pesticide table, with the same empty-string
     * result for no match or failure.
     */
    public String getPesticideId(String pest) {
        openDatabase();
        String str = "";
        try {

            openDatabase();
            String query = "SELECT pesticide_id  " +
                    "FROM pesticide where pesticide_stage = '10' and pesticide_generic = ?";
            Cursor c = mDatabase.rawQuery(query, new String[]{String.valueOf(pest)});
            Log.d("cat", "Query>" + query + "<" + "count>" + c.getCount());


            c.moveToFirst();
            if (c.getCount() > 0)
                str = c.getString(0);
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return str;
    }

    /**
     * Returns false only when the insert throws SQLException. The crop id comes from GlobalStuffs
     * at call time, not from the arguments.
     */
    public boolean insertAlert(String plot_id, String date, String pdiseaseId, String area, String ob, String escal, String imgUrl, String pdiseaseother, String farmerId) {
        boolean flag = true;
        openDatabase();
        try {
            String query1 = "INSERT INTO `pest_disease_alert` " +
                    "(`pest_disease_alert_plot_id`, `pest_disease_alert_date`,`pest_disease_alert_crop_pest_disease_id`,`pest_disease_alert_area_affected`,`pest_disease_alert_observation`," +
                    "`pest_disease_alert_escalate`,`pest_disease_alert_image`,`pest_disease_alert_crop_pest_disease_other`,`pest_disease_alert_farmer_id`,`pest_disease_alert_crop_id`)" +
                    " values(?,?,?,?,?,?,?,?,?,?);";

            Log.d("insertAlert", "query" + query1);
            // Values bind by position, so this array must follow the column list above, not the
            // method's parameter order.
            mDatabase.execSQL(query1, new Object[]{plot_id, date, pdiseaseId, area, ob, escal, imgUrl,
                    pdiseaseother, farmerId, GlobalStuffs.getCropId()});
            Log.d("insertAlert", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    public boolean insertVisit(String plot_id, String farmerId, String lat, String lon, String date, String note, String simage) {
        boolean flag = true;
        openDatabase();
        try {
            String query1 = "INSERT INTO `visit_report` " +
                    "( `visit_report_farmer_id`,`visit_report_plot_id`,`visit_report_latitude`," +
                    "`visit_report_longitude`,`visit_report_date`,`visit_report_note`,`visit_report_img`,`visit_report_crop_id`)" +
                    " values(?,?,?,?,?,?,?,?);";

            Log.d("insertVisit", "query" + query1);
            // farmerId is bound before plot_id to match the column list, which is the reverse of
            // the parameter order.
            mDatabase.execSQL(query1, new Object[]{farmerId, plot_id, lat, lon, date, note, simage,
                    GlobalStuffs.getCropId()});
            Log.d("insertVisit", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    /**
     * Returns the string "true" on success or the exception text on failure, so callers must
     * compare against "true". The GlobalStuffs stage id is stored as the crop management practice
     * id.
     */
    public String insertFertilizer(String applied, String fertId, String othe, String qty, String unit, String brand, String date, String plot_id, String farmerId) {
        String flag = "true";

        openDatabase();
        try {
            String query1 = "INSERT INTO `fertilizer_data` " +
                    "( `fertilizer_data_fertilizer_id`,`fertilizer_data_others`,`fertilizer_data_quanty`," +
                    "`fertilizer_data_unit_id`,`fertilizer_data_brand`,`fertilizer_data_date`," +
                    "`fertilizer_data_farmer_id`,`fertilizer_data_plot_id`,`fertilizer_data_crop_id`" +
                    ",`fertilizer_data_crop_management_practice_id`,`fertilizer_data_applied`)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?);";

            Log.d("insertFertilizer", "query" + query1);
            // farmerId goes before plot_id because fertilizer_data_farmer_id comes first in the
            // column list.
            mDatabase.execSQL(query1, new Object[]{fertId, othe, qty, unit, brand, date, farmerId, plot_id,
                    GlobalStuffs.getCropId(), GlobalStuffs.getStageId(), applied});
            Log.d("insertFertilizer", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = e.toString();
        }
        closeDatabase();
        return flag;
    }

    /**
     * Same result contract as insertFertilizer: "true" on success, exception text otherwise.
     */
    public String insertPesticide(String applied, String pesticideID, String oth, String qty, String unId, String brand, String diseaseId, String diseaseother, String date, String plot_id, String farmerId) {
        String flag = "true";

        openDatabase();
        try {
            String query1 = "INSERT INTO `pesticide_data` " +
                    "( `pesticide_data_pesticide_id`,`pesticide_data_others`,`pesticide_data_quanty`," +
                    "`pesticide_data_unit_id`,`pesticide_data_brand`,`pesticide_data_pest_disease_id`,`pesticide_data_pest_disease_others`," +
                    "`pesticide_data_date`,`pesticide_data_farmer_id`,`pesticide_data_plot_id`,`pesticide_data_crop_id`,`pesticide_data_crop_management_practice_id`,`pesticide_data_applied`)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?);";

            Log.d("insertPesticide", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{pesticideID, oth, qty, unId, brand, diseaseId, diseaseother,
                    date, farmerId, plot_id, GlobalStuffs.getCropId(), GlobalStuffs.getStageId(), applied});
            Log.d("insertPesticide", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = e.toString();
        }
        closeDatabase();
        return flag;
    }

    public String insertIrrigation(String applied, String date, String plot_id, String farmerId) {
        String flag = "true";

        openDatabase();
        try {
            String query1 = "INSERT INTO `irrigation_data` " +
                    "( `irrigation_data_date`,`irrigation_data_farmer_id`,`irrigation_data_plot_id`,`irrigation_data_crop_id`," +
                    "`irrigation_data_crop_management_practice_id`,`irrigation_data_applied`)" +
                    " values(?,?,?,?,?,? );";

            Log.d("insertIrrigation", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{date, farmerId, plot_id, GlobalStuffs.getCropId(),
                    GlobalStuffs.getStageId(), applied});
            Log.d("insertIrrigation", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = e.toString();
        }
        closeDatabase();
        return flag;
    }

    public String insertHarvest(String date, String plot_id, String farmerId, String otherphp) {
        String flag = "true";

        openDatabase();
        try {
            String query1 = "INSERT INTO `harvest` " +
                    "( `harvest_date`,`harvest_farmer_id`," +
                    "`harvest_plot_id`,`harvest_crop_id`)" +
                    " values(?,?,?,?);";

            Log.d("insertHarvest", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{date, farmerId, plot_id, GlobalStuffs.getCropId()});
            Log.d("insertHarvest", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = e.toString();
        }
        closeDatabase();
        return flag;
    }

    public boolean insertSample(String plot_id, String farmerId, String sample_lot_id, String s_no, String date, String qty, String sample_from) {
        boolean flag = true;

        openDatabase();
        try {

            // sample_status and sample_grade are literals in the SQL, so ten columns take only
            // eight bound values.
            String query1 = "INSERT INTO `sample` (sample_farmer_id," +
                    "sample_plot_id,sample_lot_no,sample_no,sample_date,sample_status,sample_grade,sample_qty,sample_lab,sample_crop_id) " +
                    "values(?,?,?,?,?,'10','',?,?,?);";
            Log.d("insertSample", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{farmerId, plot_id, sample_lot_id, s_no, date, qty, sample_from,
                    GlobalStuffs.getCropId()});
            Log.d("insertSample", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    /**
     * Total and available quantities start equal here. insertBuy later overwrites only the
     * available one.
     */
    public boolean insertPackaging(String plot_id, String farmerId, String lotID, String qty, String typeId, String date, String imp) {
        boolean flag = true;


        openDatabase();
        try {

            // the packed quantity is stored both as total and as available quantity
            String query1 = "INSERT INTO `packing_details` (packing_details_farmer_id," +
                    "packing_details_plot_id,packing_details_lot_no,packing_details_qty ,packing_details_available_qty,packing_details_type_id," +
                    "packing_details_date,packing_details_php_implemented,packing_details_crop_id) " +
                    "values(?,?,?,?,?,?,?,?,?);";
            Log.d("insertPackaging", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{farmerId, plot_id, lotID, qty, qty, typeId, date, imp,
                    GlobalStuffs.getCropId()});
            Log.d("insertPackaging", "update");

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    /**
     * Stores the purchase and then sets the lot's remaining quantity to avlQty exactly as given.
     * For example, a lot packed at 100 with 30 bought needs the caller to pass "70".
     */
    public boolean insertBuy(String plot_id, String farmerId, String lotID, String qty, String price, String indicative_price, String date, String avlQty) {
        boolean flag = true;

        openDatabase();
        try {

            String query1 = "INSERT INTO `goods_purchased` (goods_purchased_farmer_id," +
                    "goods_purchased_plot_id,goods_purchased_lot_no,goods_purchased_qty ,goods_purchased_price," +
                    "goods_purchased_date,goods_purchased_indicative_price,goods_purchased_crop_id) " +
                    "values(?,?,?,?,?,?,?,?);";
            Log.d("insertPackaging", "query" + query1);
            mDatabase.execSQL(query1, new Object[]{farmerId, plot_id, lotID, qty, price, date, indicative_price,
                    GlobalStuffs.getCropId()});
            Log.d("insertPackaging", "update");

            // reduce the available quantity of the purchased lot
            String query2 = "UPDATE packing_details SET " +
                    "packing_details_available_qty =? " +
                    "WHERE " +
                    "packing_details_lot_no =?;";
            Log.d("act", "geo query2" + query2);

            // The update matches on lot number alone, so every packing_details row with that lot
            // number gets the same available quantity.
            mDatabase.execSQL(query2, new Object[]{avlQty, lotID});

        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            flag = false;
        }
        closeDatabase();
        return flag;
    }

    public void test() {
        openDatabase();
        try {


            Cursor c = mDatabase.rawQuery("SELECT name FROM sqlite_master" + " WHERE type = 'table'", null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // Toast.makeText needs a thread with a Looper, normally the main thread, so test
                // must be called from there.
                Toast toast = Toast.makeText(mContext, "Table Name=> " + c.getString(0), Toast.LENGTH_LONG);
                toast.show();
                c.moveToNext();
            }

            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
    }

    /**
     * Runs one patch statement and records id as the applied patch number inside one transaction.
     * Returns true only when both steps succeed. On SQLException the transaction is never marked
     * successful, so the patch statement is rolled back as well.
     */
    public boolean executePatch(String stQuery, int id) {

        openDatabase();

        // The transaction must start before execSQL so the patch and the patch_in write commit or
        // roll back together.
        mDatabase.beginTransaction();

        try {
            try {
                mDatabase.execSQL(stQuery);

                // record the applied patch number in the single patch_in row
                String query = "SELECT patch_in_no FROM patch_in";
                Cursor cursor = mDatabase.rawQuery(query, null);
                cursor.moveToFirst();
                Log.d("cat", "count" + cursor.getCount());
                // patch_in holds one row with id 1. The first patch inserts it and later patches
                // overwrite its number; for example, executePatch(sql, 7) leaves patch_in_no '7'.
                if (cursor.getCount() == 0) {

                    String query1 = "INSERT into patch_in(id,patch_in_no) values ('1','" + id + "');";
                    Log.d("act", "query" + query1);
                    mDatabase.execSQL(query1);
                    Log.d("cat", "insert");
                } else {
                    String query1 = "UPDATE patch_in SET " +
                            "patch_in_no ='" + id + "' " +
                            "WHERE " +
                            "id ='" + 1 + "';";
                    Log.d("act", "query" + query1);
                    mDatabase.execSQL(query1);
                    Log.d("cat", "update");
                    cursor.close();
                }
                // Marked successful only after the patch_in write. The finally block still runs
                // after this return and commits.
                mDatabase.setTransactionSuccessful();
                return true;
            } catch (SQLException e) {
                Log.d("catE", "Error" + e);
                return false;

            }
        } finally {

            // endTransaction commits only if setTransactionSuccessful was reached and rolls back
            // otherwise. Any other exception also ends here rolled back.
            mDatabase.endTransaction();
            closeDatabase();
        }

    }


    /**
     * Inserts a patch_in row with number '1' and no explicit id.
     */
    public void patchInUp() {
        openDatabase();

        try {

            String query1 = "INSERT into patch_in(patch_in_no) values ('1');";
            Log.d("act", "query" + query1);
            mDatabase.execSQL(query1);


        } catch (SQLException e) {
            Log.d("catE", "Error" + e);

        }
        mDatabase.close();
    }

    /**
     * Returns the first patch_in row's number as text, or "0" when the table is empty or the query
     * throws.
     */
    public String LastPatchInNo() {
        String stId = "0";

        openDatabase();
        try {

            String query = "SELECT patch_in_no FROM patch_in";
            Cursor cursor = mDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            Log.d("cat", "count" + cursor.getCount());
            if (cursor.getCount() == 0) {
                stId = "0";
            } else {
                stId = cursor.getString(0);

            }
            cursor.close();


        } catch (SQLException e) {
            Log.d("catE", "Error" + e);

        }
        closeDatabase();
        return stId;

    }


    public List<Company> getListProduct() {
        List<Company> pList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM COMPANY", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position and column 2 is skipped, so COMPANY's column order must
            // line up with the Company constructor's arguments.
            Company item = new Company(cursor.getInt(0), cursor.getInt(1), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getInt(12));

            pList.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return pList;
    }

    public List<Farmer> getListFarmer() {
        List<Farmer> pList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM USER_FARMER_MAPPING", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The first fifteen columns are read by position, so a change in table column order
            // shifts every Farmer field.
            Farmer item = new Farmer(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14));

            pList.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return pList;
    }

    //get information about practices
    public ArrayList<Stage> getStage() {
        openDatabase();
        ArrayList<Stage> ret = new ArrayList<Stage>();
        try {

            openDatabase();

            // GROUP BY keeps one row per practice id even when the table holds several rows for
            // the same id.
            Cursor c = mDatabase.rawQuery("SELECT crop_management_practice_id,crop_management_practice_name,crop_management_practice_days_after_sowing FROM CROP_MANAGEMENT_PRACTICE where crop_management_practice_stage = '10' GROUP BY crop_management_practice_id", null);

            c.moveToFirst();
            while (!c.isAfterLast()) {
                Stage item = new Stage();
                item.setStageId(c.getString(0));
                item.setStage(c.getString(1));
                item.setDOG(c.getString(2));
                ret.add(item);
                Log.d("cat", "name" + c.getString(1) + "id" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return ret;
    }

    public String getCropTotalOfFArmer(String farmerId) {
        openDatabase();
        String str = "";
        try {

            openDatabase();
            Cursor c = mDatabase.rawQuery("Select sum(plot_area) from plot where plot_farmer_id=?", new String[]{String.valueOf(farmerId)});

            c.moveToFirst();
            while (!c.isAfterLast()) {

                Log.d("pat", "pat" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return str;
    }

    /**
     * Returns farmers mapped to company_ID whose first name contains farmerName. As side effects
     * it stores the mapping row count and the summed plot area in shared preferences.
     */
    public ArrayList<FarmerList> getFarmerNameList(String company_ID, String farmerName) {
        SharedPreferences pref = mContext.getSharedPreferences(GlobalStuffs.getPrefName(),
                0); // 0 - for private mode

        SharedPreferences.Editor editor = pref.edit();

        ArrayList<FarmerList> alp = new ArrayList<FarmerList>();

        openDatabase();

        Cursor c = mDatabase.rawQuery("SELECT user_farmer_mapping_user_id FROM USER_FARMER_MAPPING ", null);
        Log.d("cat", "size" + c.getCount());

        // commit writes synchronously and returns only after the preference has been saved.
        editor.putString(GlobalStuffs.getPrefFarmerCount(), String.valueOf(c.getCount())).commit();

        // comma separated id list for the IN clauses below
        String st = "";

        c.moveToFirst();
        while (!c.isAfterLast()) {

            // Builds a list such as "3,5,9", and isLast prevents a trailing comma. With no mapping
            // rows st stays empty and the IN clauses below become "in ()", which SQLite accepts
            // and which matches nothing.
            st = st + c.getString(0);
            if (!c.isLast()) {
                st = st + ",";
            }

            Log.d("cat", "farmer_id" + c.getString(0));
            c.moveToNext();
        }

        Log.d("cat", "st" + st);
        c.close();

        String squery = "SELECT farmer_id,farmer_first_name,farmer_code,farmer_father_name,farmer_village,farmer_tashil FROM FARMER " +
                "  inner join USER_FARMER_MAPPING on USER_FARMER_MAPPING.user_farmer_mapping_farmer_id =FARMER.farmer_id  where USER_FARMER_MAPPING.user_farmer_mapping_user_id =?"
                + " AND  FARMER.farmer_first_name like ? AND farmer.farmer_stage = '10'";

        // farmerName is wrapped in % for a substring match. Any % or _ inside it also acts as a
        // wildcard, and SQLite LIKE ignores case only for ASCII letters.
        Cursor c1 = mDatabase.rawQuery(squery, new String[]{String.valueOf(company_ID), "%" + farmerName + "%"});


        Log.d("cat", "farmersdetaisl query" + squery);

        Log.d("cat", "farmersdetaisl" + c1.getCount());

        c1.moveToFirst();
        while (!c1.isAfterLast()) {
            FarmerList item = new FarmerList();
            item.setFarmer_id(c1.getString(0));
            item.setFirst_name(c1.getString(1));
            item.setFarmer_code(c1.getString(2));
            item.setFarmer_father_name(c1.getString(3));
            item.setFarmer_village(c1.getString(4));
            item.setFarmer_tashil(c1.getString(5));
            alp.add(item);

            Log.d("cat", "farmersvalue>" + c1.getString(5) + "<");
            c1.moveToNext();
        }
        c1.close();


        Cursor farmer_number = mDatabase.rawQuery("SELECT phone_number_value FROM PHONE_NUMBER where phone_number_table = 'farmer' and  phone_number_referance_id in (" + st + ") ", null);

        farmer_number.moveToFirst();
        while (!farmer_number.isAfterLast()) {
            Log.d("cat", "size" + farmer_number.getCount());

            Log.d("cat", "numbers" + farmer_number.getString(0));
            farmer_number.moveToNext();
        }

        farmer_number.close();


        Cursor plot_area = mDatabase.rawQuery("SELECT plot_area FROM PLOT where plot_farmer_id in (" + st + ") ", null);

        plot_area.moveToFirst();
        double area = 0;
        while (!plot_area.isAfterLast()) {
            Log.d("cat", "numbers" + plot_area.getString(0));
            // Every plot_area must parse as a double. A null or non-numeric value throws here, and
            // this method has no handler, so the exception reaches the caller.
            area = area + Double.parseDouble(plot_area.getString(0));

            plot_area.moveToNext();
        }

        // Stored with a leading space and two decimals in the default locale; plots of 1.5 and
        // 2.25 give " 3.75", and some locales use a comma as the separator.
        pref.edit().putString(GlobalStuffs.getPrefFarmLand(), String.format(" %.2f", area)).commit();

        plot_area.close();

        Log.d("cat", "ct" + GlobalStuffs.getFarm_land());
        closeDatabase();


        return alp;
    }

}
