/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The video view: a black picture area with the covers of its receiver group laid over it.
 * Playing opens the data source on a worker thread (an http(s) URL must answer below 400, a file
 * must exist, a content Uri must open); a source that can't be opened gives an error event, one
 * that can is "played" for {@link #DURATION} ms, with a timer event each second, and then
 * completes. Every state change is sent to the covers and to the app's OnPlayerEventListener.
 */
public class BaseVideoView extends FrameLayout {

    private static final int STATE_END = -2;
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_PLAYBACK_COMPLETE = 6;

    /** Length of the simulated playback, in ms. */
    private static final int DURATION = 10000;
    private static final int TIMER_INTERVAL = 1000;
    private static final int OPEN_TIMEOUT = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mCoverContainer;
    private DataSource mDataSource;
    private int mState = STATE_IDLE;
    private int mPosition;
    /** Counts the opens, so that the answer of an open that was dropped is ignored. */
    private int mOpenCount;
    private boolean mPreparing;
    /** Whether an open in progress goes on to play (false after a pause while opening). */
    private boolean mStartOnPrepared;
    private ReceiverGroup mReceiverGroup;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;
    private OnVideoViewEventHandler mEventHandler;

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(DURATION, mPosition + TIMER_INTERVAL);
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_ARG1, mPosition);
            // The duration is always the fixed DURATION here, whatever the source. Playerbase
            // reports the decoded media's own duration.
            bundle.putInt(EventKey.INT_ARG2, DURATION);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            if (mPosition >= DURATION) {
                mState = STATE_PLAYBACK_COMPLETE;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            } else {
                mHandler.postDelayed(this, TIMER_INTERVAL);
            }
        }
    };

    /** Covers' events: the requests go to the event handler, then all go to the app. */
    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (mEventHandler != null) {
                mEventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        this.mOnPlayerEventListener = onPlayerEventListener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        this.mOnReceiverEventListener = onReceiverEventListener;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.mEventHandler = eventHandler;
    }

    /**
     * Shows the covers of the group (replacing those of an earlier group) and binds them to this
     * view's events.
     */
    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        mCoverContainer.removeAllViews();
        this.mReceiverGroup = receiverGroup;
        for (IReceiver receiver : receiverGroup.getReceivers()) {
            receiver.bindReceiverEventListener(mInternalReceiverEventListener);
            if (receiver instanceof BaseCover) {
                // Covers stack in the group's order here. Playerbase layers them by each cover's
                // getCoverLevel().
                mCoverContainer.addView(((BaseCover) receiver).getView(),
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Sets what to play; whatever played before stops.
     */
    public void setDataSource(DataSource dataSource) {
        dropPlayback();
        this.mDataSource = dataSource;
        mPosition = 0;
        mState = STATE_INITIALIZED;
        Bundle bundle = new Bundle();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    /**
     * Plays the data source: opens it first unless it is open, resumes it when paused.
     */
    public void start() {
        switch (mState) {
            case STATE_INITIALIZED:
            case STATE_STOPPED:
            case STATE_PLAYBACK_COMPLETE:
            case STATE_ERROR:
                if (mPreparing) {
                    mStartOnPrepared = true;
                } else {
                    open(0);
                }
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
                play();
                break;
            default:
                break;
        }
    }

    public void pause() {
        if (mState == STATE_STARTED) {
            mHandler.removeCallbacks(mTimer);
            mState = STATE_PAUSED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        } else if (mPreparing) {
            mStartOnPrepared = false;
        }
    }

    public void resume() {
        if (mState == STATE_PAUSED) {
            mState = STATE_STARTED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
            mHandler.postDelayed(mTimer, TIMER_INTERVAL);
        } else if (mState == STATE_PREPARED) {
            play();
        } else if (mPreparing) {
            mStartOnPrepared = true;
        }
    }

    /**
     * Stops playing (or opening); start() opens the data source again from its beginning.
     */
    public void stop() {
        if (mPreparing || mState == STATE_PREPARED || mState == STATE_STARTED
                || mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETE) {
            dropPlayback();
            mPosition = 0;
            mState = STATE_STOPPED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    /**
     * Stops for good: the covers are unbound, and only a new data source plays again.
     */
    public void stopPlayback() {
        dropPlayback();
        mState = STATE_END;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        if (mReceiverGroup != null) {
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onReceiverUnBind();
            }
        }
    }

    /**
     * Moves the playing (or paused) position to msc, within the duration.
     */
    public void seekTo(int msc) {
        if (mState != STATE_STARTED && mState != STATE_PAUSED) {
            return;
        }
        mPosition = Math.max(0, Math.min(DURATION, msc));
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_ARG1, mPosition);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
    }

    /**
     * Plays the data source again, opening it anew, from msc.
     */
    public void rePlay(int msc) {
        if (mDataSource == null) {
            return;
        }
        setDataSource(mDataSource);
        open(msc);
    }

    private void open(final int startPosition) {
        final int openCount = ++mOpenCount;
        final String data = mDataSource == null ? null : mDataSource.getData();
        mPreparing = true;
        mStartOnPrepared = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean opened = canOpen(data);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (openCount != mOpenCount) {
                            return;
                        }
                        mPreparing = false;
                        if (!opened) {
                            mState = STATE_ERROR;
                            dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_IO);
                            return;
                        }
                        mState = STATE_PREPARED;
                        mPosition = Math.max(0, Math.min(DURATION, startPosition));
                        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                        if (mStartOnPrepared) {
                            play();
                        }
                    }
                });
            }
        }, "player-open").start();
    }

    private void play() {
        boolean firstFrame = mState == STATE_PREPARED;
        mState = STATE_STARTED;
        dispatchPlayerEvent(firstFrame ? OnPlayerEventListener.PLAYER_EVENT_ON_START
                : OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        if (firstFrame) {
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
        }
        mHandler.removeCallbacks(mTimer);
        mHandler.postDelayed(mTimer, TIMER_INTERVAL);
    }

    /** Ends the timer and forgets an open in progress. */
    private void dropPlayback() {
        mHandler.removeCallbacks(mTimer);
        mOpenCount++;
        mPreparing = false;
    }

    /**
     * Whether the media at data can be read: an http(s) URL answering below 400 (while the
     * network is up, when the network is watched), an existing file, or a content Uri that opens.
     */
    private boolean canOpen(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        Uri uri = Uri.parse(data);
        String scheme = uri.getScheme();
        try {
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                if (PlayerConfig.isUseDefaultNetworkEventProducer() && !isNetworkConnected()) {
                    return false;
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(data).openConnection();
                connection.setConnectTimeout(OPEN_TIMEOUT);
                connection.setReadTimeout(OPEN_TIMEOUT);
                try {
                    return connection.getResponseCode() < 400;
                } finally {
                    connection.disconnect();
                }
            }
            if ("content".equalsIgnoreCase(scheme) || "android.resource".equalsIgnoreCase(scheme)) {
                InputStream in = appContext().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return false;
                }
                in.close();
                return true;
            }
            File file = "file".equalsIgnoreCase(scheme) ? new File(uri.getPath()) : new File(data);
            return file.isFile();
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) appContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private Context appContext() {
        Context context = PlayerLibrary.getAppContext();
        return context != null ? context : getContext().getApplicationContext();
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup != null) {
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onPlayerEvent(eventCode, bundle);
            }
        }
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    /**
     * Errors reach only the receivers here. Playerbase also passes them to the
     * OnErrorEventListener an app sets on the video view.
     */
    private void dispatchErrorEvent(int eventCode) {
        if (mReceiverGroup != null) {
            for (IReceiver receiver : mReceiverGroup.getReceivers()) {
                receiver.onErrorEvent(eventCode, null);
            }
        }
    }
}
