/*
 * Shows a course's video lessons as an expandable list grouped by chapter, and lets the user
 * select a lesson or open its download dialog. The course list comes from the fragment arguments
 * in getBundleExtras, and initData turns it into the parallel lists gruop and child that
 * LiveDirAdapter displays. setListener then attaches the adapter callbacks. It needs the adapter
 * that initData builds, so it does nothing if initData has not run first. Selecting a lesson posts
 * EventBus events, and the zhumulu_channel event comes back through onEventComing to redraw the
 * expanded groups. getFiles downloads a document into AppConstants.DOCUMENT_PATH, shows one of two
 * progress UIs depending on its size, and opens it with FileDisplayActivity.
 */
package com.cyvolix.newindex.fragment.maindir;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpClientDecor;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cyvolix.R;
import com.cyvolix.activity.ClassDetailActivity;
import com.cyvolix.activity.LoginAsDialogActivity;
import com.cyvolix.adapter.LiveDirAdapter;
import com.cyvolix.app.MainApplication;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.network.bean.XCourse;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.newindex.activity.FileDisplayActivity;
import com.cyvolix.newindex.base.BaseFragment;
import com.cyvolix.newindex.bean.CouseEventBusBean;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.dialog.FileDownDialogFragment;
import com.cyvolix.newindex.dialog.FileDownFailDialogFragment;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.filemanager.LocalFileManager;
import com.cyvolix.newindex.view.CustomCircleProgressBar;
import com.cyvolix.until.ToastUtil;
import com.cyvolix.until.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class LiveCousreFragment extends BaseFragment {
    /**
     * Holds only the entries whose mType is 1. Lesson taps look up the full chapter data in this
     * list, so it must stay in step with gruop and child.
     */
    private List<CourseListBean> chapterList;
    /**
     * Its tpaid flag decides whether lessons that are not free can open the download dialog. It is
     * also passed to FileDownDialogFragment.
     */
    private ClassDetailActivity mClassDetailActivity;
    private List<CourseListBean> mCourseListBeans;
    private LiveDirAdapter adapter;
    @BindView(R.id.expandablelistview)
    ExpandableListView expandablelistview;
    /**
     * gruop and child are index-aligned: gruop.get(i) is the title of the chapter whose video
     * lessons are in child.get(i).
     */
    private ArrayList<String> gruop = new ArrayList<>();
    private List<List<XCourse>> child = new ArrayList<>();
    private Boolean LiveCousreissetFalg = false;

    @BindView(R.id.ll_empty_view)
    RelativeLayout llEmptyView;

    /**
     * Holds the size parsed from Utils.byteToMB2. A value above 3 selects the popup with a
     * circular progress bar, and any other value selects mProgressDialog.
     */
    private float CurrentfileSize = 0.0f;
    private LocalFileManager fileManager = new LocalFileManager(new File(
            AppConstants.DOCUMENT_PATH));

    private AlertDialog pwFIleSucced = null;


    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;

    private View popinflate,popFileFail;
    private PopupWindow pwFileFail;
    /**
     * The no-argument constructor is the one the system uses when it rebuilds the fragment.
     */
    public LiveCousreFragment() {
        super();


    }

    /**
     * initData iterates courseListBeans, and the download dialogs receive the host
     * ClassDetailActivity. The list is kept in the arguments, so a fragment the system rebuilds
     * reads it back too.
     */
    public LiveCousreFragment(ClassDetailActivity classDetailActivity, List<CourseListBean> courseListBeans) {
        super();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mCourseListBeans", (ArrayList) courseListBeans);
        setArguments(bundle);
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means no layout params come from the container.
        View contentView = inflater.inflate(R.layout.all_couse_fragment, null);
        return contentView;

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Only chapter entries are kept. Any other entry types in the course list are skipped.
        chapterList = new ArrayList<>();
        chapterList.clear();
        for (CourseListBean courseListBean : mCourseListBeans) {
                if (courseListBean.mType == 1) { //章节
                    chapterList.add(courseListBean);
                }
        }
        gruop.clear();
        child.clear();
        // Only courses whose type is "video" are collected, and a chapter gets a group only if it
        // has at least one. For example, chapters A (two videos, one document), B (documents only)
        // and C (one video) give gruop [A, C] and child [[v1, v2], [v3]].
        for (int i = 0; i < chapterList.size(); i++) {
            List<XCourse> mlist = new ArrayList<>();
            if (chapterList.get(i).getmChapter().getCourses() != null) {
                for (int j = 0; j < chapterList.get(i).getmChapter().getCourses().size(); j++) {
                    XCourse xCourse = chapterList.get(i).getmChapter().getCourses().get(j);
                    if (xCourse.getType().equals("video")) {
                        mlist.add(xCourse);
                    }
                }

            }
            if (mlist.size() > 0) {
                child.add(mlist);
                gruop.add(chapterList.get(i).getmChapter().getTitle());
            }
        }
        // With no video lessons at all, the empty view replaces the list. The adapter is still
        // built, so setListener has an adapter to attach to.
        if(gruop.size()==0){
            llEmptyView.setVisibility(View.VISIBLE);
            expandablelistview.setVisibility(View.GONE);
        }else{
            llEmptyView.setVisibility(View.GONE);
            expandablelistview.setVisibility(View.VISIBLE);
        }

        adapter= new LiveDirAdapter(getActivity(), gruop, child);
        expandablelistview.setAdapter(adapter);
        // 展开所有group
        if (adapter.getGroupCount() > 0) {
            // Every group with children starts expanded, so all lessons are visible at once.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (adapter.getChildrenCount(i)>0)
                    expandablelistview.expandGroup(i);
            }
        }


        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {//群击时展开与合闭
                // Returning false lets ExpandableListView handle the click itself, so tapping a
                // chapter still toggles it open or closed.
                return false;
            }
        });
    }

    @Override
    public void setListener() {
       // The adapter is created in initData, so no listeners are attached unless initData ran
       // first.
       if (adapter != null) {
        adapter.setDelItemListener(new LiveDirAdapter.DeleteItem() {
            @Override
            public void delete(int filecount, int groupposition, int p) {
                // The login screen opens only when a login object exists and reports it is not
                // logged in. If mUserLogin is null, the code goes on to the download checks.
                if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
                    Intent intent = new Intent(getActivity(), LoginAsDialogActivity.class);
                    getActivity().startActivity(intent);
                    return;
                }
                XCourse mXCourse = child.get(groupposition).get(p);
                // Free lessons, or any lesson once the host activity has tpaid set to 1, open the
                // download dialog. Nothing opens when filecount is below 1. A lesson that is not
                // free and not paid for only shows the "not paid" toast.
                if (mXCourse.getFree() == 1) {
                    if (filecount >= 1) {
                        int mcourseID = mXCourse.getCourseId();
                        int mLessonId = mXCourse.getId();
                        String mName = mXCourse.getName();
                        int mFileCount = mXCourse.getFileCount();

                        FileDownDialogFragment mFileDownDialogFragment = new FileDownDialogFragment(mClassDetailActivity, mcourseID, mLessonId, mName, mFileCount);
                        mFileDownDialogFragment.show(getChildFragmentManager(), "mFileDownDialogFragment");
                    }


                } else {
                    if (mClassDetailActivity.tpaid == 1) {
                        if (filecount >= 1) {
                            int mLessonId = mXCourse.getId();
                            int mcourseID = mXCourse.getCourseId();
                            String mName = mXCourse.getName();
                            int mFileCount = mXCourse.getFileCount();
                            FileDownDialogFragment mFileDownDialogFragment = new FileDownDialogFragment(mClassDetailActivity, mcourseID, mLessonId, mName, mFileCount);
                            mFileDownDialogFragment.show(getChildFragmentManager(), "mFileDownDialogFragment");
                        }
                    } else {
                        ToastUtil.show(getString(R.string.detailinfo_nopay_text));
                    }

                }

            }
        });
        adapter.setOnClckItemListener(new LiveDirAdapter.OnClckItem() {
            @Override
            public void delete(int groupposition, int p) {

                // Keeps a single selection across all groups: only the tapped lesson ends up
                // checked, and every other lesson in every group is cleared.
                for (int i = 0; i < gruop.size(); i++) {
                    if (i!=groupposition){
                        List<XCourse> xCourses=child.get(i);
                        for (int j = 0; j < xCourses.size(); j++) {
                            xCourses.get(j).setChecked(false);
                        }
                    }else{
                        List<XCourse> xCourses=child.get(i);
                        for (int j = 0; j < xCourses.size(); j++) {
                        if (j==p){
                            xCourses.get(j).setChecked(true);
                        }else{
                            xCourses.get(j).setChecked(false);
                        }

                        }
                    }

                }

                // The event needs the lesson's index among all courses of its chapter, including
                // those that are not videos. That index can differ from p. For example, courses
                // [doc, v1, v2] give child [v1, v2], so tapping v2 gives p = 1 but k = 2. Matching
                // uses XCourse.equals, and the labeled break stops at the first match.
                XCourse course = child.get(groupposition).get(p);
                outer:
                for (int i = 0; i < chapterList.size(); i++) {
                    if (chapterList.get(i).getmChapter().getCourses() == null) {
                        continue;
                    }
                    for (int j = 0; j < chapterList.get(i).getmChapter().getCourses().size(); j++) {
                        List<XCourse> mList = chapterList.get(i).getmChapter().getCourses();
                        for (int k = 0; k < mList.size(); k++) {
                            if (mList.get(k).equals(course)){

                                CouseEventBusBean bean = new CouseEventBusBean();
                                bean.xChapter=chapterList.get(i).getmChapter();
                                bean.position=k;
                                EventBus.getDefault().post(bean);
                                break outer;
                            }
                        }



                    }
                }

                // This event reaches onEventComing, which redraws the groups so the new checked
                // state shows.
                EventBus.getDefault().post(new EventCenter<>(EventConstants.zhumulu_channel));

            }
        });
       }

    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // A fragment the system rebuilds with the empty constructor gets its list back from here,
        // and its host activity from the one it is attached to.
        mCourseListBeans = (List<CourseListBean>) extras.getSerializable("mCourseListBeans");
        // The cast assumes the host activity is a ClassDetailActivity.
        mClassDetailActivity = (ClassDetailActivity) getActivity();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {
        // Collapsing and re-expanding each open group makes the list rebuild its child rows, so
        // changes such as the checked flags set in the click listener appear. Groups the user had
        // closed stay closed.
        if (eventCenter.getEventCode() == EventConstants.zhumulu_channel){

            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (expandablelistview.isGroupExpanded(i)) {
                    expandablelistview.collapseGroup(i);
                    expandablelistview.expandGroup(i);
                }
            }
        }
    }


    @Override
    public boolean setStatusColor() {
        return false;
    }


    private AsyncHttpClient client;

    /**
     * 下载文件
     * @param fileDownLoadUrl 下载地址
     * @param fileName 文件名
     * @param fileSize 文件大小
     */
    private void getFiles(final String fileDownLoadUrl, final String fileName, final int fileSize) {
        // A file already in the document directory is opened directly and no request is made.
        File isFileExite = fileManager.getFile(fileName);

        if (isFileExite.exists()) {
            FileDisplayActivity.show(getActivity(), AppConstants.DOCUMENT_PATH + File.separator + fileName, fileName);
        } else {

            String fileSizeStr = Utils.byteToMB2(fileSize);
            CurrentfileSize = Float.valueOf(fileSizeStr);
            // An empty URL skips the download, and no dialog appears.
            if (!TextUtils.isEmpty(fileDownLoadUrl)) {
                client = AsyncHttpClientDecor.getAsyncHttpClient();
                client.get(MainApplication.getInstance(), fileDownLoadUrl, new AsyncHttpResponseHandler() {


                    @Override
                    public void onStart() {
                        // onStart and onProgress both test the same size threshold. So popinflate,
                        // which showDownFilePop creates, is in place whenever onProgress reads
                        // views from it.
                        if (CurrentfileSize > 3) {
                            showDownFilePop();
                        } else {
                            mProgressDialog.show();
                        }

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (pwFIleSucced != null && pwFIleSucced.isShowing()) {
                            pwFIleSucced.dismiss();
                        }
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // The bytes are written before the refresh event is posted and the file is
                        // opened, so FileDisplayActivity gets a file at that path.
                        getFileFromBytes(responseBody, AppConstants.DOCUMENT_PATH + File.separator + fileName);
                        EventBus.getDefault().post(new EventCenter<>(EventConstants.zhumulu_channel));
                        FileDisplayActivity.show(getActivity(), AppConstants.DOCUMENT_PATH + File.separator + fileName, fileName);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        if (pwFIleSucced != null && pwFIleSucced.isShowing()) {
                            pwFIleSucced.dismiss();
                        }
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // The dialog gets two listeners through two setOnDialogListener overloads.
                        // One deletes the file at the target path, and the other retries the whole
                        // download with the same URL, name and size.
                        final FileDownFailDialogFragment mFileDownFailDialogFragment = new FileDownFailDialogFragment();

                        mFileDownFailDialogFragment.show(getChildFragmentManager(), "mFileDownFailDialogFragment");
                        mFileDownFailDialogFragment.setOnDialogListener(new FileDownFailDialogFragment.OnDialogDeLListener() {
                            @Override
                            public void onDialogClick(String id) {
                                fileManager.deleteSingleFile(AppConstants.DOCUMENT_PATH + File.separator + fileName);
                                mFileDownFailDialogFragment.dismiss();

                            }

                        });
                        mFileDownFailDialogFragment.setOnDialogListener(new FileDownFailDialogFragment.OnDialogReLoadListener() {
                            @Override
                            public void onDialogClick(String id) {
                                getFiles(fileDownLoadUrl, fileName, fileSize);
                                mFileDownFailDialogFragment.dismiss();
                            }

                        });

                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);

                        // Progress is shown only in the large-file popup. The percentage is
                        // bytesWritten / totalSize * 100 truncated to int: 1,572,864 of 5,242,880
                        // bytes gives 30.
                        if (CurrentfileSize > 3) {
                            final String localname = fileName;
                            int progress = (int) ((float) bytesWritten / totalSize * 100);
                            Log.e("下载进度", progress + "    " + bytesWritten + "     " + totalSize + "     " + (int) ((float) bytesWritten / totalSize * 100) + "%");
                            CustomCircleProgressBar circle_progress = (CustomCircleProgressBar) popinflate.findViewById(R.id.circle_progress);
                            TextView tv_size = (TextView) popinflate.findViewById(R.id.tv_size);
                            TextView tv_cancle = (TextView) popinflate.findViewById(R.id.tv_cancle);
                            circle_progress.setProgress(progress);
                            tv_size.setText("大小" + CurrentfileSize + "Mb");
                            tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // cancelRequests with the application context cancels the
                                    // requests tied to that context, and true allows a running
                                    // request to be interrupted.
                                    client.cancelRequests(MainApplication.getInstance(), true);
                                    fileManager.deleteSingleFile(localname);
                                    if (pwFIleSucced != null && pwFIleSucced.isShowing()) {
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
     * Writes the whole array to outputFile, replacing any existing content. Errors are printed,
     * not thrown, so the returned File is not null once the path is set, even if writing failed.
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
            // Closing the buffered stream also closes the FileOutputStream under it. If opening
            // the file threw, stream is still null and nothing needs closing.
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
     * Shows a full-width, content-height focusable popup in the middle of the screen that a touch
     * outside dismisses. The host window is dimmed to half opacity while it shows.
     */
    private void showpwFileFailPop() {
        LayoutInflater inflater1 = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        popFileFail = inflater1.inflate(R.layout.file_downfail_pop, null, true);
        pwFileFail = new PopupWindow(popFileFail,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pwFileFail.setOutsideTouchable(true);
        pwFileFail.setFocusable(true);
        backgroundAlpha(0.5f);
        pwFileFail.showAtLocation(popFileFail, Gravity.CENTER, 0, 0);


    }

    private void showDownFilePop() {

        // Shows the dialog before setting the window content, so the custom layout replaces the
        // one AlertDialog installs. The second setContentView keeps a reference in popinflate so
        // onProgress can find the progress views.
        pwFIleSucced = new AlertDialog.Builder(getActivity(), R.style.dialoglive2).create();
        pwFIleSucced.show();
        pwFIleSucced.getWindow().setContentView(R.layout.file_down_pop);
        popinflate = LayoutInflater.from(getActivity()).inflate(R.layout.file_down_pop, null);
        pwFIleSucced.getWindow().setContentView(popinflate);
        Window dialogWindow = pwFIleSucced.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        pwFIleSucced.setCanceledOnTouchOutside(false);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
        // The width is 70% of the display width, so a 1080-pixel-wide screen gives a 756-pixel
        // dialog.
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        dialogWindow.setAttributes(p);
    }
    /**
     * Sets the opacity of the whole activity window: 1.0 is fully opaque and 0.5 is half
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;

        getActivity().getWindow().setAttributes(lp);

    }
}
