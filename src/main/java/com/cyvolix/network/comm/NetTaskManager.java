/*
 * Stores typed upload tasks and sends them from a background looper thread. pushTask saves the
 * object through NetTaskDao and posts a message whose what is the type's id. The worker handler
 * then calls doUploadInfo and, while that reports work, reposts itself every 60 seconds. Each type
 * has its own InfoModel, so types run independently. A task leaves the DAO only when its model
 * returns a Status, so a failed send stays stored for the next round.
 */
package com.cyvolix.network.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.cyvolix.app.MainApplication;
import com.cyvolix.dao.NetTaskDao;
import com.cyvolix.define.InfoType;
import com.cyvolix.model.InfoModel;
import com.cyvolix.model.XModel;
import com.cyvolix.network.bean.Status;

public class NetTaskManager {

    private static final String TAG = "NetTaskManager";

    /**
     * Created on the worker thread inside init. Until it exists, startAsyncTask drops messages,
     * and tasks pushed that early stay in the DAO until a later message for their type.
     */
    private Handler mHandlerThread = null;

    private InfoModel[] mModels;

    private NetTaskDao mNetTaskDao;

    private Context context;

    static NetTaskManager gNetTaskManager = null;

    public NetTaskManager(Context context) {
        this.context = context;
    }

    public static NetTaskManager getInstance() {
        if (gNetTaskManager == null) {
            synchronized (NetTaskManager.class) {
                if (gNetTaskManager == null) {
                    gNetTaskManager = new NetTaskManager(MainApplication.getInstance());
                }
            }
        }
        return gNetTaskManager;
    }

    public void init() {
        mNetTaskDao = new NetTaskDao();

        // One model per InfoType id, so mModels[type.getId()] in doUploadInfo stays in range as
        // long as the ids run from 0 to size minus one.
        mModels = new InfoModel[InfoType.size()];
        for (int i = 0; i < InfoType.size(); i++) {
            mModels[i] = new InfoModel(context);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();

                mHandlerThread = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what < InfoType.size()) {
                            // Clearing pending messages with the same what keeps at most one
                            // queued retry per type, even when pushTask posts while a delayed
                            // retry is waiting.
                            removeMessages(msg.what);
                            // A false result means no stored task, which ends the 60000 ms loop
                            // for this type until pushTask posts again.
                            if (doUploadInfo(InfoType.getType(msg.what))) {
                                sendEmptyMessageDelayed(msg.what, 60000);
                            }
                        }
                    }
                };

                startAsyncTask(InfoType.DOWNLOADINFO);
                startAsyncTask(InfoType.LOGININFO);
                startAsyncTask(InfoType.STUDYINFO);
                Looper.loop();
            }
        }).start();
    }

    /*****
     * post an upload message for the task type to the worker handler
     * 
     * @param type
     *            任务分类 ，每种任务相互独立
     */
    public void startAsyncTask(InfoType type) {
        if (mHandlerThread != null) {
            mHandlerThread.sendEmptyMessage(type.getId());
        }
    }

    public void pushTask(InfoType type, Object obj) {

        mNetTaskDao.setTaskWithName(type.getName(), obj);

        startAsyncTask(type);

    }

    /*****
     * get model in list to get data
     * 
     * @param type
     *            任务分类 ，每种任务相互独立
     * @return true: has data to upload or model still running, false : no data to upload
     */
    public boolean doUploadInfo(InfoType type) {
        boolean http = true;
        InfoModel m = mModels[type.getId()]; // get arry model in list
        // While the model is still sending, no new task is taken and http stays true, so the
        // handler checks again in 60 seconds.
        if (!m.mRuning) {
            NetTaskDao.ObjNetTask task = mNetTaskDao.getTaskWithName(type.getName());
            if (task == null) {
                http = false;
            } else {
                Gson gson = new Gson();
                m.setInfo(gson.fromJson(task.data, type.getType()), type.getName(), new InfoModelListener(task));
            }
        }

        return http;
    }

    private class InfoModelListener implements XModel.XModelListener {
        NetTaskDao.ObjNetTask mTask = null;

        public InfoModelListener(Object task) {
            mTask = (NetTaskDao.ObjNetTask) task;
        }

        @Override
        public void onFinish(Object obj) {
            if (obj != null && obj instanceof Status) {
                Status status = (Status) obj;
                if (status != null) {
                    mNetTaskDao.rmTaskWithID(mTask.nid);
                }
            }
        }
    }
}
