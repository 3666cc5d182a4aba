/*
 * Adds app-level flows on top of the shared activity stack. It can bring the main screen forward
 * by finishing every other live tracked activity, handle a lost login by clearing stored logistics
 * keys and the user before returning to tab 0, and find the main activity in the stack.
 */
package com.weltedex.shop.manager;

import android.app.Activity;

import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.library.view.BaseActivity;

public final class ActManager extends ActiManager{

    /**
     * 显示首页首页
     */
    public static void showMain() {
        // -1 is passed straight to the tab bar's selectTab, so what that index does is left to the
        // tab bar.
        showMain(-1);
    }

    /**
     * 显示首页首页
     */
    public static void showMain(int ordinal) {
        try {
            // The main activity is kept and switched to the requested tab, and every other live
            // entry is finished. Any exception thrown inside the loop is printed and swallowed, so
            // the loop stops early.
            for (Activity a : activityList) {
                if (a != null && !a.isFinishing() && !a.isDestroyed()) {
                    if (a instanceof MainActivity) {
                        ((MainActivity) a).tabBar.selectTab(ordinal);
                    } else {
                        a.finish();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * token失效
     */
    public static void tokenLose() {
        //清空物流信息
        SharedPreUtils.remove("sp_logistics_regionid");
        SharedPreUtils.remove("sp_logistics_areaname");
        SharedPreUtils.remove("sp_logistics_freeshopping");

        // The user is cleared and a logged-out event is posted before showMain, so listeners learn
        // of the logout before the stack is cut back to the main screen on tab 0.
        UserManager.setUser(null);
        //清空用户信息
        EventManager.post(new LoginEvent(false));
        ActManager.showMain(0);
    }

    /**
     * 获取主界面
     *
     * @return 主界面，不存在时为null
     */
    public static MainActivity getMainActivity() {
        MainActivity a = (MainActivity) getActivity(MainActivity.class);
        if (a == null && !activityList.isEmpty()) {
            // getActivity matches the exact class only, so this fallback picks up a MainActivity
            // subclass in the first slot. An empty list is skipped and null is returned.
            BaseActivity a1 = activityList.get(0);
            if (a1 instanceof MainActivity) {
                a = (MainActivity) a1;
            }
        }
        return a;
    }


}
