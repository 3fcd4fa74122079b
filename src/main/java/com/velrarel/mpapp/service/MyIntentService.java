/*
 * startDownload queues an intent; IntentService runs onHandleIntent for queued intents one at a
 * time on a worker thread and stops itself when none are left.
 */
package com.velrarel.mpapp.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.velrarel.mpapp.download.FileDownloader;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Downloads a new version of the app and opens the system installer on it, through
 * FileDownloader. The APK is written to the app folder on external storage
 * ("/com.velrarel.mpapp/mpapp.apk"), which the app's FileProvider shares. FileDownloader clears
 * LoadingUtil's download flag when it ends.
 */
public class MyIntentService extends IntentService {

    /**
     * Key shared by startDownload and onHandleIntent.
     */
    private static final String EXTRA_DOWNLOAD_URL = "downloadUrl";

    public MyIntentService() {
        super("MyIntentService");
    }

    public static void startDownload(Context context, String downloadUrl) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null when the intent was not built by startDownload.
        String downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        // Repeated starts all write to this same file.
        String path = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/mpapp.apk";
        // The application context is passed, not the service, because the service stops once
        // onHandleIntent returns.
        FileDownloader.downloadAndInstall(getApplicationContext(), downloadUrl, path, new CompositeDisposable());
    }
}
