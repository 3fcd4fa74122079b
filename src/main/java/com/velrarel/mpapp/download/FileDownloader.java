/*
 * Downloads a file through the API service, writes the streamed body to a local path on an IO
 * thread, then opens it with an Android package-archive VIEW intent. The response body is mapped
 * to its source and written in onNext. A `written` flag carries the result into onComplete, which
 * starts the installer only if the write finished. The subscription is added to the caller's
 * CompositeDisposable, and that composite is disposed on error or completion, so anything added to
 * it later is disposed at once. The loading indicator is cleared on both terminal paths.
 */
package com.velrarel.mpapp.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.utils.LoadingUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileDownloader {
    /**
     * Creates missing parent directories and deletes any earlier file at the path, so the write
     * starts from an empty file. It then copies every remaining byte of the source and closes both
     * the sink and the source.
     */
    private static void writeSourceToFile(BufferedSource source, File file) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        if (file.exists()) {
            file.delete();
        }

        BufferedSink sink = Okio.buffer(Okio.sink(file));
        sink.writeAll(source);
        sink.close();
        source.close();
    }
    /**
     * `path` is both where the bytes are written and what is handed to the installer. `context` is
     * used only to resolve the FileProvider content URI. `disposable` receives the subscription
     * and is disposed when the download ends.
     */
    public static void downloadAndInstall(final Context context, String downloadUrl, final String path, final CompositeDisposable disposable) {
        ApiFactory.getServiceWithDateFormat()
                .downloadFile(downloadUrl)
                .map(new Function<ResponseBody, BufferedSource>() {
                    @Override
                    public BufferedSource apply(ResponseBody responseBody) throws Exception {
                        return responseBody.source();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BufferedSource>() {
                    // Set only after writeSourceToFile returns without throwing, and reset at the
                    // start of each onNext. onComplete therefore sees whether the last write
                    // succeeded.
                    private boolean written;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                    @Override
                    public void onNext(BufferedSource t) {
                        written = false;
                        File target = new File(path);
                        try {
                            writeSourceToFile(t, target);
                            written = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Removes a partially written file so a truncated package is never
                            // left at the path. `written` stays false, so onComplete skips the
                            // install.
                            if (target.exists()) {
                                target.delete();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        disposeQuietly(disposable);
                        LoadingUtil.setLoading(false);
                    }
                    @Override
                    public void onComplete() {
                        LoadingUtil.setLoading(false);
                        if (!written) {
                            disposeQuietly(disposable);
                            return;
                        }
                        final Intent intents = new Intent("android.intent.action.VIEW");
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            File file = new File(path);
                            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri fileUri = FileProvider.getUriForFile(context,"com.velrarel.mpapp.provider",file);
                            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intents.setDataAndType(fileUri,"application/vnd.android.package-archive");
                        }else {
                            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intents.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                        }
                        // The intent is started from the application context rather than an
                        // Activity, which is why FLAG_ACTIVITY_NEW_TASK is set in both branches.
                        MPApplication.getInstance().startActivity(intents);
                        disposeQuietly(disposable);
                    }
                });
    }

    /**
     * Tolerates a null composite and skips one that is already disposed, so it can be called from
     * both terminal callbacks.
     */
    private static void disposeQuietly(CompositeDisposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
