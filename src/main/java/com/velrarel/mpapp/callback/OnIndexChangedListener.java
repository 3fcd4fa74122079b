/*
 * Callback interface that reports a new int position to its implementer through onIndexChanged.
 */
package com.velrarel.mpapp.callback;

public interface OnIndexChangedListener {
    void onIndexChanged(int position);
}
