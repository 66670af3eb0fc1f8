/*
 * Shows a bottom-anchored dialog that lists a lesson's downloadable files and opens or downloads
 * the one tapped. onCreateDialog sizes the window, onCreateView binds the views, and
 * onActivityCreated sets up the adapter before getData fetches the list through FileDownMode.
 * Tapping a row calls getFiles, which opens a local copy under AppConstants.DOCUMENT_PATH if one
 * exists. Otherwise it downloads the file with AsyncHttpClient, writes it with getFileFromBytes,
 * posts an EventBus event and opens FileDisplayActivity. The field data is shared by the list
 * callback and the row click handler, and CurrentfileSize is shared by the download callbacks,
 * where it decides which progress display is used.
 */
package com.cyvolix.newindex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpClientDecor;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.app.MainApplication;
import com.cyvolix.model.XModel;
import com.cyvolix.newindex.activity.FileDisplayActivity;
import com.cyvolix.newindex.adapter.FileDownAdapter;
import com.cyvolix.newindex.bean.FileDownResponseBean;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.filemanager.LocalFileManager;
import com.cyvolix.newindex.mode.FileDownMode;
import com.cyvolix.newindex.until.DensityUtil;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.newindex.view.CustomCircleProgressBar;
import com.cyvolix.ui.CustomProgressDialog;
import com.cyvolix.until.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class FileDownDialogFragment extends DialogFragment {
    protected FragmentActivity mContext;
    protected View mRootView;

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_filenum;
    private RecyclerView rv_filelist;

    private FileDownAdapter fileAdapter;

    private FrameLayout fl_rootview;
    private LinearLayout ll_mianrootview;
    /**
     * Rooted at the document directory, so getFile(fileName) looks up the same place downloads are
     * written to.
     */
    private LocalFileManager fileManager = new LocalFileManager(new File(AppConstants.DOCUMENT_PATH));
    protected CustomProgressDialog mProgressDialog = null;

    /**
     * Replaced by the server list in getData; the row click handler indexes into this list, so
     * positions match what the adapter shows.
     */
    private List<FileDownResponseBean.DataBean> data = new ArrayList<>();
    /**
     * Set by getFiles before each download and read by onStart and onProgress; above 3 the
     * progress popup is used, otherwise the spinner dialog.
     */
    private float CurrentfileSize = 0;
    private int courseId;
    private int lessonId;
    private String filename;
    private int filecount;
    /**
     * Progress dialog for large downloads, built by showDownFilePop; popinflate is its content
     * view, whose widgets onProgress updates.
     */
    private AlertDialog pwFIleSucced = null;
    private View popinflate;
    private PopupWindow pwFileFail;
    private View popFileFail;
    private ClassDetailActivity mClassDetailActivity;

    public FileDownDialogFragment() {

    }

    /**
     * Stores the ids that getData sends to the server and the title and count that
     * onActivityCreated displays.
     */
    public FileDownDialogFragment(ClassDetailActivity mClassDetailActivity, int courseId, int lessonId, String filename, int filecount) {
        this.mClassDetailActivity = mClassDetailActivity;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.filename = filename;
        this.filecount = filecount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the dialog window: it fills the screen width, sits at the bottom and leaves a band at
     * the top. Example: on a 1920-pixel-tall screen where DensityUtil.dip2px returns 645 for 215,
     * the dialog is 1920 - 645 = 1275 pixels tall.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();

        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        int widthDp = (int) (width / density);
        int heightDp = (int) (height / density);
        int videoHight = DensityUtil.dip2px(mContext, 215);
        // Only the fl_rootview frame of this layout is used: main_directory is added into it, and
        // the frame becomes the dialog content.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_empty, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialoglive);

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.main_directory, null);
        fl_rootview = (FrameLayout) mRootView.findViewById(R.id.fl_rootview);
        fl_rootview.addView(rootView);
        dialog.setContentView(fl_rootview);
        dialog.setCancelable(true);   //是否可以按返回键取消
        dialog.setCanceledOnTouchOutside(true);
        //点击空白处是否能取消dialog显示

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        //添加动画
        WindowManager.LayoutParams params = window.getAttributes();
        // 去除窗口的边框问题---在属性值里面设置 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE = 8
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = height - videoHight;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Inflates the list layout and keeps the views that onActivityCreated and showpwFileFailPop
     * use later.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_directory_filedown, container);

        ll_mianrootview = (LinearLayout) rootView.findViewById(R.id.ll_mianrootview);
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_filenum = (TextView) rootView.findViewById(R.id.tv_filenum);
        rv_filelist = (RecyclerView) rootView.findViewById(R.id.rv_filelist);

        return rootView;
    }

    /**
     * Runs after onCreateDialog has set mContext and after onCreateView has bound the views. The
     * progress dialog must exist before getData calls show() on it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mProgressDialog = new CustomProgressDialog(mContext, "正在请求数据");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_title.setText(filename);
        // Shows the count passed in by the caller, not the size of the fetched list.
        tv_filenum.setText("共" + filecount + "份");

        RecycleviewParamUntil.setLLRecycleviewParam(mContext, rv_filelist);
        fileAdapter = new FileDownAdapter(R.layout.main_directory_filedown_item, data);
        rv_filelist.setAdapter(fileAdapter);

        getData();
    }

    /**
     * The spinner is dismissed on every result. Only a FileDownResponseBean with status 0 fills
     * the list; any other result leaves the list empty and registers no row click listener.
     */
    private void getData() {
        mProgressDialog.show();
        FileDownMode mFileDownMode = new FileDownMode(mContext);
        mFileDownMode.getFileList(courseId, lessonId, new XModel.XModelListener() {
            @Override
            public void onFinish(Object obj) {
                mProgressDialog.dismiss();
                if (null != obj && obj instanceof FileDownResponseBean) {
                    FileDownResponseBean mFileDownResponseBean = (FileDownResponseBean) obj;
                    if (mFileDownResponseBean.getStatus() == 0) {
                        // The field is reassigned, so the click handler below reads this new list
                        // and not the empty one created at construction.
                        data = mFileDownResponseBean.getData();

                        fileAdapter.setNewData(data);
                        fileAdapter.notifyDataSetChanged();
                        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                getFiles(data.get(position).getFileDownLoadUrl(), data.get(position).getFileName(),
                                        data.get(position).getFileSize()
                                );
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Opens a file that is already downloaded, otherwise fetches it. When fileDownLoadUrl is empty
     * and no local copy exists, nothing happens.
     */
    private void getFiles(final String fileDownLoadUrl, final String fileName, final int fileSize) {
        // Rejects names that resolve outside the document directory, such as "../x", before any
        // read or write.
        if (!isInDocumentDir(fileName)) {
            return;
        }
        File file = fileManager.getFile(fileName);
        if (file.exists()) {
            FileDisplayActivity.show(getActivity(), AppConstants.DOCUMENT_PATH + File.separator + fileName, fileName);
        } else {
            //大于3M
            String mb2 = Utils.byteToMB2(fileSize);
            // The size shown in the popup and the threshold test both use the number parsed from
            // the string Utils.byteToMB2 returns.
            CurrentfileSize = Float.valueOf(mb2);

            //3M  1、添加监听，下载失败，删除当前的文件 2、下载完成，进入查看的状态，并且刷选列表根据一般文件的规则
            //1、监听数据有没有下载下来，没有新建，有什么都不做
            //2、如果没有文件 去下载

            if (!TextUtils.isEmpty(fileDownLoadUrl)) {
                // Kept in the client field so the cancel button in the progress popup can stop
                // this request.
                client = AsyncHttpClientDecor.getAsyncHttpClient();
                client.get(MainApplication.getInstance(), fileDownLoadUrl, new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        // Example: a size of 5.2 opens the circular progress popup; a size of 1.4
                        // shows the spinner dialog.
                        if (CurrentfileSize > 3) {
                            showDownFilePop();
                        } else {
                            mProgressDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // Whichever indicator onStart opened is closed before the file is written.
                        if (null != pwFIleSucced && pwFIleSucced.isShowing()) {
                            pwFIleSucced.dismiss();
                        }
                        if (null != mProgressDialog && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Writes the whole response body to DOCUMENT_PATH/fileName.
                        // getFileFromBytes only prints write errors, so the steps below still run
                        // after a failed write.
                        getFileFromBytes(response, AppConstants.DOCUMENT_PATH + File.separator + fileName);

                        // Broadcasts a change on the zhumulu_channel constant to other EventBus
                        // subscribers.
                        EventBus.getDefault().post(new EventCenter<String>(EventConstants.zhumulu_channel));
                        // The file is kept; a dialog closed meanwhile opens no viewer.
                        if (!isAdded()) {
                            return;
                        }
                        // Rebinds the same list so that rows re-render after the download.
                        fileAdapter.setNewData(data);
                        fileAdapter.notifyDataSetChanged();
                        FileDisplayActivity.show(getActivity(), AppConstants.DOCUMENT_PATH + File.separator + fileName, fileName);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        if (null != pwFIleSucced && pwFIleSucced.isShowing()) {
                            pwFIleSucced.dismiss();
                        }
                        if (null != mProgressDialog && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // The failure dialog is shown through this fragment's child fragment
                        // manager, so it is skipped once the fragment is detached.
                        if (!isAdded()) {
                            return;
                        }
                        final FileDownFailDialogFragment mFileDownFailDialogFragment = new FileDownFailDialogFragment();
                        mFileDownFailDialogFragment.show(getChildFragmentManager(), "mFileDownFailDialogFragment");
                        // setOnDialogListener is overloaded and chosen by the listener type. This
                        // one handles delete, which removes the file at the download path.
                        mFileDownFailDialogFragment.setOnDialogListener(new FileDownFailDialogFragment.OnDialogDeLListener() {
                            @Override
                            public void onDialogClick(String value) {
                                fileManager.deleteSingleFile(AppConstants.DOCUMENT_PATH + File.separator + fileName);
                                mFileDownFailDialogFragment.dismiss();
                            }
                        });
                        // Retry calls getFiles again with the same arguments, which repeats the
                        // directory and local-file checks before downloading.
                        mFileDownFailDialogFragment.setOnDialogListener(new FileDownFailDialogFragment.OnDialogReLoadListener() {
                            @Override
                            public void onDialogClick(String value) {
                                getFiles(fileDownLoadUrl, fileName, fileSize);
                                mFileDownFailDialogFragment.dismiss();
                            }
                        });
                    }

                    // Only large downloads update the popup. Example: 1,500,000 of 6,000,000 bytes
                    // gives (int)(0.25 * 100) = 25.
                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        if (CurrentfileSize > 3) {
                            final String localname = fileName;
                            int count = (int) ((float) bytesWritten / totalSize * 100.0F);
                            Log.e("下载进度", count + "    " + bytesWritten + "     " + totalSize + "     " + (int) ((float) bytesWritten / totalSize * 100.0F) + "%");
                            CustomCircleProgressBar circle_progress = (CustomCircleProgressBar) popinflate.findViewById(R.id.circle_progress);
                            TextView tv_size = (TextView) popinflate.findViewById(R.id.tv_size);
                            TextView tv_cancle = (TextView) popinflate.findViewById(R.id.tv_cancle);
                            circle_progress.setProgress(count);
                            tv_size.setText("大小" + CurrentfileSize + "Mb");
                            // The listener is set again on every progress callback. It cancels all
                            // requests tied to the application context, interrupting running ones,
                            // then deletes localname and closes the popup.
                            tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    client.cancelRequests(MainApplication.getInstance(), true);
                                    fileManager.deleteSingleFile(localname);
                                    if (null != pwFIleSucced && pwFIleSucced.isShowing()) {
                                        pwFIleSucced.dismiss();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Assigned in getFiles and read by the cancel button, so it holds the most recently started
     * request.
     */
    private AsyncHttpClient client;

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The trailing
     * separator prevents a sibling directory such as "docs2" from passing as being inside "docs".
     * Any IOException counts as outside the directory.
     */
    private static boolean isInDocumentDir(String fileName) {
        try {
            String base = new File(AppConstants.DOCUMENT_PATH).getCanonicalPath();
            String target = new File(AppConstants.DOCUMENT_PATH + File.separator + fileName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * FileOutputStream truncates an existing file. The returned File is non-null even when writing
     * failed. Closing the buffered stream in finally flushes it and also closes the underlying
     * file stream.
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        File ret = null;
        BufferedOutputStream stream = null;
        try {
            ret = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(ret);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Shows file_downfail_pop in a focusable PopupWindow centred over the list layout, and dims
     * the host activity to alpha 0.5.
     */
    private void showpwFileFailPop() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popFileFail = inflater.inflate(R.layout.file_downfail_pop, null, true);
        //  参数分别为view/宽度/高度
        pwFileFail = new PopupWindow(popFileFail,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pwFileFail.setOutsideTouchable(true);
        pwFileFail.setFocusable(true);
        //设置在popwindow灰色背景
        backgroundAlpha(0.5f);
        pwFileFail.showAtLocation(ll_mianrootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Changes the alpha of the host activity's window, not of this dialog's window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity()
                .getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The AlertDialog must be shown before its window accepts setContentView. popinflate becomes
     * the final content so onProgress can find the progress widgets through it. Width is 70% of
     * the display, e.g. 1080 becomes 756. Touches outside the dialog do not close it.
     */
    private void showDownFilePop() {
        pwFIleSucced = new AlertDialog.Builder(getActivity(), R.style.dialoglive2).create();
        pwFIleSucced.show();
        pwFIleSucced.getWindow().setContentView(R.layout.file_down_pop);
        popinflate = LayoutInflater.from(getActivity()).inflate(R.layout.file_down_pop, null);
        pwFIleSucced.getWindow().setContentView(popinflate);
        Window dialogWindow = pwFIleSucced.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        pwFIleSucced.setCanceledOnTouchOutside(false);

        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
