/*
 * Builds a multipart/form-data request body by hand and passes the server's reply to a listener as
 * UTF-8 text. Subclasses supply text fields by overriding getParams and files by overriding
 * getByteData. getBody writes every text part, then every file part, then the closing delimiter.
 * The boundary is fixed once per request object, so getBodyContentType and getBody use the same
 * value.
 */
package apps.corbelbiz.nfpp.fenugreek.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST: text parts from getParams(), file parts from getByteData(). The
 * response body is delivered as a String.
 */
public class VolleyMultipartRequest extends Request<String> {
    /**
     * The Content-Type header and every delimiter in the body use this one field, so they always
     * match.
     */
    private final String boundary = "volley" + System.currentTimeMillis();
    private final Response.Listener<String> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Text parts come first; a null map from getParams adds no text parts. Keys and values
            // are written as they are, and each part ends in CRLF before the next delimiter.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    DataPart part = e.getValue();
                    // A file part carries its map key as the field name, then the DataPart's file
                    // name and MIME type, then a blank line before the content.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + part.fileName
                            + "\"\r\nContent-Type: " + part.type + "\r\n\r\n");
                    // The content is written as raw bytes, not through UTF-8, so binary files stay
                    // intact; the CRLF after it ends the part.
                    out.write(part.content);
                    write(out, "\r\n");
                }
            }
            // The trailing -- ends the body. It is written even when both maps are null, so the
            // body is then just this one line.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so any IOException from writing is rethrown
            // as one carrying its message.
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The default null means no file parts; subclasses override this to attach files keyed by form
     * field name.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes the whole reply as UTF-8 whatever charset the server names, and keeps Volley's
        // cache headers from the response.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    /** One file part: its name, bytes and MIME type. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }
}
