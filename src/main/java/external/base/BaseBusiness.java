package external.base;

import android.content.Context;

import com.weltedex.shop.api.WelteDexApi;
import com.weltedex.shop.api.WelteDexApiNUrl;
import com.weltedex.shop.api.WelteDexApiNUrl_;
import com.weltedex.shop.api.WelteDexApi_;
import com.weltedex.shop.api.WelteDexApp;
import com.weltedex.shop.api.WelteDexApp_;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.utils.ToastUtils;

import external.rest.MyRestErrorHandler;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

/**
 * Base of the older family's business beans: the three REST clients, the error handler they
 * share, and the callbacks through which results go back to the screen (rootContext). A failed
 * call reaches the handler, and the client then gives null.
 */
@EBean
public abstract class BaseBusiness {

    protected WelteDexApi lvcApi = new WelteDexApi_();
    protected WelteDexApp lvcApp = new WelteDexApp_();
    protected WelteDexApiNUrl lvcApiNUrl = new WelteDexApiNUrl_();

    @RootContext
    protected Context rootContext;

    @Bean
    protected MyRestErrorHandler errorHandle;

    protected ObjectCallbackInterface objectCallbackInterface;
    protected ArrayListCallbackInterface arrayListCallbackInterface;

    public interface ObjectCallbackInterface {
        void objectCallBack(int type, BaseObject obj);
    }

    public interface ArrayListCallbackInterface {
        void arrayCallBack(int type, List<? extends BaseObject> list);
    }

    public void setObjectCallbackInterface(ObjectCallbackInterface objectCallbackInterface) {
        this.objectCallbackInterface = objectCallbackInterface;
    }

    public void setArrayListCallbackInterface(ArrayListCallbackInterface arrayListCallbackInterface) {
        this.arrayListCallbackInterface = arrayListCallbackInterface;
    }

    /**
     * Hook for the subclasses, run once the fields are injected.
     */
    public void afterInject() {
    }

    /**
     * The clients hand failed calls to errorHandle.
     */
    @AfterInject
    public void initRestErrorHandler() {
        lvcApi.setRestErrorHandler(errorHandle);
        lvcApp.setRestErrorHandler(errorHandle);
        lvcApiNUrl.setRestErrorHandler(errorHandle);
    }

    /**
     * Closes the progress dialog of the screen that started the call, when asked to.
     */
    @UiThread
    public void dismissDialog(boolean isNeedHandleDialog) {
        if (isNeedHandleDialog && rootContext instanceof BaseActivity) {
            ((BaseActivity) rootContext).dismissProgress();
        }
    }

    @UiThread
    public void showToastLong(String message) {
        ToastUtils.showLong(message);
    }

    public <G> G handleResponse(Response<G> response) {
        return handleResponse(response, true);
    }

    /**
     * The payload of an accepted response. A missing response gives null; a rejected one shows
     * the server's Message and gives null.
     */
    public <G> G handleResponse(Response<G> response, boolean isNeedHandleDialog) {
        dismissDialog(isNeedHandleDialog);
        if (response == null) {
            return null;
        }
        if (!response.Result) {
            showToastLong(response.Message);
            return null;
        }
        return response.InnerData;
    }
}
