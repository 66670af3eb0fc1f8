/*
 * Keeps a persisted queue of file downloads and runs at most one at a time. Finished and
 * unfinished items live in two lists loaded from the DAO by state, and unfinished items are also
 * linked into a circular doubly linked ring through mLast/mNext/mHeader, entered at mHeaderItem.
 * mCurrItem and the mRuning flag record which item is active. Item callbacks through
 * FileDownloadItemListener reach seccessItem or failItem, which pick the next item from the ring,
 * call startDownload again and send broadcasts. Public methods lock on this, while the
 * underscore-prefixed helpers expect the caller to already hold that lock.
 */
package com.cyvolix.network.filedownload;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.zenbeno.android.common.util.PathUtils;
import cn.zenbeno.android.common.util.UrlUtils;

import com.cyvolix.LogCollector.utils.LogCollectorUtility;
import com.cyvolix.UniteTools.MD5;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.app.MainApplication;
import com.cyvolix.dao.MFileDownloadDao;
import com.cyvolix.define.InfoType;
import com.cyvolix.network.bean.DownloadInfo;
import com.cyvolix.network.comm.LoginManager;
import com.cyvolix.network.comm.NetTaskManager;
import com.cyvolix.until.SpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FileDownload implements FileDownloadItem.FileDownloadItemListener {

    public static final String TAG = "FileDownload";

    public static final int eDlNotifyStateStart = 0;
    public static final int eDlNotifyStateDoing = 1;
    public static final int eDlNotifyStateDone = 2;
    public static final int eDlNotifyStateErr = 3;

    private MFileDownloadDao mDao;
    /**
     * Items in states pause, 1, doing and error, in the order they were loaded or added.
     */
    private List<FileDownloadItem> mListUnFinished;
    private List<FileDownloadItem> mListFinished;
    /**
     * True while mCurrItem has been started and has not finished, failed or been stopped;
     * startDownload starts nothing while it is set.
     */
    private Boolean mRuning;
    private FileDownloadItem mCurrItem;
    public Boolean mIsWifi = false;
    /**
     * Entry point of the ring of unfinished items; null when the ring is empty.
     */
    private FileDownloadItem mHeaderItem;
    private String mAppVerCode;
    private String mOsVer;
    private String mVendor;
    private String mModel;
    private Context mContext;

    // 初始化
    public FileDownload(Context context) {
        mContext = context;
        mDao = new MFileDownloadDao(mContext);
        mAppVerCode = LogCollectorUtility.getVerCode(mContext);
        mOsVer = android.os.Build.VERSION.RELEASE;
        mVendor = android.os.Build.MANUFACTURER;
        mModel = android.os.Build.MODEL;
        LoadDownloadList();
        // Set after loading, so an item loaded in the doing state is not running until
        // startDownload is called.
        mRuning = false;
    }

    // 加载队列信息
    private void LoadDownloadList() {

        // 查询数据库
        mListFinished = mDao.getItemsWithStates(new int[]{FileDownloadItem.eDownload_state_done});
        // Any state not listed here or in the finished query is left out of both lists.
        mListUnFinished = mDao.getItemsWithStates(new int[]{FileDownloadItem.eDownload_state_pause, 1, FileDownloadItem.eDownload_state_doing, FileDownloadItem.eDownload_state_error});
        mCurrItem = null;

        // 队列不为空
        if (mListUnFinished.size() > 0) {

            // 获取数据
            mCurrItem = mListUnFinished.get(0);

            // Takes the ring head from the first unfinished item's mHeader field, so the ring is
            // entered through that item's stored link.
            mHeaderItem = (FileDownloadItem) mCurrItem.mHeader;

            // 优先取正在下载的项, 其次取等待中的项
            mCurrItem = getItemWithState(FileDownloadItem.eDownload_state_doing, mHeaderItem);

            if (mCurrItem == null) {
                mCurrItem = getItemWithState(1, mHeaderItem);
            }

        }
    }

    // 添加一个下载项
    public void addItem(FileDownloadItem item) {

        // Returns silently instead of throwing when it has nothing to work with.
        if (item == null || mDao == null || mListUnFinished == null) {
            return;
        }

        synchronized (this) {

            //  判断是否存在
            if (_isExist(item.mUrl)) {
                return;
            }

            // 创建本地存储路径
            item.mLocalPath = createLocalPath(item);

            //添加队列
            mListUnFinished.add(item);

            // 加入双向列表尾部
            addItemToEnd(item);

            // 加入数据库
            mDao.insertWithObject(item);

            // The new item becomes current only when nothing else is current and its state allows
            // it to download.
            if (mCurrItem == null && (item.mState == 1
                    || item.mState == FileDownloadItem.eDownload_state_doing)) {
                mCurrItem = item;

            }

        } // synchronized

        //开始下载
        startDownload();

    }

    // 创建本地存储路径
    private String createLocalPath(FileDownloadItem item) {

        UniteTools.SDCardCache[] sdcards = UniteTools.getSDCards(mContext);

        int index = UniteTools.getDefaultsSDCard();

        String path = "";

        // With no storage cards, the path is the video cache root joined with the URL's path.
        if (sdcards.length <= 0) {
            path = PathUtils.appendingPathComponent(
                    UniteTools.getVideoCacheRoot(), UrlUtils.getPath(item.mUrl));
        } else {
            String root;
            // Falls back to card 0 when the default index is out of range, e.g. two cards with a
            // default index of 2 use card 0.
            if (sdcards.length > index) {
                root = sdcards[index].file.getPath();
            } else {
                root = sdcards[0].file.getPath();
            }
            String url = PathUtils.appendingPathComponent(root, "video");
            path = PathUtils.appendingPathComponent(url, UrlUtils.getPath(item.mUrl));
        }

        return path;
    }

    // 将下载项添加到双向队列的尾部
    private void addItemToEnd(FileDownloadItem item) {

        // A lone item points to itself in both directions and is its own header, forming a ring of
        // one.
        if (mHeaderItem == null) {
            mHeaderItem = item;
            mHeaderItem.mLast = item;
            mHeaderItem.mNext = item;
            mHeaderItem.mHeader = item;
        } else {
            // Inserts between the tail (head.mLast) and the head, so ring order follows insertion
            // order; with ring A<->B, adding C sets B.mNext=C, A.mLast=C, C.mLast=B and C.mNext=A.
            FileDownloadItem tlast = (FileDownloadItem) mHeaderItem.mLast;
            FileDownloadItem tnext = mHeaderItem;
            item.mLast = tlast;
            item.mNext = tnext;
            item.mHeader = mHeaderItem;
            tlast.mNext = item;
            tnext.mLast = item;
        }
    }

    // 删除下载项对应的文件
    private void removeFileWithUrl(FileDownloadItem item) {
        File file = new File(item.mLocalPath);
        // Removes both the final path and the same path with ".tmp" appended.
        File tmpfile = new File(item.mLocalPath + ".tmp");
        if (file.exists()) {
            file.delete();
        }
        if (tmpfile.exists()) {
            tmpfile.delete();
        }
    }

    // 通过地址删除下载项
    public void removeItemWithUrl(String url) {

        if (url != null) {

            Boolean isFinish;
            FileDownloadItem item;

            synchronized (this) {

                if (_isExist(url)) {

                    // The finished list is searched first; item cannot end up null because
                    // _isExist has just matched the URL in one of the lists.
                    item = getItemWithUrl(url, mListFinished);

                    if (item != null) {
                        isFinish = true;
                    } else {
                        item = getItemWithUrl(url, mListUnFinished);
                        isFinish = false;
                    }

                    // 正在下载则先停止
                    if (item.mState == FileDownloadItem.eDownload_state_doing) {
                        item.stop();
                    }

                    // 先通过Item从双链表中移除
                    FileDownloadItem last = (FileDownloadItem) item.mLast;
                    FileDownloadItem next = (FileDownloadItem) item.mNext;

                    // 链表中还有其他项时直接移除
                    if (isFinish) {
                        // 已完成项在完成时已从双链表中移除
                    } else if (last != item) {
                        last.mNext = next;
                        next.mLast = last;
                        if (mHeaderItem == item) {
                            mHeaderItem = next;
                        }
                    } else {
                        // 只有一项, 双链表置空
                        mHeaderItem = null;
                        mCurrItem = null;
                        mRuning = false;
                    }

                    // 移除的是当前项时切换到下一项
                    if (mCurrItem == item) {
                        boolean wasRunning = mRuning;
                        mCurrItem = null;
                        mRuning = false;
                        mCurrItem = _getNextItemNeedDownload();
                        if (wasRunning) {
                            // The lock is reentrant, so calling startDownload while holding it is
                            // allowed.
                            startDownload();
                        }
                    }

                    // 移除队列
                    if (isFinish) {
                        mListFinished.remove(item);
                    } else {
                        mListUnFinished.remove(item);
                    }

                    // 数据库中移除
                    mDao.removeMFileWithUrl(url);

                    // 删除文件
                    removeFileWithUrl(item);

                }
            }
        }

    }

    // 移除未完成队列中指定项
    public void removeUnFinshed(int index) {
        FileDownloadItem item;
        // An index at or beyond the list size is ignored; indexes follow getArrUnfinished order.
        if (index < mListUnFinished.size()) {
            item = mListUnFinished.get(index);
            this.removeItemWithUrl(item.mUrl);
        }
    }

    // 移除完成下载中的指定项
    public void removeFinshed(int index) {
        FileDownloadItem item;
        if (index < mListFinished.size()) {
            item = mListFinished.get(index);
            this.removeItemWithUrl(item.mUrl);
        }
    }

    // 通过Url获取下载项
    private FileDownloadItem getItemWithUrl(String url, List<FileDownloadItem> arrItems) {
        FileDownloadItem item = null;
        // Linear scan that returns the first item whose mUrl equals url, or null for an empty list
        // or no match; url itself must be non-null.
        for (int i = 0; i < arrItems.size(); i++) {
            item = arrItems.get(i);
            if (!url.equals(item.mUrl)) {
                item = null;
            } else {
                break;
            }
        }
        return item;
    }

    // 通过地址获取本地路径
    public String getLocalPathWithUrl(String url) {

        String str = null;

        synchronized (this) {

            // 先在已完成队列中查找
            FileDownloadItem item = getItemWithUrl(url, getArrFinished());

            // 为空表示未完成
            if (item == null) {
                item = getItemWithUrl(url, getArrUnfinished());
            }

            if (item != null) {
                str = item.mLocalPath;
            }
        }

        return str;
    }

    // 通过Url开始下载
    public void startItemWithUrl(String url) {

        synchronized (this) {

            // Searches only the unfinished list.
            FileDownloadItem item = getItemWithUrl(url, mListUnFinished);

            if (mRuning) {

                if (mCurrItem != null) {
                    mCurrItem.stop();
                    // The preempted item is set back to state 1 so the next-item search can select
                    // it again later.
                    mCurrItem.mState = 1;
                }

                mCurrItem = item;
                // Uses start() instead of startWithListener(this), unlike startDownload and
                // clickItem.
                mCurrItem.start();
            } else {
                mCurrItem = item;
                mCurrItem.start();
                mRuning = true;
            }

        }
    }

    //通过对象开始下载
    public void startItem(FileDownloadItem item) {

        synchronized (this) {
            if (mRuning) {

                if (mCurrItem != null) {
                    mCurrItem.stop();
                    mCurrItem.mState = 1;
                }

                mCurrItem = item;
                mCurrItem.start();
            } else {
                mCurrItem = item;
                mCurrItem.start();
                mRuning = true;
            }

        }
    }

    // 通过Url暂停下载
    public void pasueItemWithUrl(String url) {

    }

    //通过对象暂停下载
    public void pasueItem(FileDownloadItem fileDownloadItem) {

    }

    //开始下载
    public void startDownload() {
        synchronized (this) {
            // Needs a connection, enough free storage (see checkFreeSize) and an available
            // network; if any check fails it returns without any signal.
            if (checkNetState() && checkFreeSize()) {
                if (UniteTools.isNetworkAvailable(mContext)) {
                    // Starts nothing while a download is running or when no current item is set.
                    if (!mRuning) {
                        if (mCurrItem != null) {
                            mCurrItem.startWithListener(this);
                            mRuning = true;
                        }
                    }
                }
            }
        }
    }

    // 停止下载
    public void stopDownload() {

        synchronized (this) {

            // mRuning is cleared only when a current item exists to stop.
            if (mRuning) {
                if (mCurrItem != null) {
                    mCurrItem.stop();
                    mRuning = false;
                }
            }
        }
    }

    // 点击下载项
    public void clickItem(String url) {

        if (checkNetState() && checkFreeSize()) {

            if (UniteTools.isNetworkAvailable(mContext)) {

                synchronized (this) {

                    FileDownloadItem item = getItemWithUrl(url, mListUnFinished);

                    if (item != null) {

                        // 未下载
                        if (item.mState == FileDownloadItem.eDownload_state_pause || item.mState == FileDownloadItem.eDownload_state_error) {
                            item.mState = 1;

                            if (mRuning) {

                                //当前项
                                if (mCurrItem != null) {
                                    mCurrItem.mState = 1;
                                    mCurrItem.stop();
                                }

                                mCurrItem = item;
                                mCurrItem.startWithListener(this);
                            } else {
                                mCurrItem = item;
                                mCurrItem.startWithListener(this);
                                mRuning = true;
                            }

                            // 写入数据库
                            mDao.changeStateWithUrl(item.mUrl, 1);

                            // 正在下载
                        } else if (item.mState == FileDownloadItem.eDownload_state_doing) {

                            // 状态改为未下载
                            item.mState = FileDownloadItem.eDownload_state_pause;

                            if (mRuning) {

                                // 更换当前项
                                if (item == mCurrItem) {

                                    // 暂停当前项
                                    mCurrItem.stop();

                                    // 获取下一个
                                    mCurrItem = _getNextItemNeedDownload();

                                    if (mCurrItem == null) {
                                        mRuning = false;
                                    } else {
                                        mCurrItem.startWithListener(this);
                                    }
                                } else {

                                    item.stop();
                                }
                            }

                            mDao.changeStateWithUrl(item.mUrl, FileDownloadItem.eDownload_state_pause);

                            // 等待中
                        } else if (item.mState == 1) {

                            item.mState = FileDownloadItem.eDownload_state_doing;

                            if (mRuning) {
                                if (mCurrItem != null) {
                                    mCurrItem.mState = 1;
                                    mCurrItem.stop();
                                }
                                mCurrItem = item;
                                mCurrItem.startWithListener(this);
                            } else {
                                mCurrItem = item;
                                mCurrItem.startWithListener(this);
                                mRuning = true;
                            }

                            mDao.changeStateWithUrl(item.mUrl, FileDownloadItem.eDownload_state_doing);

                        }
                    }
                }
            }

        }
    }

    // 获取一个指定状态的项
    private FileDownloadItem getItemWithState(int nstate, FileDownloadItem item) {
        synchronized (this) {
            return _getItemWithState(nstate, item);
        }
    }

    private FileDownloadItem _getItemWithState(int nstate, FileDownloadItem item) {

        if (item != null) {

            FileDownloadItem itemr = null;
            FileDownloadItem np = item;

            // Walks the ring once starting at item and returns the first match in ring order; e.g.
            // from A(pause) -> B(doing) -> C it returns B for doing. It returns null for a null
            // start or when no item matches.
            do {
                if (itemr != null) {
                    break;
                }

                if (np.mState == nstate) {
                    itemr = np;
                }

                np = (FileDownloadItem) np.mNext;

            } while (np != item);

            return itemr;

        } else {
            return null;
        }

    }

    // 获取下一个需要下载的项
    public FileDownloadItem getNextItemNeedDownload() {
        synchronized (this) {
            return _getNextItemNeedDownload();
        }

    }

    // 获取下一个需要下载的项
    public FileDownloadItem _getNextItemNeedDownload() {

        FileDownloadItem start;

        // Searching from the current item favours items after it in the ring, and the current item
        // itself is returned if its state still matches.
        if (mCurrItem != null) {
            start = mCurrItem;
        } else {
            start = mHeaderItem;
        }

        if (start == null) {
            return null;
        }

        FileDownloadItem np = _getItemWithState(FileDownloadItem.eDownload_state_doing, start);

        // Items in the doing state win over items in state 1 anywhere in the ring.
        if (np == null) {
            np = _getItemWithState(1, start);
        }

        return np;
    }

    //该路径是否存在
    public Boolean isDownloaded(String url) {

        synchronized (this) {

            if (mListFinished != null) {
                FileDownloadItem item = getItemWithUrl(url, mListFinished);

                if (item != null) {
                    return true;
                }
            }
        }
        return false;
    }

    // 判断Url是否存在
    public Boolean isExist(String url) {
        synchronized (this) {
            return _isExist(url);
        }
    }

    // 保存下载信息
    public void _saveDownloadInfo(FileDownloadItem item) {
        DownloadInfo info = new DownloadInfo();
        info.setClassid(item.mClassID);
        info.setCourseid(item.mCourseID);
        info.setTitle(item.mTitle);
        info.setUrl(item.mUrl);
        // User name and id are filled only when a user is logged in; the other fields are always
        // filled.
        if (LoginManager.getInstance().mUserLogin != null && LoginManager.getInstance().mUserLogin.isLogined()) {
            info.setUname(LoginManager.getInstance().mUserLogin.mLoginInfo.mUserName);
            info.setUid(SpUtil.getInstance().getLongValue("UserIDKey"));
        }
        //计算本地文件MD5
        info.setFilemd5(MD5.md5sum(item.mLocalPath));
        info.setDldate(UniteTools.getCurrTime());
        info.setAppvcode(mAppVerCode);
        info.setOsver(mOsVer);
        info.setVendor(mVendor);
        info.setModel(mModel);

        //加入网络队列
        NetTaskManager.getInstance().pushTask(InfoType.DOWNLOADINFO, info);

    }

    // 判断Url是否存在
    public Boolean _isExist(String url) {

        if (mListFinished != null) {
            FileDownloadItem itemRet = getItemWithUrl(url, mListFinished);
            if (itemRet != null) {
                return true;
            }
        }

        if (mListUnFinished != null) {
            FileDownloadItem itemRet = getItemWithUrl(url, mListUnFinished);
            if (itemRet != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检测文件格式
     */
    public boolean _checkFile(FileDownloadItem item) {

        boolean ret = false;

        File file = new File(item.mLocalPath);

        if (file == null) {
            return false;
        }

        if ((file.isFile()) && (file.exists())) {

            // The read count must equal the total size, otherwise the file counts as incomplete.
            if (item.mtolalsize != item.mreadsize) {
                return false;
            } else {

                try {
                    InputStream inputStream = new FileInputStream(file);

                    byte[] buffer = new byte[8];

                    int length = inputStream.read(buffer);

                    // 校验文件头标识
                    if (length >= 8) {

                        if (buffer[4] == (byte) 0xF6
                                && buffer[5] == (byte) 0xE4
                                && buffer[6] == (byte) 0xE9
                                && buffer[7] == (byte) 0xE0) {
                            ret = true;
                        }
                    }

                    inputStream.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    // 下载完成时
    private void seccessItem(FileDownloadItem item) {

        synchronized (this) {

            // 检查是否是完整的文件
            if (!_checkFile(item)) {

                // 不完整的文件
                File file = new File(item.mLocalPath);
                if (file != null) {
                    if ((file.isFile()) && (file.exists())) {
                        file.delete();
                    }
                }

                // 下载失败
                item.mState = FileDownloadItem.eDownload_state_error;
                mRuning = false;
                mCurrItem = _getNextItemNeedDownload();

            } else {

                // 1 写入信息以备上传
                _saveDownloadInfo(item);

                // 2 获取下一个项, 双链表移除此项
                item.mState = FileDownloadItem.eDownload_state_done;
                // The next item is chosen before the item is unlinked; the item is already done,
                // so the search skips it.
                mCurrItem = _getNextItemNeedDownload();

                // 先通过Item从双链表中移除
                FileDownloadItem last = (FileDownloadItem) item.mLast;
                FileDownloadItem next = (FileDownloadItem) item.mNext;

                // 如果只有一个项,则将链表置空
                if (last == item) {
                    mHeaderItem = null;
                    mCurrItem = null;
                } else { // 双项 + 直接移除
                    last.mNext = next;
                    next.mLast = last;
                    if (mHeaderItem == item) {
                        mHeaderItem = next;
                    }
                }

                // 3 移除未完成队列,加入完成队列
                mListUnFinished.remove(item);
                mListFinished.add(item);

                // 4 数据库
                mDao.changeStateWithUrl(item.mUrl, FileDownloadItem.eDownload_state_done);
                // Cleared so that startDownload below can start the new current item.
                mRuning = false;
            }
        }

        // 成功后, 继续下载
        startDownload();

        // 发送状态变更广播
        sendFileDownloadChangeBroadcast();

        // 发送下载完成广播
        sendFileDownloadFinishBroadcast();
    }

    // 下载失败
    private void failItem(FileDownloadItem item) {

        synchronized (this) {

            // 状态切换为失败
            item.mState = FileDownloadItem.eDownload_state_error;
            mRuning = false;

            // The failed item stays in the ring in the error state and is skipped by the next-item
            // search.
            mCurrItem = _getNextItemNeedDownload();
            Log.d(TAG, "download fail... ...");
        }

        // 失败后, 继续下载
        startDownload();

        //发送广播
        sendFileDownloadChangeBroadcast();
    }

    // 文件长度变化
    private void sizeChange(FileDownloadItem item) {
        // 发送广播
        sendFileDownloadChangeBroadcast();
    }

    // 发送广播
    private void sendFileDownloadChangeBroadcast() {

        Intent intnet = new Intent("com.cyvolix.BroadCastReceiver.FileDownloadChangeBroadCast");
        // Sent through the application context so it does not depend on the lifetime of the
        // context passed in.
        MainApplication.getInstance().sendBroadcast(intnet);
    }

    // 发送下载完成广播
    private void sendFileDownloadFinishBroadcast() {

        Intent intnet = new Intent("com.cyvolix.BroadCastReceiver.FileDownloadFinishBroadCast");
        MainApplication.getInstance().sendBroadcast(intnet);
    }

    // 获取未完成队列
    public List<FileDownloadItem> getArrUnfinished() {
        // Returns the internal list itself, so callers see later changes and share it with this
        // queue.
        return mListUnFinished;
    }

    // 获取完成队列
    public List<FileDownloadItem> getArrFinished() {
        return mListFinished;
    }

    // 测试
    public void test() {
        mDao.test();
    }

    // 网络状态
    private boolean checkNetState() {

        return UniteTools.isNetworkConnected(mContext);
    }


    // 存储空间
    private boolean checkFreeSize() {
        boolean retstate = false;
        UniteTools.SDCardCache card = UniteTools.getCurrSDCard(mContext);

        if (card != null) {
            // 1024 * 1024 * 500 = 524,288,000 bytes (500 MiB), which fits in an int; less free
            // space than that blocks downloading and shows a toast.
            if (card.lFreeSize < 1024 * 1024 * 500) {
                retstate = false;
                Toast.makeText(mContext, "存储空间不足，资源下载将停止。", Toast.LENGTH_SHORT).show();
            } else {
                retstate = true;
            }

        }
        // Also false when there is no current card, and in that case no toast is shown.
        return retstate;
    }

    @Override
    public void sizeDidChange(FileDownloadItem item) {
        sizeChange(item);
    }

    @Override
    public void downloadFinished(FileDownloadItem item) {


    }

    @Override
    public void downloadSuccesed(FileDownloadItem item) {
        seccessItem(item);
    }

    @Override
    public void downloadDidStart(FileDownloadItem item) {


    }

    @Override
    public void downloadFailed(FileDownloadItem item) {
        failItem(item);
    }
}
