/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.InterEvent;

/**
 * A receiver with a view that the video view lays over the picture. The view is made once, by
 * onCreateCoverView, when the cover is constructed (so a subclass must not give initial values to
 * the fields that method sets). Requests to the player go out as receiver events.
 */
public abstract class BaseCover implements IReceiver {

    private final View mCoverView;
    private ReceiverGroup mReceiverGroup;
    private OnReceiverEventListener mOnReceiverEventListener;

    public BaseCover(Context context) {
        this.mCoverView = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        return mCoverView;
    }

    @Override
    public final void bindGroup(ReceiverGroup receiverGroup) {
        this.mReceiverGroup = receiverGroup;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        this.mOnReceiverEventListener = onReceiverEventListener;
    }

    /** The values shared by the group this cover was added to. */
    protected final GroupValue getGroupValue() {
        return mReceiverGroup.getGroupValue();
    }

    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    /** Hook for covers that watch the group values; the default watches nothing. */
    @Override
    public void onReceiverBind() {
    }

    /** Hook for covers that hold something to let go of; the default holds nothing. */
    @Override
    public void onReceiverUnBind() {
    }

    /**
     * Sends an event to the video view, which passes it to its event handler and to the app's
     * OnReceiverEventListener. Nothing is sent before the cover is shown by a video view.
     */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    /** Seeks to bundle's EventKey.INT_DATA (ms). */
    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    /** Plays the data source again from bundle's EventKey.INT_DATA (ms). */
    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, bundle);
    }
}
