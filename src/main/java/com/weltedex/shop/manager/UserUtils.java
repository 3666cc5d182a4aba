/*
 * Stores the logged-in user and a dashboard record as single-row database tables. It also keeps
 * the home page's header and recommendation lists as JSON strings under fixed MyUtils keys. A user
 * counts as logged in when the user table has any row, and getUserInfo and getUserSession build on
 * that check. The update methods clear a table before inserting, so the getters can read element
 * 0. afterInject must run first to obtain the DAOs.
 */
package com.weltedex.shop.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.weltedex.shop.DaoSession;
import com.weltedex.shop.DashBoard;
import com.weltedex.shop.DashBoardDao;
import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.User;
import com.weltedex.shop.UserDao;
import com.weltedex.shop.bean.data.HomeData;
import com.weltedex.shop.bean.data.ItemInfoBean;

import external.base.BaseObject;
import external.json.Model;
import external.utils.MyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * description: 用户信息工具，信息之类的信息顶层工具
 */
@EBean(scope = EBean.Scope.Singleton)
public class UserUtils extends BaseObject {

	@RootContext
	Context context;

	private UserDao userDao;
	private DaoSession daoSession;
	private DashBoardDao dashBoardDao;

	@AfterInject
	void afterInject() {
		daoSession = LVCApplication.getInstance().getDaoSession();
		userDao = daoSession.getUserDao();
		dashBoardDao = daoSession.getDashBoardDao();
	}

	public User getUserInfo() {
		User info;
		if (isUserLogin()) {
			// isUserLogin has just confirmed that the list is non-empty, so get(0) on this second
			// load finds a row.
			info = userDao.loadAll().get(0);
		} else {
			info = null;
		}
		return info;
	}

	public String getUserSession() {
		// With no logged-in user the session is "" rather than null.
		String session = "";
		User user = getUserInfo();
		if (user != null) {
			session = user.getSession();
		}
		return session;
	}

	public boolean isUserLogin() {
		List<User> userList = userDao.loadAll();
		if (userList != null && userList.size() != 0) {
			return true;
		} else {
			return false;
		}
	}

	public void clearUser() {
		userDao.deleteAll();
	}

	public void updateUser(User user) {
		// Deleting first keeps the table at one row, so the new user replaces any earlier one.
		userDao.deleteAll();
		userDao.insertInTx(user);
	}

	public DashBoard getDashBoard() {
		List<DashBoard> list = dashBoardDao.loadAll();
		if (list != null && list.size() != 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	public void updateDashBoard(DashBoard dashBoadr) {
		dashBoardDao.deleteAll();
		dashBoardDao.insertInTx(dashBoadr);
	}

	public boolean isSavedHomeHeaderData() {
		String homeData = MyUtils.getPara("HOME_HEADER_DATA", context);
		// A missing or empty saved string means that no header data is cached.
		return TextUtils.isEmpty(homeData) ? false : true;
	}
	
	/**
	 * 保存首页头部数据
	 */
	public void saveHomeHeaderData(List<? extends BaseObject> dataList) {
		// The list is stored as one JSON string; getHomeHeaderData parses it back as HomeData.
		String jsonStr = Model.toJson(dataList).toString(); 
		MyUtils.savePara(context, "HOME_HEADER_DATA", jsonStr);
	}

	/**
	 * 获取首页头部数据
	 */
	public List<HomeData> getHomeHeaderData() {
		List<HomeData> list;
		if(!isSavedHomeHeaderData()){
			list = null;
		}else{
			String jsonStr = MyUtils.getPara("HOME_HEADER_DATA", context);
			log.d("从缓存中的头部数据为：" + jsonStr);
			// The anonymous TypeToken subclass keeps the generic ArrayList<HomeData> type at
			// runtime, which is then passed to Model.fromArrayJson.
			Type typeShc = new TypeToken<ArrayList<HomeData>>(){}.getType();
			list = Model.fromArrayJson(jsonStr, typeShc); 
		}
		return list;
	}

	public boolean isSavedHomeRmdData() {
		String homeData = MyUtils.getPara("HOME_RMD_DATA", context);
		return TextUtils.isEmpty(homeData) ? false : true;
	}

	/**
	 * 保存首页推荐数据
	 */
	public void saveHomeRmdData(List<? extends BaseObject> dataList) {
		String jsonStr = Model.toJson(dataList).toString(); 
		MyUtils.savePara(context, "HOME_RMD_DATA", jsonStr);
	}
	
	/**
	 * 获取首页推荐数据
	 */
	public List<ItemInfoBean> getHomeRmdData(){
		List<ItemInfoBean> list;
		// Returns null, not an empty list, when nothing has been saved under HOME_RMD_DATA.
		if(!isSavedHomeRmdData()){
			list = null;
		}else{
			String jsonStr = MyUtils.getPara("HOME_RMD_DATA", context);
			log.d("从缓存中获取到的数据为："+jsonStr);
			Type typeShc = new TypeToken<ArrayList<ItemInfoBean>>(){}.getType();
			list = Model.fromArrayJson(jsonStr, typeShc);
		}
		return list;
	}
	
}
