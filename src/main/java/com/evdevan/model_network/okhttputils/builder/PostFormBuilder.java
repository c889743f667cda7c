/*
 * Builds a POST whose body is a URL-encoded form of the parameters. Once any file has been added,
 * it becomes a multipart form that carries both the parameters and the files.
 */
package com.evdevan.model_network.okhttputils.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** POST of a form; with files it becomes multipart. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * Each entry is {field name, file name, File}, and buildRequest casts the elements back by
     * position.
     */
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    /** Adds each entry as a file part under the field name; the key is the part's file name. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        for (Map.Entry<String, File> e : files.entrySet()) {
            addFile(key, e.getKey(), e.getValue());
        }
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null parameter value is sent as an empty string, here and in the multipart
                // branch.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multi.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Object[] f : files) {
                // The type is guessed from the file name's extension, for example image/png for
                // photo.png. An unknown extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName((String) f[1]);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                // The File is read only when the body is written, so it must still exist when the
                // call runs.
                multi.addFormDataPart((String) f[0], (String) f[1], RequestBody.create((File) f[2], mediaType));
            }
            body = multi.build();
        }
        return requestBuilder().url(url).post(body).build();
    }
}
