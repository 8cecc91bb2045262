package apps.corbelbiz.nfpp.fenugreek;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import apps.corbelbiz.nfpp.fenugreek.model.Alert;
import apps.corbelbiz.nfpp.fenugreek.model.ChemicalApplication;
import apps.corbelbiz.nfpp.fenugreek.model.FertilizerApplication;
import apps.corbelbiz.nfpp.fenugreek.model.Harvest;
import apps.corbelbiz.nfpp.fenugreek.model.Irrigation;
import apps.corbelbiz.nfpp.fenugreek.model.VisitReport;
import java.util.ArrayList;

/**
 * These are read-only lookups over the local tables. Each method opens the database, copies the
 * matching rows into model objects, closes the database, and returns an empty result instead of
 * throwing when a SQLException occurs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Every query method reads through this handle after calling openDatabase().
     */
    private SQLiteDatabase mDatabase;

    /**
     * This returns the fertilizer record with the given id for one plot, farmer, stage and the
     * current crop. The filters usually narrow it to at most one row, but a list is returned.
     */
    public ArrayList<FertilizerApplication> fertilizerApplicationHistoryAgainstID(String fertilizerID,String plotID, String farmerID, String stageId){
        openDatabase();
        ArrayList<FertilizerApplication> recordList = new ArrayList<FertilizerApplication>();
        try{
            openDatabase();
            FertilizerApplication recordSet;
            // The sort is on the stored date value. Newest-first is only chronological if that
            // value's format sorts correctly as text.
            String sql = "SELECT fertilizer_data_id, fertilizer_data_farmer_id, fertilizer_data_plot_id, fertilizer_data_fertilizer_id, fertilizer_data_others, fertilizer_data_quanty, fertilizer_data_unit_id, fertilizer_data_brand, fertilizer_data_date, fertilizer_data_crop_id, fertilizer_data_crop_management_practice_id, fertilizer_data_applied, flag from  fertilizer_data where fertilizer_data_plot_id=? AND fertilizer_data_farmer_id=?  AND fertilizer_data_crop_id=? AND fertilizer_data_crop_management_practice_id=? AND fertilizer_data_id =? " +
                    "order by fertilizer_data_date desc";
            // The record id is bound last because its placeholder comes last in the WHERE clause.
            // The order of this array has to match the SQL, not the order of the method's
            // parameters.
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId), String.valueOf(fertilizerID)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("ChemicaHistory","query"+sql+"cu count"+c.getCount());
            // Reading starts only when there are rows, so an empty result skips the loop and
            // leaves the list empty.
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new FertilizerApplication();
                    recordSet.setFertilizer_data_id(c.getString(0));
                    recordSet.setFertilizer_data_farmer_id(c.getString(1));
                    recordSet.setFertilizer_data_plot_id(c.getString(2));
                    recordSet.setFertilizer_data_fertilizer_id(c.getString(3));
                    recordSet.setFertilizer_data_others(c.getString(4));
                    recordSet.setFertilizer_data_quanty(c.getString(5));
                    recordSet.setFertilizer_data_unit_id(c.getString(6));
                    recordSet.setFertilizer_data_brand(c.getString(7));
                    recordSet.setFertilizer_data_date(c.getString(8));
                    recordSet.setFertilizer_data_crop_id(c.getString(9));
                    recordSet.setFertilizer_data_crop_management_practice_id(c.getString(10));
                    recordSet.setFertilizer_data_applied(c.getString(11));
                    recordSet.setFlag(c.getString(12));
                    recordList.add(recordSet);
                    Log.d("harvestHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        // The list is never null. It is empty when nothing matches. If a SQLException is thrown
        // partway through the loop, the rows read before the failure are still returned.
        return recordList;
    }

    /**
     * This returns all irrigation records for one plot, farmer, stage and the current crop, newest
     * date first.
     */
    public ArrayList<Irrigation> irrigationApplicationHistory(String plotID, String farmerID, String stageId){
        openDatabase();
        ArrayList<Irrigation> recordList = new ArrayList<Irrigation>();
        try{
            openDatabase();
            Irrigation recordSet;
            String sql = "SELECT irrigation_data_id, irrigation_data_farmer_id, irrigation_data_plot_id, irrigation_data_date, irrigation_data_crop_id, irrigation_data_crop_management_practice_id, irrigation_data_applied, flag from  irrigation_data where irrigation_data_plot_id=? AND irrigation_data_farmer_id=?  AND irrigation_data_crop_id=? AND irrigation_data_crop_management_practice_id=? " +
                    "order by irrigation_data_date desc";
            // The crop id is taken from GlobalStuffs when the call is made, not passed in. A
            // change to the current crop changes what every history method returns.
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("irrigationHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new Irrigation();
                    recordSet.setIrrigation_data_id(c.getString(0));
                    recordSet.setIrrigation_data_farmer_id(c.getString(1));
                    recordSet.setIrrigation_data_plot_id(c.getString(2));
                    recordSet.setIrrigation_data_date(c.getString(3));
                    recordSet.setIrrigation_data_crop_id(c.getString(4));
                    recordSet.setIrrigation_data_crop_management_practice_id(c.getString(5));
                    recordSet.setIrrigation_data_applied(c.getString(6));
                    recordSet.setFlag(c.getString(7));
                    recordList.add(recordSet);
                    Log.d("irrigationHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }

    /**
     * This is the same query as irrigationApplicationHistory with an extra match on
     * irrigation_data_id. The id placeholder is last, so it is bound last.
     */
    public ArrayList<Irrigation> irrigationApplicationHistoryAgainstID(String irrigationId,String plotID, String farmerID, String stageId){
        openDatabase();
        ArrayList<Irrigation> recordList = new ArrayList<Irrigation>();
        try{
            openDatabase();
            Irrigation recordSet;
            String sql = "SELECT irrigation_data_id, irrigation_data_farmer_id, irrigation_data_plot_id, irrigation_data_date, irrigation_data_crop_id, irrigation_data_crop_management_practice_id, irrigation_data_applied, flag from  irrigation_data where irrigation_data_plot_id=? AND irrigation_data_farmer_id=?  AND irrigation_data_crop_id=? AND irrigation_data_crop_management_practice_id=? " +
                    "AND irrigation_data_id =? order by irrigation_data_date desc";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId), String.valueOf(irrigationId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("irrigationHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new Irrigation();
                    recordSet.setIrrigation_data_id(c.getString(0));
                    recordSet.setIrrigation_data_farmer_id(c.getString(1));
                    recordSet.setIrrigation_data_plot_id(c.getString(2));
                    recordSet.setIrrigation_data_date(c.getString(3));
                    recordSet.setIrrigation_data_crop_id(c.getString(4));
                    recordSet.setIrrigation_data_crop_management_practice_id(c.getString(5));
                    recordSet.setIrrigation_data_applied(c.getString(6));
                    recordSet.setFlag(c.getString(7));
                    recordList.add(recordSet);
                    Log.d("irrigationHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }

    /**
     * This returns all pesticide records for one plot, farmer, stage and the current crop, newest
     * date first. Columns are read by position, with applied at 13 and flag at 14.
     */
    public ArrayList<ChemicalApplication> chemicalApplicationHistory(String plotID, String farmerID, String stageId){
        openDatabase();
        ArrayList<ChemicalApplication> recordList = new ArrayList<ChemicalApplication>();
        try{
            openDatabase();
            ChemicalApplication recordSet;
            String sql = "SELECT pesticide_data_id, pesticide_data_farmer_id, pesticide_data_plot_id, pesticide_data_pesticide_id, pesticide_data_others, pesticide_data_quanty, pesticide_data_unit_id, pesticide_data_brand, pesticide_data_pest_disease_id, pesticide_data_pest_disease_others, pesticide_data_date, pesticide_data_crop_id, pesticide_data_crop_management_practice_id, pesticide_data_applied, flag from  pesticide_data where pesticide_data_plot_id=? AND pesticide_data_farmer_id=?  AND pesticide_data_crop_id=? AND pesticide_data_crop_management_practice_id=? " +
                    "order by pesticide_data_date desc";
            // A null argument passed through String.valueOf is bound as the text "null", not SQL
            // NULL. The match then depends on a column holding that literal text instead of
            // failing.
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("ChemicaHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new ChemicalApplication();
                    recordSet.setPesticide_data_id(c.getString(0));
                    recordSet.setPesticide_data_farmer_id(c.getString(1));
                    recordSet.setPesticide_data_plot_id(c.getString(2));
                    recordSet.setPesticide_data_pesticide_id(c.getString(3));
                    recordSet.setPesticide_data_others(c.getString(4));
                    recordSet.setPesticide_data_quanty(c.getString(5));
                    recordSet.setPesticide_data_unit_id(c.getString(6));
                    recordSet.setPesticide_data_brand(c.getString(7));
                    recordSet.setPesticide_data_pest_disease_id(c.getString(8));
                    recordSet.setPesticide_data_pest_disease_others(c.getString(9));
                    recordSet.setPesticide_data_date(c.getString(10));
                    recordSet.setPesticide_data_crop_id(c.getString(11));
                    recordSet.setPesticide_data_crop_management_practice_id(c.getString(12));
                    recordSet.setPesticide_data_applied(c.getString(13));
                    recordSet.setFlag(c.getString(14));
                    recordList.add(recordSet);
                    Log.d("harvestHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }

    /**
     * This returns the pesticide record with the given id, limited to one plot, farmer, stage and
     * the current crop.
     */
    public ArrayList<ChemicalApplication> chemicalApplicationAgainstId(String id, String plotID, String farmerID, String stageId){
        openDatabase();
        ArrayList<ChemicalApplication> recordList = new ArrayList<ChemicalApplication>();
        try{
            openDatabase();
            ChemicalApplication recordSet;
            // Unlike chemicalApplicationHistory, this query selects flag before
            // pesticide_data_applied, so flag is column 13 and applied is column 14. Keep the
            // reads below in step with this order, or the two values will be swapped without any
            // error.
            String sql = "SELECT pesticide_data_id, pesticide_data_farmer_id, pesticide_data_plot_id, pesticide_data_pesticide_id, pesticide_data_others, pesticide_data_quanty, pesticide_data_unit_id, pesticide_data_brand, pesticide_data_pest_disease_id, pesticide_data_pest_disease_others, pesticide_data_date, pesticide_data_crop_id, pesticide_data_crop_management_practice_id, flag, pesticide_data_applied from  pesticide_data where pesticide_data_plot_id=? AND pesticide_data_id = ? AND pesticide_data_farmer_id=?  AND pesticide_data_crop_id=? AND pesticide_data_crop_management_practice_id=? " +
                    "order by pesticide_data_date desc";
            // The placeholders run plot, alert id, farmer, crop, stage, so this array must follow
            // that same order. If it were reordered to match the method's parameter list, the id
            // would be bound against the plot column.
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(id), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId()), String.valueOf(stageId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("chemicalApplication","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new ChemicalApplication();
                    recordSet.setPesticide_data_id(c.getString(0));
                    recordSet.setPesticide_data_farmer_id(c.getString(1));
                    recordSet.setPesticide_data_plot_id(c.getString(2));
                    recordSet.setPesticide_data_pesticide_id(c.getString(3));
                    recordSet.setPesticide_data_others(c.getString(4));
                    recordSet.setPesticide_data_quanty(c.getString(5));
                    recordSet.setPesticide_data_unit_id(c.getString(6));
                    recordSet.setPesticide_data_brand(c.getString(7));
                    recordSet.setPesticide_data_pest_disease_id(c.getString(8));
                    recordSet.setPesticide_data_pest_disease_others(c.getString(9));
                    recordSet.setPesticide_data_date(c.getString(10));
                    recordSet.setPesticide_data_crop_id(c.getString(11));
                    recordSet.setPesticide_data_crop_management_practice_id(c.getString(12));
                    // Index 13 is flag here because of the select order above, not applied as in
                    // the history query.
                    recordSet.setFlag(c.getString(13));
                    recordSet.setPesticide_data_applied(c.getString(14));
                    recordList.add(recordSet);
                    Log.d("chemicalApplication","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("chemicalApplication","exception"+ex);}
        return recordList;
    }

    /**
     * Harvests are filtered only by plot, farmer and the current crop. No stage is involved, and
     * only the id, farmer, plot and date are read.
     */
    public ArrayList<Harvest> harvestHistory(String plotID, String farmerID){
        openDatabase();
        ArrayList<Harvest> recordList = new ArrayList<Harvest>();
        try{
            openDatabase();
            Harvest recordSet;
            String sql = "SELECT harvest_id, harvest_farmer_id, harvest_plot_id, harvest_date from  harvest where harvest_plot_id=? AND harvest_farmer_id=?  AND harvest_crop_id=? " +
                    "order by harvest_date desc";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(farmerID), String.valueOf(GlobalStuffs.getCropId())};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("harvestHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    recordSet = new Harvest();
                    recordSet.setHarvest_id(c.getString(0));
                    recordSet.setHarvest_farmer_id(c.getString(1));
                    recordSet.setHarvest_plot_id(c.getString(2));
                    recordSet.setHarvest_date(c.getString(3));
                    recordList.add(recordSet);
                    Log.d("harvestHistory","ID"+c.getString(1));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("harvestHistory","exception"+ex);}
        return recordList;
    }



    /**
     * This returns every alert for the plot under the current crop, for any farmer, ordered by
     * alert id ascending rather than by date.
     */
    public ArrayList<Alert> alertHistry(String plotID){
        openDatabase();
        ArrayList<Alert> catList = new ArrayList<Alert>();
        try{
            openDatabase();
            Alert cat;
            int i = 0;
            String sql = "SELECT `pest_disease_alert`.`id`, `pest_disease_alert_date`, pest_disease_alert_crop_pest_disease_id, " +
                    "`pest_disease_alert_area_affected`, `pest_disease_alert_observation`, `pest_disease_alert_escalate`, " +
                    "`pest_disease_alert_image`,`pest_disease_alert_crop_pest_disease_other`,`pest_disease_alert_plot_id`,`pest_disease_alert_farmer_id` FROM `pest_disease_alert` where `pest_disease_alert_plot_id`=? AND pest_disease_alert_crop_id=? " +
                    "order by `pest_disease_alert`.`id`    ";
            // Only plot and crop are bound here. A plot shared by more than one farmer returns all
            // of their alerts together.
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(GlobalStuffs.getCropId())};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("alertHistry","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    cat = new Alert();
                    Log.d("cat"," i+ "+i);
                    ++i;
                    cat.setId(c.getString(0));
                    cat.setDate(c.getString(1));
                    cat.setAlertType(c.getString(2));
                    // Loss is filled from pest_disease_alert_area_affected.
                    cat.setLoss(c.getString(3));
                    cat.setObservation(c.getString(4));
                    // Esculate is filled from pest_disease_alert_escalate.
                    cat.setEsculate(c.getString(5));
                    cat.setImage(c.getString(6));
                    cat.setOthers(c.getString(7));
                    cat.setPlotID(c.getString(8));
                    cat.setFarmerID(c.getString(9));
                    catList.add(cat);
                    Log.d("alertHistry","nameid"+c.getString(6));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("alertHistry","exception"+ex);}
        return catList;
    }

    /**
     * This returns the visit reports for one plot under the current crop, ordered by
     * visit_report_id ascending. Latitude and longitude come back as strings just as they are
     * stored.
     */
    public  ArrayList<VisitReport> visitHistory(String plotID){
        openDatabase();
        ArrayList<VisitReport> catList = new ArrayList<VisitReport>();
        try{
            openDatabase();
            VisitReport cat;
            String sql = "SELECT `visit_report_id`, `visit_report_farmer_id`, visit_report_plot_id, `visit_report_latitude`, `visit_report_longitude`, `visit_report_date`, `visit_report_note`," +
                    "`visit_report_img`,`visit_report_crop_id` FROM `visit_report` where `visit_report_plot_id`=? AND visit_report_crop_id=? " +
                    "order by `visit_report_id`";
            String[] args = new String[]{String.valueOf(plotID), String.valueOf(GlobalStuffs.getCropId())};
            int i= 0;
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("visitHistory","query"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    cat = new VisitReport();
                    Log.d("cat"," i+ "+i);
                    ++i;
                    cat.setVisit_report_id(c.getString(0));
                    cat.setVisit_report_farmer_id(c.getString(1));
                    cat.setVisit_report_plot_id(c.getString(2));
                    cat.setVisit_report_latitude(c.getString(3));
                    cat.setVisit_report_longitude(c.getString(4));
                    cat.setVisit_report_date(c.getString(5));
                    cat.setVisit_report_note(c.getString(6));
                    cat.setVisit_report_img(c.getString(7));
                    cat.setVisit_report_crop_id(c.getString(8));

                    catList.add(cat);
                    Log.d("visitHistory","nameid"+c.getString(0));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("alertHistry","exception"+ex);}
        return catList;
    }

    /**
     * This returns the reply text for one alert, plot and farmer, or an empty string when none is
     * found. If several replies match, only the first row the cursor returns is used, and no
     * ordering is specified.
     */
    public String alertReply(String id, String plotID, String farmerId){
        openDatabase();
        String reply = "";
        try{
            openDatabase();

            String sql = "SELECT pest_disease_alert_reply_details" +
                    " FROM pest_disease_alert_reply where `pest_disease_alert_reply_pest_disease_alert_id`=? AND `pest_disease_alert_reply_plot_id`=? AND `pest_disease_alert_reply_farmer_id`=?";
            String[] args = new String[]{String.valueOf(id), String.valueOf(plotID), String.valueOf(farmerId)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("cat","cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();

                reply = c.getString(0);

                // Only the first row is read, so advancing the cursor has no effect on the result.
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("cat","exception"+ex);}
        return reply;
    }
    /**
     * This maps a crop_pest_disease_id to its pest or disease name through crop_pest_disease. It
     * returns an empty string when the id has no match.
     */
    public String alertName(String id){
        openDatabase();
        String reply = "";
        try{
            openDatabase();

            // The id passed in is a crop_pest_disease_id, which is the value alertHistry stores as
            // the alert type. It is not a pest_disease_id.
            String sql = "SELECT pest_disease_name" +
                    " FROM pest_disease INNER JOIN crop_pest_disease ON crop_pest_disease.crop_pest_disease_pest_disease_id=pest_disease.pest_disease_id WHERE crop_pest_disease_id=?";
            String[] args = new String[]{String.valueOf(id)};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("cat","alertName"+sql+"cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();

                reply = c.getString(0);

                c.moveToNext();
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("cat","exception"+ex);}
        return reply;
    }

    /**
     * This returns the alerts for the current crop across all plots. Only date, name, area
     * affected and image are filled in, and the other Alert fields stay unset.
     */
    public ArrayList<Alert> alertHistryTotal(){

        openDatabase();
        ArrayList<Alert> catList = new ArrayList<Alert>();
        try{
            openDatabase();
            Alert cat;
            int i = 0;
            // This is an inner join, so any alert with no matching pest_disease row is left out of
            // the result. It is filtered only by the current crop and covers every plot and
            // farmer.
            String sql = "SELECT `pest_disease_alert_date`, `pest_disease_name`, `pest_disease_alert_area_affected`, " +
                    "`pest_disease_alert_observation`, `pest_disease_alert_escalate`, `pest_disease_alert_image`" +
                    " FROM `pest_disease_alert` inner join `pest_disease` on `pest_disease`.`pest_disease_id`=`pest_disease_alert`.`pest_disease_alert_crop_pest_disease_id` WHERE pest_disease_alert_crop_id=? " +
                    "order by `pest_disease_alert`.`id`    ";
            String[] args = new String[]{String.valueOf(GlobalStuffs.getCropId())};
            Cursor c = mDatabase.rawQuery(sql,args);
            Log.d("cat","cu count"+c.getCount());
            if(c.getCount()>0){
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    cat = new Alert();
                    Log.d("cat"," i+ "+i);
                    ++i;
                    cat.setDate(c.getString(0));
                    // Alert type holds the pest or disease name from the joined table here, while
                    // alertHistry puts the raw pest_disease_alert_crop_pest_disease_id in the same
                    // field. Callers must not treat the two lists alike.
                    cat.setAlertType(c.getString(1));
                    cat.setLoss(c.getString(2));
                    // The image is column 5. Columns 3 and 4 are selected but not copied.
                    cat.setImage(c.getString(5));
                    catList.add(cat);
                    Log.d("cat","nameid"+c.getString(0));

                    c.moveToNext();
                }
            }
            c.close();
            closeDatabase();
        }catch (SQLException ex){Log.d("cat","exception"+ex);}
        return catList;
    }
}
