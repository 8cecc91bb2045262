/*
 * Turns an image Uri from a picker into a file system path. A document Uri from external storage
 * maps directly to a path, a media document becomes a query on the images table, and any content
 * Uri is looked up by its _data column. The Uri's own path is the final result whenever these give
 * nothing.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

// Resolves a picked image Uri to a file path; falls back to the Uri's own path.
public class ImageFilePath {
    public static String getPath(Context context, Uri uri) {
        Uri query = uri;
        String selection = null;
        String[] args = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids read "volume:path" or "type:id"; for example, "primary:DCIM/a.jpg"
            // gives the storage root plus "/DCIM/a.jpg", and the part before the colon is not
            // consulted.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length > 1 && "com.android.externalstorage.documents".equals(uri.getAuthority()))
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            if (split.length > 1 && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For a document id such as "image:42", the images table is queried for the row
                // whose _id is 42.
                query = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = "_id=?";
                args = new String[]{split[1]};
            }
        }
        if ("content".equalsIgnoreCase(query.getScheme())) {
            // The cursor is closed on exit, and any query error falls through to the Uri path
            // below.
            try (Cursor c = context.getContentResolver().query(query, new String[]{"_data"}, selection, args, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
            } catch (Exception e) {
            }
        }
        return uri.getPath();
    }
}
