/*
 * Shows one class's details, plays its lessons in an embedded player and handles favourite, like,
 * share, review, download and purchase actions. onCreate reads ids from the intent and binds
 * views, then getClassDetail's callback runs getClassDetailFinish, initUI and getData in that
 * order. The fetched detail and the chapter rows live in static fields, while mCourseListBeans
 * holds the flat lesson list used for playback and downloads. Lesson picks from GalleryAdapter or
 * a CouseEventBusBean pass through playerCourseWithIndex's pay checks to playCourse. playCourse
 * opens a StudyInfo record, which onPause updates and saveStudyInfo queues when the next lesson
 * starts or the screen is destroyed.
 */
package com.cyvolix.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calladex.jc.JCDrmMoviePlayer;
import com.google.gson.Gson;
import com.cyvolix.R;
import com.cyvolix.UniteTools.LogUtil;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.adapter.AllCommentsAdapter;
import com.cyvolix.adapter.ClassDetailCatalogDownloadAdapter;
import com.cyvolix.adapter.MainDirectoryItemListAdapter;
import com.cyvolix.app.MainApplication;
import com.cyvolix.bean.CoinInfo;
import com.cyvolix.bean.CourseListBean;
import com.cyvolix.constant.Constant;
import com.cyvolix.dao.DaoManager;
import com.cyvolix.dao.PlayHistoryDao;
import com.cyvolix.define.Defaultcontent;
import com.cyvolix.define.InfoType;
import com.cyvolix.fragment.ClassDetailCatalogFragment;
import com.cyvolix.fragment.ClassDetailCommontFragment;
import com.cyvolix.fragment.ClassDetailInfoFragment;
import com.cyvolix.huantuolive.activity.LiveNativeActivity;
import com.cyvolix.model.AccessTokenMode;
import com.cyvolix.model.ClassDetailsModel;
import com.cyvolix.model.CommentModel;
import com.cyvolix.model.FavoriteModel;
import com.cyvolix.model.XModel;
import com.cyvolix.model.ZanModel;
import com.cyvolix.network.bean.AccessTokenBean;
import com.cyvolix.network.bean.AllComments;
import com.cyvolix.network.bean.ClassDetail;
import com.cyvolix.network.bean.Status;
import com.cyvolix.network.bean.StatusDefine;
import com.cyvolix.network.bean.StudyInfo;
import com.cyvolix.network.bean.XChapter;
import com.cyvolix.network.bean.XClass;
import com.cyvolix.network.bean.XCourse;
import com.cyvolix.network.comm.FileDownloadManager;
import com.cyvolix.network.comm.InfoManager;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.network.comm.NetTaskManager;
import com.cyvolix.network.filedownload.FileDownloadItem;
import com.cyvolix.newindex.activity.ClassDetailCommodityActivity;
import com.cyvolix.newindex.activity.ConfirOrderActivity;
import com.cyvolix.newindex.activity.DiscussActivity;
import com.cyvolix.newindex.activity.DiscussDetailActivity;
import com.cyvolix.newindex.adapter.DiscussClassdetailAdapter;
import com.cyvolix.newindex.bean.CouseEventBusBean;
import com.cyvolix.newindex.bean.DefaultResponseBean;
import com.cyvolix.newindex.bean.DiscussCommonBean;
import com.cyvolix.newindex.bean.DiscussResponseBean;
import com.cyvolix.newindex.bean.GoodsDetailCommonBean;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.constant.EventConstants;
import com.cyvolix.newindex.dialog.MainDirectoryFragment2;
import com.cyvolix.newindex.dialog.PaySucceedFragment;
import com.cyvolix.newindex.dialog.fa_discuss_diglog;
import com.cyvolix.newindex.eventcenter.EventCenter;
import com.cyvolix.newindex.mode.AddCouseCommentMode;
import com.cyvolix.newindex.mode.DiscussAllMode;
import com.cyvolix.newindex.until.RecycleviewParamUntil;
import com.cyvolix.newindex.view.FreeView;
import com.cyvolix.ui.ClassDetailBtnCtrlPanel;
import com.cyvolix.ui.CustomProgressDialog;
import com.cyvolix.ui.TagLayout;
import com.cyvolix.until.LocationUntil;
import com.cyvolix.until.SpUtil;
import com.cyvolix.until.TimeTools;
import com.cyvolix.until.ToastUtil;
import com.cyvolix.until.glideuntil.GlideUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

/**
 * Also serves as the click listener for the action row wired in initLayouts and as the
 * bottom-panel listener, which turns a panel item id into a fragment tag for setTabSelection.
 */
public class ClassDetailActivity extends AppCompatActivity implements ClassDetailBtnCtrlPanel.OnBottomPanelClickListener, View.OnClickListener{
	public static final String TAG = "ClassDetailCommodityActivity";

	/**
	 * Intent extra keys for the class id and the lesson id; onCreate reads both back with -1 as
	 * the default.
	 */
	public static final String ClassID = "ClassID";
	public static final String CourseID = "CourseID";
    /**
     * Static list of chapter rows (type-1 beans), rebuilt by makeCourseListWithClassDetail on each
     * successful fetch. It decides whether the main-directory entry is shown, feeds the chapter
     * popup and dialog, and is searched when a lesson switch writes a progress percent.
     */
    public static List<CourseListBean> mCourseListBeansNew = null;
	@BindView(R.id.rl_cyvolix_activity_classdetail)
	RelativeLayout rlClassDetail;
	@BindView(R.id.text_course_title)
	TextView courseTitle;
	@BindView(R.id.tv_text_course_score)
	TextView courseScore;
	@BindView(R.id.ll_cyvolix_course_introduce)
	LinearLayout introduceContent;
	@BindView(R.id.tv_cyvolix_class_price)
	TextView classPrice;
	@BindView(R.id.tv_cyvolix_class_introduce)
	TextView classIntroduce;
	@BindView(R.id.tv_cyvolix_total_time)
	TextView tvCourseTimes;
	@BindView(R.id.tv_cyvolix_finish_num)
	TextView finishNum;
	@BindView(R.id.iv_course_collect)
	ImageView courseCollect;
	@BindView(R.id.iv_course_download)
	ImageView downloadCourse;
	TextView tv_collect;
	FreeView iv_MoveView;
	TextView tv_cyvolix_main_directory;
	TextView tv_cyvolix_main_directory_content;
	ImageView iv_cyvolix_rightward_arrow;
	TextView text_introduce;
	/**
	 * These popup contents are inflated ahead of time, in initDownload and initShareBoard (and
	 * initAllComments for the comment header), and reused each time a popup opens.
	 */
	LinearLayout llCatalogDownload, llCommentLayoutHeaderNew, llShareBoard;
	ListView lvCatalog;
	ImageView ivCatalogTitleBack, ivAllCommentsBack;

	@BindView(R.id.ll_share_board)
	public LinearLayout mPopupLayout;
	private RelativeLayout rl_course_download;
	private RelativeLayout rl_course_collect;
	private RelativeLayout rl_course_zan;
	private RelativeLayout rl_share;
	private RelativeLayout rl_empty;
	private RecyclerView comment_rv;
	private TextView miv_course_like_num;
	private boolean mbFullScreen = false;
	private JCDrmMoviePlayer mJCDrmMoviePlayer = null;
	/**
	 * Tag of the fragment currently attached in the content area; empty until the first commit, so
	 * the first switch has nothing to detach.
	 */
	private String mCurrFragTag = "";
	private FragmentManager mFragmentManager = null;
	/**
	 * Pending transaction shared by ensureTransaction, attachFragment, detachFragment and
	 * commitTransactions; it is null again after a commit.
	 */
	private FragmentTransaction mFragmentTransaction = null;
	private RecyclerView recyclerviewHorizontal;
	private GalleryAdapter mAdapter;
	private ClassDetailCatalogDownloadAdapter mCatalogAdapter;
	/**
	 * Both are -1 when the intent carries no id. For the lesson id, -1 makes the list builders and
	 * start-up code pick the first lesson instead of matching an id.
	 */
	private int mClassID = -1;
	private int mCourseID = -1;
	private CommentModel mCommentModel;
	private StringBuilder commentContent;
	private PopupWindow popupWindow;
	public ClassDetailsModel mClassDetailsModel;
	private FavoriteModel mFavoriteModel;
	private AllComments allComments;
	private ShareAction mShareAction;
	List<CourseListBean> mCourseListBeans = null;
	/**
	 * Last fetched class detail, static so other code can read it without this instance. The fetch
	 * callback sets it on status 0 and clears it when the result is null or of another type; most
	 * handlers return early while it is null.
	 */
	public static ClassDetail classDetail = null;
	ZanModel mZanModel = null;
	private NetworkImageView mPlayerImageView = null;
	CustomProgressDialog mProgressDialog = null;
	private StudyInfo mStudyInfo = null;
	public static int classDetailIsFree = 0;
	/**
	 * Value of the fromBannerOrHisroty extra. When it parses as an integer it becomes the good id
	 * saved in play history; when non-empty, the buy view passes it on as goodid to
	 * ClassDetailCommodityActivity.
	 */
	private String banner0rhistory = "";
	/**
	 * Star rating sent with a review; starts at 5 and keeps the last star tapped, also across
	 * later openings of the review dialog.
	 */
	private int rating = 5;
	/**
	 * One flag per default tag chip in the review dialog. true means the chip is currently
	 * unselected, so the next tap selects it and appends its text.
	 */
	private boolean isSelected0 = true, isSelected1 = true, isSelected2 = true, isSelected3 = true, isSelected4 = true;
	private String[] defaultComment = {"画面清晰流畅", "语速平稳适中", "表述简明扼要", "语言风趣幽默", "课时时长合理"};
    /**
     * Local like state only: zanNum is a random display count set in initLayouts, and a tap
     * toggles between showing zanNum and zanNum + 1; nothing is sent to the server.
     */
    private Boolean isClickZan = false;
    private int zanNum=0;
	private List<XCourse> lx = null;
	/**
	 * Lesson that the player's thumbnail and start buttons act on; chosen in getClassDetailFinish
	 * from mCourseID and replaced when a gallery item is tapped.
	 */
	private XCourse mynewcourse = null;
	private ImageView Miv_course_like;
	private LayoutAnimationController animationController2;
	private LayoutAnimationController animationController1;
	/**
	 * True when the class is in the user's favourites; seeded from getFavorite() in initUI and
	 * flipped only after the server answers with status 0.
	 */
	private Boolean iscollectFalg = false;
	private TextView tv_discusscount;
	/**
	 * Play type from the intent extra, default 2, passed as the type argument when the start
	 * lesson is loaded into the player.
	 */
	private int couse_is_play = 2;
	private GifImageView gif_one;
	private TextView tv_cyvolix_single_comment_num;
	private TextView tv_cyvolix_all_comment;
	Button btn_cyvolix_comment;
	/**
	 * Goods bean from showClassDetailActivityCouse. When present, the buy view sends it to
	 * ConfirOrderActivity, and its id becomes the good id in play history if there is no banner
	 * string.
	 */
	private GoodsDetailCommonBean mGoodsDetailBean = null;
    private  MainDirectoryFragment2 mMainDirectoryFragment;

