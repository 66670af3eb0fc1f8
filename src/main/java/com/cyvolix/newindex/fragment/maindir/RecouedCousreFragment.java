/*
 * Lists the non-video lessons of a course in an expandable list, one group per chapter, and turns
 * taps into a login prompt, a payment message, a live room or a file download dialog. initData
 * filters the chapters from the argument bundle into the parallel gruop and child lists behind the
 * adapter, and setListener then wires the adapter's callbacks. A selection or a finished download
 * posts a zhumulu_channel event, which onEventComing answers by redrawing the open groups.
 * getFiles opens a stored document or downloads it, picking a circular or a plain progress dialog
 * by file size.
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
import com.cyvolix.adapter.VideoDirAdapter;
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

/**
 * Hosted by ClassDetailActivity: getBundleExtras casts the attached activity to it, and its tpaid
 * field decides what a tap on a paid lesson does.
 */
public class RecouedCousreFragment extends BaseFragment {


    @BindView(R.id.expandablelistview)
    ExpandableListView expandablelistview;
    @BindView(R.id.ll_empty_view)
    RelativeLayout llEmptyView;
    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;

    private ClassDetailActivity mClassDetailActivity;
    private VideoDirAdapter adapter;
    /**
     * Chapter titles. Index k here always matches the lesson list at index k of child, because
     * initData adds to both lists together or to neither.
     */
    private ArrayList<String> gruop = new ArrayList<String>();
    /**
     * Each inner list holds only the non-video lessons of one chapter, in the chapter's own order.
     */
    private List<List<XCourse>> child = new ArrayList<List<XCourse>>();
    private List<CourseListBean> mCourseListBeans;
    /**
     * Chapters with mType 1 taken from mCourseListBeans. The click handler searches these, not
     * child, to find a lesson's index in its full course list.
     */
    private List<CourseListBean> chapterList;
    private Boolean RecouedCousreissetFalg = false;
    private String Goodid = "";

    /**
     * popinflate is the content view of the progress dialog, and onProgress looks up its widgets
     * there. popFileFail is set only by showpwFileFailPop.
     */
    private View popinflate, popFileFail;
    private PopupWindow pwFileFail;
    /**
     * Kept in a field so the cancel button wired in onProgress can reach the running request.
     */
    private AsyncHttpClient client;
    /**
     * Size in megabytes of the current download. A value above 3 selects the circular progress
     * dialog, and onProgress also shows it in the size label.
     */
    private float CurrentfileSize = 0;
    /**
     * Document storage rooted at AppConstants.DOCUMENT_PATH. getFiles checks it for an existing
     * copy, and the failure and cancel handlers delete through it.
     */
    private LocalFileManager fileManager = new LocalFileManager(new File(AppConstants.DOCUMENT_PATH));
    /**
     * Circular progress dialog for large downloads. It stays null until showDownFilePop runs,
     * which is why it is null-checked before each dismiss.
     */
    private AlertDialog pwFIleSucced = null;

    public RecouedCousreFragment() {

    }

