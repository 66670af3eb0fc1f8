/*
 * Shows a course's chapters as an expandable list of lessons and reacts to taps on them. initData
 * keeps the course entries whose mType is 1 and builds two index-aligned lists from them: the
 * titles of chapters that have lessons (gruop) and those chapters' lesson lists (child). It hands
 * both lists to MainDirAdapter and expands the groups. setListener then wires two adapter
 * callbacks: one opens a download dialog for a lesson's files, the other marks one lesson as
 * checked, may start a live session, and posts EventBus events. The zhumulu_channel event comes
 * back through onEventComing, which redraws the expanded groups. getFiles opens a stored document,
 * or else downloads it with one of two progress displays chosen by file size.
 */
package com.cyvolix.newindex.fragment.maindir;

import android.app.AlertDialog;
import android.content.Context;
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
import com.cyvolix.adapter.MainDirAdapter;
import com.cyvolix.app.MainApplication;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.huantuolive.activity.LiveNativeActivity;
import com.cyvolix.model.AccessTokenMode;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.AccessTokenBean;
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
import com.cyvolix.newindex.until.DimenUtil;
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

// 主目录     全部课程
public class AllCousreFragment extends BaseFragment {
    /**
     * Filled in by AllCousreFragment_ViewBinding. It gets one group per chapter that has at least
     * one lesson.
     */
    @BindView(R.id.expandablelistview)
    ExpandableListView expandablelistview;

    /**
     * Made visible instead of the list when no chapter has any lesson.
     */
    @BindView(R.id.ll_empty_view)
    RelativeLayout llEmptyView;
    /**
     * Given to the three-argument constructor, which keeps it in the arguments; getBundleExtras
     * reads it back before initData iterates it.
     */
    private List<CourseListBean> mCourseListBeans;
    /**
     * Chapter titles, index-aligned with child: gruop.get(i) is the header above the lessons in
     * child.get(i).
     */
    private ArrayList<String> gruop = new ArrayList<>();
    private MainDirAdapter adapter;
    private List<List<XCourse>> child = new ArrayList<>();
    /**
     * All mType 1 entries, including chapters with no lessons. Because of that, an index here can
     * differ from the matching index in gruop and child, and the click handler searches this list
     * to recover the chapter object.
     */
    private List<CourseListBean> chapterList;
    private Boolean AllCousreissetFalg = false;
    /**
     * Stays empty when no arguments set it. When a live lesson opens it goes through
     * Integer.parseInt, so a non-numeric value throws inside the token callback's try and the
     * activity is not started.
     */
    private String Goodid = "";
    /**
     * Download size in MB. Above 3.0 the download shows the circular progress dialog, otherwise
     * the base mProgressDialog.
     */
    private float CurrentfileSize = 0;
    /**
     * Rooted at DOCUMENT_PATH. getFiles looks up downloaded documents by bare file name here.
     */
    private LocalFileManager fileManager = new LocalFileManager(new File(AppConstants.DOCUMENT_PATH));
    /**
     * Kept in a field so the cancel button in onProgress can cancel the running request.
     */
    private AsyncHttpClient client;
    private PopupWindow pwFileFail;
    private View popFileFail;
    private ClassDetailActivity mClassDetailActivity;
    /**
     * Large-download progress dialog. It stays null until showDownFilePop runs, which is why every
     * dismiss checks for null first.
     */
    private AlertDialog pwFIleSucced = null;
    /**
     * Content view of pwFIleSucced. onProgress looks up the progress bar, size label and cancel
     * button inside it.
     */
    private View popinflate;
    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;

    /**
     * Android rebuilds fragments through the public no-argument constructor, so such an instance
     * depends entirely on the restored arguments bundle.
     */
    public AllCousreFragment() {

    }