	/**
	 * Starts this screen for a class. A negative lesson id is replaced by the current lesson saved
	 * in play history for that class; with no history the negative id is passed on unchanged, and
	 * only -1 later means "first lesson". FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
	 * it.
	 */
	public static void showClassDetailActivity(Context context, int classid, int sourseid, int isplay) {
		Intent intent = new Intent(context, ClassDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		int tcourseid = sourseid;
		if (sourseid < 0) {
			PlayHistoryDao HistoryDao = new PlayHistoryDao();
			XClass tclass = HistoryDao.getHistory(classid);
			if (tclass != null) tcourseid = tclass.getCurrcourse();
		}

		intent.putExtra(ClassID, classid);
		intent.putExtra(CourseID, tcourseid);
		intent.putExtra(AppConstants.couse_is_play, isplay);
		context.startActivity(intent);
	}

	/**
	 * Same as showClassDetailActivity but also passes the goods bean and the banner-or-history
	 * string. onCreate reads both back, and a null bean is allowed because the buy and history
	 * code check for it.
	 */
	public static void showClassDetailActivityCouse(Context context, int classid, int sourseid, int isplay, GoodsDetailCommonBean mGoodsDetailBean, String banner0rhistory) {
		Intent intent = new Intent(context, ClassDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int tcourseid = sourseid;
		if (sourseid < 0) {
			PlayHistoryDao HistoryDao = new PlayHistoryDao();
			XClass tclass = HistoryDao.getHistory(classid);
			if (tclass != null) tcourseid = tclass.getCurrcourse();
		}
		intent.putExtra("GoodsDetailCommonBean", mGoodsDetailBean);
		intent.putExtra(ClassID, classid);
		intent.putExtra(CourseID, tcourseid);
		intent.putExtra(AppConstants.couse_is_play, isplay);
		intent.putExtra("fromBannerOrHisroty", banner0rhistory);
		context.startActivity(intent);
	}

    private ArrayList<CoinInfo> mDataModels;

    // 分享回调
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the purchase flags on entry, so a success value left over from earlier cannot
		// bring up the pay-success dialog in onResume.
		AppConstants.buy_suecced = -1;
		AppConstants.buy_fail = -1;

		PushAgent.getInstance(this).onAppStart();

		setContentView(R.layout.activity_classdetail);
		ButterKnife.bind(this);
		// Registers for the CouseEventBusBean and EventCenter subscribers below; the guard avoids
		// registering the same object twice, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// getExtras() must be non-null. Both starter methods put extras, and the two extras only
		// showClassDetailActivityCouse adds read back as null after the plain starter.
		banner0rhistory = getIntent().getExtras().getString("fromBannerOrHisroty");
		mGoodsDetailBean = (GoodsDetailCommonBean) getIntent().getExtras().getSerializable("GoodsDetailCommonBean");
		couse_is_play = getIntent().getIntExtra(AppConstants.couse_is_play, 2);
		mClassID = getIntent().getIntExtra(ClassID, -1);
		mCourseID = getIntent().getIntExtra(CourseID, -1);

		mClassDetailsModel = new ClassDetailsModel(this);
		mFavoriteModel = new FavoriteModel(this);
		mCommentModel = new CommentModel(this);
		// initLayouts must run before getClassDetail, because the fetch callback uses
		// mFragmentManager, the player view and the other views it looks up.
		initLayouts();
		getClassDetail();
		// initDownload sets lvCatalog and llCatalogDownload, which the download button and
		// showMainDirectoryPop use later.
		initDownload();
		initShareBoard();
		// The sensor manager and the player's auto-fullscreen listener must exist before onResume
		// registers them.
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
	}

	/**
	 * Shows a loading dialog, created once and reused, and asks ClassDetailsModel for the class
	 * and the stored user. Only a ClassDetail with status 0 updates the screen, in order:
	 * getClassDetailFinish stores it in classDetail, initUI fills the header, then getData, which
	 * reads classDetail, loads comments. A non-zero status leaves the previous detail in place.
	 */
	private void getClassDetail() {
		if (mProgressDialog == null) {
			mProgressDialog = new CustomProgressDialog(this, getString(R.string.comm_loading_text));
		}
		mProgressDialog.show();

		// The user id is stored as a Long and narrowed with intValue(), so a value above
		// Integer.MAX_VALUE wraps to a different int.
		mClassDetailsModel.getClassDetailsWithClassID(mClassID, SpUtil.getInstance().getLongValue("UserIDKey").intValue(), new XModel.XModelListener() {
			@Override
			public void onFinish(Object obj) {
				mProgressDialog.dismiss();
				if (obj != null && obj instanceof ClassDetail) {
					ClassDetail mClassDetail = (ClassDetail) obj;
					if (mClassDetail.getStatus() == 0) {
						getClassDetailFinish((ClassDetail) obj);
						initUI((ClassDetail) obj);
						getData();
					}
				} else classDetail = null;
			}
		});
	}

	SensorManager mSensorManager;

	//传感器监听器必须在Activity的onResume方法注册，在onPause时注销
	JCVideoPlayer.JCAutoFullscreenListener mSensorEventListener;

	/**
	 * 利用recycleview 加载课程
	 */
	private void loadCourse(XChapter xChapter) {
		// Builds a new horizontal adapter for the chapter's lessons on every call rather than
		// updating the old one, and shows the chapter title. Callers set each lesson's checked
		// flag first, since the adapter highlights checked rows.
		recyclerviewHorizontal = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
		recyclerviewHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		mAdapter = new GalleryAdapter(this, xChapter.getCourses());
		recyclerviewHorizontal.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		tv_cyvolix_main_directory_content.setText(xChapter.getTitle());

	}

	@Override
	public void onBackPressed() {
		// The player gets the back press first and returns true when it consumed it; only
		// otherwise does the activity close.
		if (JCDrmMoviePlayer.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		// The accelerometer listener is registered on every resume and removed in onPause, so it
		// only acts while the screen is visible. When AppConstants.buy_suecced is 1 the floating
		// buy view is hidden and the pay-success dialog shown; this class itself only ever sets
		// the flag to -1.
		super.onResume();
		Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("classdetailactivity");
		if (AppConstants.buy_suecced == 1) {
            iv_MoveView.setVisibility(View.GONE);
            final PaySucceedFragment mPaySucceedFragment = new PaySucceedFragment();
            mPaySucceedFragment.show(getSupportFragmentManager(), "PaySucceedFragment");
            mPaySucceedFragment.setOnDialogListener(new PaySucceedFragment.OnDialogListener() {
                @Override
                public void onDialogClick(String person) {
                    mPaySucceedFragment.dismiss();
                }
            });
        }

	}

	@Override
	protected void onPause() {
		// setPlayerInfo must run before releaseAllVideos so the study record gets the player's
		// position while the player still holds the lesson.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("classdetailactivity");
		setPlayerInfo();
		JCDrmMoviePlayer.releaseAllVideos();
		mSensorManager.unregisterListener(mSensorEventListener);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// saveStudyInfo runs first so the open study record is queued with its final end time.
		// refreshView is posted after unregistering, so this activity does not receive its own
		// event.
		saveStudyInfo();
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().post(new EventCenter<String>(EventConstants.refreshView));
		AppConstants.buy_suecced = -1;
		AppConstants.buy_fail = -1;
	}

	@Override
	public void onBottomPanelClick(int itemId) {
		// Maps the bottom-panel item id to a fragment tag through Constant and switches the
		// content area to that tag.
		setTabSelection(Constant.getCDFragmentTagWithBtnTag(itemId));
	}

	/**
	 * Commits only when something was queued; a missing or empty transaction leaves mCurrFragTag
	 * as it was. commitAllowingStateLoss lets the commit run after the state is saved without
	 * throwing.
	 */
	private void commitTransactions(String tag) {
		if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
			mFragmentTransaction.commitAllowingStateLoss();
			mCurrFragTag = tag;
			mFragmentTransaction = null;
		}
	}

	/**
	 * Creates the shared transaction on first use with a fade transition; later calls return the
	 * same one until commitTransactions clears it.
	 */
	private FragmentTransaction ensureTransaction() {
		if (mFragmentTransaction == null) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
			mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		return mFragmentTransaction;
	}

	/**
	 * A detached fragment is re-attached and a never-added one is added under tag; an already
	 * attached fragment, or null, queues nothing.
	 */
	private void attachFragment(int layout, Fragment f, String tag) {
		if (f != null) {
			if (f.isDetached()) {
				ensureTransaction();
				mFragmentTransaction.attach(f);
			} else if (!f.isAdded()) {
				ensureTransaction();
				mFragmentTransaction.add(layout, f, tag);
			}
		}
	}

	/**
	 * Starts a fresh transaction directly, so the ensureTransaction calls that follow reuse it and
	 * the fade transition is not set on it.
	 */
	public void setTabSelection(String tag) {
		mFragmentTransaction = mFragmentManager.beginTransaction();
		switchFragment(tag);
	}

	/**
	 * Returns the fragment already registered under tag, or builds a new one from the number
	 * Constant maps the tag to; a new one is only added once attachFragment queues it.
	 */
	private Fragment getFragment(String tag) {
		Fragment f = mFragmentManager.findFragmentByTag(tag);
		if (f == null) {
			f = makeFragmentWithTag(Constant.getCDBtnWithBtnTagFragmentTag(tag));
		}
		return f;
	}

	/**
	 * 1 builds the info fragment and 2 the catalog fragment, both from classDetail at call time,
	 * the catalog also getting mCourseListBeans and an item listener; 4 builds the comment
	 * fragment. Any other number returns null, which attachFragment ignores.
	 */
	private Fragment makeFragmentWithTag(int ntag) {
		Fragment f = null;
		if (ntag == 1) {
			f = ClassDetailInfoFragment.newInstance(classDetail);
		} else if (ntag == 2) {
			f = ClassDetailCatalogFragment.newInstance(classDetail, mCourseListBeans);
			((ClassDetailCatalogFragment) f).setListViewOnItemClickListener(new MyOnItemClickListener());
		} else if (ntag == 4) {
			f = new ClassDetailCommontFragment();
		}
		return f;
	}

	/**
	 * Queues a detach only for a fragment that exists and is not already detached.
	 */
	private void detachFragment(Fragment f) {
		if (f != null && !f.isDetached()) {
			ensureTransaction();
			mFragmentTransaction.detach(f);
		}
	}

	/**
	 * Does nothing when tag is already current. Otherwise it detaches the current fragment
	 * (skipped while no tag is set), attaches the target into classdetail_fragment_content and
	 * commits both in one transaction.
	 */
	private void switchFragment(String tag) {
		if (!TextUtils.equals(tag, mCurrFragTag)) {
			if (mCurrFragTag != null && !mCurrFragTag.equals("")) {
				detachFragment(getFragment(mCurrFragTag));
			}
			attachFragment(R.id.classdetail_fragment_content, getFragment(tag), tag);
			commitTransactions(tag);
		}
	}

	public void showLoginActivity() {
		Intent intent = new Intent(this, LoginAsDialogActivity.class);
		startActivity(intent);
	}


	/**
	 * Opens SignActivity with the class and waits for request code 0; onActivityResult copies the
	 * returned sign value into the cached class.
	 */
	public void showSignActivity(XClass tclass) {

		Intent intent = new Intent(this, SignActivity.class);
		intent.putExtra("class_obj", tclass);
		startActivityForResult(intent, 0);
	}

	/**
	 * Accepts only request 0 with RESULT_OK and a returned class whose sign is non-zero. Any other
	 * outcome leaves the cached class at sign 0, so the next paid play opens SignActivity again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == RESULT_OK) {
			if (data != null) {
				XClass tclass = (XClass) data.getSerializableExtra("class_obj");
				if (tclass != null && tclass.getSign() != 0) {
					classDetail.getMclass().setSign(tclass.getSign());
				}
			}
		}
	}

	/**
	 * Saves tcourse as the class's current lesson in play history, which the starter methods read
	 * to resume. The good id comes from banner0rhistory when it is non-empty: "123" gives 123 and
	 * a non-numeric string gives 0. With no banner string the goods bean's id is used, else 0.
	 */
	private void setHistoryAndPlayStatus(XClass tclass, XCourse tcourse) {
		tclass.setCurrcourse(tcourse.getId());
		if (!TextUtils.isEmpty(banner0rhistory)) {
			try {
				int goodid = Integer.parseInt(banner0rhistory);
				tclass.setGoodid(goodid);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				tclass.setGoodid(0);
			}
		} else {
			if (mGoodsDetailBean != null) {
				tclass.setGoodid(mGoodsDetailBean.getId());
			} else {
				tclass.setGoodid(0);
			}
		}
		PlayHistoryDao HistoryDao = new PlayHistoryDao();
		HistoryDao.setHistory(tclass);
	}

	/**
	 * Plays tcourse if allowed. It needs a StateOk detail with a class; a null course does
	 * nothing. A course with getFree() == 1 plays at once. Otherwise pay status 0 and 2 each show
	 * a toast, and status 1 plays unless the class has sign 0 and an agrid above 0, which opens
	 * SignActivity instead. mmtcourse is set before these checks, even when play is refused.
	 */
	private void playerCourseWithIndex(int type, int nindex, XCourse tcourse) {
		if (classDetail == null || classDetail.getStatus() != StatusDefine.StateOk) return;
		XClass tclass = classDetail.getMclass();
		if (tclass == null) return;
		if (tcourse != null) {
            mmtcourse = tcourse;
            if (tcourse.getFree() == 1) {
				playCourse(type, tclass, tcourse);
			} else {
				int payStatus = tclass.getPayStatus();
				if (payStatus == 0) {
					ToastUtil.show(getString(R.string.detailinfo_nopay_text));
				} else if (payStatus == 1) {
					if (tclass.getSign() == 0 && tclass.getAgrid() > 0) {

						showSignActivity(tclass);
					} else {
						playCourse(type, tclass, tcourse);
					}
				} else if (payStatus == 2) {
					ToastUtil.show(getString(R.string.detailinfo_outtime_text));
				}

			}
		}
	}

	/**
	 * Builds the all-comments popup from allComments, which must already be set, and rebinds the
	 * all-comment label to open it. getData also binds that label, so whichever ran last decides
	 * what a tap does. Logged-out users are sent to LoginAsDialogActivity.
	 */
	public void initAllComments() {
		View contentView = View.inflate(this, R.layout.layout_classdetail_all_comments_page, null);
		TextView allCommentsNum = (TextView) contentView.findViewById(R.id.iv_cyvolix_comment_num_new);
		allCommentsNum.setText("学员评论" + " | " + allComments.getData().size() + "条");
		ListView listAllComments = (ListView) contentView.findViewById(R.id.lv_cyvolix_all_comment);
		ListAdapter adapter = new AllCommentsAdapter(this, allComments);
		listAllComments.setAdapter(adapter);
		((AllCommentsAdapter) adapter).notifyDataSetChanged();
		llCommentLayoutHeaderNew = (LinearLayout) contentView.findViewById(R.id.ll_cyvolix_comment_layout_header_new);
		contentView.findViewById(R.id.tv_cyvolix_all_comments_new).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showCommemtAlertDialog();
			}
		});
		ivAllCommentsBack = (ImageView) contentView.findViewById(R.id.iv_cyvolix_all_comments_back);
		ivAllCommentsBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backgroundAlpha(1f);
				popupWindow.dismiss();
			}
		});

		findViewById(R.id.tv_cyvolix_all_comment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
					popupWindow = createPopupWindow(llCommentLayoutHeaderNew);
					// From API 24 the popup is placed just under the player and sized to the rest
					// of the screen: player top 72 and height 529 on a 1920-pixel screen give
					// offsetY 601 and height 1319. Older versions anchor it as a drop-down under
					// the player.
					if (Build.VERSION.SDK_INT >= 24) {
						int[] location = new int[2];
						mJCDrmMoviePlayer.getLocationOnScreen(location);
						int offsetY = location[1] + mJCDrmMoviePlayer.getHeight();
						DisplayMetrics dm = getResources().getDisplayMetrics();
						//获取屏幕的宽高度
						int heigth = dm.heightPixels;
						popupWindow.setHeight(heigth - offsetY);
						popupWindow.showAtLocation((View) findViewById(R.id.rl_cyvolix_activity_classdetail), 0, 0, offsetY);
					} else {
						popupWindow.showAsDropDown(mJCDrmMoviePlayer, 0, 0);
					}
				} else {
					Intent intent = new Intent(ClassDetailActivity.this, LoginAsDialogActivity.class);
					startActivity(intent);
				}
				MobclickAgent.onEvent(ClassDetailActivity.this, "all_comment");
			}
		});
	}

	/**
	 * Inflates the share board once. Each platform cell shares the class, restores full window
	 * alpha and dismisses whatever popupWindow currently holds, which is the share popup opened by
	 * the share button.
	 */
	private void initShareBoard() {
		View contentView = View.inflate(this, R.layout.layout_share_board, null);
		llShareBoard = (LinearLayout) contentView.findViewById(R.id.ll_cyvolix_share_board);
		contentView.findViewById(R.id.btn_cancel_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backgroundAlpha(1f);
				popupWindow.dismiss();
			}
		});

		contentView.findViewById(R.id.ll_wechat_cell).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				share(SHARE_MEDIA.WEIXIN);
				backgroundAlpha(1f);
				popupWindow.dismiss();
			}
		});

		contentView.findViewById(R.id.ll_wechat_circle_cell).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				share(SHARE_MEDIA.WEIXIN_CIRCLE);
				backgroundAlpha(1f);
				popupWindow.dismiss();
			}
		});

		contentView.findViewById(R.id.ll_qq_cell).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				share(SHARE_MEDIA.QQ);
				backgroundAlpha(1f);
				popupWindow.dismiss();
			}
		});

		contentView.findViewById(R.id.ll_qq_zone_cell).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				share(SHARE_MEDIA.QZONE);
				backgroundAlpha(1f);
				popupWindow.dismiss();
			}
		});

		contentView.findViewById(R.id.ll_sina_blog_cell).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				share(SHARE_MEDIA.SINA);
				backgroundAlpha(1f);
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Shares a web link made of Defaultcontent.shareUrl followed by the class id, titled with the
	 * class name; with no detail loaded nothing happens.
	 */
	private void share(SHARE_MEDIA share_media) {
		if (classDetail != null) {
			UMWeb web = new UMWeb(Defaultcontent.shareUrl + classDetail.getMclass().getId());
			web.setTitle(classDetail.getMclass().getName());//标题
			web.setDescription(Defaultcontent.shareContent);//描述
			new ShareAction(this).withMedia(web)
					.setPlatform(share_media)
					.setCallback(mShareListener)
					.share();
		}
	}

	/**
	 * Switches the player to lesson s. The previous lesson's position and end time are stored and
	 * its record queued first, because mStudyInfo is replaced below. A new record with start and
	 * window times set to the current second is opened only for a logged-in user; otherwise
	 * mStudyInfo keeps the previous record.
	 */
	private void playCourse(int type, XClass c, XCourse s) {

		setPlayerInfo();
		saveStudyInfo();

		mJCDrmMoviePlayer.widthRatio = 16;
		mJCDrmMoviePlayer.heightRatio = 9;

		// The player gets the lesson URL, the local path the download manager reports for that
		// URL, the lesson name and type.
		mJCDrmMoviePlayer.PlayWithUrl(s.getVurl(), FileDownloadManager.getInstance().mFileDownload.getLocalPathWithUrl(s.getVurl()), s.getName(), "", type);

		setHistoryAndPlayStatus(c, s);

		long curr_s = UniteTools.getCurrSecond();
		if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
			mStudyInfo = new StudyInfo();
			mStudyInfo.setUid(SpUtil.getInstance().getLongValue("UserIDKey"));
			mStudyInfo.setUname(LoginManager.getInstance().mUserLogin.mLoginInfo.mUserName);
			mStudyInfo.setCourseid(c.getId());
			mStudyInfo.setLessonid(s.getId());
			mStudyInfo.setStatus("learning");
			mStudyInfo.setStarttime(curr_s);
			mStudyInfo.setCourseName(s.getName());
			mStudyInfo.setWstarttime(curr_s);
			mStudyInfo.setDuration(s.getDuration());
			mStudyInfo.setWendtime(curr_s);
			mStudyInfo.setMid(InfoManager.getInstance().mMid);

			MobclickAgent.onEvent(ClassDetailActivity.this, "play");

		}
	}

	/**
	 * Pay status and id of the last fetched class, copied in getClassDetailFinish. tpaid 1 makes
	 * saveStudyInfo keep a local copy and lets progress percents be stored.
	 */
	public int tpaid = 0;
	public int classid = 0;

	/**
	 * Closes the current record at the present second and queues it through NetTaskManager. When
	 * tpaid is 1 the record is also stored as JSON in the content column of isBuiedTable, with
	 * database errors only printed. The record is kept, so a later call queues it again with newer
	 * end times.
	 */
	private void saveStudyInfo() {
		if (mStudyInfo != null) {
			long curr_s = UniteTools.getCurrSecond();
			mStudyInfo.setWendtime(curr_s);
			mStudyInfo.setFinishedtime(curr_s);
			NetTaskManager.getInstance().pushTask(InfoType.STUDYINFO, mStudyInfo);
			if (tpaid == 1) {
				try {
					Gson gson = new Gson();
					String strData = gson.toJson(mStudyInfo);
					SQLiteDatabase dbHelp = DaoManager.getInstance().getDbHelp();
					ContentValues value = new ContentValues();
					value.put("content", strData);
					dbHelp.insert("isBuiedTable", null, value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies the player's current progress text into the record's learn time; does nothing until a
	 * logged-in play has created a record.
	 */
	private void setPlayerInfo() {
		if (mStudyInfo != null) {
			String currentTime = mJCDrmMoviePlayer.getProgressAndTextCouucent();
			mJCDrmMoviePlayer.getProgressAndTextTotal();
			mStudyInfo.setLearntime(currentTime);
		}
	}

	/**
	 * Picks the start lesson: the one whose id equals mCourseID, or the first in the flat list
	 * when mCourseID is -1. It calls playCourse directly, so the free, pay and sign checks of
	 * playerCourseWithIndex are not applied. No match, an empty list or a missing class leaves the
	 * player idle.
	 */
	private void moveToPlayerAndHistory(int type, int nindex) {

		if (classDetail == null || classDetail.getStatus() != StatusDefine.StateOk) return;
		if (mCourseListBeans == null) return;
		if (mCourseListBeans.size() <= 0) return;
		XClass tclass = classDetail.getMclass();
		XCourse tcourse = null;
		for (int i = 0; i < mCourseListBeans.size(); i++) {
			if (mCourseListBeans.get(i).getmCourse() != null) {
				if (mCourseID == -1) {
					CourseListBean courseListBean = mCourseListBeans.get(i);
					tcourse = courseListBean.getmCourse();
					break;
				} else if (mCourseListBeans.get(i).getmCourse().getId() == mCourseID) {
					CourseListBean courseListBean = mCourseListBeans.get(i);
					tcourse = courseListBean.getmCourse();
					break;
				}

			}
		}
		if (tclass != null && tcourse != null) {
            mmtcourse = tcourse;
            playCourse(type, tclass, tcourse);
		}
	}

	/**
	 * Returns the index in mCourseListBeans of the last type-2 row whose lesson id is nid, or 0
	 * when none matches, so an unknown id such as -1 points at the first row.
	 */
	private int getCourseIndexWith(int nid) {
		int nret = 0;
		if (mCourseListBeans != null) {
			for (int i = 0; i < mCourseListBeans.size(); i++) {
				CourseListBean bean = mCourseListBeans.get(i);
				if (bean.mType == 2 && bean.getmCourse() != null && bean.getmCourse().getId() == nid) {
					nret = i;
				}
			}

		}
		return nret;
	}

	/**
	 * Sets each lesson's Dl to 1 when the download manager already has its URL and to 0 otherwise,
	 * replacing the server value. downloadSelected refuses lessons at Dl 1.
	 */
	private void checkDownload(ClassDetail obj) {
		if (obj != null && obj.getMclass() != null) {
			for (XChapter ch : obj.getMclass().getChapter()) {
				if (ch != null && ch.getCourses() != null) {
					for (XCourse co : ch.getCourses()) {
						if (co != null) {
							co.setDl(FileDownloadManager.getInstance().mFileDownload.isExist(co.getVurl()) ? 1 : 0);
						}
					}
				}
			}
		}
	}

	/**
	 * mCourseListBeans gets one type-2 row per lesson, flat across chapters, and
	 * mCourseListBeansNew one type-1 row per chapter. After each chapter is added, the scan below
	 * re-walks every chapter so far, clearing checked flags until it reaches the requested lesson,
	 * or the first lesson of the first non-empty chapter when mCourseID is -1. It checks that
	 * lesson, loads its chapter and jumps to the next chapter.
	 */
	private void makeCourseListWithClassDetail(ClassDetail obj) {
		if (obj != null && obj.getMclass() != null) {
			mCourseListBeans = new ArrayList<>();
			mCourseListBeansNew = new ArrayList<>();
			chapters:
			for (XChapter ch : obj.getMclass().getChapter()) {
				if (ch != null) {
					CourseListBean tbean = new CourseListBean(1);
					tbean.setmChapter(ch);
					mCourseListBeansNew.add(tbean);
					if (ch.getCourses() != null) {
						for (int i = 0; i < ch.getCourses().size(); i++) {
							CourseListBean tbean1 = new CourseListBean(2);
							tbean1.setmCourse(ch.getCourses().get(i));
							mCourseListBeans.add(tbean1);
						}
						// Example: chapters A (2 lessons) and B (3 lessons), mCourseID set to B's
						// second lesson. After A the scan clears both A lessons and finds nothing;
						// after B it clears A again, clears B's first lesson, checks the second
						// and loads B. Chapters after the match are never visited, and if the id
						// is never found loadCourse is not called.
						for (int i = 0; i < mCourseListBeansNew.size(); i++) {
							if (mCourseListBeansNew.get(i).getmChapter().getCourses() != null && mCourseListBeansNew.get(i).getmChapter().getCourses().size() > 0) {
								for (int j = 0; j < mCourseListBeansNew.get(i).getmChapter().getCourses().size(); j++) {
									if (mCourseID == -1) {
										if (j == 0) {
											mCourseListBeansNew.get(i).getmChapter().getCourses().get(j).setChecked(true);
											loadCourse(mCourseListBeansNew.get(i).getmChapter());//刚开始默认第一个被选中
											continue chapters;
										} else {
											mCourseListBeansNew.get(i).getmChapter().getCourses().get(j).setChecked(false);
										}
									} else if (mCourseListBeansNew.get(i).getmChapter().getCourses().get(j).getId() == mCourseID) {
										mCourseListBeansNew.get(i).getmChapter().getCourses().get(j).setChecked(true);
										loadCourse(mCourseListBeansNew.get(i).getmChapter());
										continue chapters;
									} else {
										mCourseListBeansNew.get(i).getmChapter().getCourses().get(j).setChecked(false);
									}
								}
							}
						}
					}

				}
			}
			// The main-directory entry is hidden when the class has no chapters.
			if (mCourseListBeansNew == null || mCourseListBeansNew.size() == 0) {
				tv_cyvolix_main_directory.setVisibility(View.GONE);
			} else {
				tv_cyvolix_main_directory.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Stores the detail and rebuilds what derives from it: pay status and id, download flags, both
	 * lesson lists, and the info and catalog fragments when already added. With StateOk it also
	 * wires the player's thumbnail, back and start buttons and loads the start lesson. The
	 * floating buy view is then set from the pay status whatever the detail status.
	 */
	private void getClassDetailFinish(ClassDetail obj) {
		classDetail = obj;
		if (classDetail != null && classDetail.getMclass() != null) {
			tpaid = classDetail.getMclass().getPayStatus();
			classid = classDetail.getMclass().getId();
			checkDownload(obj);
			makeCourseListWithClassDetail(obj);

			// The fragments are looked up by the tag text they were added under; fragments built
			// later by makeFragmentWithTag read classDetail themselves.
			ClassDetailInfoFragment infof = (ClassDetailInfoFragment) mFragmentManager.findFragmentByTag("课程详情");
			if (infof != null) {
				infof.setData(classDetail);
			}
			ClassDetailCatalogFragment catalogf = (ClassDetailCatalogFragment) mFragmentManager.findFragmentByTag("课程目录");
			if (catalogf != null) {
				catalogf.setData(classDetail, mCourseListBeans);
			}

			if (classDetail != null && classDetail.getStatus() == StatusDefine.StateOk) {
				mJCDrmMoviePlayer.fullscreenButton.setVisibility(View.VISIBLE);
				GlideUtil.into(MainApplication.getInstance(), classDetail.getMclass().getImageurl(), mJCDrmMoviePlayer.thumbImageView);
				mJCDrmMoviePlayer.backButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// mynewcourse follows the same rule as moveToPlayerAndHistory: the lesson with id
				// mCourseID, or the first lesson when it is -1; with no match it keeps its
				// previous value.
				for (int i = 0; i < mCourseListBeans.size(); i++) {
					if (mCourseListBeans.get(i).getmCourse() != null) {
						if (mCourseID == -1) {
							CourseListBean courseListBean = mCourseListBeans.get(i);
							mynewcourse = courseListBean.getmCourse();
							break;
						} else if (mCourseListBeans.get(i).getmCourse().getId() == mCourseID) {
							CourseListBean courseListBean = mCourseListBeans.get(i);
							mynewcourse = courseListBean.getmCourse();
							break;
						}
					}
				}
				// Starts the chosen lesson with the intent's play type and, when the catalog
				// fragment exists, scrolls it to that lesson's row.
				int nindex = getCourseIndexWith(mCourseID);
				moveToPlayerAndHistory(couse_is_play, nindex);//刚开始默认播放推荐的列表（一个就行）
				if (catalogf != null) {
					catalogf.moveToItem(nindex);
				}
				// Thumbnail tap. NewLoginActivity opens only when a login object exists and
				// reports logged out; with no login object the tap goes on. For a paid lesson, pay
				// status 0 and 2 stop with a toast. A live lesson with no URL, paid at status 1 or
				// free, fetches an access token for its live room and opens LiveNativeActivity
				// instead of the player.
				mJCDrmMoviePlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {

							Intent intent = new Intent(ClassDetailActivity.this, NewLoginActivity.class);
							startActivity(intent);
						} else {
							if(classDetail != null && classDetail.getMclass() != null){
								if (mynewcourse != null && mynewcourse.getFree() == 0) {
									int payStatus = classDetail.getMclass().getPayStatus();
									if (payStatus == 0) {
										ToastUtil.show(getString(R.string.detailinfo_nopay_text));
										return;
									} else if (payStatus == 1) {
										if (mynewcourse != null) {
											if (mynewcourse.getType().equals("live") &&
													TextUtils.isEmpty(mynewcourse.getVurl())) {

												AccessTokenMode mAccessTokenMode = new AccessTokenMode(ClassDetailActivity.this);
												//获取token
												mAccessTokenMode.getAccessToken(mynewcourse.getLiveroom(), "", new XModel.XModelListener() {
													@Override
													public void onFinish(Object obj) {

														if (obj != null && obj instanceof AccessTokenBean) {
															AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
															Intent intent = new Intent(ClassDetailActivity.this, LiveNativeActivity.class);
															intent.putExtra("token", mAccessTokenBean.getToken());
															intent.putExtra("notice", mynewcourse.getDescr());
															intent.putExtra("starttime", mynewcourse.getStarttime());
															intent.putExtra("endtime", mynewcourse.getEndtime());
															intent.putExtra("title", mynewcourse.getName());
															intent.putExtra("AccessTokenBean", mAccessTokenBean);
															intent.putExtra("free", 100);
															intent.putExtra("courseId", mynewcourse.getId());
															intent.putExtra("goodsId", 0);
															startActivity(intent);
														}
													}
												});
												return;
											}
										}
									} else if (payStatus == 2) {
										ToastUtil.show(getString(R.string.detailinfo_outtime_text));
										return;
									}
								} else {
									if (mynewcourse != null) {
										if (mynewcourse.getType().equals("live") &&
												TextUtils.isEmpty(mynewcourse.getVurl())) {

											AccessTokenMode mAccessTokenMode = new AccessTokenMode(ClassDetailActivity.this);
											//获取token
											mAccessTokenMode.getAccessToken(mynewcourse.getLiveroom(), "", new XModel.XModelListener() {
												@Override
												public void onFinish(Object obj) {

													if (obj != null && obj instanceof AccessTokenBean) {
														AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
														Intent intent = new Intent(ClassDetailActivity.this, LiveNativeActivity.class);
														intent.putExtra("token", mAccessTokenBean.getToken());
														intent.putExtra("notice", mynewcourse.getDescr());
														intent.putExtra("starttime", mynewcourse.getStarttime());
														intent.putExtra("endtime", mynewcourse.getEndtime());
														intent.putExtra("title", mynewcourse.getName());
														intent.putExtra("AccessTokenBean", mAccessTokenBean);
														intent.putExtra("free", 100);
														intent.putExtra("courseId", mynewcourse.getId());
														intent.putExtra("goodsId", 0);
														startActivity(intent);
													}
												}
											});
											return;
										}
									}
								}
								// Past the live check, an empty player URL stops with a toast. In
								// player state 0 a URL not starting with file or / on a non-Wi-Fi
								// network shows the Wi-Fi dialog unless it was already shown;
								// otherwise playback starts. In state 6 the tap only toggles the
								// player controls.
								if (TextUtils.isEmpty(mJCDrmMoviePlayer.url)) {
									ToastUtil.show(getResources().getString(R.string.no_url));
									return;
								}
								if (mJCDrmMoviePlayer.currentState == 0) {
									if (!mJCDrmMoviePlayer.url.startsWith("file") && !mJCDrmMoviePlayer.url.startsWith("/") &&
											!JCUtils.isWifiConnected(ClassDetailActivity.this) && !JCDrmMoviePlayer.WIFI_TIP_DIALOG_SHOWED) {
										mJCDrmMoviePlayer.showWifiDialog();
										return;
									}
									mJCDrmMoviePlayer.startVideo();
								} else if (mJCDrmMoviePlayer.currentState == 6) {
									mJCDrmMoviePlayer.onClickUiToggle();
								}
							}
						}
					}
				});
				// Start button tap: the same login, pay and live checks as the thumbnail, then it
				// acts on the player state.
				mJCDrmMoviePlayer.startButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
							Intent intent = new Intent(ClassDetailActivity.this, NewLoginActivity.class);

							startActivity(intent);
						} else {
							if(classDetail != null && classDetail.getMclass() != null){
								if (mynewcourse != null && mynewcourse.getFree() == 0) {
									int payStatus = classDetail.getMclass().getPayStatus();
									if (payStatus == 0) {
										ToastUtil.show(getString(R.string.detailinfo_nopay_text));
										return;
									} else if (payStatus == 1) {
										if (mynewcourse != null) {
											if (mynewcourse.getType().equals("live") &&
													TextUtils.isEmpty(mynewcourse.getVurl())) {

												AccessTokenMode mAccessTokenMode = new AccessTokenMode(ClassDetailActivity.this);
												//获取token
												mAccessTokenMode.getAccessToken(mynewcourse.getLiveroom(), "", new XModel.XModelListener() {
													@Override
													public void onFinish(Object obj) {

														if (obj != null && obj instanceof AccessTokenBean) {
															AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
															Intent intent = new Intent(ClassDetailActivity.this, LiveNativeActivity.class);
															intent.putExtra("token", mAccessTokenBean.getToken());
															intent.putExtra("notice", mynewcourse.getDescr());
															intent.putExtra("starttime", mynewcourse.getStarttime());
															intent.putExtra("endtime", mynewcourse.getEndtime());
															intent.putExtra("title", mynewcourse.getName());
															intent.putExtra("AccessTokenBean", mAccessTokenBean);
															intent.putExtra("free", 100);
															intent.putExtra("courseId", mynewcourse.getId());
															intent.putExtra("goodsId", 0);
															startActivity(intent);
														}
													}
												});
												return;
											}
										}
									} else if (payStatus == 2) {
										ToastUtil.show(getString(R.string.detailinfo_outtime_text));
										return;
									}
								} else {
									if (mynewcourse != null) {
										if (mynewcourse.getType().equals("live") &&
												TextUtils.isEmpty(mynewcourse.getVurl())) {

											AccessTokenMode mAccessTokenMode = new AccessTokenMode(ClassDetailActivity.this);
											//获取token
											mAccessTokenMode.getAccessToken(mynewcourse.getLiveroom(), "", new XModel.XModelListener() {
												@Override
												public void onFinish(Object obj) {

													if (obj != null && obj instanceof AccessTokenBean) {
														AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
														Intent intent = new Intent(ClassDetailActivity.this, LiveNativeActivity.class);
														intent.putExtra("token", mAccessTokenBean.getToken());
														intent.putExtra("notice", mynewcourse.getDescr());
														intent.putExtra("starttime", mynewcourse.getStarttime());
														intent.putExtra("endtime", mynewcourse.getEndtime());
														intent.putExtra("title", mynewcourse.getName());
														intent.putExtra("AccessTokenBean", mAccessTokenBean);
														intent.putExtra("free", 100);
														intent.putExtra("courseId", mynewcourse.getId());
														intent.putExtra("goodsId", 0);
														startActivity(intent);
													}
												}
											});
											return;
										}
									}
								}
								if (TextUtils.isEmpty(mJCDrmMoviePlayer.url)) {
									ToastUtil.show(getResources().getString(R.string.no_url));
									return;
								}
								// States 0 and 7 prepare the media player and send event 0, or 1
								// from state 7; here only a URL starting with file skips the Wi-Fi
								// check. State 2 pauses the shared media player and shows state 5,
								// state 5 resumes it and shows state 2, and state 6 sends event 2
								// and prepares again. Other states ignore the tap.
								if (mJCDrmMoviePlayer.currentState == 0 || mJCDrmMoviePlayer.currentState == 7) {
									if (!mJCDrmMoviePlayer.url.startsWith("file") && !JCUtils.isWifiConnected(ClassDetailActivity.this) && !JCDrmMoviePlayer.WIFI_TIP_DIALOG_SHOWED) {
										mJCDrmMoviePlayer.showWifiDialog();
										return;
									}
									mJCDrmMoviePlayer.prepareMediaPlayer();
									mJCDrmMoviePlayer.onEvent(mJCDrmMoviePlayer.currentState != 7 ? 0 : 1);
								} else if (mJCDrmMoviePlayer.currentState == 2) {
									mJCDrmMoviePlayer.onEvent(3);
									JCMediaManager.instance().mediaPlayer.pause();
									mJCDrmMoviePlayer.setUiWitStateAndScreen(5);
								} else if (mJCDrmMoviePlayer.currentState == 5) {
									mJCDrmMoviePlayer.onEvent(4);
									JCMediaManager.instance().mediaPlayer.start();
									mJCDrmMoviePlayer.setUiWitStateAndScreen(2);
								} else if (mJCDrmMoviePlayer.currentState == 6) {
									mJCDrmMoviePlayer.onEvent(2);
									mJCDrmMoviePlayer.prepareMediaPlayer();
								}
							}
						}
					}
				});
			}

			// Floating buy view: shown for pay status 0 and 2, hidden for 1, untouched otherwise.
			// Both handlers open ConfirOrderActivity and close this screen when a goods bean is
			// present, else ClassDetailCommodityActivity with the banner string as goodid; with
			// neither, nothing happens. Only the status 0 handler skips taps while
			// iv_MoveView.isDrag() is true and adds the fromLive extra.
			int payStatus = classDetail.getMclass().getPayStatus();
			if (payStatus == 0) {
				iv_MoveView.setVisibility(View.VISIBLE);
				iv_MoveView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
							Intent intent = new Intent(ClassDetailActivity.this, NewLoginActivity.class);
							startActivity(intent);
						} else {
							if (!iv_MoveView.isDrag()) {
								if (mGoodsDetailBean != null) {
									Intent intent = new Intent(ClassDetailActivity.this, ConfirOrderActivity.class);
									intent.putExtra("goodbean", mGoodsDetailBean);
									startActivity(intent);
									finish();
								} else {
									if (!TextUtils.isEmpty(banner0rhistory)) {
										Intent i = new Intent(ClassDetailActivity.this, ClassDetailCommodityActivity.class);
										i.putExtra("goodid", banner0rhistory);
										i.putExtra("fromLive", "fromLive");
										startActivity(i);
                                    }
                                }
							}
                        }
                    }
                });
			} else if (payStatus == 1) {
				iv_MoveView.setVisibility(View.GONE);
            } else if (payStatus == 2) {
				iv_MoveView.setVisibility(View.VISIBLE);
				iv_MoveView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
							Intent intent = new Intent(ClassDetailActivity.this, NewLoginActivity.class);
							startActivity(intent);
						} else {
							if (mGoodsDetailBean != null) {
								Intent intent = new Intent(ClassDetailActivity.this, ConfirOrderActivity.class);
								intent.putExtra("goodbean", mGoodsDetailBean);
								startActivity(intent);
								finish();
							} else {
								if (!TextUtils.isEmpty(banner0rhistory)) {
									Intent i = new Intent(ClassDetailActivity.this, ClassDetailCommodityActivity.class);
									i.putExtra("goodid", banner0rhistory);
									startActivity(i);
                                }
                            }
                        }
                    }
                });

			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initLayouts() {
		// The platform fragment manager matches the android.app.Fragment types used by the tab
		// code; the dialog fragments elsewhere go through getSupportFragmentManager instead.
		mFragmentManager = getFragmentManager();
		mJCDrmMoviePlayer = (JCDrmMoviePlayer) findViewById(R.id.videoplayer);
		iv_MoveView = (FreeView) findViewById(R.id.iv_MoveView);

		// Player height is 0.49 of the screen width, truncated: a 1080-pixel-wide screen gives 529
		// pixels.
		ViewGroup.LayoutParams Config = mJCDrmMoviePlayer.getLayoutParams();
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		Config.width = mDisplayMetrics.widthPixels;
		Config.height = (int) (mDisplayMetrics.widthPixels * 0.49);
		mJCDrmMoviePlayer.setLayoutParams(Config);
		miv_course_like_num = (TextView) findViewById(R.id.iv_course_like_num);
		Miv_course_like = (ImageView) findViewById(R.id.iv_course_like);
		// Display-only like count: Math.random() lies in [0, 1), so the value runs from 100 to
		// 998; 0.5 gives 549 after truncation.
		zanNum = (int) (100 + Math.random() * 899);
		miv_course_like_num.setText("" + zanNum);
		btn_cyvolix_comment = (Button) findViewById(R.id.btn_cyvolix_comment);
		text_introduce = (TextView) findViewById(R.id.text_introduce);
		iv_cyvolix_rightward_arrow = (ImageView) findViewById(R.id.iv_cyvolix_rightward_arrow);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_cyvolix_main_directory = (TextView) findViewById(R.id.tv_cyvolix_main_directory);
		tv_cyvolix_main_directory_content = (TextView) findViewById(R.id.tv_cyvolix_main_directory_content);
		rl_course_collect = (RelativeLayout) findViewById(R.id.rl_course_collect);
		rl_course_download = (RelativeLayout) findViewById(R.id.rl_course_download);
		rl_course_zan = (RelativeLayout) findViewById(R.id.rl_course_zan);
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		tv_cyvolix_all_comment = (TextView) findViewById(R.id.tv_cyvolix_all_comment);
		gif_one = (GifImageView) findViewById(R.id.gif_one);
        tv_cyvolix_single_comment_num = (TextView) findViewById(R.id.tv_cyvolix_single_comment_num);
		rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
		comment_rv = (RecyclerView) findViewById(R.id.comment_rv);
		tv_discusscount = (TextView) findViewById(R.id.tv_discusscount);


		rl_course_collect.setOnClickListener(this);
		rl_course_download.setOnClickListener(this);
		rl_course_zan.setOnClickListener(this);
		rl_share.setOnClickListener(this);
		text_introduce.setOnClickListener(this);
		tv_cyvolix_main_directory.setOnClickListener(this);
		btn_cyvolix_comment.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.btn_cyvolix_comment:
				// Comment button. Logged-in users get the discussion dialog, whose text is posted
				// with the class id and LocationUntil's current location; a status 0 reply shows
				// the server message and reloads the preview through getData. Here a missing login
				// object counts as logged out.
				if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
					//弹出评论对话框

					MobclickAgent.onEvent(ClassDetailActivity.this, "comment");
					fa_discuss_diglog mfa_discuss_diglog = new fa_discuss_diglog();
					mfa_discuss_diglog.show(getSupportFragmentManager(), "mfa_discuss_diglog");
					mfa_discuss_diglog.setOnDialogListener(new fa_discuss_diglog.OnDialogListener() {
						@Override
						public void onDialogClick(String person) {
							//进行数据处理
							String dingwei = LocationUntil.getDingwei();
							new AddCouseCommentMode(ClassDetailActivity.this).addComment(classDetail.getMclass().getId(), 0, person, dingwei, new XModel.XModelListener() {
								@Override
								public void onFinish(Object obj) {
									if (obj != null && obj instanceof DefaultResponseBean) {
										DefaultResponseBean mDefaultResponseBean = (DefaultResponseBean) obj;
										if (mDefaultResponseBean.getStatus() == 0) {
											ToastUtil.show(mDefaultResponseBean.getMsg());
											getData();

										}
									}
								}
							});

						}
					});
					// A second listener, of the save type, only logs the text the dialog reports.
					mfa_discuss_diglog.setOnDialogListener(new fa_discuss_diglog.OnDialogSaveListener() {
						@Override
						public void onDialogClick(String content) {
							LogUtil.e("discussActivity_" + content);
						}
					});
				} else {
					Intent intent = new Intent(ClassDetailActivity.this, LoginAsDialogActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.rl_course_collect:

				// Favourite toggle: removes or adds depending on iscollectFalg, and only a status
				// 0 reply flips the flag, colour and icon. When adding, status 105 shows the
				// already-favourited toast and leaves the flag unchanged.
				if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
					if (classDetail != null && classDetail.getMclass() != null) {
						if (iscollectFalg) {
							//已经收藏了，点击为了取消收藏
							mFavoriteModel.rmFavorite(new XModel.XModelListener() {
								@Override
								public void onFinish(Object obj) {
									if (obj != null && obj instanceof Status) {
										Status statusInfo = (Status) obj;
										if (statusInfo.getStatus() == 0) {
											iscollectFalg = false;
											tv_collect.setTextColor(getResources().
													getColor(R.color.txt_get_verification_code_color));
											courseCollect.setImageResource(R.drawable.couse_collage_default_icon);

											Toast.makeText(ClassDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(ClassDetailActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
										}
									}
								}
							}, "", String.valueOf(classDetail.getMclass().getId()));
						} else {
							//没有收藏，点击进行收藏
							mFavoriteModel.favorite(new XModel.XModelListener() {
								@Override
								public void onFinish(Object obj) {
									if (obj != null && obj instanceof Status) {
										Status statusInfo = (Status) obj;
										long status = statusInfo.getStatus();
										if (status == 0) {
											iscollectFalg = true;
											MobclickAgent.onEvent(ClassDetailActivity.this, "collect");
											tv_collect.setTextColor(getResources().
													getColor(R.color.main_btn_color));
											courseCollect.setImageResource(R.drawable.couse_collage_select_icon);
											Toast.makeText(ClassDetailActivity.this, "课程收藏成功", Toast.LENGTH_SHORT).show();
										} else if (status == 105) {
											Toast.makeText(ClassDetailActivity.this, "课程已经被收藏", Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(ClassDetailActivity.this, "课程收藏失败", Toast.LENGTH_SHORT).show();
										}
									}
								}
							}, "", String.valueOf(classDetail.getMclass().getId()));
						}
					}
				} else {
					Intent intent = new Intent(ClassDetailActivity.this, LoginAsDialogActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.rl_course_download:
				// Download button: builds a fresh catalog adapter over the flat lesson list on
				// each opening, so download flags set since the last opening show up, then opens
				// the full-screen popup under the player as for the all-comments popup.
				MobclickAgent.onEvent(ClassDetailActivity.this, "collect");
				mCatalogAdapter = new ClassDetailCatalogDownloadAdapter(mCourseListBeans, ClassDetailActivity.this);
				mCatalogAdapter.notifyDataSetChanged();
				lvCatalog.setAdapter(mCatalogAdapter);
				popupWindow = createPopupWindow(llCatalogDownload);
				if (Build.VERSION.SDK_INT >= 24) {
					int[] location = new int[2];
					mJCDrmMoviePlayer.getLocationOnScreen(location);
					int offsetY = location[1] + mJCDrmMoviePlayer.getHeight();
					DisplayMetrics dm = getResources().getDisplayMetrics();
					//获取屏幕的宽高度
					int heigth = dm.heightPixels;
					popupWindow.setHeight(heigth - offsetY);
					popupWindow.showAtLocation((View) findViewById(R.id.rl_cyvolix_activity_classdetail), 0, 0, offsetY);
				} else {
					popupWindow.showAsDropDown(mJCDrmMoviePlayer, 0, 0);
				}
				break;
			case R.id.rl_course_zan:

				MobclickAgent.onEvent(ClassDetailActivity.this, "fabulous");
				// Toggles the local like state; only the icon, colour and the shown count, zanNum
				// or zanNum + 1, change, and the state is lost when the screen closes.
				if (isClickZan) {
					isClickZan = false;
					this.Miv_course_like.setVisibility(View.VISIBLE);
					this.Miv_course_like.setImageResource(R.drawable.couse_top_default_zan);
					miv_course_like_num.setText("" + zanNum);
					miv_course_like_num.setTextColor(getResources().
							getColor(R.color.txt_get_verification_code_color));
				} else {
					isClickZan = true;
					this.Miv_course_like.setVisibility(View.VISIBLE);
					this.Miv_course_like.setImageResource(R.drawable.couse_top_select_zan);
					miv_course_like_num.setText("" + (zanNum + 1));
					miv_course_like_num.setTextColor(getResources().
							getColor(R.color.main_btn_color));
				}
				break;


			case R.id.rl_share:
				MobclickAgent.onEvent(ClassDetailActivity.this, "share");
				// The share board uses the wrap-content popup and sits at the bottom of the root
				// layout.
				popupWindow = createPopupWindow1(llShareBoard);
				popupWindow.showAtLocation((View) findViewById(R.id.rl_cyvolix_activity_classdetail), Gravity.BOTTOM, 0, 0);
				break;


			case R.id.text_introduce:
				if (introduceContent.getVisibility() == View.GONE) {
					introduceContent.setVisibility(View.VISIBLE);
				} else {
					introduceContent.setVisibility(View.GONE);
				}
				break;
			case R.id.tv_cyvolix_main_directory:
				// Opens the chapter dialog only when the static chapter list has rows; the
				// reference is kept so onConfigurationChanged can dismiss it.
				if (mCourseListBeansNew != null && mCourseListBeansNew.size() != 0) {
					mMainDirectoryFragment = new MainDirectoryFragment2(this,banner0rhistory);
					mMainDirectoryFragment.show(getSupportFragmentManager(), "mMainDirectoryFragment");
				}
				break;
		}
	}

	/**
	 * 评论框
	 */
	public void showCommemtAlertDialog() {
		// Review dialog. commentContent is reset here and collects selected tag texts, each
		// followed by '，'; the typed text is appended on submit. The chip flags and rating are
		// fields, so they keep values from an earlier opening while the new chips start
		// unhighlighted.
		commentContent = new StringBuilder();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.layout_cyvolix_detail_commment, null);

		final EditText etComment = (EditText) view.findViewById(R.id.et_classdetail_content);

		final ImageView ivStar1 = (ImageView) view.findViewById(R.id.iv_cyvolix_star_1);
		final ImageView ivStar2 = (ImageView) view.findViewById(R.id.iv_cyvolix_star_2);
		final ImageView ivStar3 = (ImageView) view.findViewById(R.id.iv_cyvolix_star_3);
		final ImageView ivStar4 = (ImageView) view.findViewById(R.id.iv_cyvolix_star_4);
		final ImageView ivStar5 = (ImageView) view.findViewById(R.id.iv_cyvolix_star_5);

		// Each star sets rating to its number and fills that many stars from the left: tapping the
		// third fills stars 1 to 3 and sets rating 3.
		ivStar1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ivStar1.setImageResource(R.drawable.cyvolix_check_star);
				ivStar2.setImageResource(R.drawable.cyvolix_uncheck_star);
				ivStar3.setImageResource(R.drawable.cyvolix_uncheck_star);
				ivStar4.setImageResource(R.drawable.cyvolix_uncheck_star);
				ivStar5.setImageResource(R.drawable.cyvolix_uncheck_star);
				rating = 1;
			}
		});

		ivStar2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ivStar1.setImageResource(R.drawable.cyvolix_check_star);
				ivStar2.setImageResource(R.drawable.cyvolix_check_star);
				ivStar3.setImageResource(R.drawable.cyvolix_uncheck_star);
				ivStar4.setImageResource(R.drawable.cyvolix_uncheck_star);
				ivStar5.setImageResource(R.drawable.cyvolix_uncheck_star);
				rating = 2;
			}
		});
		ivStar3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ivStar1.setImageResource(R.drawable.cyvolix_check_star);
				ivStar2.setImageResource(R.drawable.cyvolix_check_star);
				ivStar3.setImageResource(R.drawable.cyvolix_check_star);
				ivStar4.setImageResource(R.drawable.cyvolix_uncheck_star);
				ivStar5.setImageResource(R.drawable.cyvolix_uncheck_star);
				rating = 3;
			}
		});
		ivStar4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ivStar1.setImageResource(R.drawable.cyvolix_check_star);
				ivStar2.setImageResource(R.drawable.cyvolix_check_star);
				ivStar3.setImageResource(R.drawable.cyvolix_check_star);
				ivStar4.setImageResource(R.drawable.cyvolix_check_star);
				ivStar5.setImageResource(R.drawable.cyvolix_uncheck_star);
				rating = 4;
			}
		});
		ivStar5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ivStar1.setImageResource(R.drawable.cyvolix_check_star);
				ivStar2.setImageResource(R.drawable.cyvolix_check_star);
				ivStar3.setImageResource(R.drawable.cyvolix_check_star);
				ivStar4.setImageResource(R.drawable.cyvolix_check_star);
				ivStar5.setImageResource(R.drawable.cyvolix_check_star);
				rating = 5;
			}
		});

		// Adds the five default chips; chip i uses defaultComment[i] and the matching isSelected
		// flag.
		TagLayout commentTags = (TagLayout) view.findViewById(R.id.tags_detail_comment);
		setLayout(defaultComment[0], commentTags, 0);
		setLayout(defaultComment[1], commentTags, 1);
		setLayout(defaultComment[2], commentTags, 2);
		setLayout(defaultComment[3], commentTags, 3);
		setLayout(defaultComment[4], commentTags, 4);

		final AlertDialog dialog = builder.create();

		TextView cancel = (TextView) view.findViewById(R.id.tv_cyvolix_comment_cancel);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					dialog.cancel();
				}
			}
		});

		view.findViewById(R.id.btn_cyvolix_submit_comments).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The typed text is appended to the collected tags before the checks, so tags 0
				// and 2 plus '好' give '画面清晰流畅，表述简明扼要，好'. Only blank text with no tags shows the
				// empty-comment toast. The review goes out with mClassID, the body and rating, and
				// the dialog closes without waiting for the reply.
				if (TextUtils.isEmpty(commentContent.append(etComment.getText().toString()).toString())) {
					ToastUtil.show("评论内容不能为空");

				} else if (commentContent.toString().trim().length() == 0) {
					ToastUtil.show("评论内容不能为空");
				} else {
					mCommentModel.review(new XModel.XModelListener() {
						@Override
						public void onFinish(Object obj) {

							if (obj != null && obj instanceof AllComments) {
								AllComments mResponse = (AllComments) obj;
								int status =(int) mResponse.getStatus();
								if (status == 0) {
									loadComment();
									Toast.makeText(ClassDetailActivity.this, mResponse.getMsg(), Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(ClassDetailActivity.this, mResponse.getMsg(), Toast.LENGTH_SHORT).show();
								}
							}
						}
					}, "", String.valueOf(mClassID), "", commentContent.toString(), rating);
					dialog.cancel();
				}
			}
		});
		// Width is set to the full screen width after show(), and touches outside do not close the
		// dialog.
		dialog.setView(view);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
