/*
 * Subclasses the library's push receiver unchanged, so all behaviour is inherited.
 */
package com.velrarel.mpapp;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
