/*
 * Pairs one generated row container with its image view, so both can be reached later from one
 * object.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

import android.widget.ImageView;
import android.widget.LinearLayout;

// The views of one generated image row.
public class DynamicImageContent {
    public LinearLayout linearLayout;
    public ImageView imageView;

    /**
     * The accessors only read or assign the public fields.
     */
    public LinearLayout getLinearLayout() { return linearLayout; }
    public void setLinearLayout(LinearLayout linearLayout) { this.linearLayout = linearLayout; }
    public ImageView getImageView() { return imageView; }
    public void setImageView(ImageView imageView) { this.imageView = imageView; }
}
