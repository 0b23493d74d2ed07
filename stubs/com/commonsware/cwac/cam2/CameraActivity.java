/*
 * Stand-in for com.commonsware.cwac.cam2.CameraActivity (CWAC-Cam2 camera library, not served by
 * any registry). A plain one: it has the device's camera app take the picture
 * (MediaStore.ACTION_IMAGE_CAPTURE), writes the picture it returns as JPEG to the Uri given with
 * IntentBuilder.to, and finishes with RESULT_OK and that Uri as data. Needs a manifest entry.
 */
package com.commonsware.cwac.cam2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final String EXTRA_OUTPUT = "com.commonsware.cwac.cam2.OUTPUT";
    private static final String EXTRA_UPDATE_MEDIA_STORE = "com.commonsware.cwac.cam2.UPDATE_MEDIA_STORE";
    private static final String EXTRA_FACING_FRONT = "com.commonsware.cwac.cam2.FACING_FRONT";
    /** A hint that camera apps may follow, asking for the front camera. */
    private static final String EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING";
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (getIntent().getBooleanExtra(EXTRA_FACING_FRONT, false)) capture.putExtra(EXTRA_CAMERA_FACING, 1);
            startActivityForResult(capture, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap picture = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT);
        if (resultCode != RESULT_OK || picture == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_UPDATE_MEDIA_STORE, false) && "file".equals(output.getScheme())) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{output.getPath()}, null, null);
        }
        setResult(RESULT_OK, new Intent().setData(output));
        finish();
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, CameraActivity.class);
        }

        /** The camera app's own review step is all there is; nothing more to skip. */
        public IntentBuilder skipConfirm() {
            return this;
        }

        public IntentBuilder facing(Facing facing) {
            intent.putExtra(EXTRA_FACING_FRONT, facing == Facing.FRONT);
            return this;
        }

        /** Where the JPEG goes. */
        public IntentBuilder to(Uri output) {
            intent.putExtra(EXTRA_OUTPUT, output);
            return this;
        }

        /** Has the media scanner index the picture. */
        public IntentBuilder updateMediaStore() {
            intent.putExtra(EXTRA_UPDATE_MEDIA_STORE, true);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
