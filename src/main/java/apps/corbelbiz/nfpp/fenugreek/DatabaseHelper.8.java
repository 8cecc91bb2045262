package apps.corbelbiz.nfpp.fenugreek;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Each public method opens the database, runs its statement and closes it before returning. No
 * connection stays open between calls, so the methods do not depend on each other's state.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private SQLiteDatabase mDatabase;

    /**
     * Inserts three placeholder pesticides with fixed ids 1 to 3 and stage '10'. If pesticide_id
     * is a unique key, a second call throws and returns false.
     */
    public boolean addTempPesticide() {
        boolean b = true;
        openDatabase();
        try {
            String query1 = "INSERT INTO `pesticide` (`pesticide_id`, `pesticide_generic`, `pesticide_brand`, `pesticide_stage`) values('1', 'pesticide1', '', '10'),('2', 'pesticide2', '', '10'),('3', 'pesticide3', '', '10');";

            Log.d("act", "query" + query1);
            mDatabase.execSQL(query1);
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

    /**
     * Same as addTempPesticide for fertilizer, with fixed ids 1 to 3 and stage '10'.
     */
    public boolean addTempFertliser() {
        boolean b = true;
        openDatabase();
        try {
            String query1 = "INSERT INTO `fertilizer` (`fertilizer_id`, `fertilizer_generic`, `fertilizer_brand`, `fertilizer_stage`) values('1', 'fertilizer1', '', '10'),('2', 'fertilizer2', '', '10'),('3', 'fert3', '', '10');";

            Log.d("act", "query" + query1);
            mDatabase.execSQL(query1);
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

    /**
     * Returns the text of the first matching row only, and "" when no row matches this plot,
     * activity and the current crop.
     */
    public String getActivityText(String plotId, String activityID) {

        String data = "";
        openDatabase();
        try {
            // The crop id comes from GlobalStuffs at call time, not from the arguments. The same
            // call can give different results after the selected crop changes.
            String query = "SELECT crop_management_activity_data_text_area FROM crop_management_activity_data where crop_management_activity_data_plot_id = ? AND crop_management_activity_data_crop_management_activity_id=? and `crop_management_activity_data_crop_id` =" + GlobalStuffs.getCropId();
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(plotId), String.valueOf(activityID)});
            Log.d("cat", "size>" + cursor.getCount());


            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                data = cursor.getString(0);
                cursor.close();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return data;
    }


    /**
     * A row with a null flag counts as pending. The method returns true only when no pending row
     * exists. It also returns true when no row exists at all, so a missing id reads as synced.
     */
    public boolean isChemicalSynced(String Id, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM pesticide_data where pesticide_data_id = ? AND pesticide_data_farmer_id = ? AND pesticide_data_plot_id = ? AND pesticide_data_crop_id = '" + GlobalStuffs.getCropId()+"' AND flag is null";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            // An empty result is the "synced" case here. A query error leaves the value false.
            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isIrrigationSynced(String Id, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM irrigation_data where irrigation_data_id = ? AND irrigation_data_farmer_id = ? AND irrigation_data_plot_id = ? AND irrigation_data_crop_id = '" + GlobalStuffs.getCropId()+"' AND flag is null";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * Ignores the flag. Any row for this practice stage counts, whether synced or not.
     */
    public boolean isIrrigationDoneAgainstStage(String stageId, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM irrigation_data where irrigation_data_crop_management_practice_id = ? AND irrigation_data_farmer_id = ? AND irrigation_data_plot_id = ? AND irrigation_data_crop_id = '" +  GlobalStuffs.getCropId()+"'";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stageId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() > 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * Ignores the flag, like isIrrigationDoneAgainstStage: true as soon as one fertilizer row
     * exists for the stage.
     */
    public boolean isFertilizerApplicationDoneAgainstStage(String stageId, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM fertilizer_data where fertilizer_data_crop_management_practice_id = ? AND fertilizer_data_farmer_id = ? AND fertilizer_data_plot_id = ? AND fertilizer_data_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stageId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() > 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * Ignores the flag. True when any pesticide row exists for the stage under the current crop.
     */
    public boolean isChemicalDoneAgainstStage(String stageId, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM pesticide_data where pesticide_data_crop_management_practice_id = ? AND pesticide_data_farmer_id = ? AND pesticide_data_plot_id = ? AND pesticide_data_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(stageId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() > 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * Same rule as isChemicalSynced: true when no matching row has a null flag, including when no
     * row matches.
     */
    public boolean isFertilizerApplicationSynced(String Id, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM fertilizer_data where fertilizer_data_id = ? AND fertilizer_data_farmer_id = ? AND fertilizer_data_plot_id = ? AND fertilizer_data_crop_id = '" + GlobalStuffs.getCropId()+"' AND flag is null";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});

            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean isHarvestSynced(String Id, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM harvest where harvest_id = ? AND harvest_farmer_id = ? AND harvest_plot_id = ? AND harvest_crop_id = '" + GlobalStuffs.getCropId()+"' AND flag is null";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * Returns true whenever the DELETE runs without an exception, even when zero rows matched.
     */
    public boolean deleteFertilierApplication(String Id, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM fertilizer_data where fertilizer_data_id = ? AND fertilizer_data_farmer_id = ? AND fertilizer_data_plot_id = ? AND fertilizer_data_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteIrrigationData(String Id, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM irrigation_data where irrigation_data_id = ? AND irrigation_data_farmer_id = ? AND irrigation_data_plot_id = ? AND irrigation_data_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteChemicalData(String Id, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM pesticide_data where pesticide_data_id = ? AND pesticide_data_farmer_id = ? AND pesticide_data_plot_id = ? AND pesticide_data_crop_id ='" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * Deletes across farmer, plot and the current crop. The result is true even if nothing was
     * removed.
     */
    public boolean deleteHarvest(String Id, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM harvest where harvest_id = ? AND harvest_farmer_id = ? AND harvest_plot_id = ? AND harvest_crop_id ='" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(Id), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * Lots are keyed by packing_details_lot_no, not a row id. True when no pending (null-flag)
     * packing row exists for the lot.
     */
    public boolean isThreshingSynced(String lotId, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "SELECT * FROM packing_details where packing_details_lot_no = ? AND packing_details_farmer_id = ? AND packing_details_plot_id = ? AND packing_details_crop_id= '" +  GlobalStuffs.getCropId()+"' AND flag is null";

            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(lotId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size>" + cursor.getCount() + "query" + query);


            if (cursor.getCount() == 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * The opposite test from the *Synced methods: true when at least one sample row for the lot
     * still has a null flag.
     */
    public boolean isThreshingHaveSample(String lotId, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {
            String query1 = "SELECT * FROM sample where sample_lot_no = ? AND sample_farmer_id = ? AND sample_plot_id = ? AND sample_crop_id ='" + GlobalStuffs.getCropId()+"' AND flag is null";

            Cursor cursor1 = mDatabase.rawQuery(query1, new String[]{String.valueOf(lotId), String.valueOf(farmerId), String.valueOf(plotId)});
            Log.d("caty", "size1>" + cursor1.getCount() + "query1" + query1);

            if (cursor1.getCount() > 0) {
                isSynced = true;
            }
            cursor1.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    public boolean deleteThreshing(String lotId, String farmerId, String plotId) {
        boolean isSynced = false;
        openDatabase();
        try {

            String query = "DELETE FROM packing_details  where packing_details_lot_no = ? AND packing_details_farmer_id = ? AND packing_details_plot_id = ? AND packing_details_crop_id = '" + GlobalStuffs.getCropId()+"'";
            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(lotId), String.valueOf(farmerId), String.valueOf(plotId)});
            isSynced = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * The opposite test from isChemicalSynced: true when the row exists and its flag is still
     * null. False when the row is absent or flagged.
     */
    public boolean isActivityDataSynced(String dataId) {

        boolean isSynced = false;
        openDatabase();
        try {
            String query = "SELECT * FROM crop_management_activity_data where crop_management_activity_data_id = ? AND flag is null";

            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(dataId)});
            Log.d("cat", "size>" + cursor.getCount());


            if (cursor.getCount() > 0) {
                isSynced = true;
            }
            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return isSynced;
    }

    /**
     * Removes every row of the batch for the current farmer, plot and crop, all read from
     * GlobalStuffs. Only the batch value is a bound argument.
     */
    public boolean deleteBatch(String batch) {
        boolean b = false;
        openDatabase();
        try {
            // Selects activities whose
            // crop_management_activity_crop_management_activity_choises_id is one of the current
            // activity's choices that has data for this farmer, plot and crop. Rows of those
            // linked activities are deleted along with the current activity's rows.
            String subQuery= "(SELECT `crop_management_activity_id` FROM `crop_management_activity` WHERE `crop_management_activity_crop_management_activity_choises_id` IN(SELECT `crop_management_activity_choices_id` FROM `crop_management_activity_choices` INNER JOIN `crop_management_activity_data` ON `crop_management_activity_data`.`crop_management_activity_data_crop_management_activity_id`=`crop_management_activity_choices`.`crop_management_activity_choices_crop_management_activity_id` WHERE `crop_management_activity_choices_crop_management_activity_id`='"+ GlobalStuffs.getActivityId()+"' AND `crop_management_activity_data_farmer_id`='"+ GlobalStuffs.getFramerId()+"'AND `crop_management_activity_data_plot_id`='"+GlobalStuffs.getPlotId()+"' and `crop_management_activity_data_crop_id` ='"+GlobalStuffs.getCropId()+"'))";
            // Deleted rows belong either to the current activity itself or to an activity linked
            // through the subquery above.
            String query = "DELETE FROM crop_management_activity_data where crop_management_activity_data_batch = ? AND `crop_management_activity_data_farmer_id`='"+ GlobalStuffs.getFramerId()+"' AND `crop_management_activity_data_plot_id`='"+GlobalStuffs.getPlotId()+"' and `crop_management_activity_data_crop_id` ='"+GlobalStuffs.getCropId()+"' AND (crop_management_activity_data_crop_management_activity_id = "+GlobalStuffs.getActivityId()+" or crop_management_activity_data_crop_management_activity_id IN "+subQuery+" )";

            Log.d("query", "quey>" + query);
            mDatabase.execSQL(query, new Object[]{String.valueOf(batch)});

            b = true;
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return b;
    }

    /**
     * Unlike getActivityText, this has no crop filter. It returns the first image for the plot and
     * activity under any crop.
     */
    public String getActivityImage(String plotId, String activityID) {

        String data = "";
        openDatabase();
        try {
            String query = "SELECT crop_management_activity_data_image FROM crop_management_activity_data where crop_management_activity_data_plot_id = ? AND crop_management_activity_data_crop_management_activity_id=?";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(plotId), String.valueOf(activityID)});
            Log.d("cat", "size>" + cursor.getCount());


            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                data = cursor.getString(0);
                cursor.close();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return data;
    }

    /**
     * Joins the stored choice id to its choice row to return the display value. Only the first
     * match is used, and "" means no choice was recorded.
     */
    public String getActivityChoiceNameOfDAta(String plotId, String activityID) {

        String data = "";
        openDatabase();
        try {
            String query = "SELECT crop_management_activity_choices_value from crop_management_activity_choices INNER JOIN crop_management_activity_data   ON crop_management_activity_choices_id = crop_management_activity_data.crop_management_activity_data_choices_id where crop_management_activity_data.crop_management_activity_data_plot_id = ? AND crop_management_activity_data.crop_management_activity_data_crop_management_activity_id=? and `crop_management_activity_data_crop_id` ='" + GlobalStuffs.getCropId()+"'";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(plotId), String.valueOf(activityID)});
            Log.d("cat", "size>" + cursor.getCount());


            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                data = cursor.getString(0);
                Log.d("ChoiceNameOfDAta","ChoiceNameOfDAta"+cursor.getString(0));
                cursor.close();

            }
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return data;
    }

    /**
     * Scans all rows for the farmer and keeps the last picture that is non-null, non-empty and not
     * the literal text "null". Returns "" if none qualifies.
     */
    public String getFarmerPic(String farmerId) {

        String pic = "";
        openDatabase();
        try {
            String query = "SELECT farmer_picture FROM farmer where farmer_id = ?";
            Cursor cursor = mDatabase.rawQuery(query, new String[]{String.valueOf(farmerId)});
            Log.d("cat", "size>" + cursor.getCount());

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String pics = cursor.getString(0);
                // The stored value can be the four-character string "null", so it is treated the
                // same as a missing picture.
                if (pics != null && !pics.isEmpty() && !pics.equals("null")) {
                    pic = cursor.getString(0);
                }
                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException e) {

            Log.d("cat", "exception" + e);

        }
        closeDatabase();
        return pic;
    }


    /**
     * Returns true even when no farmer row has this id, because an UPDATE matching nothing raises
     * no exception.
     */
    public boolean addFarmerPic(String farmerId, String pic) {
        boolean b = true;
        openDatabase();
        try {

            // Setting flag to 10 gives the row a non-null flag.
            String updateQuery = "UPDATE farmer SET farmer_picture = ? , flag = 10 WHERE farmer_id = ?";
            Log.d("cat", "query update" + updateQuery);
            // rawQuery prepares the statement lazily. The UPDATE is executed only when the cursor
            // is stepped, so moveToFirst must stay before close.
            Cursor c = mDatabase.rawQuery(updateQuery, new String[]{String.valueOf(pic), String.valueOf(farmerId)});
            c.moveToFirst();
            c.close();

            // Reads every farmer's picture only to write it to the log. The result of the method
            // does not depend on it.
            String query = "SELECT farmer_picture FROM farmer ";
            Cursor cursor = mDatabase.rawQuery(query, null);
            Log.d("cat", "query select" + query);
            Log.d("cat", "size>" + cursor.getCount());
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Log.d("cat", "item pic>>" + cursor.getString(0));
                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

    /**
     * Despite the name, no fertilizer data is returned. True only means the SELECT ran without an
     * exception, and the row count goes to the log.
     */
    public boolean getFertliser() {
        boolean b = true;
        openDatabase();
        try {
            String query = "SELECT * FROM fertilizer ";
            Cursor cursor = mDatabase.rawQuery(query, null);

            Log.d("cat", "size" + cursor.getCount());


        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

    /**
     * Plain CREATE TABLE with no existence check, so a second call throws and returns false. The
     * tab characters inside the definition are ordinary SQL whitespace.
     */
    public boolean raw() {
        boolean b = true;
        openDatabase();
        try {
            String q2 = "CREATE TABLE `patch_in` (`id`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`patch_in_no`\tINTEGER);";

            Log.d("act", "query" + q2);
            mDatabase.execSQL(q2);

            Log.d("cat", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            b = false;
        }
        closeDatabase();
        return b;
    }

}