    /**
     * The list is cast to ArrayList so it can be stored as Serializable, so any other List
     * implementation throws ClassCastException here. The classDetailActivity parameter is not
     * stored.
     */
    public AllCousreFragment(ClassDetailActivity classDetailActivity, List<CourseListBean> mCourseListBeans, String goodid) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mCourseListBeans", (ArrayList) mCourseListBeans);
        bundle.putString("Goodid", goodid);
        setArguments(bundle);

    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.all_couse_fragment, null);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        chapterList = new ArrayList<CourseListBean>();
        chapterList.clear();
        // Entries whose mType is not 1 are dropped. For example, types [1, 2, 1] leave two
        // chapters.
        for (int i = 0; i < mCourseListBeans.size(); i++) {
            if (mCourseListBeans.get(i).mType == 1) {
                chapterList.add(mCourseListBeans.get(i));
            }

        }
        gruop.clear();
        child.clear();
        for (int i = 0; i < chapterList.size(); i++) {
            List<XCourse> lisvideo = new ArrayList<XCourse>();
            // A chapter whose course list is null or empty gets no group. For chapters A (0
            // lessons) and B (3 lessons), gruop is [B.title] while chapterList is [A, B].
            if (chapterList.get(i).getmChapter().getCourses() != null && chapterList.get(i).getmChapter().getCourses().size() > 0) {
                child.add(chapterList.get(i).getmChapter().getCourses());
                gruop.add(chapterList.get(i).getmChapter().getTitle());
            }
        }
        if (gruop.size() == 0) {
            llEmptyView.setVisibility(View.VISIBLE);
            expandablelistview.setVisibility(View.GONE);
        } else {
            llEmptyView.setVisibility(View.GONE);
            expandablelistview.setVisibility(View.VISIBLE);
        }
        adapter = new MainDirAdapter(getActivity(), gruop, child);
        expandablelistview.setAdapter(adapter);
        // Each group the adapter reports as non-empty starts expanded.
        if (adapter.getGroupCount() > 0) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (adapter.getChildrenCount(i) > 0) {
                    expandablelistview.expandGroup(i);
                }
            }
        }
        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the click to ExpandableListView, which toggles the group
                // open or closed as usual.
                return false;
            }
        });
    }

    @Override
    public void setListener() {
        // When initData has not created the adapter yet, no listeners are attached.
        if (adapter != null) {
            // Despite the callback's name, this handler opens the file download dialog for the
            // tapped lesson.
            adapter.setDelItemListener(new MainDirAdapter.DeleteItem() {
                @Override
                public void delete(int filecount, int groupposition, final int childrenposition) {
                    // The login prompt appears only when mUserLogin exists and reports logged out.
                    // A null mUserLogin falls through to the download path.
                    if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()){// 未登陆
                        Intent intent = new Intent(getActivity(), LoginAsDialogActivity.class);
                        getActivity().startActivity(intent);
                    }else{
                        // groupposition indexes child, which lines up with gruop, not with
                        // chapterList.
                        final XCourse xCourse = child.get(groupposition).get(childrenposition);
                        // Free lessons (getFree() == 1) skip the tpaid check. A filecount below 1
                        // does nothing in either branch.
                        if (xCourse.getFree() == 1) {
                            if (filecount >= 1) {
                                final int courseId = xCourse.getCourseId();
                                final int lessonId = xCourse.getId();
                                final String filePath = xCourse.getName();
                                final int fileSize = xCourse.getFileCount();
                                FileDownDialogFragment mFileDownDialogFragment = new FileDownDialogFragment(mClassDetailActivity, courseId, lessonId, filePath, fileSize);
                                mFileDownDialogFragment.show(getChildFragmentManager(), "mFileDownDialogFragment");
                            }
                        } else {
                            // Only tpaid 1 opens the dialog. Any other value, 2 included, shows
                            // the detailinfo_nopay_text toast.
                            if (mClassDetailActivity.tpaid == 1) {
                                if (filecount >= 1) {
                                    final int lessonId = xCourse.getId();
                                    final int courseId = xCourse.getCourseId();
                                    final String filePath = xCourse.getName();
                                    final int fileSize = xCourse.getFileCount();

                                    FileDownDialogFragment mFileDownDialogFragment = new FileDownDialogFragment(mClassDetailActivity, courseId, lessonId, filePath, fileSize);
                                    mFileDownDialogFragment.show(getChildFragmentManager(), "mFileDownDialogFragment");
                                }
                            } else {
                                ToastUtil.show(getString(R.string.detailinfo_nopay_text));
                            }
                        }
                    }

                }
            });
            adapter.setOnClckItemListener(new MainDirAdapter.OnClckItem() {
                @Override
                public void delete(final int groupposition, final int childrenposition) {
                    // 循环勾选当前的item
                    for (int i = 0; i < gruop.size(); i++) {
                        if (i != groupposition) {
                            List<XCourse> xCourses = child.get(i);
                            for (int j = 0; j < xCourses.size(); j++) {
                                xCourses.get(j).setChecked(false);
                            }
                        } else {
                            List<XCourse> xCourses = child.get(i);
                            for (int j = 0; j < xCourses.size(); j++) {
                                if (j == childrenposition) {
                                    xCourses.get(j).setChecked(true);
                                } else {
                                    xCourses.get(j).setChecked(false);
                                }
                            }
                        }
                    }
                    final XCourse xCourse = child.get(groupposition).get(childrenposition);
                    // The label lets the first match leave all three loops at once.
                    aaaaa:
                    for (int i = 0; i < chapterList.size(); i++) {
                        if (chapterList.get(i).getmChapter().getCourses() == null) {
                            continue;
                        }
                        for (int j = 0; j < chapterList.get(i).getmChapter().getCourses().size(); j++) {
                            List<XCourse> courses = chapterList.get(i).getmChapter().getCourses();
                            // k is the lesson's position inside its own chapter, and that is the
                            // position posted below.
                            for (int k = 0; k < courses.size(); k++) {
                                XCourse XCourse1 = courses.get(k);
                                // Matching uses XCourse.equals, so the first course equal to the
                                // tapped one decides the chapter.
                                if (XCourse1.equals(xCourse)) {
                                    //根据课程去判断传值 视频还是直播
                                    if (!xCourse.getType().equals("video")) {
                                        if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()){// 未登陆
                                            Intent intent = new Intent(getActivity(), LoginAsDialogActivity.class);
                                            getActivity().startActivity(intent);
                                        }else{
                                            // tpaid 0 shows a toast, 1 fetches a token, 2 shows a
                                            // different toast, and any other value does nothing.
                                            if (mClassDetailActivity.tpaid == 0) {
                                                ToastUtil.show(getString(R.string.detailinfo_nopay_text));
                                            } else if (mClassDetailActivity.tpaid == 1) {
                                                AccessTokenMode mAccessTokenMode = new AccessTokenMode(getActivity());
                                                // The live room value is turned into a string by
                                                // concatenating it with "".
                                                mAccessTokenMode.getAccessToken(xCourse.getLiveroom() + "", "", new XModel.XModelListener() {
                                                    @Override
                                                    public void onFinish(Object obj) {
                                                        try {
                                                            if (obj != null) {
                                                                // A null result, or a result that is not an
                                                                // AccessTokenBean, leaves the user where they are
                                                                // without any message.
                                                                if (obj instanceof AccessTokenBean) {
                                                                    AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
                                                                    Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
                                                                    intent.putExtra("token", mAccessTokenBean.getToken());
                                                                    intent.putExtra("notice", xCourse.getDescr());
                                                                    // A null start or end time throws here, inside the
                                                                    // try, so only a stack trace is printed and no
                                                                    // activity starts.
                                                                    intent.putExtra("starttime", Long.valueOf(xCourse.getStarttime().longValue()));

                                                                    intent.putExtra("endtime", Long.valueOf(xCourse.getEndtime().longValue()));
                                                                    intent.putExtra("title", xCourse.getName());
                                                                    intent.putExtra("AccessTokenBean", mAccessTokenBean);
                                                                    intent.putExtra("free", 100);
                                                                    intent.putExtra("courseId", xCourse.getId());
                                                                    // A null or empty Goodid becomes goodsId 0.
                                                                    if (!TextUtils.isEmpty(Goodid)) {
                                                                        // 在取值 给参数
                                                                        intent.putExtra("goodsId", Integer.parseInt(Goodid));
                                                                    } else {
                                                                        intent.putExtra("goodsId", 0);
                                                                    }
                                                                    getActivity().startActivity(intent);
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                            } else if (mClassDetailActivity.tpaid == 2) {
                                                ToastUtil.show(getString(R.string.detailinfo_outtime_text));
                                            }
                                        }
                                    }

                                    // Posted on every match, whatever the login or tpaid outcome.
                                    // It goes out before the asynchronous token request answers.
                                    CouseEventBusBean mCouseEventBusBean = new CouseEventBusBean();
                                    mCouseEventBusBean.xChapter = chapterList.get(i).getmChapter();
                                    mCouseEventBusBean.position = k;
                                    EventBus.getDefault().post(mCouseEventBusBean);
                                    break aaaaa;
                                }

                            }

                        }
                    }
                    // Posted even when no match was found. This fragment receives it as well and
                    // redraws its expanded groups.
                    EventBus.getDefault().post(new EventCenter(EventConstants.zhumulu_channel));

                }
            });
        }
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // A fragment the system rebuilds with the empty constructor gets its list back from here,
        // and its host activity from the one it is attached to.
        mCourseListBeans = (List<CourseListBean>) extras.getSerializable("mCourseListBeans");
        Goodid = extras.getString("Goodid");
        // The cast throws ClassCastException when the host is not a ClassDetailActivity, and the
        // tpaid reads depend on this field.
        mClassDetailActivity = (ClassDetailActivity) getActivity();
    }

    /**
     * 子类是否使用eventBus
     *
     * @return
     */
    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into the EventCenter delivery handled by
        // onEventComing.
        return true;
    }

    /**
     * 收到事件后，自动会调用的方法,用于处理事件
     *
     * @param center
     */
    @Override
    public void onEventComing(EventCenter center) {
        if (center.getEventCode() == EventConstants.zhumulu_channel) {
            // Collapsing and re-expanding each open group makes the list lay out its children
            // again, which picks up the checked flags changed in the click handler. Closed groups
            // stay closed.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (expandablelistview.isGroupExpanded(i)) {
                    expandablelistview.collapseGroup(i);
                    expandablelistview.expandGroup(i);
                }
            }

        }
    }


    /**
     * 子类是否自己处理状态栏固定空白区域
     *
     * @return
     */
    @Override
    public boolean setStatusColor() {
        return false;
    }

    /**
     * When a file with this name already exists under DOCUMENT_PATH, it opens at once. Otherwise
     * the file is fetched from fileDownLoadUrl, written there, and then opened. fileSize is in
     * bytes and is only used to pick the progress display.
     */
    private void getFiles(final String fileDownLoadUrl, final String fileName, final int fileSize) {
        File file = fileManager.getFile(fileName);
        if (file.exists()) {
            FileDisplayActivity.show(getActivity(), AppConstants.DOCUMENT_PATH + File.separator + fileName, fileName);
        } else {
            String strfileSize = Utils.byteToMB2(fileSize);

            CurrentfileSize = Float.valueOf(strfileSize);
            // An empty URL means nothing is downloaded and nothing is shown.
            if (!TextUtils.isEmpty(fileDownLoadUrl)) {
                client = AsyncHttpClientDecor.getAsyncHttpClient();
                client.get(MainApplication.getInstance(), fileDownLoadUrl, new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        // called before request is started
                        if (CurrentfileSize > 3.0f) {
                            showDownFilePop();
                        } else {
                            mProgressDialog.show();
                        }
                    }


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // Only one of the two dialogs was shown, so both are checked and
                        // dismissed.
                        if (pwFIleSucced != null && pwFIleSucced.isShowing()) {
                            pwFIleSucced.dismiss();
                        }
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A failed write is only logged, so the refresh event and the document
                        // viewer still go ahead.
                        getFileFromBytes(response, AppConstants.DOCUMENT_PATH + File.separator + fileName);
                        EventBus.getDefault().post(new EventCenter(EventConstants.zhumulu_channel));
                        FileDisplayActivity.show(getActivity(), AppConstants.DOCUMENT_PATH + File.separator + fileName, fileName);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        if (pwFIleSucced != null && pwFIleSucced.isShowing()) {
                            pwFIleSucced.dismiss();
                        }
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        final FileDownFailDialogFragment mFileDownFailDialogFragment = new FileDownFailDialogFragment();
                        mFileDownFailDialogFragment.show(getChildFragmentManager(), "mFileDownFailDialogFragment");
                        // setOnDialogListener is overloaded by listener type: this one handles
                        // delete and the next one handles reload.
                        mFileDownFailDialogFragment.setOnDialogListener(new FileDownFailDialogFragment.OnDialogDeLListener() {
                            @Override
                            public void onDialogClick(String person) {
                                // 删除该不完整的文件
                                fileManager.deleteSingleFile(AppConstants.DOCUMENT_PATH + File.separator + fileName);
                                mFileDownFailDialogFragment.dismiss();
                            }
                        });
                        mFileDownFailDialogFragment.setOnDialogListener(new FileDownFailDialogFragment.OnDialogReLoadListener() {
                            @Override
                            public void onDialogClick(String person) {
                                // 重新加载
                                getFiles(fileDownLoadUrl, fileName, fileSize);
                                mFileDownFailDialogFragment.dismiss();
                            }
                        });
                    }


                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        // Only large downloads update a view here, using popinflate as set up by
                        // showDownFilePop in onStart.
                        if (CurrentfileSize > 3.0f) {
                            // 加取消安钮
                            final String localname = fileName;
                            // For example, 1,572,864 of 6,291,456 bytes gives 0.25 × 100 = 25.
                            // With totalSize 0 the float division gives Infinity, or NaN for 0/0,
                            // which the int cast turns into Integer.MAX_VALUE or 0.
                            final int dd = (int) (((float) bytesWritten / totalSize) * 100);
                            Log.e("下载进度", dd + "    " + bytesWritten + "     " + totalSize + "     " + (int) (((float) bytesWritten / totalSize) * 100) + "%");
                            // The views are looked up again and the cancel listener is set again
                            // on every progress tick.
                            CustomCircleProgressBar circle_progress = (CustomCircleProgressBar) popinflate.findViewById(R.id.circle_progress);
                            TextView tv_size = (TextView) popinflate.findViewById(R.id.tv_size);
                            TextView tv_cancle = (TextView) popinflate.findViewById(R.id.tv_cancle);
                            circle_progress.setProgress(dd);
                            tv_size.setText("大小" + CurrentfileSize + "Mb");
                            tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击取消了
                                    // 删除已经下载的内容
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
     * Writes the whole array to outputFile and returns the File for that path even when writing
     * failed. A missing parent directory raises FileNotFoundException, which is only logged.
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        BufferedOutputStream stream = null;
        File file = null;
        try {
            file = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    // Closing the buffered stream flushes it and also closes the FileOutputStream
                    // underneath.
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }


    //    下载失败弹框
    private void showpwFileFailPop() {

        // Builds a popup that is as wide as the screen, wraps its content height, and takes focus
        // and outside touches.
        final LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popFileFail = layoutInflater.inflate(R.layout.file_downfail_pop, null, true);
        // width为宽，height为高，focusable表示是否可获取焦点
        pwFileFail = new PopupWindow(popFileFail,
                DimenUtil.screenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        pwFileFail.setOutsideTouchable(true);
        pwFileFail.setFocusable(true);
        // Alpha 0.0 makes the host window fully transparent while the popup shows.
        backgroundAlpha(0.0f);
        pwFileFail.showAtLocation(popFileFail, Gravity.CENTER, 0, 0);


    }

    //    给个透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // 0.0 is fully transparent and 1.0 is fully opaque.
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    private void showDownFilePop() {
        // 显示Dialog
        // 获得窗口对象
        pwFIleSucced = new AlertDialog.Builder(getActivity(), R.style.dialoglive2).create();
        pwFIleSucced.show();
        // The second setContentView below replaces this one, so popinflate is the view that
        // onProgress updates.
        pwFIleSucced.getWindow().setContentView(R.layout.file_down_pop);
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        popinflate = mLayoutInflater.inflate(R.layout.file_down_pop, null);
        pwFIleSucced.getWindow().setContentView(popinflate);
        Window dialogWindow = pwFIleSucced.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog, so the cancel button or the end of the
        // download dismisses it.
        pwFIleSucced.setCanceledOnTouchOutside(false);
        // 设置宽度
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a 1080 px wide display gives a 756 px dialog.
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕0.7
        dialogWindow.setAttributes(p);


    }
}
