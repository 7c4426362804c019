package com.nordevia.seller.android.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nordevia.seller.android.common.BaseApplication;

/**
 * The app's one Volley queue; answers arrive on the main thread.
 */
public class NetClient {
    private static RequestQueue queue;

    public static synchronized void request(Request<?> request) {
        if (queue == null) {
            queue = Volley.newRequestQueue(BaseApplication.getContext());
        }
        queue.add(request);
    }
}
