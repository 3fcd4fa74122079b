/*
 * Declares three custom permission names, each prefixed with the application package, as
 * compile-time string constants in one nested holder class.
 */
package com.velrarel.mpapp;

public final class ManifestPermissions {
    public static final class PushPermissions {
        public static final String MIPUSH_RECEIVE = "com.velrarel.mpapp.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE = "com.velrarel.mpapp.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.velrarel.mpapp.push.permission.MESSAGE";
    }
}
