/*
 * Downloads an APK from the static downloadUrl and writes it into the cache directory, using the
 * last URL path segment as the file name. It shows progress in one notification that is replaced
 * on each update, then runs chmod on the file and hands it to the system package installer.
 * onHandleIntent reads nothing from the Intent, so callers must assign downloadUrl before starting
 * the service. The temp field carries the last posted percentage between calls to
 * sendNotification, so a repeated value is not posted again.
 */
package com.cyvolix.network.filedownload;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.cyvolix.R;
import com.cyvolix.UniteTools.LogUtil;
import com.cyvolix.until.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class APKUpdateService extends IntentService {

    private static final String TAG = "APKUpdateService";

    // 上次通知的进度
    private int temp = -1;

    /**
     * Static and shared by every instance; it is read only when the intent is handled, so it must
     * be set beforehand.
     */
    public static String downloadUrl = "";

    public APKUpdateService() {
        super("APKUpdateService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // IntentService calls this on its worker thread and handles intents one at a time, so the
        // blocking network and file I/O below stay off the main thread.
        download();

    }


    /**
     * 下载
     */
    private void download() {

        try {

            // Every failure from here down, including a bad URL, an HTTP error or a disk error,
            // reaches the single catch below and is only printed.
            URL url = new URL(downloadUrl);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");

            // The request is actually sent here, and an error response surfaces as an IOException.
            InputStream is = conn.getInputStream();

            int contentLength = conn.getContentLength();

            File dir = StorageUtils.getCacheDirectory(this);

            // Takes everything after the last slash, e.g. ".../files/app.apk" gives "app.apk".
            String apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());

            File file = new File(dir, apkName);

            if (file.exists()) {

                // 删除之前的
                file.delete();
            }

            byte[] bs = new byte[1024];

            int len;

            OutputStream os = new FileOutputStream(file);

            int downloadLen = 0;

            sendNotification(0);

            while ((len = is.read(bs)) != -1) {

                downloadLen += len;

                // Multiplies as a double so downloadLen * 100 cannot overflow int on large files;
                // e.g. 512 KB read of 2048 KB gives 25.
                int progress = (int) ((downloadLen * 100.0) / contentLength);

                // Called on every 1 KB chunk, but sendNotification posts only when the whole
                // percentage changes.
                sendNotification(progress);

                os.write(bs, 0, len);
            }

            // Ensures the "download complete" text is posted; if the loop already reached 100 the
            // duplicate check skips it.
            sendNotification(100);

            os.close();

            is.close();

            ToastUtil.show("下载成功");

            // The mode change is done before the installer is launched so that it applies when the
            // installer opens the file.
            setPermission(file.getAbsolutePath());

            installApk(file);

        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * 安装
     */
    private void installApk(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A Service context has no task of its own, so starting an activity from it requires
            // NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判断是否是AndroidN以及更高的版本
                Uri apkUri = FileProvider.getUriForFile(this, "com.cyvolix.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }


    /**
     * 发出通知
     */
    private void sendNotification(int progress) {

        // Skips every call whose percentage equals the last one posted.
        if (temp != progress) {

            temp = progress;

            String id = "1";

            String name = "Channel1";

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            Notification notification;

            // From Android O a notification needs a channel; creating a channel with an existing
            // id again does not create a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);

                notificationManager.createNotificationChannel(mChannel);

                notification = new Notification.Builder(this)
                        .setChannelId(id)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("正在升级")
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setContentText(progress == 100 ? "下载完成" : "已下载" + progress + "%")
                        .build();
            } else {

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("正在升级")
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setContentText(progress == 100 ? "下载完成" : "已下载" + progress + "%");
                notification = builder.build();
            }

            // A fixed id makes each post replace the previous notification rather than add a new
            // one.
            notificationManager.notify(111123, notification);

        }

    }

    /**
     * 通过 chmod 命令修改文件权限
     */
    private void setPermission(String path) {

        // Runs only above API level O (strictly greater), and the process is started without
        // waiting for it or checking its result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            String command = "chmod" + " 777" + " " + path;
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(command);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
