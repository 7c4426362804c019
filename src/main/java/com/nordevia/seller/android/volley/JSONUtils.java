/*
 * Fills a new instance of a class from a JSONObject using reflection. For each declared field of
 * the class and its superclasses that has a supported type, it reads the JSON value under the
 * field's own name and passes it to the matching public setter. setter converts the value to the
 * setter's parameter type by parsing its string form. Init hands out one shared instance.
 */
package com.nordevia.seller.android.volley;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils<T> {

    public T getData(Class<T> tClass, JSONObject object) {
        T entry = null;
        // A null object returns null without creating an instance.
        if (object != null) {
            entry = makeObject(tClass,object);
        }
        return entry;
    }

    private T makeObject(Class<T> tClass, JSONObject jsonObject) {
        List<Field[]> list = new ArrayList<Field[]>();
        T models = null;
        try {
            // Needs an accessible no-argument constructor; if it fails, the error is printed and
            // null is returned.
            models = tClass.newInstance();
            getParentClassFields(list, tClass);
            for (int j = 0; j < list.size(); j++) {
                Field[] fields = list.get(j);
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    String name = field.getName();
                    // The first letter is capitalised to form the accessor name, e.g. field
                    // "price" uses setPrice.
                    String nameU = name.substring(0, 1).toUpperCase() + name.substring(1);
                    Class<?> type = field.getType();
                    try {
                        if (String.class == type || URL.class == type || URI.class == type) {
                            setter(models, nameU, jsonObject.getString(name), type);
                        } else if (double.class == type || Double.class == type) {
                            setter(models, nameU, jsonObject.getString(name), type);
                        } else if (float.class == type || Float.class == type) {
                            setter(models, nameU, jsonObject.getString(name), type);
                        } else if (int.class == type || Integer.class == type) {
                            setter(models, nameU, jsonObject.getInt(name), type);
                        } else if (boolean.class == type || Boolean.class == type) {
                            setter(models, nameU, jsonObject.getBoolean(name), type);
                        }

                    } catch (JSONException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Calls the public no-argument "get" + att method; it returns null both on failure and when
     * the getter itself returns null.
     */
    public  Object getter(Object obj, String att) {
        try {
            Method method = obj.getClass().getMethod("get" + att);
            return method.invoke(obj);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getMethod needs a public setter whose parameter is exactly type, so an int field needs
     * setX(int), not setX(Integer); on failure the field keeps its value.
     */
    public  void setter(Object obj, String att, Object value, Class<?> type) {
        try {
            Method method = obj.getClass().getMethod("set" + att,type);
            if(String.class==type){
                method.invoke(obj, value.toString());
            }else{
                if(float.class == type || Float.class == type){
                    method.invoke(obj, Float.parseFloat(value.toString()));
                }else if(int.class == type || Integer.class == type){
                    method.invoke(obj, Integer.parseInt(value.toString()));
                }else if(double.class == type || Double.class == type){
                    method.invoke(obj, Double.parseDouble(value.toString()));
                }else if(boolean.class == type || Boolean.class == type){
                    method.invoke(obj, Boolean.parseBoolean(value.toString()));
                }else if(URL.class == type){
                    method.invoke(obj, new URL(value.toString()));
                }else if(URI.class == type){
                    method.invoke(obj, new URI(value.toString()));
                }else{
                    // Any other type receives the value's string form.
                    method.invoke(obj, value.toString());
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static List<Field[]> getParentClassFields(List<Field[]> list, Class clazz) {
        Field[] fields = clazz.getDeclaredFields();
        list.add(fields);
        if (clazz.getSuperclass() != null) {
            getParentClassFields(list, clazz.getSuperclass());
        }
        return list;
    }

    private static JSONUtils jsonUtils = null;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static JSONUtils Init() {
        if (jsonUtils == null) {
            jsonUtils = new JSONUtils();
        }
        return jsonUtils;
    }
}
