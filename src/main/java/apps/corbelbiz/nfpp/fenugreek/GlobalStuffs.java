/*
 * Screens read and write the current farmer, plot, stage, activity and record ids through static
 * accessors, which is how one screen passes its selection to the next. The static crash report URL
 * is built once, when the class loads; the other API URLs are instance fields built each time an
 * instance is created, so each reflects nfpp.domain as it was at that moment. The preference keys
 * below are all used in the single file named by getPrefName. Other helpers size nested lists,
 * convert bitmaps to and from Base64 text, and name new photo files.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;

/**
 * App-wide constants, server addresses, preference keys and the current selection. Every screen
 * makes its own instance, so the selection lives in static fields. The server address is the
 * system property nfpp.domain, by default a server on this machine.
 */
public class GlobalStuffs {
    /**
     * Fixed at "1"; it is public and has no setter, so only a direct assignment changes it.
     */
    public static String cropId = "1";
    /**
     * Stays empty until setFramerId is called, yet the alert and visit screens pass it straight
     * into their inserts.
     */
    public static String framerId = "";
    public static String plotId = "";
    /**
     * The alert screen compares the spinner text with this value using contentEquals, so it must
     * match the "Other" entry of the pest combo exactly.
     */
    public static String other = "Other";
    /**
     * JPEG quality on the 0 to 100 scale, used by BitMapToString.
     */
    public static int ImageClarity = 80;
    /**
     * dayAfterDOG and languageId start as "0"; the rest start as empty strings until their setters
     * run.
     */
    private static String stageId = "", activityId = "", activityBatch = "", dayAfterDOG = "0", languageId = "0",
            sustainabilityCategoryId = "", lotNo = "", chemicalApplicationId = "", fertilizerApplicationId = "",
            irrigationId = "", token = "";
    private static boolean patchInsertStatus = true;

    /**
     * Static, so the domain property is read once, when the class first loads; later changes to
     * the property do not reach this URL.
     */
    public static String getCrash_report = getDomain() + "/api/?type=crash_report";
    /**
     * Evaluated per instance, so each new GlobalStuffs reads the domain property again.
     */
    public String getLoginURL = getDomain() + "/api/?type=login";
    /**
     * The token is appended by the caller after "&token=".
     */
    public String getPatchCountURL = getDomain() + "/api/?type=get_patch_count&token=";
    public String getPatchURL = getDomain() + "/api/?type=get_patch";
    public String getSendPatchURL = getDomain() + "/api/?type=send_patch";
    public String getPost_dbURL = getDomain() + "/api/?type=post_db";
    public String getReversePatchStartCheckURL = getDomain() + "/api/?type=check_reverse_patch";
    public String getReversePatchURL = getDomain() + "/api/?type=get_reverse_patch_data";
    /**
     * Holds the preference key name, "token", not a token value; LoginActivity stores the server
     * token under this key.
     */
    public String prefToken = getPrefToken();

    public static String getDomain() {
        return System.getProperty("nfpp.domain", "http://127.0.0.1:8080");
    }

    /**
     * Builds the URL on each call, so it always uses the current property value.
     */
    public static String getGetPatchCheck() {
        return getDomain() + "/api/?type=check_patch";
    }

    public static String getCropId() { return cropId; }
    public static String getFramerId() { return framerId; }
    public static void setFramerId(String id) { framerId = id; }
    public static String getPlotId() { return plotId; }
    public static void setPlotId(String id) { plotId = id; }
    public static String getStageId() { return stageId; }
    public static void setStageId(String id) { stageId = id; }
    public static String getActivityId() { return activityId; }
    public static void setActivityId(String id) { activityId = id; }
    public static String getActivityBatch() { return activityBatch; }
    public static void setActivityBatch(String batch) { activityBatch = batch; }
    public static String getDayAfterDOG() { return dayAfterDOG; }
    public static void setDayAfterDOG(String days) { dayAfterDOG = days; }
    public static String getLanguageId() { return languageId; }
    public static void setLanguageId(String id) { languageId = id; }
    public static String getSustainabilityCategoryId() { return sustainabilityCategoryId; }
    public static void setSustainabilityCategoryId(String id) { sustainabilityCategoryId = id; }
    public static String getLotNo() { return lotNo; }
    public static void setLotNo(String lot) { lotNo = lot; }
    public static String getChemicalApplicationId() { return chemicalApplicationId; }
    public static void setChemicalApplicationId(String id) { chemicalApplicationId = id; }
    public static String getFertilizerApplicationId() { return fertilizerApplicationId; }
    public static void setFertilizerApplicationId(String id) { fertilizerApplicationId = id; }
    public static String getIrrigationId() { return irrigationId; }
    public static void setIrrigationId(String id) { irrigationId = id; }
    public static String getOther() { return other; }
    public static void setToken(String t) { token = t; }
    public static boolean isPatchInsertStatus() { return patchInsertStatus; }
    public static void setPatchInsertStatus(boolean status) { patchInsertStatus = status; }

