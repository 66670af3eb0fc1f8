/*
 * Asks NotificationManagerCompat whether the app's notifications are enabled. When they are, the
 * caller's OnNextLitener is called straight away; otherwise a dialog asks the user. settingsIntent
 * picks the settings page that fits the running Android version.
 */
package com.cyvolix.newindex.until;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Checks whether the app may post notifications and offers to open the system setting.
 */
public class NotificationSetUtil {

    public interface OnNextLitener {
        void onNext();
    }

    /**
     * With notifications on, calls onNext at once. Otherwise asks the user; "去设置" opens the
     * app's notification settings, "取消" calls onNext.
     */
    public static void OpenNotificationSetting(final Context context, final OnNextLitener listener) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (listener != null) {
                listener.onNext();
            }
            return;
        }
        // The dialog needs a context that can host a window, which in practice means an Activity.
        // Neither 去设置 nor closing the dialog with Back calls onNext, so the caller goes on only
        // after 取消.
        new AlertDialog.Builder(context)
                .setTitle("通知权限")
                .setMessage("通知未开启，开启后可以及时收到课程和订单消息。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(settingsIntent(context));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNext();
                        }
                    }
                })
                .show();
    }

    private static Intent settingsIntent(Context context) {
        Intent intent;
        // From Android 8.0 the app's own notification page can be opened by a package extra; older
        // versions get the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return intent;
    }
}
