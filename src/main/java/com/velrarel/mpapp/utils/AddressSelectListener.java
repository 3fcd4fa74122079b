/*
 * A one-method callback that an address list hands the picked row to.
 */
package com.velrarel.mpapp.utils;

/**
 * Receives the row index of the address (POI) the user picked in an address list.
 */
public interface AddressSelectListener {
    void onAddressSelected(int position);
}
