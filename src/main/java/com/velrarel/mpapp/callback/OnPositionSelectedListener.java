/*
 * Callback interface that passes a selected int position to its implementer through
 * onPositionSelected.
 */
package com.velrarel.mpapp.callback;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
