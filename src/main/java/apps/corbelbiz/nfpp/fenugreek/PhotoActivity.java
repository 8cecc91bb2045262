package apps.corbelbiz.nfpp.fenugreek;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A screen with one photo (alerts, field visits): tapping the image takes a picture, which is kept
 * under GlobalStuffs.getDirectory() with a name from ActivityFileName. imageName stays "" when no
 * photo was taken.
 */
public abstract class PhotoActivity extends AppCompatActivity
{
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    ImageView image;
    String imageName = "";

    /** Call after setContentView; the layout holds the ImageView ivImage. */
    void setupPhoto()
    {
        image = findViewById(R.id.ivImage);
        image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without the camera permission it is only requested; the user taps again after
                // granting it.
                if(ContextCompat.checkSelfPermission(PhotoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(PhotoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 24);
                else
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
        });
    }

    /** After a save: the next record starts without a photo. */
    void clearPhoto()
    {
        imageName = "";
        image.setImageResource(R.drawable.image_chooser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null)
        {
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            String fileName = GlobalStuffs.ActivityFileName(this);
            File file = new File(Environment.getExternalStorageDirectory() + "/" + GlobalStuffs.getDirectory(), fileName);
            try
            {
                FileOutputStream fOut = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, GlobalStuffs.ImageClarity, fOut);
                fOut.close();
                imageName = fileName;
                image.setImageBitmap(bm);
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
    }
}
