/*
 * Launches external activities on behalf of a Conductor controller: the dialer, the browser, the
 * document picker, the camera and a crop activity. Results come back to the controller under the
 * given request code. startIntentSafely is the shared path that checks for an attached activity
 * and a handler first. Crop output goes to a fixed file whose content URI comes from
 * UploadFileHelper.
 */
package app.util2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.bluelinelabs.conductor.Controller;

import java.io.File;
import java.util.List;

/**
 * Helper class for opening external intents.
 */

public class IntentLauncher {

    private final Controller controller;
    private final ResourceHelper strings;
    private final UploadFileHelper uploadHelper;

    public IntentLauncher(Controller controller, ResourceHelper strings,
                          UploadFileHelper uploadHelper) {
        this.controller = controller;
        this.strings = strings;
        this.uploadHelper = uploadHelper;
    }

    /**
     * Builds a path inside the app-specific external files directory, so a title such as
     * "cropped.jpg" always maps to the same file.
     */
    private File getExternalFile(String fileTitle, Activity activity) {
        File externalDirectory = new File(activity.getExternalFilesDir(""), "");
        return new File(String.format("%s%s%s", externalDirectory.getPath(), File.separator, fileTitle));
    }

    /**
     * Asks for openable documents of the given MIME type, optionally several at once. The request
     * is wrapped in a chooser titled "Complete action using", and the result is reported to the
     * controller under requestCode.
     */
    private Boolean openFilePicker(int requestCode, String imageFormat, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(imageFormat);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return startIntentSafely(Intent.createChooser(intent, "Complete action using"), requestCode);
    }

    /**
     * Returns false when the controller has no activity or no app resolves the intent. Otherwise
     * it starts the intent through the controller so that the controller receives the result.
     */
    private Boolean startIntentSafely(Intent intent, int requestCode) {
        Context context = controller.getActivity();
        if (context == null) {
            return false;
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }

        controller.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * Opens the dialer with the number prefilled through a "tel:" URI; the user still has to place
     * the call.
     */
    public void dialNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        controller.getActivity().startActivity(intent);
    }

    /**
     * Returns false when detached or when no activity handles the crop action. Otherwise it grants
     * read and write access on the source URI, points the output at cropped.jpg through a content
     * URI, and starts the first matching activity.
     */
    public Boolean cropImage(int requestCode, Uri uri) {
        Activity context = controller.getActivity();
        if (context == null) {
            return false;
        }
        context.grantUriPermission("com.android.camera", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        // Only the first resolved activity is used; it receives URI grants for both the input and
        // the output.
        if (list.size() != 0) {
            context.grantUriPermission(list.get(0).activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            File tempFile = getExternalFile("cropped.jpg", context);
            Uri outputUri = uploadHelper.getFileUri(tempFile);

            intent.putExtra("output", outputUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // An explicit copy aimed at that same first activity, so the package that received the
            // grants is the one that runs.
            Intent i = new Intent(intent);
            ResolveInfo res = list.get(0);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.grantUriPermission(res.activityInfo.packageName, outputUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ActivityInfo activityInfo = res.activityInfo;
            i.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            return startIntentSafely(i, requestCode);
        } else {
            return false;
        }
    }

    /**
     * Does nothing when detached. Any exception from parsing or starting the activity, such as no
     * app handling the URL, is logged and swallowed.
     */
    public void openWebPage(String url) {
        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(url));
            Activity context = controller.getActivity();
            if (context != null) {
                context.startActivity(webIntent);
            }
        } catch (Exception e) {
            Log.e("THE_VOUCHER", "openWebPage exception: ", e);
        }
    }

    public Boolean pickImage(int requestCode, boolean multiple) {
        return openFilePicker(requestCode, "image/*", multiple);
    }

    /**
     * The camera writes the full image to the caller-supplied URI. The method returns false when
     * no camera app is available.
     */
    public Boolean captureImage(int requestCode, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", true);
        return startIntentSafely(intent, requestCode);
    }

}
