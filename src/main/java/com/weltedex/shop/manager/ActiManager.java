/*
 * Keeps a static stack of live activities and launches screens from whichever activity is on top.
 * Activities join and leave the list through addActivity and removeActivity, and the last entry
 * counts as the current one. Most launch helpers do nothing when the list is empty. They copy
 * optional data into the Intent as extras, using extra_data and extra_data1 as default keys.
 * Result launches without an explicit request code use 1000.
 */
package com.weltedex.shop.manager;

import android.app.Activity;
import android.content.Intent;

import com.weltedex.shop.library.view.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActiManager {


    /**
     * This list is shared across the app. Insertion order is stack order, so index size-1 is the
     * foreground-most tracked activity.
     */
    public static List<BaseActivity> activityList = new ArrayList<>();

    /**
     * 添加activity
     *
     * @param ac 要添加的activity
     */
    public static void addActivity(BaseActivity ac) {
        // Activities that are already finishing or destroyed are never added, so a late call from
        // a closing screen cannot become the top of the stack.
        if (ac != null && !ac.isFinishing() && !ac.isDestroyed()) {
            activityList.add(ac);
        }
    }

    /**
     * 移除activity
     *
     * @param ac 要移除的activity
     */
    public static void removeActivity(BaseActivity ac) {
        if (ac != null) {
            // List.remove(Object) drops only the first equal entry, so an activity added twice
            // needs two removals.
            if (activityList.contains(ac)) {
                activityList.remove(ac);
            }
        }
    }

    /**
     * 结束所有activity
     */
    public static void exitClient() {
        // Every still-live activity is finished and the list is emptied before the process is
        // ended with System.exit(0).
        for (BaseActivity activity : activityList) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        activityList.clear();
        try {
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取当前activity
     *
     * @return 当前activity
     */
    public static BaseActivity getActivity() {
        // With three tracked activities, getCount returns 3 and index 2, the most recently added
        // one, is returned. With an empty list the result is null.
        if (getCount() > 0) {
            return activityList.get(getCount() - 1);
        } else {
            return null;
        }
    }

    /**
     * 获取指定类的activity
     *
     * @return 找到的activity，没有时为null
     */
    public static BaseActivity getActivity(Class clazz) {
        for (BaseActivity activity : activityList) {
            // Matching compares full class names, so subclasses are not found and the first
            // matching entry in stack order wins.
            if (activity.getClass().getName().equals(clazz.getName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 页面跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivity(Class clazz) {
        // The new screen is started from the top activity. If nothing is tracked, the call is
        // silently dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, clazz));
        }

    }


    /**
     * 获取activity数量
     *
     * @return activity数量
     */
    public static int getCount() {
        // This returns 0 when the list is null or empty and its size otherwise, so callers can
        // index size-1 only when the result is positive.
        return activityList != null && activityList.size() > 0 ? activityList.size() : 0;
    }


    /**
     * 页面跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivity(Class clazz, Object data) {
        // A single payload is stored under the key extra_data.
        startActivity(clazz, "extra_data", data);
    }

    /**
     * 页面跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivity(Class clazz, Object data, Object data1) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, clazz);
            // The two payloads go under extra_data and extra_data1. Each is typed by putExtra, so
            // a null payload is stored as a null Serializable extra.
            putExtra(intent, "extra_data", data);
            putExtra(intent, "extra_data1", data1);
            activity.startActivity(intent);
        }

    }

    /**
     * 页面跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivity(Class clazz, String key, Object data) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent;
            // When the data is itself an Intent, it is launched unchanged and clazz is ignored.
            // Otherwise a new Intent for clazz carries the data under the given key.
            if (data instanceof Intent) {
                intent = (Intent) data;
            } else {
                intent = new Intent(activity, clazz);
                putExtra(intent, key, data);
            }
            activity.startActivity(intent);
        }

    }

    /**
     * 页面跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivityForResult(Class clazz, Object data, int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent;
            // As with the keyed launcher, an Intent payload is used as-is and clazz is not applied
            // to it.
            if (data instanceof Intent) {
                intent = (Intent) data;
            } else {
                intent = new Intent(activity, clazz);
                putExtra(intent, "extra_data", data);
            }
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * 添加intext附带数据
     *
     * @param intent intent
     * @param key    key
     * @param data   数据
     */
    private static void putExtra(Intent intent, String key, Object data) {
        // The runtime type picks the putExtra overload. Double, Float, ArrayList, Integer, Boolean
        // and String each get their own branch, and everything else is cast to Serializable.
        if (data instanceof Double) {
            intent.putExtra(key, ((Double) data).doubleValue());
        } else if (data instanceof Float) {
            intent.putExtra(key, ((Float) data).floatValue());
        } else if (data instanceof ArrayList) {
            intent.putExtra(key, (ArrayList) data);
        } else if (data instanceof Integer) {
            intent.putExtra(key, (int) data);
        } else if (data instanceof Boolean) {
            intent.putExtra(key, (boolean) data);
        } else if (data instanceof String) {
            intent.putExtra(key, (String) data);
        } else {
            // Null falls through every instanceof test and reaches this cast without error. A
            // non-null value that does not implement Serializable throws ClassCastException here.
            intent.putExtra(key, (Serializable) data);
        }
    }


    /**
     * 页面跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivity(Activity activity, Class clazz, Intent intent) {
        Intent in = new Intent(activity, clazz);
        // Only the extras bundle of the given intent is copied. Its action, data and flags are not
        // carried over to the new Intent.
        in.putExtras(intent);
        activity.startActivity(in);
    }


    /**
     * 页面跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivity(Class clazz, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            // The caller's Intent object is changed in place by setClass, and then it is started
            // from the top activity.
            data.setClass(activity, clazz);
            activity.startActivity(data);
        }

    }

    /**
     * 返回跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivityForResult(Class clazz) {
        // Result launches that give no request code use 1000, the same code the keyed string
        // variants below hard-code.
        startActivityForResult(clazz, 1000);

    }

    /**
     * 返回跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivityForResult(Class clazz, int requestcode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, clazz), requestcode);
        }
    }

    /**
     * 返回跳转
     *
     * @param clazz 要跳转的class
     */
    public static void startActivityForResult(Class clazz, Intent data, int requestcode) {
        Activity activity = getActivity();
        if (activity != null) {
            data.setClass(activity, clazz);
            activity.startActivityForResult(data, requestcode);
        }
    }

    /**
     * 返回跳转，附带一个字符串参数
     *
     * @param clazz 要跳转的class
     */
    public static void startActivityForResult(Class clazz, String keyString, String value) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, clazz);
            intent.putExtra(keyString, value);
            activity.startActivityForResult(intent, 1000);
        }
    }

    /**
     * 返回跳转，附带两个字符串参数
     *
     * @param clazz 要跳转的class
     */
    public static void startActivityForResult(Class clazz, String keyString, String sdk_token,
                                              String keyString1, String customername) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, clazz);
            intent.putExtra(keyString, sdk_token);
            intent.putExtra(keyString1, customername);
            activity.startActivityForResult(intent, 1000);
        }

    }

    /**
     * 返回跳转，附带两个字符串参数和一个布尔参数
     *
     * @param clazz 要跳转的class
     */
    public static void startActivityForResult(Class clazz, String keyString, String sdk_token,
                                              String keyString1, String customername,
                                              String keyString2, boolean usercode) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, clazz);
            intent.putExtra(keyString, sdk_token);
            intent.putExtra(keyString1, customername);
            intent.putExtra(keyString2, usercode);
            activity.startActivityForResult(intent, 1000);
        }

    }

    /**
     * 返回跳转，附带一个字符串参数和一个布尔参数
     *
     * @param clazz 要跳转的class
     */
    public static void startActivityForResult(Class clazz, String keyString, String usercode,
                                              String keyString1, boolean customername) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, clazz);
            intent.putExtra(keyString, usercode);
            intent.putExtra(keyString1, customername);
            activity.startActivityForResult(intent, 1000);
        }

    }


    /**
     * @param context     上下文context
     * @param toActivity  跳转到Activity类
     * @param intent      附带数据，可为null
     * @param requestCode requestCode，为-1时不需要返回结果
     * @description: 使用Bundle传递数据到下一个Activty
     **/
    public static void startActivityForResult(Activity context, Class toActivity, Intent intent, int requestCode) {
        // Unlike most methods here, this one launches from the given context rather than the stack
        // top. A requestCode of -1 switches to a plain startActivity.
        Intent toNext = new Intent(context, toActivity);
        if (intent != null) {
            toNext.putExtras(intent);
        }
        if (requestCode == -1) {
            context.startActivity(toNext);
        } else {
            context.startActivityForResult(toNext, requestCode);
        }
    }

}