// 获取屏幕宽、高用
		WindowManager manager = getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);

		int width = outMetrics.widthPixels;
		int heightPixels = outMetrics.heightPixels;
		lp.width = width;// 设置宽度
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Opens the chapter popup over mCourseListBeansNew; choosing a chapter only dismisses it. It
	 * also puts a fresh adapter on lvCatalog, the download popup's list, and places the popup
	 * under the player like the others.
	 */
	public void showMainDirectoryPop() {
		View view = View.inflate(this, R.layout.layout_cyvolix_main_directory1, null);
		LinearLayout llViewDirectory = (LinearLayout) view.findViewById(R.id.ll_cyvolix_main_directory);
		ListView listViewDirectory = (ListView) view.findViewById(R.id.lv_main_directory_item_list);
		listViewDirectory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				popupWindow.dismiss();
			}
		});
		view.findViewById(R.id.iv_cyvolix_main_directory_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				backgroundAlpha(1f);
			}
		});
		MainDirectoryItemListAdapter adapter = new MainDirectoryItemListAdapter(this, mCourseListBeansNew);
		listViewDirectory.setAdapter(adapter);
		mCatalogAdapter = new ClassDetailCatalogDownloadAdapter(mCourseListBeans, ClassDetailActivity.this);
		mCatalogAdapter.notifyDataSetChanged();
		lvCatalog.setAdapter(mCatalogAdapter);
		popupWindow = createPopupWindow(llViewDirectory);
		if (Build.VERSION.SDK_INT >= 24) {
			int[] location = new int[2];
			mJCDrmMoviePlayer.getLocationOnScreen(location);
			int offsetY = location[1] + mJCDrmMoviePlayer.getHeight();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			//获取屏幕的宽高度
			int heigth = dm.heightPixels;
			popupWindow.setHeight(heigth - offsetY);
			popupWindow.showAtLocation((View) findViewById(R.id.rl_cyvolix_activity_classdetail), 0, 0, offsetY);
		} else {
			popupWindow.showAsDropDown(mJCDrmMoviePlayer, 0, 0);
		}
	}

	/**
	 * Creates one tag chip inside viewGroup, with padding and margins in raw pixels. A tap on an
	 * unselected chip (flag true) highlights it and appends its text plus '，'; a tap on a selected
	 * one restores it and deletes the first occurrence of the tag text plus the next character. If
	 * the text is missing, indexOf gives -1, delete throws and the exception is only printed.
	 */
	private void setLayout(String content, ViewGroup viewGroup, final int tag) {

		final TextView tv = new TextView(this);


		tv.setText(content);
		tv.setTextSize(14);
		tv.setBackgroundResource(R.drawable.cyvolix_comment_default_bg);
		tv.setTextColor(getResources().getColor(R.color.default_comment_color));


		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (tag == 0) {
					if (isSelected0) {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_pressed_bg);
						tv.setTextColor(getResources().getColor(R.color.select_comment_color));
						isSelected0 = isSelected0 ? false : true;
						commentContent.append(tv.getText() + "，");
                    } else {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_default_bg);
						tv.setTextColor(getResources().getColor(R.color.default_comment_color));
						isSelected0 = isSelected0 ? false : true;
						try {
							// Example: with '画面清晰流畅，语速平稳适中，' deselecting chip 0 finds index 0 and
							// deletes 7 characters (6 plus the comma), leaving '语速平稳适中，'.
							int i = commentContent.indexOf(defaultComment[0]);
                            commentContent.delete(i, i + defaultComment[0].length() + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
					}
				} else if (tag == 1) {
					if (isSelected1) {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_pressed_bg);
						tv.setTextColor(getResources().getColor(R.color.select_comment_color));
						isSelected1 = isSelected1 ? false : true;
						commentContent.append(tv.getText() + "，");

					} else {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_default_bg);
						tv.setTextColor(getResources().getColor(R.color.default_comment_color));
						isSelected1 = isSelected1 ? false : true;
						try {
							int i = commentContent.indexOf(defaultComment[1]);
                            commentContent.delete(i, i + defaultComment[1].length() + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

					}
				} else if (tag == 2) {
					if (isSelected2) {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_pressed_bg);
						tv.setTextColor(getResources().getColor(R.color.select_comment_color));
						isSelected2 = isSelected2 ? false : true;
						commentContent.append(tv.getText() + "，");

					} else {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_default_bg);
						tv.setTextColor(getResources().getColor(R.color.default_comment_color));
						isSelected2 = isSelected2 ? false : true;
						try {
							int i = commentContent.indexOf(defaultComment[2]);
                            commentContent.delete(i, i + defaultComment[2].length() + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
					}
				} else if (tag == 3) {
					if (isSelected3) {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_pressed_bg);
						tv.setTextColor(getResources().getColor(R.color.select_comment_color));
						isSelected3 = isSelected3 ? false : true;
						commentContent.append(tv.getText() + "，");

					} else {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_default_bg);
						tv.setTextColor(getResources().getColor(R.color.default_comment_color));
						isSelected3 = isSelected3 ? false : true;
						try {
							int i = commentContent.indexOf(defaultComment[3]);
                            commentContent.delete(i, i + defaultComment[3].length() + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
					}
				} else if (tag == 4) {
					if (isSelected4) {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_pressed_bg);
						tv.setTextColor(getResources().getColor(R.color.select_comment_color));
						isSelected4 = isSelected4 ? false : true;
						commentContent.append(tv.getText() + "，");

					} else {
						tv.setBackgroundResource(R.drawable.cyvolix_comment_default_bg);
						tv.setTextColor(getResources().getColor(R.color.default_comment_color));
						isSelected4 = isSelected4 ? false : true;
						try {
							int i = commentContent.indexOf(defaultComment[4]);
                            commentContent.delete(i, i + defaultComment[4].length() + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
					}
				}


			}
		});

		tv.setPadding(60, 20, 60, 20);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(20, 10, 0, 10);

		tv.setLayoutParams(params);
		viewGroup.addView(tv);

	}

    /**
     * Queues the lesson at position for download and returns position, or -1 when the list is
     * missing, the row is not a lesson, or the lesson is at Dl 1. An index outside the list throws
     * from List.get.
     */
    public int downloadSelected(int position) {
        if (mCourseListBeans == null) return -1;
        CourseListBean bean = mCourseListBeans.get(position);
        if (bean == null || bean.mType != 2 || bean.getmCourse() == null) return -1;

        XCourse tXCourse = bean.getmCourse();
        if (tXCourse == null) return -1;
        if (tXCourse.getDl() == 1) return -1;

        // Whatever this branch picks, the same lesson object is set to 2 on the next line, so
        // every lesson not already at Dl 1 is queued, marked 1, and the download manager started.
        if (tXCourse.getDl() == 0) {
            tXCourse.setDl(2);
        } else  tXCourse.setDl(0);
        mCourseListBeans.get(position).getmCourse().setDl(2);
        int num = 0;
        if (bean != null && bean.mType == 2 && bean.getmCourse() != null) {
            if (tXCourse.getDl() == 2) {
                // The item carries the class id, lesson id, title and URL, starts with state 1 and
                // reports to the shared download manager as its listener.
                FileDownloadItem item = new FileDownloadItem(MainApplication.getInstance());
                item.mState = 1;
                item.mClassID = classDetail.getMclass().getId();
                item.mCourseID = tXCourse.getId();
                item.mTitle = tXCourse.getName();
                item.mUrl = tXCourse.getVurl();
                item.setListener(FileDownloadManager.getInstance().mFileDownload);
                FileDownloadManager.getInstance().mFileDownload.addItem(item);
                tXCourse.setDl(1);
                num++;
            }
        }
        if (num > 0) {
            FileDownloadManager.getInstance().mFileDownload.startDownload();
        } else return -1;
        return position;
    }

	/**
	 * 创建popupWindow
	 *
	 * @param contentView pop内容景图
	 */
	private PopupWindow createPopupWindow(View contentView) {
		// Full-screen focusable popup. Opening dims the activity window to alpha 0.5, and every
		// dismissal restores 1 whichever control closes it.
		contentView.measure(0, 0);  //主动计算contentView的宽高
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.share_animation);
		popupWindow.setClippingEnabled(true);
		//设置背景透明度
		backgroundAlpha(0.5f);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);   //设置软键盘顶起popupWindow
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

				backgroundAlpha(1f);
			}
		});
		return popupWindow;
	}

	/**
	 * 创建popupWindow
	 *
	 * @param contentView pop内容景图
	 */
	private PopupWindow createPopupWindow1(View contentView) {
		// Same as createPopupWindow but only as tall as its content, for the bottom-anchored share
		// board.
		contentView.measure(0, 0);  //主动计算contentView的宽高
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.share_animation);
		popupWindow.setClippingEnabled(true);
		//设置背景透明度
		backgroundAlpha(0.5f);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);   //设置软键盘顶起popupWindow
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

				backgroundAlpha(1f);
			}
		});
		return popupWindow;
	}

	/**
	 * 设置背景透明度
	 *
	 * @param bgAlpha 0.0-1.0
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Sets the alpha of the whole activity window, which is how the screen behind a popup is
		// dimmed.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Inflates the download popup content; onEventRefreshAllData calls it again, which replaces
	 * llCatalogDownload and lvCatalog with new views. The back icon sets alpha 0.5 and then
	 * dismisses, after which the dismiss listener from createPopupWindow restores alpha 1.
	 */
	private void initDownload() {
		View contentView = View.inflate(this, R.layout.layout_classdetail_downlaod_page, null);
		llCatalogDownload = (LinearLayout) contentView.findViewById(R.id.ll_cyvolix_catalog_download);
		ivCatalogTitleBack = (ImageView) contentView.findViewById(R.id.iv_cyvolix_catalog_title_back);
		ivCatalogTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backgroundAlpha(0.5f);
				popupWindow.dismiss();
			}
		});
		lvCatalog = (ListView) contentView.findViewById(R.id.lv_cyvolix_catalog);
	}

	private void loadComment() {
	}

	/**
	 * Runs only when the activity handles configuration changes itself; a switch to landscape or
	 * portrait dismisses the chapter dialog before the base class handles the change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (mMainDirectoryFragment != null) {
				mMainDirectoryFragment.dismiss();

			}
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mMainDirectoryFragment != null) {
                mMainDirectoryFragment.dismiss();
			}

		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Fills the header from the class. The star row starts from the layout's images, and only
	 * ratings equal to 0 to 4 after Float.valueOf uncheck the stars above that number: '3'
	 * unchecks stars 4 and 5, while '3.5' or '5' changes none. An empty description hides the
	 * introduction block, its toggle and arrow.
	 */
	private void initUI(ClassDetail classDetail) {

		if (classDetail != null && classDetail.getMclass() != null) {
			courseTitle.setText(classDetail.getMclass().getName());
			classPrice.setText("￥" + classDetail.getMclass().getPrice());
			courseScore.setText(classDetail.getMclass().getRating() + "分");
			ImageView star1 = (ImageView) findViewById(R.id.iv_cyvolix_course_star1);
			ImageView star2 = (ImageView) findViewById(R.id.iv_cyvolix_course_star2);
			ImageView star3 = (ImageView) findViewById(R.id.iv_cyvolix_course_star3);
			ImageView star4 = (ImageView) findViewById(R.id.iv_cyvolix_course_star4);
			ImageView star5 = (ImageView) findViewById(R.id.iv_cyvolix_course_star5);
			if (Float.valueOf(classDetail.getMclass().getRating()) == 0) {
				star1.setImageResource(R.drawable.cyvolix_uncheck_star);
				star2.setImageResource(R.drawable.cyvolix_uncheck_star);
				star3.setImageResource(R.drawable.cyvolix_uncheck_star);
				star4.setImageResource(R.drawable.cyvolix_uncheck_star);
				star5.setImageResource(R.drawable.cyvolix_uncheck_star);
			} else if (Float.valueOf(classDetail.getMclass().getRating()) == 1) {
				star2.setImageResource(R.drawable.cyvolix_uncheck_star);
				star3.setImageResource(R.drawable.cyvolix_uncheck_star);
				star4.setImageResource(R.drawable.cyvolix_uncheck_star);
				star5.setImageResource(R.drawable.cyvolix_uncheck_star);
			} else if (Float.valueOf(classDetail.getMclass().getRating()) == 2) {
				star3.setImageResource(R.drawable.cyvolix_uncheck_star);
				star4.setImageResource(R.drawable.cyvolix_uncheck_star);
				star5.setImageResource(R.drawable.cyvolix_uncheck_star);
			} else if (Float.valueOf(classDetail.getMclass().getRating()) == 3) {
				star4.setImageResource(R.drawable.cyvolix_uncheck_star);
				star5.setImageResource(R.drawable.cyvolix_uncheck_star);
			} else if (Float.valueOf(classDetail.getMclass().getRating()) == 4) {
				star5.setImageResource(R.drawable.cyvolix_uncheck_star);
			}
			if (TextUtils.isEmpty(classDetail.getMclass().getDescr())) {
				introduceContent.setVisibility(View.GONE);
				text_introduce.setVisibility(View.GONE);
				iv_cyvolix_rightward_arrow.setVisibility(View.GONE);
			} else {
				introduceContent.setVisibility(View.VISIBLE);
				text_introduce.setVisibility(View.VISIBLE);
				iv_cyvolix_rightward_arrow.setVisibility(View.VISIBLE);
				classIntroduce.setText(classDetail.getMclass().getDescr());
			}
			tvCourseTimes.setText(classDetail.getMclass().getLessonnum() + " 课时");
			finishNum.setText(classDetail.getMclass().getStudentnum() + "人已学");

			// A favourite value of 1 sets the collected look and iscollectFalg, which decides
			// whether the favourite button removes or adds.
			if (classDetail.getMclass().getFavorite() == 1) {
				courseCollect.setImageResource(R.drawable.couse_collage_select_icon);
				tv_collect.setTextColor(getResources().
						getColor(R.color.main_btn_color));
				iscollectFalg = true;
			} else {
				tv_collect.setTextColor(getResources().
						getColor(R.color.txt_get_verification_code_color));
				courseCollect.setImageResource(R.drawable.couse_collage_default_icon);
				iscollectFalg = false;
			}
		}
	}

	//收到事件后切换章节并播放所选课程
    private XCourse mmtcourse=null;
	/**
	 * Handles a chapter and position posted over EventBus; with no threadMode it runs on the
	 * posting thread. It shows the chapter in the horizontal list, stores the progress percent of
	 * the lesson that was playing in its chapter row, posts zhumulu_channel and plays the picked
	 * lesson through the pay checks. position must be valid for the chapter's lesson list.
	 */
	@Subscribe
	public void onEventMainThread(CouseEventBusBean mCouseEventBusBean) {
		if (mCouseEventBusBean != null) {
            XChapter xChapter = mCouseEventBusBean.xChapter;
			int position = mCouseEventBusBean.position;
			setCourses(xChapter);
			XCourse xCourse = xChapter.getCourses().get(position);

			int	currentTime =	mJCDrmMoviePlayer.getProgressAndTextCouucentint();
			// mmtcourse still names the previously requested course here, or is null when none
			// was requested; playerCourseWithIndex below replaces it.
			int totaltime = mmtcourse != null ? mmtcourse.getDuration() * 1000 : 0;
			// Finds the previous lesson among the chapter rows and stops at the first match.
			// Percent = currentTime * 100 / totaltime: 30000 against a 120-second lesson gives 25,
			// and a zero duration gives 0. tpaid 1 stores that percent, 0 and 2 store 0, and any
			// other value stores nothing.
			if (mCourseListBeansNew != null && mmtcourse != null) {
                outer:
                for (CourseListBean courseListBean : mCourseListBeansNew) {
					if (courseListBean.mType == 1) {
						List<XCourse> courses = courseListBean.getmChapter().getCourses();
						for (int i = 0; courses != null && i < courses.size(); i++) {
                            if (courses.get(i).getId() == mmtcourse.getId()) {
                                int mpercent = totaltime > 0 ? currentTime * 100 / totaltime : 0;
								if (tpaid == 0) {
									courses.get(i).setPercent(0);
								} else if (tpaid == 1) {
									courses.get(i).setPercent(mpercent);
								} else if (tpaid == 2) {
									courses.get(i).setPercent(0);
								}
								break outer;
                            }
                        }
                    }
                }
            }

            // Posted before playback starts; the gallery tap posts the same event after moving the
            // checked lesson.
            EventBus.getDefault().post(new EventCenter<String>(EventConstants.zhumulu_channel));


			playerCourseWithIndex(1, mCouseEventBusBean.position, xCourse);
		}

	}

	/**
	 * Loads the chapter into the horizontal list and closes whatever popup popupWindow still
	 * holds.
	 */
	public void setCourses(XChapter xChapter) {
		loadCourse(xChapter);
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Loads the comment preview for the class. The all-comment label is first pointed at
	 * DiscussActivity; the reply sets the count from the page total, swaps empty view and list,
	 * and installs a new adapter over the returned comments on each load.
	 */
	private void getData() {
		if (classDetail != null && classDetail.getMclass() != null) {
            tv_cyvolix_all_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(ClassDetailActivity.this, DiscussActivity.class);
                    mIntent.putExtra("courseId", classDetail.getMclass().getId());
                    startActivity(mIntent);
                }
            });
            new DiscussAllMode(this).getCommentList(classDetail.getMclass().getId(), 1, 1, new XModel.XModelListener() {
				@Override
				public void onFinish(Object obj) {
					if (obj != null && obj instanceof DiscussResponseBean) {
						DiscussResponseBean mDiscussResponseBean = (DiscussResponseBean) obj;
						if (mDiscussResponseBean.getStatus() == 0) {
							final List<DiscussResponseBean.DataBean.CourseCommentsBean> courseComments = mDiscussResponseBean.getData().getCourseComments();
							tv_cyvolix_single_comment_num.setText("学员评论(" + mDiscussResponseBean.getPage().getTotalItem() + "条)");
							// A total of 0 hides the all-comment label while keeping its space,
							// hides the list and shows the empty view.
							if (mDiscussResponseBean.getPage().getTotalItem() == 0) {

								tv_cyvolix_all_comment.setVisibility(View.INVISIBLE);
								rl_empty.setVisibility(View.VISIBLE);
								comment_rv.setVisibility(View.GONE);
							} else {
								comment_rv.setVisibility(View.VISIBLE);
								rl_empty.setVisibility(View.GONE);
								tv_cyvolix_all_comment.setVisibility(View.VISIBLE);
							}
							RecycleviewParamUntil.setLLRecycleviewParam(ClassDetailActivity.this, comment_rv);
							DiscussClassdetailAdapter commentAdapter = new DiscussClassdetailAdapter(R.layout.discuss_activty_item, courseComments);
							comment_rv.setAdapter(commentAdapter);
							commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
								@Override
								public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
									Intent mIntent = new Intent(ClassDetailActivity.this, DiscussActivity.class);
									mIntent.putExtra("courseId", classDetail.getMclass().getId());
									startActivity(mIntent);
								}
							});
							// Both child buttons copy the comment's fields into a
							// DiscussCommonBean and open DiscussDetailActivity; the reply button
							// also passes jianpan "1". A login object that reports logged out
							// opens LoginAsDialogActivity instead.
							commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
								@Override
								public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
									switch (view.getId()) {
										case R.id.tv_discusscount:
											if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
												Intent intent = new Intent(ClassDetailActivity.this, LoginAsDialogActivity.class);
												startActivity(intent);
											} else {

												DiscussCommonBean mDiscussCommonBean2 = new DiscussCommonBean();
												mDiscussCommonBean2.setCommentId(courseComments.get(position).getCommentId());

												mDiscussCommonBean2.setContent(courseComments.get(position).getContent());
												mDiscussCommonBean2.setCourseId(courseComments.get(position).getCourseId());
												mDiscussCommonBean2.setCreatedTime(courseComments.get(position).getCreatedTime());
												mDiscussCommonBean2.setHitNum(courseComments.get(position).getHitNum());
												mDiscussCommonBean2.setLessonId(courseComments.get(position).getLessonId());
												mDiscussCommonBean2.setLocation(courseComments.get(position).getLocation());
												mDiscussCommonBean2.setPostNum(courseComments.get(position).getPostNum());
												mDiscussCommonBean2.setTitle(courseComments.get(position).getTitle());
												mDiscussCommonBean2.setType(courseComments.get(position).getType());
												mDiscussCommonBean2.setUserId(courseComments.get(position).getUserId());
												mDiscussCommonBean2.setUserName(courseComments.get(position).getUserName());
												Intent mIntent = new Intent(ClassDetailActivity.this, DiscussDetailActivity.class);
												mIntent.putExtra("DiscussCommonBean", mDiscussCommonBean2);

												startActivity(mIntent);

											}
											break;
										case R.id.tv_huifu:
											if (LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()) {
												Intent intent = new Intent(ClassDetailActivity.this, LoginAsDialogActivity.class);
												startActivity(intent);
											} else {

												DiscussCommonBean mDiscussCommonBean = new DiscussCommonBean();
												mDiscussCommonBean.setCommentId(courseComments.get(position).getCommentId());

												mDiscussCommonBean.setContent(courseComments.get(position).getContent());
												mDiscussCommonBean.setCourseId(courseComments.get(position).getCourseId());
												mDiscussCommonBean.setCreatedTime(courseComments.get(position).getCreatedTime());
												mDiscussCommonBean.setHitNum(courseComments.get(position).getHitNum());
												mDiscussCommonBean.setLessonId(courseComments.get(position).getLessonId());
												mDiscussCommonBean.setLocation(courseComments.get(position).getLocation());
												mDiscussCommonBean.setPostNum(courseComments.get(position).getPostNum());
												mDiscussCommonBean.setTitle(courseComments.get(position).getTitle());
												mDiscussCommonBean.setType(courseComments.get(position).getType());
												mDiscussCommonBean.setUserId(courseComments.get(position).getUserId());
												mDiscussCommonBean.setUserName(courseComments.get(position).getUserName());
												Intent mIntent = new Intent(ClassDetailActivity.this, DiscussDetailActivity.class);
												mIntent.putExtra("DiscussCommonBean", mDiscussCommonBean);
												mIntent.putExtra("jianpan", "1");
												startActivity(mIntent);
											}
											break;
									}
								}
							});

						}
					}
				}
			});
		}
	}

	/**
	 * Refetches the class and rebuilds the download popup when an EventCenter with code
	 * refreshClassDetailData arrives; other codes, such as refreshView from onDestroy, are
	 * ignored.
	 */
	@Subscribe
	public void onEventRefreshAllData(EventCenter center) {
		if (center != null && center.getEventCode() == EventConstants.refreshClassDetailData) {
			getClassDetail();

			initDownload();
		}
	}

	/**
	 * 课程列表的适配器
	 */
	public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
		/**
		 * Holds the lessons of the chapter on display; setData swaps the list and redraws every
		 * row, which the click handler uses after moving the checked flag.
		 */
		private LayoutInflater mInflater;
		private List<XCourse> mDatas;

		public GalleryAdapter(Context context, List<XCourse> datats) {
			mInflater = LayoutInflater.from(context);
			mDatas = datats;
		}

        public void setData(List<XCourse> datats) {
            mDatas = datats;
            notifyDataSetChanged();
        }

		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView mTxt, duration;
			ImageView mImg, id_index_gallery_item_image;
			LinearLayout llCourseItem;
			Button free;

			public ViewHolder(View arg0) {
				super(arg0);
			}
		}

		@Override
		public int getItemCount() {
			return mDatas.size();
		}


		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = mInflater.inflate(R.layout.item_listview, viewGroup,
					false);
			ViewHolder viewHolder = new ViewHolder(view);
			viewHolder.llCourseItem=(LinearLayout) view.findViewById(R.id.ll_cyvolix_course_item);
			viewHolder.mTxt = (TextView) view.findViewById(R.id.item_name);
			viewHolder.duration = (TextView) view.findViewById(R.id.tv_cyvolix_course_duration);
			viewHolder.free = (Button) view.findViewById(R.id.btn_cyvolix_course_free);
			viewHolder.id_index_gallery_item_image = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Checked rows use the highlight text colour and selected icons, others the normal
            // colour. A live lesson shows one icon before it has a URL and another once it has
            // one, both with a range of the formatted start and the part after the space in the
            // formatted end. Only unchecked non-live rows show a duration.
            if (mDatas == null || mDatas.get(position) == null) return;
			if (mDatas.get(position).getChecked()) {
				viewHolder.mTxt.setText(mDatas.get(position).getName());
				viewHolder.mTxt.setTextColor(getResources().
						getColor(R.color.main_btn_color));
                if (mDatas.get(position).getType().equals("live") && TextUtils.isEmpty(mDatas.get(position).getVurl())) {
                    viewHolder.id_index_gallery_item_image.setBackgroundResource(R.drawable.item_live_live_selected);
                    String s1 = TimeTools.parseTimeMD_HM(String.valueOf(mDatas.get(position).getStarttime()));
                    String s3 = TimeTools.parseTimeMD_HM(String.valueOf(mDatas.get(position).getEndtime())).split(" ")[1];
                    viewHolder.duration.setText(s1 + "-" + s3);
                } else if (mDatas.get(position).getType().equals("live") && !TextUtils.isEmpty(mDatas.get(position).getVurl())) {
                    viewHolder.id_index_gallery_item_image.setBackgroundResource(R.drawable.item_live_huifang_selected);
                    String s1 = TimeTools.parseTimeMD_HM(String.valueOf(mDatas.get(position).getStarttime()));
                    String s3 = TimeTools.parseTimeMD_HM(String.valueOf(mDatas.get(position).getEndtime())).split(" ")[1];
                    viewHolder.duration.setText(s1 + "-" + s3);
                } else {
                    viewHolder.id_index_gallery_item_image.setBackgroundResource(R.drawable.item_live_video_selected);
                }
			} else {
				viewHolder.mTxt.setText(mDatas.get(position).getName());
				viewHolder.mTxt.setTextColor(getResources().
						getColor(R.color.videoDetailItemColor));
                if (mDatas.get(position).getType().equals("live") && TextUtils.isEmpty(mDatas.get(position).getVurl())) {
                    viewHolder.id_index_gallery_item_image.setBackgroundResource(R.drawable.item_live_live_noseleced);
                    String s1 = TimeTools.parseTimeMD_HM(String.valueOf(mDatas.get(position).getStarttime()));
                    String s3 = TimeTools.parseTimeMD_HM(String.valueOf(mDatas.get(position).getEndtime())).split(" ")[1];
                    viewHolder.duration.setText(s1 + "-" + s3);
                } else if (mDatas.get(position).getType().equals("live") && !TextUtils.isEmpty(mDatas.get(position).getVurl())) {
                    viewHolder.id_index_gallery_item_image.setBackgroundResource(R.drawable.item_live_huifang_noselected);
                    String s1 = TimeTools.parseTimeMD_HM(String.valueOf(mDatas.get(position).getStarttime()));
                    String s3 = TimeTools.parseTimeMD_HM(String.valueOf(mDatas.get(position).getEndtime())).split(" ")[1];
                    viewHolder.duration.setText(s1 + "-" + s3);
                } else {
                    viewHolder.id_index_gallery_item_image.setBackgroundResource(R.drawable.item_live_video_noselected);
                    // Duration is in seconds: 75 gives 01:15, and 3725 gives 01:02:05 (3725 / 3600
                    // = 1, 125 / 60 = 2, remainder 5).
                    int lenth = mDatas.get(position).getDuration();
                    String time;
                    if (lenth < 3600) {
                        time = String.format("%1$02d:%2$02d", lenth / 60, lenth % 60);
                    } else {
                        time = String.format("%1$02d:%2$02d:%3$02d", lenth / 3600, (lenth % 3600) / 60, lenth % 60);
                    }
                    viewHolder.duration.setText(time);
                }
			}
			// The free label is visible only when getFree() is not 0.
			if (mDatas.get(position).getFree() == 0 ) {
				viewHolder.free.setText("不免费");
				viewHolder.free.setVisibility(View.INVISIBLE);
			} else {
                viewHolder.free.setVisibility(View.VISIBLE);
                viewHolder.free.setText("免费");
			}
            viewHolder.mTxt.setText(mDatas.get(position).getName());
            // A tap makes this lesson mynewcourse, moves the checked flag to it, redraws and posts
            // zhumulu_channel before any login check. A live lesson without URL opens
            // LiveNativeActivity when free or at pay status 1, while status 0 and 2 stop with a
            // toast. Other lessons play through playerCourseWithIndex for a logged-in user.
            viewHolder.llCourseItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    mynewcourse = mDatas.get(position);
                    for (int i = 0; i < mDatas.size(); i++) {
                        XCourse xCourse = mDatas.get(i);
                        if (i == position) {
                            xCourse.setChecked(true);
                        } else {
                            xCourse.setChecked(false);

                        }
                    }
                    setData(mDatas);
                    EventBus.getDefault().post(new EventCenter<String>(EventConstants.zhumulu_channel));

                    if(LoginManager.getInstance().mUserLogin != null && !LoginManager.getInstance().mUserLogin.isLogined()){

                        Intent intent = new Intent(ClassDetailActivity.this, NewLoginActivity.class);
                        startActivity(intent);
                    }else{
					if(classDetail != null && mDatas != null && mDatas.get(position) != null){
						if (mDatas.get(position).getType().equals("live") &&
								TextUtils.isEmpty(mDatas.get(position).getVurl())) {
							if (mynewcourse != null && mynewcourse.getFree() == 1) {
								AccessTokenMode mAccessTokenMode = new AccessTokenMode(ClassDetailActivity.this);
								//获取token
								mAccessTokenMode.getAccessToken(mDatas.get(position).getLiveroom(), "", new XModel.XModelListener() {
									@Override
									public void onFinish(Object obj) {

										if (obj != null && obj instanceof AccessTokenBean) {
											AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
											Intent intent = new Intent(ClassDetailActivity.this, LiveNativeActivity.class);
											intent.putExtra("token", mAccessTokenBean.getToken());
											intent.putExtra("notice", mDatas.get(position).getDescr());
											intent.putExtra("starttime", mDatas.get(position).getStarttime());
											intent.putExtra("endtime", mDatas.get(position).getEndtime());
											intent.putExtra("title", mDatas.get(position).getName());
											intent.putExtra("AccessTokenBean", mAccessTokenBean);
											intent.putExtra("free", 100);
											intent.putExtra("courseId", mynewcourse.getId());
											intent.putExtra("goodsId", 0);
											startActivity(intent);
										}
									}
								});
								return;
							} else {
								int payStatus = classDetail.getMclass().getPayStatus();
								if (payStatus == 0) {
									ToastUtil.show(getString(R.string.detailinfo_nopay_text));
									return;
								} else if (payStatus == 1) {
									AccessTokenMode mAccessTokenMode = new AccessTokenMode(ClassDetailActivity.this);
									//获取token
									mAccessTokenMode.getAccessToken(mDatas.get(position).getLiveroom(), "", new XModel.XModelListener() {
										@Override
										public void onFinish(Object obj) {

											if (obj != null && obj instanceof AccessTokenBean) {
												AccessTokenBean mAccessTokenBean = (AccessTokenBean) obj;
												Intent intent = new Intent(ClassDetailActivity.this, LiveNativeActivity.class);
												intent.putExtra("token", mAccessTokenBean.getToken());
												intent.putExtra("notice", mDatas.get(position).getDescr());
												intent.putExtra("starttime", mDatas.get(position).getStarttime());
												intent.putExtra("endtime", mDatas.get(position).getEndtime());
												intent.putExtra("title", mDatas.get(position).getName());
												intent.putExtra("AccessTokenBean", mAccessTokenBean);
												intent.putExtra("free", 100);
												intent.putExtra("courseId", mynewcourse.getId());
												intent.putExtra("goodsId", 0);
												startActivity(intent);
											}
										}
									});
									return;
								} else if (payStatus == 2) {
									ToastUtil.show(getString(R.string.detailinfo_outtime_text));
									return;
								}
							}
						}
					}
							// The text colour of the tapped row's holder is reapplied from its
							// checked flag.
							if (mDatas.get(position).getChecked()) {
                            viewHolder.mTxt.setText(mDatas.get(position).getName());
                            viewHolder.mTxt.setTextColor(getResources().
                                    getColor(R.color.main_btn_color));
                        } else {
                            viewHolder.mTxt.setText(mDatas.get(position).getName());
                            viewHolder.mTxt.setTextColor(getResources().
                                    getColor(R.color.videoDetailItemColor));
						}
                        // With a loaded detail, playerCourseWithIndex sets mmtcourse to the tapped
                        // lesson even when pay checks refuse play, so the percent stored below is
                        // for that lesson, from the player position right after the switch.
                        if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
                            playerCourseWithIndex(1, position, mDatas.get(position));
                            int currentTime =	mJCDrmMoviePlayer.getProgressAndTextCouucentint();
                            int totaltime = mmtcourse.getDuration() * 1000;
                            if (mCourseListBeansNew != null) {
                                outer:
                                for (CourseListBean courseListBean : mCourseListBeansNew) {
                                    if (courseListBean.mType == 1) {
										List<XCourse> courses = courseListBean.getmChapter().getCourses();
                                        for (int i = 0; courses != null && i < courses.size(); i++) {
                                            if (courses.get(i).getId() == mmtcourse.getId()) {
                                                int mpercent = totaltime > 0 ? currentTime * 100 / totaltime : 0;
                                                if (tpaid == 0) {
                                                    courses.get(i).setPercent(0);
                                                } else if (tpaid == 1) {
                                                    courses.get(i).setPercent(mpercent);
                                                } else if (tpaid == 2) {
                                                    courses.get(i).setPercent(0);
                                                }
                                                break outer;
                                            }
                                        }
                                    }
                                }
                            }
                            EventBus.getDefault().post(new EventCenter<String>(EventConstants.zhumulu_channel));
                        } else {
                            Intent intent = new Intent(ClassDetailActivity.this, LoginAsDialogActivity.class);
                            startActivity(intent);
                        }
                    }}});
		}
	}

	/**
	 * Item listener handed to the catalog fragment; it returns at once when the flat lesson list
	 * is missing.
	 */
	public class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			if (mCourseListBeans == null) return;
		}
	}

}
