package apps.corbelbiz.nfpp.fenugreek;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import apps.corbelbiz.nfpp.fenugreek.model.Languages;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityCategory;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityItem;
import apps.corbelbiz.nfpp.fenugreek.model.SustainabilityItemChoices;
import java.util.ArrayList;

/**
 * Lookup and insert helper over the app's SQLite tables. Most reads keep only rows whose stage
 * column equals '10', and several also restrict by the crop id from GlobalStuffs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private SQLiteDatabase mDatabase;

    public ArrayList<String> fetchPestDiesseCombo() {
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            // The inner join keeps only pest or disease names that have at least one
            // crop_pest_disease row. There is no DISTINCT, so a name linked by two rows appears
            // twice in the list.
            String selectQuery = "SELECT pest_disease_name FROM pest_disease  inner join crop_pest_disease on `crop_pest_disease`.`crop_pest_disease_pest_disease_id`=`pest_disease`.`pest_disease_id` and pest_disease.pest_disease_stage = '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs and the list holds only what is added after the loop.
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            // Added after the loop, so this entry always comes last and is present even when the
            // query returns no rows. It is not added if the query throws, because this line sits
            // inside the try.
            list.add(GlobalStuffs.getOther());
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    /**
     * Unlike the pest, pesticide and fertilizer combos, no extra entry is appended here, so the
     * list holds exactly the stage '10' unit names.
     */
    public ArrayList<String> fetchUnitCombo() {
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT units_name FROM units where units_stage = '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public ArrayList<String> fetchPesticideCombo() {
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT pesticide_generic FROM pesticide where pesticide_stage = '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            list.add(GlobalStuffs.getOther());
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public ArrayList<String> fetchFertilizerCombo() {
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT fertilizer_generic FROM fertilizer where fertilizer_stage = '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            list.add(GlobalStuffs.getOther());
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    /**
     * The count is returned as a String, and it stays "0" when the query throws. The crop filter
     * is read from GlobalStuffs on each call rather than passed in, so farmer, plot and lot alone
     * do not fix the result.
     */
    public String sampleCount(String farmerID, String plotID, String lotNo) {
        openDatabase();
        String count = "0";
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM sample where sample_farmer_id =? AND sample_plot_id=? AND sample_lot_no=? AND sample_crop_id='"
                    + GlobalStuffs.getCropId() + "'";
            // String.valueOf on a null String gives the text "null". A null argument is therefore
            // bound as that text and matches only rows that store it.
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(farmerID),
                    String.valueOf(plotID), String.valueOf(lotNo)});
            Log.d("cat", "cu" + c.getCount());
            // Counts the rows of SELECT *; only getCount is used, and no column is read.
            count = String.valueOf(c.getCount());
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return count;
    }

    /**
     * Same filter as sampleCount but without the lot number, returned as an int. It is 0 when the
     * query throws.
     */
    public int packingDetailsCount(String farmerID, String plotID) {
        openDatabase();
        int count = 0;
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM packing_details where packing_details_farmer_id =? AND packing_details_plot_id=? AND packing_details_crop_id='"
                    + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(farmerID),
                    String.valueOf(plotID)});
            Log.d("cat", "cu" + c.getCount());
            count = c.getCount();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return count;
    }

    /**
     * English with id "0" is only inserted while reading the first cursor row. If no language row
     * has stage '10', the returned list is empty and has no English entry either.
     */
    public ArrayList<Languages> languageCombo() {
        openDatabase();
        ArrayList<Languages> list = new ArrayList<Languages>();
        try {
            openDatabase();
            String selectQuery = "SELECT language_id,language_name  FROM languages where  language_stage= '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {

                // English is offered first, ahead of the stored languages
                if (c.isFirst()) {
                    Languages myclassobject = new Languages();
                    myclassobject.setLanguage_id("0");
                    myclassobject.setLanguage_name("English");
                    list.add(myclassobject);
                }

                Languages myclassobject = new Languages();
                myclassobject.setLanguage_id(c.getString(0));
                myclassobject.setLanguage_name(c.getString(1));
                list.add(myclassobject);
                Log.d("cattie", "des" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            // Runs both after a normal return from the try and after a caught SQLException.
            closeDatabase();

        }
        return list;
    }

    /**
     * Placeholders bind in query order: itemID first, then LID. When several rows match, the last
     * row read wins. When none match, the result is "".
     */
    public String sustainability_translation(String LID, String itemID) {
        openDatabase();
        String description = "";
        try {
            openDatabase();
            String selectQuery = "SELECT sustainability_translation_description FROM sustainability_translation where  sustainability_translation_stage= '10' AND sustainability_translation_sustainability_item_id =? AND sustainability_translation_language_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(itemID),
                    String.valueOf(LID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                description = c.getString(0);
                Log.d("cattie", "des" + c.getString(0));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            closeDatabase();

        }
        return description;
    }

    public ArrayList<SustainabilityCategory> sustainabilityCategoryList() {
        openDatabase();
        ArrayList<SustainabilityCategory> list = new ArrayList<SustainabilityCategory>();
        try {
            openDatabase();
            String selectQuery = "SELECT sustainability_category_id,sustainability_category_name  FROM sustainability_category where  sustainability_category_stage= '10'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {

                SustainabilityCategory myclassobject = new SustainabilityCategory();
                myclassobject.setSustainability_category_id(c.getString(0));
                myclassobject.setSustainability_category_name(c.getString(1));
                list.add(myclassobject);
                Log.d("cattie", "des" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            closeDatabase();

        }
        return list;
    }

    /**
     * Returns only the items in catId that the farmer has no row for in sustainability_item_data,
     * in ascending priority order. After insertSustainbilityData succeeds for an item, that item
     * drops out of later calls.
     */
    public ArrayList<SustainabilityItem> sustainabilityItemList(String catId, String farmerID) {
        openDatabase();
        ArrayList<SustainabilityItem> list = new ArrayList<SustainabilityItem>();
        try {
            openDatabase();
            // Only items the farmer has not answered yet
            String selectQuery = "SELECT sustainability_item_id,sustainability_item_description,sustainability_item_stage,sustainability_item_priority FROM sustainability_item where sustainability_item_sustainability_category_id = ?"
                    + " AND sustainability_item_id NOT IN(Select sustainability_item_data_sustainability_item_id from sustainability_item_data where sustainability_item_data_farmer_id = ?) order by sustainability_item_priority asc";
            // Bind order follows the placeholders: the category id first, then the farmer id for
            // the subquery.
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(catId),
                    String.valueOf(farmerID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {

                SustainabilityItem myclassobject = new SustainabilityItem();
                myclassobject.setStainability_item_id(c.getString(0));
                myclassobject.setSustainability_item_description(c.getString(1));
                myclassobject.setSustainability_item_stage(c.getString(2));
                myclassobject.setSustainability_item_priority(c.getString(3));
                list.add(myclassobject);
                Log.d("cattie", "des" + c.getString(1));
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            closeDatabase();

        }
        return list;
    }

    /**
     * Unlike the lookups above, choices are not filtered by stage. Every choice row for the item
     * is returned, and its stage value is copied into the object for the caller.
     */
    public ArrayList<SustainabilityItemChoices> sustainabilityItemChoices(String sustainabilityItemID) {
        openDatabase();
        ArrayList<SustainabilityItemChoices> list = new ArrayList<SustainabilityItemChoices>();
        try {
            openDatabase();
            String selectQuery = "SELECT sustainability_item_choices_id,sustainability_item_choices_sustainability_item_id,sustainability_item_choices_description,sustainability_item_choices_score,sustainability_item_choices_stage FROM sustainability_item_choices where sustainability_item_choices_sustainability_item_id=?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(sustainabilityItemID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                SustainabilityItemChoices myclassobject = new SustainabilityItemChoices();
                myclassobject.setSustainability_item_choices_id(c.getString(0));
                myclassobject.setSustainability_item_choices_sustainability_item_id(c.getString(1));
                myclassobject.setSustainability_item_choices_description(c.getString(2));
                myclassobject.setSustainability_item_choices_score(c.getString(3));
                myclassobject.setSustainability_item_choices_stage(c.getString(4));
                list.add(myclassobject);
                c.moveToNext();
            }
            c.close();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        } finally {
            closeDatabase();

        }
        return list;
    }

    /**
     * There is no duplicate check, so saving the same item twice for a farmer adds a second row
     * unless a table constraint rejects it. Returns false only when execSQL throws SQLException.
     */
    public boolean insertSustainbilityData(String farmerID, String sustainbilityItemID, String choiceID) {
        boolean result = true;
        openDatabase();
        try {
            String query = "INSERT INTO `sustainability_item_data` (`sustainability_item_data_farmer_id`,`sustainability_item_data_sustainability_item_id`,`sustainability_item_data_choice_id`) values(?,?,?);";
            Log.d("insertSustainbilityData", "query" + query);
            mDatabase.execSQL(query, new Object[]{farmerID, sustainbilityItemID, choiceID});
            Log.d("insertSustainbilityData", "update");
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
            result = false;
        }
        closeDatabase();
        return result;
    }

    /**
     * Filters by lot number only, with no farmer, plot or crop condition. If several
     * packing_details rows share the lot number, the last one read wins. Returns "" when there is
     * no match.
     */
    public String qtyofLot(String lotNo) {
        openDatabase();
        String qty = "";
        try {
            openDatabase();
            String selectQuery = "SELECT packing_details_qty FROM packing_details where packing_details_lot_no =?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(lotNo)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                qty = c.getString(0);
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return qty;
    }

    /**
     * Same lookup rule as qtyofLot, but reads the available quantity column instead of the packed
     * quantity.
     */
    public String avlQtyofLot(String lotNo) {
        openDatabase();
        String qty = "";
        try {
            openDatabase();
            String selectQuery = "SELECT packing_details_available_qty FROM packing_details where packing_details_lot_no =?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(lotNo)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                qty = c.getString(0);
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return qty;
    }

    /**
     * Lot numbers are not filtered by stage, and no extra entry is appended, so an empty list
     * means the farmer and plot have no packing rows for the crop.
     */
    public ArrayList<String> fetchLotNoCombo(String farmerID, String plotID) {
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT packing_details_lot_no FROM packing_details  where  packing_details_farmer_id =? AND packing_details_plot_id=?"
                    + " AND packing_details_crop_id='" + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(farmerID),
                    String.valueOf(plotID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    public ArrayList<String> fetchPackageTypeCombo() {
        openDatabase();
        ArrayList<String> list = new ArrayList<String>();
        try {
            openDatabase();
            String selectQuery = "SELECT packing_type_name FROM packing_type  where packing_type_stage = '10'  AND packing_type_crop_id ='"
                    + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, null);
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                list.add(c.getString(0));
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return list;
    }

    /**
     * Uses the same stage and crop filters as fetchPackageTypeCombo, so a name taken from that
     * list resolves here. If two rows share a name, the last id read wins, and a name with no
     * match gives "".
     */
    public String packageTypeID(String name) {
        openDatabase();
        String packageID = "";
        try {
            openDatabase();
            String selectQuery = "SELECT packing_type_id FROM packing_type  where  packing_type_name = ? AND  packing_type_stage = '10'"
                    + " AND packing_type_crop_id='" + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                packageID = c.getString(0);
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return packageID;
    }

    /**
     * Reverse of packageTypeID under the same filters. Returns "" when the id is not stage '10'
     * for the current crop.
     */
    public String packageTypeName(String packageID) {
        openDatabase();
        String packageName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT packing_type_name FROM packing_type  where  packing_type_id = ? AND  packing_type_stage = '10'"
                    + " AND packing_type_crop_id='" + GlobalStuffs.getCropId() + "'";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(packageID)});
            Log.d("cat", "cu" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                packageName = c.getString(0);
                Log.d("cat", "nameid" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return packageName;
    }

    /**
     * Returns pest_disease_id, not crop_pest_disease_id, and does not check crop_pest_disease
     * links. A name with no stage '10' row, such as an entry added to the combo after the query,
     * gives "". If several rows share the name, the last row's id wins.
     */
    public String pestnameTId(String name) {
        openDatabase();
        String id = "";
        try {
            openDatabase();
            String selectQuery = "SELECT pest_disease_id  FROM pest_disease where pest_disease_stage = '10' and pest_disease_name = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(name)});
            Log.d("cat", "dfsf" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                id = c.getString(0);
                Log.d("cat", "nameid>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return id;
    }

    /**
     * Returns pesticide_generic for the given pesticide_id, or "" when no stage '10' row matches.
     */
    public String getPesticideIdAgainstID(String GenericID) {
        openDatabase();
        String GenericName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT pesticide_generic FROM pesticide where pesticide_stage = '10' and pesticide_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(GenericID)});
            Log.d("cat", "dfsf" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                GenericName = c.getString(0);
                Log.d("cat", "nameid>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return GenericName;
    }

    /**
     * Reads only the first row. The count check is needed because getString on an empty cursor
     * throws, and moveToFirst alone does not prevent that.
     */
    public String getFertilizerNameAgainstId(String GenericID) {
        openDatabase();
        String GenericName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT fertilizer_generic  FROM fertilizer where fertilizer_stage = '10' and fertilizer_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(GenericID)});
            Log.d("cat", "Query>" + selectQuery + "<count>" + c.getCount());
            c.moveToFirst();
            // moveToFirst returns false on an empty cursor but leaves it unusable for reading, so
            // the read is guarded by the count.
            if (c.getCount() > 0) {
                GenericName = c.getString(0);
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return GenericName;
    }

    public String getPestDiseaseNameAgainstID(String pestDiseaseID) {
        openDatabase();
        String pestDiseaseName = "";
        try {
            openDatabase();
            // The parameter is matched against crop_pest_disease_id, not pest_disease_id. A value
            // from pestnameTId must first go through getCrop_pest_disease_id.
            String selectQuery = "SELECT pest_disease_name FROM pest_disease  inner join crop_pest_disease on `crop_pest_disease`.`crop_pest_disease_pest_disease_id`=`pest_disease`.`pest_disease_id` and pest_disease.pest_disease_stage = '10' AND crop_pest_disease.crop_pest_disease_id=?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(pestDiseaseID)});
            Log.d("cat", "dfsf" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                pestDiseaseName = c.getString(0);
                Log.d("cat", "nameid>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return pestDiseaseName;
    }

    public String getUnitNameAgainstID(String pUnitID) {
        openDatabase();
        String unitName = "";
        try {
            openDatabase();
            String selectQuery = "SELECT units_name FROM units where units_stage = '10' and units_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(pUnitID)});
            Log.d("cat", "dfsf" + c.getCount());
            c.moveToFirst();
            while (!c.isAfterLast()) {
                unitName = c.getString(0);
                Log.d("cat", "nameid>>" + c.getString(0));
                c.moveToNext();
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return unitName;
    }

    /**
     * Maps a pest_disease_id to its crop_pest_disease_id. When several links exist, only the first
     * row is used, and without ORDER BY that row is not defined.
     */
    public String getCrop_pest_disease_id(String pest_dis_id) {
        openDatabase();
        String id = "";
        try {
            openDatabase();
            String selectQuery = "SELECT crop_pest_disease_id  FROM crop_pest_disease where crop_pest_disease_stage = '10' and crop_pest_disease_pest_disease_id = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(pest_dis_id)});
            Log.d("cat", "Query>" + selectQuery + "<count>" + c.getCount());
            c.moveToFirst();
            if (c.getCount() > 0) {
                id = c.getString(0);
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return id;
    }

    /**
     * Reverse of getUnitNameAgainstID. Returns the first matching id, or "" when the name has no
     * stage '10' row.
     */
    public String getUnitId(String units_name) {
        openDatabase();
        String id = "";
        try {
            openDatabase();
            String selectQuery = "SELECT units_id  FROM units where units_stage = '10' and units_name = ?";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(units_name)});
            Log.d("cat", "Query>" + selectQuery + "<count>" + c.getCount());
            c.moveToFirst();
            if (c.getCount() > 0) {
                id = c.getString(0);
            }
            c.close();
            closeDatabase();
        } catch (SQLException e) {
            Log.d("cat", "exception" + e);
        }
        return id;
    }

}
