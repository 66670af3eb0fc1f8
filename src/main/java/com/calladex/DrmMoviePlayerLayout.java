package com.calladex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drmmovieplayer.R;

/**
 * A RelativeLayout that hosts an HLS_MP4VideoView and a control bar with pause, full-screen, seek
 * bar, time labels and an ad panel. initController must run after the children exist: it binds the
 * video view as mPlayer and wires the controls by id. show() starts a self-rescheduling
 * SHOW_PROGRESS message on mHandler that refreshes the bar, the times and the pause icon about
 * once a second, and dragging the seek bar suspends it through mDragging. Toggling full screen
 * saves and restores the layout size, the window flags and the orientation.
 */
public class DrmMoviePlayerLayout extends RelativeLayout implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnErrorListener {

	static String TAG = "X_JAVA_DrmMoviePlayerLayout";
	
	public HLS_MP4VideoView mHLS_MP4VideoView = null;

	/**
	 * The same object as mHLS_MP4VideoView once initSystemVv has run, seen through the control
	 * interface.
	 */
	public DrmMediaPlayerControl mPlayer = null;
    public NoTouchLinearLayout mControllerLayout = null;
    private ImageButton mPauseButton = null;
    private ImageButton mFullScreenButton = null;
    private SeekBar mProgress = null;
    private TextView mEndTime = null;
    private TextView mCurrentTime = null;
    public LinearLayout mADLayout = null;
    public FrameLayout mADContext = null;
    
    /**
     * When true, the ad panel is shown whenever updatePausePlay finds playback not running; it is
     * hidden again during playback.
     */
    public Boolean mIsShowAD = false;

    /**
     * Full-screen state; mWinWidth and mWinHeight hold the size captured on entering full screen
     * so that leaving can restore it.
     */
    private Boolean mbFullScreen = false;
    private int mWinWidth = 0;
    private int mWinHeight = 0;
    
    
	/**
	 * Seek-bar position on the 0..1000 scale, written by setProgress.
	 */
	private long pos;
    /**
     * Duration in milliseconds as read on the previous playing refresh; setProgress divides by it
     * before overwriting it.
     */
    public int mDuration;
    public int mCurrent;
    private boolean mDragging = false;
    private static final int sDefaultTimeout = 4500;
    public static final int FADE_OUT = 1;
    /**
     * Message codes for mHandler; only SHOW_PROGRESS and STOP_DRAG are handled there.
     */
    public static final int SHOW_PROGRESS = 2;
    public static final int STOP_DRAG = 3;
    
