/*
 * Gets an image from the front camera or from a picker for any image type, then sends it through
 * uCrop's square crop screen and yields the cropped file's Uri. Each step launches an activity
 * through ActivityPromise with RESULT_OK as the expected code. cropAfterPromiseDone chains a
 * source promise into startCropActivity, and extractCroppedImageUri reads the crop output from the
 * final result. Failures go to the PromiseHelper fail pipe instead of the next step, so the crop
 * screen is opened only from the done side of the source promise.
 */
package se.belvato.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.commonsware.cwac.cam2.CameraActivity;
import com.commonsware.cwac.cam2.Facing;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

import se.belvato.services.utils.PromiseHelper;
import se.belvato.shared.promise.ActivityFailTuple;
import se.belvato.shared.promise.ActivityPromise;
import se.belvato.shared.promise.ActivityResultTuple;

public class ImageCaptureHelper {
    private static final String DATETIME_FORMAT = "yyyyMMdd_HHmmss";
    private static final String JPEG_EXTENSION = ".jpg";
    private static final String CAMERA_FILENAME_PREFIX = "img_";

    public static Promise<Uri, Throwable, Void> cameraAndCrop(final Activity activity) {
        return cropAfterPromiseDone(activity, startCameraActivity(activity));
    }

    public static Promise<Uri, Throwable, Void> cropAfterPromiseDone(final Activity parent,
                                                                       Promise<ActivityResultTuple, Throwable, Void> callback) {
        // The Uri carried in the source activity's result Intent becomes the crop input, so the
        // source activity has to return one in its data.
        return extractCroppedImageUri(callback.then(new DonePipe<ActivityResultTuple, ActivityResultTuple, Throwable, Void>() {
            @Override
            public Promise<ActivityResultTuple, Throwable, Void> pipeDone(ActivityResultTuple result) {
                return startCropActivity(parent, result.data.getData());
            }
        }, new PromiseHelper.PassOnFailPipe()));
    }

    private static Promise<Uri, Throwable, Void> extractCroppedImageUri(Promise<ActivityResultTuple, Throwable, Void> callback) {
        return callback.then(new DonePipe<ActivityResultTuple, Uri, Throwable, Void>() {
            @Override
            public Promise<Uri, Throwable, Void> pipeDone(ActivityResultTuple result) {
                // A crop result without an output Uri is rejected with an ActivityFailTuple
                // wrapping the whole result, so callers can inspect what the crop screen returned.
                Uri uri = UCrop.getOutput(result.data);
                if (null != uri) {
                    return PromiseHelper.resolve(uri);
                } else
                    return PromiseHelper.reject(new ActivityFailTuple(result));
            }
        }, new PromiseHelper.PassOnFailPipe());
    }
    
    public static Promise<ActivityResultTuple, Throwable, Void> gallery(final Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        return ActivityPromise.activityPromiseHandle().expect(activity, intent, Activity.RESULT_OK);
    }

    public static Promise<Uri, Throwable, Void> galleryAndCrop(final Activity activity) {
        return cropAfterPromiseDone(activity, gallery(activity));
    }

    private static String getFilename() {
        // Locale.US keeps the digits ASCII whatever the device locale. The name has one-second
        // resolution, so two calls within the same second produce the same filename.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT, Locale.US);
        return CAMERA_FILENAME_PREFIX + sdf.format(new Date()) + JPEG_EXTENSION;
    }

    /**
     * Only file: Uris give a name here; any other scheme, such as a content Uri from the picker,
     * returns null and startCropActivity falls back to a timestamp name.
     */
    private static String getFilenameFromUrl(Uri uri) {
        if (uri.getScheme().equals("file")) {
            return uri.getLastPathSegment();
        }
        return null;
    }

    /**
     * Strips the extension only when the dot and what follows are at most four characters:
     * "photo.jpg" gives 9 - 5 = 4, so "photo"; "photo.jpeg" gives 10 - 5 = 5, so the name stays
     * whole. A name with no dot is returned unchanged.
     */
    private static String removeExtension(String filename) {
        int last = filename.lastIndexOf('.');
        return (last >= 0 && (filename.length() - last) < 5) ?
                filename.substring(0, last) : filename;
    }

    public static Promise<ActivityResultTuple, Throwable, Void> startCameraActivity(Activity activity) {
        // The photo is written under a timestamp name in the app's external Pictures directory,
        // skipping the confirmation screen and updating the media store.
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), getFilename());
        Intent i = new CameraActivity.IntentBuilder(activity)
                .skipConfirm()
                .facing(Facing.FRONT)
                .to(Uri.fromFile(photo))
                .updateMediaStore().build();
        return ActivityPromise.activityPromiseHandle().expect(activity, i, Activity.RESULT_OK);
    }

    public static Promise<ActivityResultTuple, Throwable, Void> startCropActivity(Activity activity,
                                                                                  Uri sourceUri) {
        String filename = getFilenameFromUrl(sourceUri);
        if (filename == null) {
            filename = getFilename();
        }

        // The crop target sits in the cache directory with a "_crop.jpg" suffix, so it never
        // replaces the source, but cropping a source with the same name again overwrites the
        // earlier crop.
        String destinationName = removeExtension(filename) + "_crop.jpg";
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), destinationName));

        // Fixes a 1:1 aspect ratio and draws a circular dimmed overlay over the crop area.
        Bundle options = new Bundle();
        options.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        options.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        options.putFloat("com.yalantis.ucrop.AspectRatioX", 1);
        options.putFloat("com.yalantis.ucrop.AspectRatioY", 1);
        options.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true);

        Intent intent = new Intent();
        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(options);

        return ActivityPromise.activityPromiseHandle().expect(activity, intent, Activity.RESULT_OK);
    }
}
