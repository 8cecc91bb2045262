/*
 * Keeps a generated row's container, its name label and its text view together.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

import android.widget.LinearLayout;
import android.widget.TextView;

// The views of one generated label + text row.
public class DynamicTextContent {
    public LinearLayout linearLayout;
    public TextView name, textView;

    public LinearLayout getLinearLayout() { return linearLayout; }
    public void setLinearLayout(LinearLayout linearLayout) { this.linearLayout = linearLayout; }
    /**
     * name has a setter but no getter, while textView has both, and both fields are public.
     */
    public void setName(TextView name) { this.name = name; }
    public TextView getTextView() { return textView; }
    public void setTextView(TextView textView) { this.textView = textView; }
}
