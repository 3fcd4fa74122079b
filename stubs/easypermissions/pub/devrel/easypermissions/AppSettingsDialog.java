/*
 * A small stand-in for EasyPermissions 1.x, support-library flavour (pub.devrel.easypermissions),
 * written for this project, because no version of it is served here.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

/**
 * A dialog that explains why a denied permission is needed and leads to the app's settings page,
 * where a permanently denied permission can still be granted.
 */
public class AppSettingsDialog {

    /** request code of the settings screen, seen in the host's onActivityResult */
    private static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final String rationale;

    private AppSettingsDialog(Activity activity, String rationale) {
        this.activity = activity;
        this.rationale = rationale;
    }

    /**
     * Shows the rationale; OK opens the app's details in the system settings.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {

        private final Activity activity;
        private final String rationale;

        public Builder(@NonNull Activity activity, @NonNull String rationale) {
            this.activity = activity;
            this.rationale = rationale;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, rationale);
        }
    }
}