    /**
     * Whether the control bar is currently visible; taps on the layout itself toggle it.
     */
    private Boolean mbShowControlView = true;
    
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
        	Log.i(TAG, "mPauseListener onClick(View v)");
            doPauseResume();        
        }
    };
    
    private View.OnClickListener mFullScreenListener = new View.OnClickListener() {
        public void onClick(View v) {
        	Log.i(TAG, "mFullScreenListener onClick(View v)");
            doFullScreenResume();        
        }
    };
    
    /**
     * A tap on the layout background flips the control bar between visible and invisible and keeps
     * mbShowControlView in step.
     */
    private View.OnClickListener mBackLayoutListener = new View.OnClickListener() {
        public void onClick(View v) {
        	Log.i(TAG, "mBackLayoutListener onClick(View v)");
            if ( mbShowControlView )
            {
            	mControllerLayout.setVisibility(View.INVISIBLE);
            	mbShowControlView = false;
            }
            else
            {
            	mControllerLayout.setVisibility(View.VISIBLE);
            	mbShowControlView = true;
            }
        }
    };
    
    /**
     * SHOW_PROGRESS posts another SHOW_PROGRESS each time it runs, so refreshing continues until
     * something removes the pending message.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case SHOW_PROGRESS:
                    pos = setProgress();
                    msg = obtainMessage(SHOW_PROGRESS);
                    // The delay lands the next refresh on the next whole second of playback. For
                    // example, position 12345 ms gives 1000 - 345 = 655 ms. When setProgress
                    // returns 0, the delay is a full second.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    updatePausePlay();
                    break;
                // Clearing the drag flag lets the next SHOW_PROGRESS update the bar again.
                case STOP_DRAG:
                	mDragging = false;
                	break;
            }
        }
    };
    
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // By removing these pending progress messages we make sure
            // that a) we won't update the progress while the user adjusts
            // the seekbar and b) once the user is done dragging the thumb
            // we will post one of these messages to the queue again and
            // this ensures that there will be exactly one message queued up.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        // Progress runs from 0 to 1000, so dragging to 250 on a 200000 ms stream shows 00:00:50 in
        // the current-time label. No seek happens until release.
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser || mPlayer == null) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Holding the duration in a long makes duration * progress a long product, so it
            // cannot overflow int.
            long duration = mPlayer.getDuration();
            long newposition = (duration * progress) / 1000L;
            if (mCurrentTime != null)
                mCurrentTime.setText(generateTime(newposition));
        }

        // The seek happens only on release, converting the 0..1000 thumb position back to
        // milliseconds.
        public void onStopTrackingTouch(SeekBar bar) {
        	if ( mPlayer != null )
        	{
                long duration = mPlayer.getDuration();
                long newposition = (duration * bar.getProgress()) / 1000L;
                mPlayer.seekTo( (int) newposition);
        	}
            
            // Clears any message queued in the meantime so that, with the one posted below,
            // exactly one refresh is pending.
            mHandler.removeMessages(SHOW_PROGRESS);

            // Ensure that progress is properly updated in the future.
            mDragging = false;
            
            // Restarts the refresh loop one second later, and the SHOW_PROGRESS handler keeps it
            // going from there.
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }

    };
    
    /**
     * Used for resource lookups and cast to Activity when toggling full screen, so the layout
     * needs an Activity context for that button.
     */
    Context mContext = null;
    
	public DrmMoviePlayerLayout(Context context) {
		super(context);
		mContext = context;
		Log.i(TAG, "DrmMoviePlayerLayout(Context context)");
	}

	public DrmMoviePlayerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		Log.i(TAG, "DrmMoviePlayerLayout(Context context, AttributeSet attrs)");
		
	}

	/**
	 * Binds child views by id. A missing pause button, full-screen button or seek bar is logged
	 * and left null, and the code that uses those three checks for null.
	 */
	public void initController() {
		
//		1 系统mediaplayer
		initSystemVv();
		
//		2 获得播放按钮
		ImageButton btn_pause = (ImageButton) findViewById(R.id.yzcontroler_layout_mediacontroller_pause);
        if (btn_pause != null)
        {
        	btn_pause.setOnClickListener(mPauseListener);
            mPauseButton = btn_pause;
        }
        else
        {
        	Log.e(TAG, "btn_pause = null");	
        }
        
//        3 获得全屏按钮
        ImageButton btn_fullscreen = (ImageButton) findViewById(R.id.yzcontroler_fullscreen);
        if (btn_fullscreen != null)
        {
        	btn_fullscreen.setOnClickListener(mFullScreenListener);
        	mFullScreenButton = btn_fullscreen;
        }
        else
        {
        	Log.e(TAG, "btn_fullscreen = null");	
        }
        
//        4 获得seekBar
        SeekBar sb_progress = (SeekBar) findViewById(R.id.yzcontroler_layout_mediacontroller_progress);
        if (sb_progress != null)
        {
        	sb_progress.setOnSeekBarChangeListener(mSeekListener);
        	mProgress = sb_progress;
        	// A scale of 1000 makes progress a per-mille of the duration, matching the 1000L
        	// factors in setProgress and in the seek listener.
        	mProgress.setMax(1000);
        }
        else
        {
        	Log.e(TAG, "sb_progress = null");	
        }

//        5 获得全部时间
        mEndTime = (TextView) findViewById(R.id.yzcontroler_layout_mediacontroller_time_total);
//        6 获得当前时间
        mCurrentTime = (TextView) findViewById(R.id.yzcontroler_layout_mediacontroller_time_current);
//        7 获得控制视图LinearLayout
        mControllerLayout = (NoTouchLinearLayout) findViewById(R.id.yzcontroler_layout_ll);
//        8 获得广告LinearLayout
        mADLayout = (LinearLayout) findViewById(R.id.id_adlayout);
//        9 获得广告内容FrameLayout
        mADContext = (FrameLayout) findViewById(R.id.id_adcontext);
//        10 设置监听事件
        setOnClickListener(mBackLayoutListener);
	}

	/**
	 * The first call looks up the video view and registers this layout for all five MediaPlayer
	 * callbacks. Later calls only reset its surfaceDestroy flag and make it visible again. In both
	 * cases mPlayer ends up as the video view.
	 */
	private void initSystemVv() {

		// 1 系统Mediaplayer
		if (mHLS_MP4VideoView == null) {
			mHLS_MP4VideoView = (HLS_MP4VideoView) findViewById(R.id.playview_hls_MP4VideoView);
			mHLS_MP4VideoView.setOnCompletionListener(this);
			mHLS_MP4VideoView.setOnErrorListener(this);
			mHLS_MP4VideoView.setOnInfoListener(this);
			mHLS_MP4VideoView.setOnPreparedListener(this);
			mHLS_MP4VideoView.setOnBufferingUpdateListener(this);
			mHLS_MP4VideoView.setmParentView(this);
		} else {
			mHLS_MP4VideoView.surfaceDestroy = false;
			mHLS_MP4VideoView.setVisibility(View.VISIBLE);
		}

		if (mHLS_MP4VideoView == null) {
            mPlayer = null;
            Log.e(TAG, "the mPlayer is null.");
        } else {
            mPlayer = mHLS_MP4VideoView;
        }
	}
	
    /**
     * Removing before sending keeps only one SHOW_PROGRESS queued, so repeated show() calls do not
     * speed up the refresh.
     */
    public void show() {
    	mHandler.removeMessages(SHOW_PROGRESS);
    	mHandler.sendEmptyMessage(SHOW_PROGRESS);

    }

    /**
     * Shows the pause icon while playing and the play icon otherwise. The ad panel is hidden
     * during playback and shown on pause only when mIsShowAD is set.
     */
    private void updatePausePlay() {
      
            if (mPauseButton != null) {
                if ((  mPlayer != null) && mPlayer.isPlaying() ) {
                	mPauseButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_controller_pause_btn));
                	mADLayout.setVisibility(View.INVISIBLE);
                } else {
                	mPauseButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_controller_play_btn));
                	if ( mIsShowAD )
                	{
                		 mADLayout.setVisibility(View.VISIBLE);
                	}
                }
            }
        
    }
	
    
    /**
     * Toggles playback and updates the icon at once instead of waiting for the next refresh.
     */
    private void doPauseResume() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
    		updatePausePlay();
        } 
    }
    
    /**
     * While in full screen the button shows the window icon, and otherwise the full-screen icon.
     */
    private void updataFullScreen()
    {
    	if ( mFullScreenButton != null)
        {
    		if ( mbFullScreen )
    		{
    			mFullScreenButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_controller_window_btn));

    		}
    		else
    		{
    			mFullScreenButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.play_controller_fullscreen_btn));
    		}
        }
    }
  
    /**
     * Switches between portrait at the saved size and landscape filling the parent. Entering saves
     * the current LayoutParams width and height, then sets both to -1 (MATCH_PARENT); leaving puts
     * the saved values back.
     */
    private void doFullScreenResume() {
    	 Activity act = (Activity)mContext;  

    	if ( mbFullScreen )
    	{
    		WindowManager.LayoutParams attrs = act.getWindow().getAttributes();
    		// Clears only the FLAG_FULLSCREEN bit in the window attributes and leaves the other
    		// flags as they are.
    		attrs.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		act.getWindow().setAttributes(attrs);
    		act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        	act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        	mbFullScreen = false;
        	
        	// Restores the size saved on entry; the cast requires the parent to supply
        	// RelativeLayout.LayoutParams.
        	RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)this.getLayoutParams();
        	lp.width = mWinWidth;
    		lp.height = mWinHeight;
    		this.setLayoutParams(lp);
        	
    	}
    	else
    	{    		
    		//设置全屏
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            act.getWindow().setFlags(  
            		WindowManager.LayoutParams.FLAG_FULLSCREEN ,   
            		WindowManager.LayoutParams.FLAG_FULLSCREEN );
        	act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);      
        	mbFullScreen = true;
        	
        	RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)this.getLayoutParams();
        	Log.i(TAG, "{" + lp.width + ", " + lp.height+"}");
        	// Saved before being overwritten so that the exit branch restores the exact values,
        	// which may themselves be MATCH_PARENT or WRAP_CONTENT constants.
        	mWinWidth = lp.width;
    		mWinHeight = lp.height;
        	lp.width = -1;
    		lp.height =-1;
    		
    		this.setLayoutParams(lp);
    	}
 	
    	updataFullScreen();
    	
    	// Lets the video view recompute its size for the new layout.
    	mHLS_MP4VideoView.setVideoLayout();
    }
    
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the refresh loop so no SHOW_PROGRESS stays queued for a detached view.
        mHandler.removeMessages(SHOW_PROGRESS);
        super.onDetachedFromWindow();
    }

    /**
     * Returns the current position in milliseconds, or 0 when there is no player, the user is
     * dragging, the position is 0 or playback is paused. The handler uses this value to time its
     * next refresh. The bar, the buffer bar and the time labels change only while playing.
     */
    private long setProgress() {
          long position = 0;

          if ( ( mPlayer != null ) && ( mDragging == false ) )
         {
              position = mPlayer.getCurrentPosition();
              
              if ( position != 0 )
              {
            	  if ( mPlayer.isPlaying() )
                  {
                	  if (mProgress != null) {
                          long duration = mPlayer.getDuration();
                          if (mDuration > 0) {                                  // use long to avoid overflow
                              // Example: position 30000 with mDuration 120000 gives 1000 * 30000 /
                              // 120000 = 250, a quarter of the bar. The 1000L factor keeps the
                              // product in long.
                              pos = 1000L * position / mDuration;
                              mProgress.setProgress( (int) pos);
                          }
                          
                          int percent = mPlayer.getBufferPercentage();
                          // Buffer percentage 0..100 is multiplied by 10 to fit the bar's 0..1000
                          // range.
                          mProgress.setSecondaryProgress(percent * 10);
                          
                          // Stored after it is used, so each refresh scales the bar by the
                          // duration read on the previous refresh.
                          mDuration  = (int) duration;
                      }
                      
                      mCurrent = (int) position;
                      
                      if (mEndTime != null)
                          mEndTime.setText(generateTime( mDuration ));
                      if (mCurrentTime != null)
                          mCurrentTime.setText(generateTime(position));
                  }
                  else
                  {
                	  position = 0;
                  }
              }
              else
              {
                  position = 0;
              }
         }
         else
         {
         	position = 0;
         }
         return position;
    }
    
    /**
     * Formats milliseconds as HH:MM:SS and drops the sub-second part. For example, 3725000 ms is
     * 3725 s, which prints as 01:02:05. Hours do not wrap, so 100 hours prints as 100:00:00.
     */
    public String generateTime(long time) {      
        int totalSeconds = (int) (time / 1000);      
        int seconds = totalSeconds % 60;      
        int minutes = (totalSeconds / 60) % 60;      
        int hours = totalSeconds / 3600;      
        return String.format("%02d:%02d:%02d", hours, minutes, seconds) ;      
    }  

	/**
	 * Returning false reports the error as not handled by this listener.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	/**
	 * Hides the loading panel once the stream is prepared; the cast expects that id to be a
	 * LinearLayout inside this layout.
	 */
	public void onPrepared(MediaPlayer mp) {
		
		((LinearLayout) findViewById(R.id.playview_video_loading)).setVisibility(View.INVISIBLE);
        Log.i(TAG, "*****************onPrepared(MediaPlayer mp)" );	
	}

	/**
	 * Returning false marks info events as not handled.
	 */
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	public void onCompletion(MediaPlayer mp) {

	}

	/**
	 * Playback operations the controls rely on. Times are in milliseconds, as generateTime and the
	 * seek arithmetic treat them, and getBufferPercentage runs from 0 to 100.
	 */
	public interface DrmMediaPlayerControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		boolean isInPlaybackState();

	}
	
}
