// Replacement for EasyHttp (com.hjq.http), which no registry here serves: the registered server
// and the one call that sends a request through the server's OkHttpClient.
package com.hjq.http;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class EasyHttp {

    /** Gets the answer's text, or the failure (no answer, or an answer whose code isn't 2xx). */
    public interface OnHttpListener {
        void onSucceed(String result);

        void onFail(Exception e);
    }

    private static IRequestServer server;

    private EasyHttp() {
    }

    public static void setServer(IRequestServer requestServer) {
        server = requestServer;
    }

    /**
     * Sends the api to the registered server's host joined with the api's path: a GET when the
     * path carries its query, else a POST of the api's own non-null fields as a FORM or JSON body
     * (the api's body type, else the server's). The listener is called on OkHttp's thread.
     */
    public static void send(IRequestApi api, OnHttpListener listener) {
        String path = api.getApi();
        Request.Builder request = new Request.Builder().url(server.getHost() + path);
        // The method comes from the path here; EasyHttp's caller picks it with get or post.
        if (!path.contains("?")) {
            BodyType type = api instanceof IRequestType ? ((IRequestType) api).getBodyType() : server.getBodyType();
            FormBody.Builder form = new FormBody.Builder();
            JSONObject json = new JSONObject();
            try {
                for (Field field : api.getClass().getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(api);
                    if (value != null) {
                        form.add(field.getName(), String.valueOf(value));
                        json.put(field.getName(), value);
                    }
                }
            } catch (Exception e) {
                listener.onFail(e);
                return;
            }
            request.post(type == BodyType.JSON
                    ? RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"))
                    : form.build());
        }
        // Called on OkHttp's thread here, unlike EasyHttp, which posts callbacks to the main
        // thread.
        server.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    listener.onSucceed(answer.body().string());
                } catch (IOException e) {
                    listener.onFail(e);
                }
            }
        });
    }
}
