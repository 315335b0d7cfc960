/*
 * Opens the image file named in the intent and cuts out the largest centred region with the
 * requested aspect ratio. It shows the result, and on save writes it over the source file as JPEG.
 * Any failure, whether an unreadable file or a failed write, ends with RESULT_CANCELED.
 */
package com.torlarex.apptools.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belrevia.healthandfitnesspro.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at the "image-path" extra to the largest centred region of aspect
 * "aspectX":"aspectY" and shows it. Save writes the crop back into the same file and returns
 * RESULT_OK with "image-path"; cancel (or back) returns RESULT_CANCELED.
 */
public class CropImage extends Activity implements View.OnClickListener {

    /**
     * The same path is both read in onCreate and overwritten on save.
     */
    private String imagePath;
    /**
     * Holds the cropped copy that is shown on screen and later compressed on save.
     */
    private Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        imagePath = getIntent().getStringExtra("image-path");
        // A missing aspect extra defaults to 1, so the crop with no extras is a centred square.
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        // A missing path, or a file that BitmapFactory cannot decode, both lead to null here.
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        // Nothing readable to crop.
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: 400 x 300 at 1:1 keeps the middle 300 x 300.
        if (width * aspectY > height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            // For example, 300 × 400 at 16:9 gives height 300 × 9 / 16 = 168 under integer
            // division.
            height = width * aspectY / aspectX;
        }
        // Half the trimmed amount is removed on each side. For the 300 × 400 at 16:9 case, the
        // crop starts at y = (400 − 168) / 2 = 116.
        croppedBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        ((ImageView) findViewById(R.id.crop_iv_image)).setImageBitmap(croppedBitmap);
        findViewById(R.id.crop_rv_save).setOnClickListener(this);
        findViewById(R.id.crop_rv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_rv_save) {
            // Try-with-resources closes the stream even when compress or the write fails. Opening
            // the stream truncates the source file first.
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                // Always saved as JPEG at quality 90, whatever format the source file had.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
            } catch (IOException e) {
                // A failed open or write is reported as a cancel. The file may already be
                // truncated by then.
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        // Every path through onClick finishes the screen, whether it saves or cancels.
        finish();
    }
}
