/*
 * Posts one file as the multipart field "file" to qiniu/upload on the API host and reads the reply
 * as JSON.
 */
package com.sylatia.HaoConnect.library;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.sylatia.HaoConnect.HaoConfig;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads a file to the backend's file store; the JSON reply carries the file's public URL in
 * "urlPreview".
 */
public class HaoQiNiu {

    /**
     * Uses a client of its own, so uploads carry none of HaoConnect's user or version headers.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static RequestHandle requestUploadToQiNiuWithFile(File file, JsonHttpResponseHandler response, Context cxt) {
        RequestParams params = new RequestParams();
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            // A missing file is reported at once on the calling thread, with status 0 and null
            // headers. Null is then returned instead of a handle.
            response.onFailure(0, null, "文件不存在", e);
            return null;
        }
        return client.post(cxt, HaoConfig.getApiHost() + "qiniu/upload", params, response);
    }
}
