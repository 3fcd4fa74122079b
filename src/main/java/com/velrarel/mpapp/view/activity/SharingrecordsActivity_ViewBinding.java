/*
 * Connects SharingrecordsActivity's annotated view fields to the views in its layout, and detaches
 * them again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under source and casts the view to the field's type. unbind nulls
 * every bound field and the stored target, so a second call throws.
 */
package com.velrarel.mpapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrarel.mpapp.R;

public class SharingrecordsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind treats null here as a repeated call.
     */
    private SharingrecordsActivity target;

    @UiThread
    public SharingrecordsActivity_ViewBinding(SharingrecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharingrecordsActivity_ViewBinding(SharingrecordsActivity target, View source) {
        this.target = target;

        // Each lookup must find its id with the expected type. Otherwise Butterknife fails the
        // binding and names the field given in the description string.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_sharegrecords_activity, "field 'recyclerView'", RecyclerView.class);
        target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'mTv_content'", TextView.class);
        target.mTv_noMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'mTv_noMsg'", TextView.class);
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title_layout, "field 'textView_title'", TextView.class);
        target.textView_content = Utils.findRequiredViewAsType(source, R.id.tv_content_title_layout, "field 'textView_content'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back_title_layout, "field 'imageView'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.rl_share_sharingrecord_activity, "field 'iv_share'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharingrecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mTv_content = null;
        target.mTv_noMsg = null;
        target.textView_title = null;
        target.textView_content = null;
        target.imageView = null;
        target.iv_share = null;
    }
}
