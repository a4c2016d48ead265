// Stand-in for uCrop's crop screen (not served), with no interactive UI: loads the source through
// the UCropImageEngine, keeps the largest centred area of the requested aspect ratio (the whole
// image when none is set), writes it as JPEG to the output Uri and returns RESULT_OK with that Uri
// (UCrop.RESULT_ERROR with the error otherwise).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int MAX_SIZE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UCrop.imageEngine == null) {
            fail(new IllegalStateException("no UCropImageEngine set"));
            return;
        }
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        UCrop.imageEngine.loadImage(this, input, MAX_SIZE, MAX_SIZE, this::cropAndFinish);
    }

    private void cropAndFinish(Bitmap source) {
        if (source == null) {
            fail(new IOException("cannot read the image"));
            return;
        }
        float ratioX = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) width = Math.round(height * ratioX / ratioY);
            else height = Math.round(width * ratioY / ratioX);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            fail(e);
            return;
        }
        // Unlike uCrop, which also returns the crop's x and y offsets, only the Uri, size and
        // aspect ratio come back here.
        setResult(RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra("com.yalantis.ucrop.ImageWidth", width)
                .putExtra("com.yalantis.ucrop.ImageHeight", height)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", (float) width / height));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
