/*
 * Gives the app one static call that yields the ObjectBox store builder for all of its entities.
 */
package com.velrarel.mpapp.citys.bean;

import io.objectbox.BoxStoreBuilder;

/**
 * Entry to the app's ObjectBox model. MyObjectBox is generated from the @Entity classes of this
 * package by ObjectBox's annotation processor at build time; the model it matches is kept in
 * objectbox-models/default.json.
 */
public class CityModel {

    /**
     * A builder for the store of all entities; MPApplication adds the Android context and builds it.
     */
    public static BoxStoreBuilder createModel() {
        // A new builder on every call, so options set on one never reach the next.
        return MyObjectBox.builder();
    }
}