    public static String getDBNAME() { return "fenugreek.db"; }

    /** The app's databases folder, with a trailing "/", where HomeScreen copies the asset. */
    public static String getDBLOCATION() {
        // getDatabasePath resolves the file inside the app's databases folder, and getParent drops
        // the file name from that path.
        return AppController.getInstance().getDatabasePath(getDBNAME()).getParent() + "/";
    }

    /** The image folder under external storage. */
    public static String getDirectory() { return "/NFPP"; }
    /**
     * The leading space lets the unit be appended directly after a number, e.g. "2.5" gives "2.5
     * Ha".
     */
    public static String getLandMetric() { return " Ha"; }
    public static double getYieldPerHa() { return 1.5; }

    /** The farm land total that the farmer lists store under getPrefFarmLand(). */
    public static String getFarm_land() {
        // Returns an empty string when no total has been stored yet.
        return AppController.getInstance().getSharedPreferences(getPrefName(), Context.MODE_PRIVATE).getString(getPrefFarmLand(), "");
    }

    /**
     * Name of the private preference file; every key getter below refers to an entry in this one
     * file.
     */
    public static String getPrefName() { return "apps.corbelbiz.nfpp"; }
    public static String getPrefToken() { return "token"; }
    public static String getPrefUsedId() { return "user_id"; }
    public static String getPrefUsedName() { return "user_name"; }
    public static String getPrefFarmerCount() { return "farmer_count"; }
    public static String getPrefFarmLand() { return "farm_land"; }
    public static String getPrefLastPatch() { return "last_patch"; }
    public static String getPrefPatchCount() { return "patch_count"; }
    /**
     * Keys come in pairs for each table name, one holding the last patch and one holding the
     * count.
     */
    public static String getPrefCrop_management_activity_dataLastPatch() { return "cmad_last"; }
    public static String getPrefCrop_management_activity_dataCount() { return "cmad_count"; }
    public static String getPrefDate_of_germinationLastPatch() { return "dog_last"; }
    public static String getPrefDate_of_germinationCount() { return "dog_count"; }
    public static String getPrefFertilizer_dataLastPatch() { return "fertilizer_last"; }
    public static String getPrefFertilizer_dataCount() { return "fertilizer_count"; }
    public static String getPrefIrrigation_dataLastPatch() { return "irrigation_last"; }
    public static String getPrefIrrigation_dataCount() { return "irrigation_count"; }
    public static String getPrefPesticide_dataLastPatch() { return "pesticide_last"; }
    public static String getPrefPesticide_dataCount() { return "pesticide_count"; }
    public static String getPrefPest_disease_alertLastPatch() { return "alert_last"; }
    public static String getPrefPest_disease_alertCount() { return "alert_count"; }
    public static String getPrefPest_disease_alert_replyLastPatch() { return "reply_last"; }
    public static String getPrefPest_disease_alert_replyCount() { return "reply_count"; }
    public static String getPrefPictureLastPatch() { return "picture_last"; }
    public static String getPrefPictureCount() { return "picture_count"; }
    public static String getPrefPlotLastPatch() { return "plot_last"; }
    public static String getPrefPlotCount() { return "plot_count"; }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null and the result is false.
        return info != null && info.isConnected();
    }

    /** Sizes a ListView nested in a scrolling screen to the sum of its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the current height is left unchanged.
        if (adapter == null) return;
        int height = 0;
        // Before the first layout the list has no width yet: measure the rows at the screen's width.
        int width = listView.getWidth() > 0 ? listView.getWidth() : listView.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row view is created for each position, because passing null for convertView
            // gives nothing to recycle.
            View item = adapter.getView(i, null, listView);
            // AT_MOST caps each row at the list width so wrapping text grows taller, while
            // UNSPECIFIED lets the row choose its own height.
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are n - 1 of them; three rows of 100 px with a
        // 2 px divider give 304 px, and an empty list gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG bytes at ImageClarity quality are Base64 encoded; with DEFAULT, Android's
        // encoder wraps the output at 76 characters per line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, ImageClarity, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap StringToBitMap(String encoded) {
        // A null or malformed string throws and is caught, and decodeByteArray itself returns null
        // for bytes that are not an image, so any failure gives null.
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** A new file name for a farmer photo, unique for this user. */
    public static String FarmerFileName(Context context) {
        // For user id "12" this gives "farmer_12_" followed by the current milliseconds and
        // ".jpg"; with no stored user id the middle part is empty.
        return "farmer_" + context.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE).getString(getPrefUsedId(), "") + "_" + System.currentTimeMillis() + ".jpg";
    }

    /** A new file name for a crop activity, alert or visit photo, unique for this user. */
    public static String ActivityFileName(Context context) {
        // Uses the same pattern as FarmerFileName, but with the "activity_" prefix.
        return "activity_" + context.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE).getString(getPrefUsedId(), "") + "_" + System.currentTimeMillis() + ".jpg";
    }
}
