/*
 * Holds one language as two public strings, an id and a display name, each with a plain getter and
 * setter.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

// One questionnaire language.
public class Languages {
    public String language_id, language_name;

    public String getLanguage_id() { return language_id; }
    public void setLanguage_id(String language_id) { this.language_id = language_id; }
    public String getLanguage_name() { return language_name; }
    public void setLanguage_name(String language_name) { this.language_name = language_name; }
}
