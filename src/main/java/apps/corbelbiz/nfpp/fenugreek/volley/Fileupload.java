package apps.corbelbiz.nfpp.fenugreek.volley;

/**
 * Name and extension of a file being uploaded.
 */
public class Fileupload {
    private String name;
    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
