/*
 * Base for request descriptions. It holds the HTTP method, the full URL, the expected result class
 * and cookies built from stored login data when the object is constructed. getParams uses
 * reflection to collect every set @InputKey field of the concrete class and its superclasses, plus
 * a device id under "u". getEncodedParams turns that map into JSON, and buildRequest appends the
 * JSON to the URL for GET and DELETE.
 */
package com.nordevia.seller.android.volley;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.CommonUtil;
import com.nordevia.seller.android.common.utils.DeviceUtil;
import com.nordevia.seller.android.common.utils.SPUtil;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseInput<T> {

    private static final String TAG = BaseInput.class.getName();
    @Expose(deserialize = false,serialize = false)
    public final int method;//请求方式
    @Expose(deserialize = false, serialize = false)
    public String url;
    @Expose(deserialize = false, serialize = false)
    public final Class<T> clazz;
    @Expose(deserialize = false, serialize = false)
    public Map<String, String> cookies;

    protected BaseInput(String url, int method, Class<T> clazz) {
        // The given path is appended to a fixed base that already ends in '/', so a path starting
        // with '/' would produce a double slash.
        this.url = "http://apiseller.example:20188/" + url;
        this.method = method;
        this.clazz = clazz;
        // Computed once, here, from the values stored at this moment; later login changes do not
        // reach this instance.
        this.cookies = getCookies();
    }

    /**
     * For GET and DELETE, appends the JSON of this object's parameters after '?'; other methods
     * leave url unchanged, and on an error url keeps its earlier value.
     */
    private void buildRequest(BaseInput<T> input) {
        try {
            String data = getEncodedParams();
            // GET (0) or DELETE (3): parameters go into the query string
            if (input.method == Request.Method.GET || input.method == Request.Method.DELETE) {
                input.url += "?" + data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEncodedParams() {

        Gson gson = CommonUtil.createBuilder()
                .create();

        return gson.toJson(getParams());
    }

    //得到需要序列化的实体
    public Map<String, Object> getParams() {
        // Collects one array per class, from the most derived class upward.
        List<Field[]> list = new ArrayList<Field[]>();
        Class<? extends BaseInput> clazz = this.getClass();
        getParentClassFields(list, clazz);
        Map<String, Object> params = new HashMap<String, Object>();
        // Put first, so an @InputKey field also named "u" overwrites it.
        params.put("u", DeviceUtil.getIMEI());
        for (int i = 0; i < list.size(); i++) {
            Field[] fields = list.get(i);
            // Superclass fields come later in the list, so if two classes map the same key, the
            // superclass value is put last and wins.
            for (Field field : fields) {
                InputKey prop = field.getAnnotation(InputKey.class);
                if (prop != null) {
                    try {
                        Class<?> type = field.getType();
                        field.setAccessible(true);
                        // Primitive fields are never null, so they are always sent; an int left at
                        // 0 goes out as 0.
                        if (field.get(this) == null) {
                            continue; // an unset parameter is left out
                        }
                        // Annotated fields of a type not matched by any branch, such as char or a
                        // List, are left out.
                        if (String.class == type || URL.class == type || URI.class == type) {
                            params.put(prop.name(), field.get(this).toString());
                        } else if (double.class == type || Double.class == type) {
                            params.put(prop.name(), field.get(this));
                        } else if (float.class == type || Float.class == type) {
                            params.put(prop.name(), field.get(this));
                        } else if (int.class == type || Integer.class == type) {
                            params.put(prop.name(), field.get(this));
                        } else if (long.class == type || Long.class == type) {
                            params.put(prop.name(), field.get(this));
                        } else if (short.class == type || Short.class == type) {
                            params.put(prop.name(), field.get(this));
                        } else if (byte.class == type || Byte.class == type) {
                            params.put(prop.name(), field.get(this));
                        } else if (boolean.class == type || Boolean.class == type) {
                            // Sent as a number: true becomes 1 and false becomes 0.
                            params.put(prop.name(), (Boolean) field.get(this) ? 1 : 0);
                        } else if (Date.class == type) {
                            // A java.sql.Date is sent as epoch milliseconds.
                            params.put(prop.name(), ((Date) field.get(this)).getTime());
                        } else if (byte[].class == type) {
                            params.put(prop.name(), field.get(this));
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return params;
    }

    /**
     * userid is left out when it reads as -1, accesstoken when it is empty, and mid when it is
     * "0"; client is always "3", and version is the app's version code as text.
     */
    private Map<String, String> getCookies() {
        Map<String, String> cookies = new HashMap<String, String>();
        String userId = String.valueOf(SPUtil.getInt("userid"));
        String accesstoken = SPUtil.getString("accesstoken");
        String client = "3";
        String mid = DeviceUtil.getMid();
        if (!"-1".equals(userId))
            cookies.put("userid", userId);
        if (!"".equals(accesstoken))
            cookies.put("accesstoken", accesstoken);
        cookies.put("client", client);
        if (!"0".equals(mid))
            cookies.put("mid", mid);
        cookies.put("version", AppUtil.getVersionCode(BaseApplication.getContext()) + "");
        return cookies;
    }

    /**
     * Recurses until it reaches Object, whose superclass is null, adding each class's declared
     * fields, most derived first.
     */
    private static List<Field[]> getParentClassFields(List<Field[]> list, Class clazz) {
        Field[] fields = clazz.getDeclaredFields();
        list.add(fields);
        if (clazz.getSuperclass() != null) {
            getParentClassFields(list, clazz.getSuperclass());
        }
        return list;
    }

}
