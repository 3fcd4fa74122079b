/*
 * Wraps a Response's body so that every read through its source posts a ProgressInfo to the RxBus
 * singleton. Each ProgressInfo carries the declared length and the cumulative bytes read, so any
 * bus subscriber can follow download progress. Length and media type are delegated unchanged to
 * the wrapped body.
 */
package com.velrarel.mpapp.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    private Response response;

    public ProgressResponseBody(Response response) {
        this.response = response;
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(response.body().source()) {

            // Running total for this wrapper only; each source() call builds a new wrapper that
            // starts again from zero.
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                long bytes = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                bytesRead += bytes == -1 ? 0 : bytes;
                // Posts on every read, on whatever thread is reading, including the final -1 read.
                // The last event therefore repeats the full count, for example 1000 of 1000.
                RxBus.getInstance().post(new ProgressInfo(contentLength(), bytesRead));
                return bytes;
            }
        });
    }

}