    /**
     * Writes only the lesson list and the goods id to the arguments bundle. The list is cast to
     * ArrayList, so a list of any other type throws ClassCastException here. The activity argument
     * is not stored.
     */
    public RecouedCousreFragment(ClassDetailActivity mClassDetailActivity, List<CourseListBean> mCourseListBeans, String Goodid) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mCourseListBeans", (ArrayList) mCourseListBeans);
        bundle.putString("Goodid", Goodid);
        setArguments(bundle);
    }

    @Override
    public View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root of all_couse_fragment are not
        // applied against container.
        View contentView = inflater.inflate(R.layout.all_couse_fragment, null);
        return contentView;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        chapterList = new ArrayList<>();
        chapterList.clear();
        // mCourseListBeans comes from the arguments that the three-argument constructor sets.
        for (CourseListBean courseListBean : mCourseListBeans) {
            // Only entries with mType 1 carry a chapter; every other entry is ignored.
            if (courseListBean.mType == 1) {
                chapterList.add(courseListBean);
            }
        }
        gruop.clear();
        child.clear();
        // Worked example: chapter A with [video, pdf], chapter B with [video] and chapter C with
        // null courses give one group titled A, whose child list is [pdf]. B and C are dropped
        // because they have no non-video lesson.
        for (int i = 0; i < chapterList.size(); i++) {
            List<XCourse> mlist = new ArrayList<>();
            if (chapterList.get(i).getmChapter().getCourses() != null) {
                for (int j = 0; j < chapterList.get(i).getmChapter().getCourses().size(); j++) {
                    XCourse xCourse = chapterList.get(i).getmChapter().getCourses().get(j);
                    if (!xCourse.getType().equals("video")) {//非视频课程
                        mlist.add(xCourse);
                    }
                }
            }
            // Adding the title and the list in the same step keeps gruop and child aligned by
            // index.
            if (mlist.size() > 0) {
                child.add(mlist);
                gruop.add(chapterList.get(i).getmChapter().getTitle());
            }
        }
        // With no qualifying lesson the empty view replaces the list. The adapter is still created
        // below, so setListener still has one.
        if (gruop.size() == 0) {
            llEmptyView.setVisibility(View.VISIBLE);
            expandablelistview.setVisibility(View.GONE);
        } else {
            llEmptyView.setVisibility(View.GONE);
            expandablelistview.setVisibility(View.VISIBLE);
        }

        adapter = new VideoDirAdapter(getActivity(), gruop, child);
        expandablelistview.setAdapter(adapter);
        // Each group the adapter reports children for starts expanded. The outer check only skips
        // the loop when there are no groups.
        if (adapter.getGroupCount() > 0) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (adapter.getChildrenCount(i) > 0) {
                    expandablelistview.expandGroup(i);
                }
            }

        }
        // Returning false leaves group clicks to the list's default handling, so tapping a chapter
        // title still toggles it.
        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });


    }


    @Override
    public void setListener() {
        // adapter is created in initData, so listeners are attached only if that method ran first;
        // otherwise none are set.
        if (adapter != null) {
            adapter.setDelItemListener(new VideoDirAdapter.DeleteItem() {
                @Override
                public void delete(int filecount, int groupposition, int childrenposition) {
                    // The login screen opens only when a user object exists and reports that it is
                    // not logged in. A null mUserLogin falls through to the lesson handling.
                    if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined() == false) {
                        Intent intent = new Intent(getActivity(), LoginAsDialogActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        // groupposition and childrenposition index child, not chapterList, so they
                        // match the filtered rows on screen.
                        XCourse xCourse = child.get(groupposition).get(childrenposition);
                        // Free lessons open the file dialog without a payment check. Other lessons
                        // need tpaid to be 1, and any other value shows the not-paid message. In
                        // both cases nothing opens when filecount is 0.
                        if (xCourse.getFree() == 1) {//点击试听
                            if (filecount >= 1) {
                                int lession_id = xCourse.getCourseId();
                                int course_id = xCourse.getId();
                                String titles = xCourse.getName();
                                int Filescount = xCourse.getFileCount();
                                // getCourseId is passed as the lesson id and getId as the course
                                // id, in the same order in both branches.
                                FileDownDialogFragment mFileDownDialogFragment = new FileDownDialogFragment(mClassDetailActivity, lession_id, course_id, titles, Filescount);
                                mFileDownDialogFragment.show(getChildFragmentManager(), "mFileDownDialogFragment");
                            }
                        } else {
                            if (mClassDetailActivity.tpaid == 1) {
                                if (filecount >= 1) {
                                    int course_id = xCourse.getId();
                                    int lession_id = xCourse.getCourseId();
                                    String titles = xCourse.getName();
                                    int Filescount = xCourse.getFileCount();
                                    FileDownDialogFragment mFileDownDialogFragment = new FileDownDialogFragment(mClassDetailActivity, lession_id, course_id, titles, Filescount);
                                    mFileDownDialogFragment.show(getChildFragmentManager(), "mFileDownDialogFragment");
                                }
                            } else {
                                ToastUtil.show(getString(R.string.detailinfo_nopay_text));
                            }
                        }
                    }
                }
            });
            adapter.setOnClckItemListener(new VideoDirAdapter.OnClckItem() {
                @Override
                public void delete(int groupposition, int childrenposition) {

                    // Keeps a single checked lesson across all groups. Every child outside the
                    // tapped group is cleared, and inside that group only childrenposition is set.
                    // Example: tapping group 1, child 2 leaves exactly that one lesson checked.
                    for (int i = 0; i < gruop.size(); i++) {
                        if (i != groupposition) {
                            List<XCourse> childlist = child.get(i);
                            for (int y = 0; y < childlist.size(); y++) {
                                childlist.get(y).setChecked(false);
                            }
                        } else {
                            List<XCourse> childlist = child.get(i);
                            for (int z = 0; z < childlist.size(); z++) {
                                if (z == childrenposition) {
                                    childlist.get(z).setChecked(true);
                                } else {
                                    childlist.get(z).setChecked(false);
                                }
                            }

                        }
                    }
                    XCourse xCourse = child.get(groupposition).get(childrenposition);
                    // The label lets break found leave all three loops at the first lesson equal
                    // to the tapped one, so each tap posts at most one chapter event.
                    found:
                    for (int i = 0; i < chapterList.size(); i++) {
                        if (chapterList.get(i).getmChapter().getCourses() == null) {
                            continue;
                        }
                        for (int x = 0; x < chapterList.get(i).getmChapter().getCourses().size(); x++) {
                            List<XCourse> course_moudle = chapterList.get(i).getmChapter().getCourses();
                            // m counts over the chapter's full course list, videos included, so it
                            // can differ from childrenposition. Example: for courses [video, pdf,
                            // doc], tapping doc gives childrenposition 1 but m 2.
                            for (int m = 0; m < course_moudle.size(); m++) {
                                XCourse xCourse1 = course_moudle.get(m);
                                if (xCourse1.equals(xCourse)) {
                                    if (!xCourse.getType().equals("video")) {
                                        // Same login rule as above. After it, tpaid 0 shows the
                                        // not-paid message, 1 opens the live room, 2 shows the
                                        // expired message, and any other value does nothing here.
                                        if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined() == false) {
                                            Intent intent = new Intent(getActivity(), LoginAsDialogActivity.class);
                                            getActivity().startActivity(intent);
                                        } else if (mClassDetailActivity.tpaid == 0) {
                                            ToastUtil.show(getString(R.string.detailinfo_nopay_text));
                                        } else if (mClassDetailActivity.tpaid == 1) {
                                            // The token request is asynchronous. The live activity
                                            // starts only inside onFinish, and only when the
                                            // result is an AccessTokenBean.
                                            AccessTokenMode mAccessTokenMode = new AccessTokenMode(getActivity());
                                            final XCourse xChapter = child.get(groupposition).get(childrenposition);
                                            mAccessTokenMode.getAccessToken("" + xChapter.getLiveroom(), "", new XModel.XModelListener() {
                                                @Override
                                                public void onFinish(Object obj) {
                                                    try {
                                                        if (obj != null && obj instanceof AccessTokenBean) {
                                                            AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
                                                            Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
                                                            intent.putExtra("token", mAccessTokenBean.getToken());
                                                            intent.putExtra("notice", xChapter.getDescr());
                                                            // starttime and endtime are unboxed with longValue,
                                                            // so a null value throws. The catch below absorbs it
                                                            // and the tap then has no effect.
                                                            intent.putExtra("starttime", Long.valueOf(xChapter.getStarttime().longValue()));
                                                            intent.putExtra("endtime", Long.valueOf(xChapter.getEndtime().longValue()));
                                                            intent.putExtra("title", xChapter.getName());
                                                            intent.putExtra("AccessTokenBean", mAccessTokenBean);
                                                            intent.putExtra("free", 100);
                                                            intent.putExtra("courseId", xChapter.getId());
                                                            // An empty Goodid sends 0. A non-numeric one makes
                                                            // parseInt throw, which the same catch absorbs, so
                                                            // the room does not open.
                                                            if (!TextUtils.isEmpty(Goodid)) {
                                                                intent.putExtra("goodsId", Integer.parseInt(Goodid));
                                                            } else {
                                                                intent.putExtra("goodsId", 0);
                                                            }
                                                            getActivity().startActivity(intent);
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
                                    // Posted after the access checks whether or not they passed.
                                    // It carries the chapter and the lesson's index m within that
                                    // chapter.
                                    CouseEventBusBean mCouseEventBusBean = new CouseEventBusBean();
                                    mCouseEventBusBean.xChapter = chapterList.get(i).getmChapter();
                                    mCouseEventBusBean.position = m;
                                    EventBus.getDefault().post(mCouseEventBusBean);
                                    break found;
                                }
                            }
                        }
                    }


                    // Posted on every tap, even when no matching lesson was found. onEventComing
                    // uses it to redraw expanded groups so the new checked state appears.
                    EventBus.getDefault().post(new EventCenter<String>(EventConstants.zhumulu_channel));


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
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mClassDetailActivity = (ClassDetailActivity) getActivity();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {
        // Collapsing and then re-expanding an open group makes the list rebuild its child rows;
        // collapsed groups are left as they are. adapter is read here without a null check.
        if (eventCenter.getEventCode() == EventConstants.zhumulu_channel) {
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


    //获取文件
    private void getFiles(final String fileDownLoadUrl, final String fileName, final int fileSize) {
        //先查询本地是否有此文件，如有，则直接打开;如没有，则到指定Url的服务器中读取文件并进行下载
        File file = fileManager.getFile(fileName);
        // A stored copy opens at once with no network request. The path given to
        // FileDisplayActivity is the same path a download is written to.
        if (file.exists()) {
            FileDisplayActivity.show(getActivity(), AppConstants.DOCUMENT_PATH + File.separator + fileName, fileName);

        } else {
            // Utils.byteToMB2 turns the byte count into a megabyte string, which is parsed into
            // CurrentfileSize for the callbacks below.
            String MBFile = Utils.byteToMB2(fileSize);//换算成Mb
            CurrentfileSize = Float.valueOf(MBFile);
            // With an empty URL and no stored copy, nothing happens and no dialog is shown.
            if (!TextUtils.isEmpty(fileDownLoadUrl)) {
                client = AsyncHttpClientDecor.getAsyncHttpClient();
                client.get(MainApplication.getInstance(), fileDownLoadUrl, new AsyncHttpResponseHandler() {

                    /**
                     * 下载进度条
                     */
                    @Override
                    public void onStart() {
                        // Files over 3 MB get the circular dialog, whose view onProgress updates;
                        // smaller files use the plain progress dialog. Example: 5.2 gives the
                        // circular dialog, 2.8 the plain one.
                        if (CurrentfileSize > 3) {
                            showDownFilePop();
                        } else {
                            mProgressDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {//下载成功后处理本地数据
                        // Both dialogs are checked because either may be showing, depending on the
                        // branch onStart took.
                        if (pwFIleSucced != null && pwFIleSucced.isShowing())
                            pwFIleSucced.dismiss();

                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // The file is written before the viewer opens so the viewer finds it. The
                        // event posted in between makes expanded groups redraw.
                        getFileFromBytes(responseBody, AppConstants.DOCUMENT_PATH + File.separator + fileName);
                        EventBus.getDefault().post(new EventCenter<String>(EventConstants.zhumulu_channel));
                        FileDisplayActivity.show(getActivity(), AppConstants.DOCUMENT_PATH + File.separator + fileName, fileName);

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        if (pwFIleSucced != null && pwFIleSucced.isShowing())
                            pwFIleSucced.dismiss();
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        FileDownFailDialogFragment mFileDownFailDialogFragment = new FileDownFailDialogFragment();
                        mFileDownFailDialogFragment.show(getChildFragmentManager(), "mFileDownFailDialogFragment");

                        // The two setOnDialogListener calls pass different listener types, one for
                        // deleting and one for retrying.
                        mFileDownFailDialogFragment.setOnDialogListener(new FileDownFailDialogFragment.OnDialogDeLListener() {//删除
                            @Override
                            public void onDialogClick(String person) {
                                // Deletes by the full DOCUMENT_PATH/fileName path, the same path a
                                // successful download is written to.
                                fileManager.deleteSingleFile(AppConstants.DOCUMENT_PATH + File.separator + fileName);
                                mFileDownFailDialogFragment.dismiss();
                            }
                        });

                        mFileDownFailDialogFragment.setOnDialogListener(new FileDownFailDialogFragment.OnDialogReLoadListener() {//重新加载
                            @Override
                            public void onDialogClick(String person) {
                                // Retry calls getFiles again with the same arguments, so a copy
                                // stored in the meantime is opened instead of downloaded.
                                getFiles(fileDownLoadUrl, fileName, fileSize);
                                mFileDownFailDialogFragment.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        // Only the large-file branch has a progress view. popinflate is set by
                        // showDownFilePop from onStart, which has to run before this.
                        if (CurrentfileSize > 3) {
                            final String localname = fileName;
                            // Percentage from the byte counts: 1,500,000 of 6,000,000 gives 0.25 *
                            // 100 = 25. Float division keeps the result from truncating to 0
                            // before the last chunk.
                            int count = (int) ((float) bytesWritten / totalSize * 100);
                            Log.e("下载进度", count + "    " + bytesWritten + "     " + totalSize + "     " + (int) ((float) bytesWritten / totalSize * 100) + "%");
                            CustomCircleProgressBar circle_progress = (CustomCircleProgressBar) popinflate.findViewById(R.id.circle_progress);
                            TextView tv_size = (TextView) popinflate.findViewById(R.id.tv_size);
                            TextView tv_cancle = (TextView) popinflate.findViewById(R.id.tv_cancle);
                            circle_progress.setProgress(count);
                            tv_size.setText("大小" + CurrentfileSize + "Mb");
                            // The cancel listener is set again on every progress callback.
                            // cancelRequests cancels every request tied to the application
                            // context, not only this download.
                            tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    client.cancelRequests(MainApplication.getInstance(), true);
                                    fileManager.deleteSingleFile(localname);
                                    if (pwFIleSucced != null && pwFIleSucced.isShowing())
                                        pwFIleSucced.dismiss();
                                }
                            });

                        }
                    }
                });

            }
        }
    }

    /**
     * 将file存到本地
     */
    public static File getFileFromBytes(final byte[] raw, final String fileName) {
        // Overwrites any existing file at fileName. Errors are only printed. The returned File is
        // non-null even when writing failed, and is null only if constructing it threw, for
        // example with a null path.
        File file = null;
        BufferedOutputStream bos = null;
        try {
            file = new File(fileName);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(raw);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally flushes the buffered bytes and releases the stream whether or not
            // the write succeeded.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    private void showpwFileFailPop() {

        // Builds a focusable, full-width pop-up from file_downfail_pop, dims the activity to half
        // opacity and shows the pop-up centred.
        LayoutInflater lay = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        popFileFail = lay.inflate(R.layout.file_downfail_pop, null, true);
        pwFileFail = new PopupWindow(popFileFail, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pwFileFail.setOutsideTouchable(true);
        pwFileFail.setFocusable(true);
        backgroundAlpha(0.5f);
        pwFileFail.showAtLocation(popFileFail, Gravity.CENTER, 0, 0);

    }

    /**
     * 显示下载进度弹窗
     */
    private void showDownFilePop() {
        // show runs first so the dialog's own layout is in place before it is replaced. The second
        // setContentView swaps in a view kept in popinflate, so onProgress can reach its widgets.
        pwFIleSucced = new AlertDialog.Builder(getActivity(), R.style.dialoglive2).create();
        pwFIleSucced.show();
        pwFIleSucced.getWindow().setContentView(R.layout.file_down_pop);
        popinflate = LayoutInflater.from(getActivity()).inflate(R.layout.file_down_pop, null);
        pwFIleSucced.getWindow().setContentView(popinflate);
        Window dialogWindow = pwFIleSucced.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Touches outside do not close the dialog, so only the cancel button or the download
        // callbacks end it.
        pwFIleSucced.setCanceledOnTouchOutside(false);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 70% of the display width; for example, 1080 px gives 756.
        params.width = (int) (display.getWidth() * 0.7);
        dialogWindow.setAttributes(params);

    }

    /**
     * 背景变暗
     */
    public void backgroundAlpha(float bgAlpha) {

        // Sets the alpha of the whole activity window, so 0.5f makes it half transparent.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
