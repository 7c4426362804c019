/*
 * Wraps a BaseInput as a Volley request. The input supplies the method, URL, form parameters,
 * cookies and the class to parse into. Volley calls getParams and getHeaders while sending, and
 * parseNetworkResponse on a worker thread. deliverResponse then passes the parsed object to the
 * listener on the delivery thread.
 */
package com.nordevia.seller.android.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.nordevia.seller.android.common.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an Input's fields as form parameters (and its cookies) and parses the JSON answer into
 * input.clazz. Only @Expose fields are read.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * Built once and shared by every request. Gson instances are thread-safe, so parses running at
     * the same time on Volley's worker threads can use it together.
     */
    private static final Gson GSON = CommonUtil.createBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private final BaseInput<T> input;
    private final Response.Listener<T> listener;

    public GsonRequest(BaseInput<T> input, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(input.method, input.url, errorListener);
        this.input = input;
        this.listener = listener;
        setShouldCache(false); // POST answers: one URL serves many pages
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : input.getParams().entrySet()) {
            // String.valueOf keeps every key. A null value becomes the text "null", and a number
            // becomes its decimal text, so 2 is sent as "2".
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (input.cookies != null && !input.cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> entry : input.cookies.entrySet()) {
                // Pairs are joined with "; " in the map's iteration order, so {uid=7, sign=ab}
                // gives "uid=7; sign=ab". The separator is added only when the builder is already
                // non-empty, so there is no leading "; ".
                cookie.append(cookie.length() == 0 ? "" : "; ").append(entry.getKey()).append('=').append(entry.getValue());
            }
            headers.put("Cookie", cookie.toString());
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the body with the charset named in Content-Type, or Volley's default when
            // the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(GSON.fromJson(json, input.clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
