/*
 * Checks for a newer app build and offers to install it. updataApp asks VersionModel for the
 * remote version, with this object as the listener. onFinish compares the remote version code with
 * the installed one and, when the remote code is higher, stores the setup path for
 * APKUpdateService. It then shows a dialog whose Yes button starts that service. The
 * FileDownloadItem callbacks update and close mProgressDialog, then show an error dialog or launch
 * the installer; they do nothing while mProgressDialog is null. init must run first, since every
 * method reads mContext.
 */
package com.cyvolix.network.comm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import cn.zenbeno.android.common.util.PathUtils;

import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.model.VersionModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.StatusDefine;
import com.cyvolix.network.bean.Version;
import com.cyvolix.network.filedownload.APKUpdateService;
import com.cyvolix.network.filedownload.FileDownloadItem;
import com.cyvolix.until.ToastUtil;

import java.io.File;

public class VersionManager implements FileDownloadItem.FileDownloadItemListener, XModel.XModelListener {
    public static final String TAG = "VersionManager";
    private static volatile VersionManager gVersionManager;
    private Context mContext;
    private VersionModel mVersionModel;
    /**
     * Set up in init with a fixed URL and a cache path, and registered with this object as its
     * listener.
     */
    private FileDownloadItem mFileDownloadItem;

    public static VersionManager getInstance() {
        if (gVersionManager == null) {
            synchronized (LoginManager.class) {
                if (gVersionManager == null) {
                    gVersionManager = new VersionManager();
                }
            }
        }

        return gVersionManager;
    }

    private ProgressDialog mProgressDialog = null;

    public void init(Context context) {
        mContext = context;
        mVersionModel = new VersionModel(context);

        mFileDownloadItem = new FileDownloadItem(context);
        mFileDownloadItem.setListener(this);
        mFileDownloadItem.mUrl = "http://app.example/down/android/CyvoLix.apk";
        mFileDownloadItem.mLocalPath = PathUtils.appendingPathComponent(UniteTools.getCacheRoot(), "/CyvoLix.apk");

    }

    public void updataApp() {
        mVersionModel.getRemoteVersion(this);
    }

    // 获取版本名称
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        return packInfo.versionName;
    }

    // 获取版本号
    private int getVersionCode() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        return packInfo.versionCode;
    }

    protected void showUpdataDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
        builer.setTitle(mContext.getString(R.string.updata_app_alert_title));
        builer.setMessage(mContext.getString(R.string.updata_app_description));

        builer.setPositiveButton(mContext.getString(R.string.yes_text), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                ToastUtil.show("开始下载");
                Intent updateIntent = new Intent(mContext, APKUpdateService.class);
                mContext.startService(updateIntent);
            }
        });
        builer.setNegativeButton(mContext.getString(R.string.no_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builer.create();
        // Not cancelable, so Back or an outside tap cannot dismiss it; the user must choose Yes or
        // No.
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void showUpdataErrorDlg() {

        AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
        builer.setTitle(mContext.getString(R.string.updata_app_alert_title));
        builer.setMessage(mContext.getString(R.string.updata_app_download_error));

        builer.setPositiveButton(mContext.getString(R.string.ok_text), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builer.create();
        dialog.show();
    }

    protected void installApk(FileDownloadItem item) {
        File file = new File(item.mLocalPath);
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mContext, "com.cyvolix.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(intent);
    }

    @Override
    public void sizeDidChange(FileDownloadItem item) {
        if (mProgressDialog != null) {
            // The long sizes are cast to int; values up to Integer.MAX_VALUE bytes, about 2 GB,
            // keep their value.
            mProgressDialog.setMax((int) item.mtolalsize);
            mProgressDialog.setProgress((int) item.mreadsize);
        }
    }

    @Override
    public void downloadFinished(FileDownloadItem item) {

    }

    @Override
    public void downloadFailed(FileDownloadItem item) {
        if (mProgressDialog != null) {
            mProgressDialog.setMax((int) item.mtolalsize);
            mProgressDialog.setProgress((int) item.mreadsize);
            mProgressDialog.dismiss();

            showUpdataErrorDlg();
        }
    }

    @Override
    public void downloadDidStart(FileDownloadItem item) {

    }

    @Override
    public void downloadSuccesed(FileDownloadItem item) {
        if (mProgressDialog != null) {
            mProgressDialog.setMax((int) item.mtolalsize);
            mProgressDialog.setProgress((int) item.mreadsize);
            mProgressDialog.dismiss();

            installApk(item);
        }
    }

    @Override
    public void onFinish(Object obj) {

        if (obj != null && obj instanceof Version) {
            Version version = (Version) obj;
            if (version.getStatus() == StatusDefine.StateOk) {
                String v = null, v1 = version.getVersion();
                int vc = 0;

                // If getVersionName fails, v stays null and the update is blocked. If
                // getVersionCode fails, vc stays 0, so any positive remote code still passes.
                try {
                    v = getVersionName();
                    vc = getVersionCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the version codes decide; the names just have to be non-empty. With vc 12
                // and a remote code of 13 the dialog shows, but with 13 and 13 it does not.
                if (v != null && v.length() != 0 && v1.length() != 0 && (vc < version.getVersioncode())) {
                    // The static field hands the download location to APKUpdateService before the
                    // dialog can start it.
                    APKUpdateService.downloadUrl = version.getSetuppath();
                    showUpdataDialog();
                }
            }
        }
    }

    public static File getApkFile(Version version) {
        // Builds the name from the version code in the external storage root, so code 13 gives
        // CyvoLix13.apk; this path differs from the cache path set in init.
        final String CacheDir = Environment.getExternalStorageDirectory().getPath();
        final String ApkPath = PathUtils.appendingPathComponent(CacheDir, "/CyvoLix" + version.getVersioncode() + ".apk");

        return new File(ApkPath);
    }

}
