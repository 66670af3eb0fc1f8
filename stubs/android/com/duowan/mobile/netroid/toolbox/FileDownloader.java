/*
 * Stands in for netroid's FileDownloader (com.duowan.mobile.netroid), which is not served here.
 * Written from the app's callers (FileDownloadItem, FileDownloadManager): downloads a URL into a
 * file with HttpURLConnection on the queue's threads, at most parallelTaskCount at a time, the
 * rest waiting. An existing file is continued with a Range header from its length. discard()
 * stops the download and keeps the part already written, so a later add() or resume() continues
 * it. Callbacks run on the main thread.
 */
package com.duowan.mobile.netroid.toolbox;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

public class FileDownloader {

    private static final int STATUS_WAITING = 0;
    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_DONE = 2;
    /** Progress is handed to the main thread at most this often. */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final RequestQueue mQueue;
    private final int mParallelTaskCount;
    private final LinkedList<DownloadController> mTasks = new LinkedList<>();

    public FileDownloader(RequestQueue queue, int parallelTaskCount) {
        mQueue = queue;
        mParallelTaskCount = parallelTaskCount;
    }

    public DownloadController add(String storeFilePath, String url, Listener<Void> listener) {
        DownloadController controller = new DownloadController(storeFilePath, url, listener);
        synchronized (this) {
            mTasks.add(controller);
            schedule();
        }
        return controller;
    }

    /** Starts waiting tasks while fewer than mParallelTaskCount are running. */
    private synchronized void schedule() {
        int running = 0;
        for (DownloadController task : mTasks) {
            if (task.mStatus == STATUS_RUNNING) {
                running++;
            }
        }
        for (DownloadController task : mTasks) {
            if (running >= mParallelTaskCount) {
                break;
            }
            if (task.mStatus == STATUS_WAITING) {
                task.mStatus = STATUS_RUNNING;
                running++;
                mQueue.execute(task);
            }
        }
    }

    private synchronized void finished(DownloadController task) {
        task.mStatus = STATUS_DONE;
        mTasks.remove(task);
        schedule();
    }

    public class DownloadController implements Runnable {

        private final String mStoreFilePath;
        private final String mUrl;
        private final Listener<Void> mListener;
        private volatile int mStatus = STATUS_WAITING;
        private volatile boolean mDiscarded;

        DownloadController(String storeFilePath, String url, Listener<Void> listener) {
            mStoreFilePath = storeFilePath;
            mUrl = url;
            mListener = listener;
        }

        /** True while waiting for a free slot or downloading. */
        public boolean isDownloading() {
            return mStatus != STATUS_DONE;
        }

        /** Runs a finished or failed download again, continuing from the file's length. */
        public boolean resume() {
            synchronized (FileDownloader.this) {
                if (mStatus != STATUS_DONE) {
                    return false;
                }
                mDiscarded = false;
                mStatus = STATUS_WAITING;
                mTasks.add(this);
                schedule();
                return true;
            }
        }

        /** Stops the download (or drops it from the waiting list); the listener gets onCancel. */
        public boolean discard() {
            synchronized (FileDownloader.this) {
                if (mStatus == STATUS_DONE) {
                    return false;
                }
                mDiscarded = true;
                if (mStatus == STATUS_WAITING) {
                    finished(this);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onCancel();
                            mListener.onFinish();
                        }
                    });
                }
                return true;
            }
        }

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onPreExecute();
                }
            });
            NetroidError error = null;
            boolean cancelled = false;
            HttpURLConnection connection = null;
            try {
                // Bytes go straight into storeFilePath, unlike netroid, which downloads into a
                // .tmp file beside it and renames that file on success, so a part-written file
                // here already has the final name.
                File file = new File(mStoreFilePath);
                long downloaded = file.exists() ? file.length() : 0;
                connection = (HttpURLConnection) new URL(mUrl).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (downloaded > 0) {
                    connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
                }
                int code = connection.getResponseCode();
                if (code == 416 && downloaded > 0) {
                    // Nothing left after the bytes already on disk: the file is complete.
                    progress(downloaded, downloaded);
                } else if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                    if (code == HttpURLConnection.HTTP_OK) {
                        // The server sent the whole file, so it replaces what was there.
                        downloaded = 0;
                    }
                    long length = connection.getContentLengthLong();
                    long total = length < 0 ? -1 : downloaded + length;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file, downloaded > 0);
                    try {
                        byte[] buffer = new byte[8192];
                        long lastProgress = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (mDiscarded) {
                                cancelled = true;
                                break;
                            }
                            out.write(buffer, 0, n);
                            downloaded += n;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
                                lastProgress = now;
                                progress(total, downloaded);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (!cancelled) {
                        progress(downloaded, downloaded);
                    }
                } else {
                    error = new NetroidError("HTTP " + code + " for " + mUrl);
                }
            } catch (IOException e) {
                error = new NetroidError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            cancelled = cancelled || mDiscarded;
            finished(this);
            final NetroidError result = error;
            final boolean wasCancelled = cancelled;
            post(new Runnable() {
                @Override
                public void run() {
                    if (wasCancelled) {
                        mListener.onCancel();
                    } else if (result != null) {
                        mListener.onError(result);
                    } else {
                        mListener.onSuccess(null);
                    }
                    mListener.onFinish();
                }
            });
        }

        private void progress(final long fileSize, final long downloadedSize) {
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onProgressChange(fileSize, downloadedSize);
                }
            });
        }

        private void post(Runnable runnable) {
            sMainHandler.post(runnable);
        }
    }
}
