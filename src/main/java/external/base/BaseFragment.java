package external.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import external.eventbus.EventBus;
import external.utils.MyLogger;

/**
 * Base of the older family's fragments, inside a BaseActivity whose progress dialog and toasts
 * they use. Subclasses register on the bus in registerEvent and leave it in unRegisterEvent.
 */
public class BaseFragment extends Fragment {

    protected BaseActivity baseActivity;
    protected EventBus eventBus = EventBus.getDefault();
    protected MyLogger log = MyLogger.getLogger(getClass().getSimpleName());
    /**
     * Set while a request of the fragment is under way.
     */
    protected boolean isLoadIngData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvent();
    }

    @Override
    public void onDestroy() {
        unRegisterEvent();
        super.onDestroy();
    }

    protected void registerEvent() {
    }

    protected void unRegisterEvent() {
    }

    public void showProgress() {
        baseActivity.showProgress();
    }

    public void disProgress() {
        baseActivity.dismissProgress();
    }

    public void showToastLong(String msg) {
        baseActivity.showToastLong(msg);
    }

    public void showToastLong(int resId) {
        baseActivity.showToastLong(resId);
    }

    public void showToastShort(String msg) {
        baseActivity.showToastShort(msg);
    }

    /**
     * Shows the text, or nothing for null.
     */
    public void setTVData(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }

    /**
     * Redraws the fragment from its data; subclasses that keep data override it.
     */
    public void refreshUI(Object... object) {
    }

    /**
     * A failed Volley request ends the loading and closes the progress dialog.
     */
    public Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadIngData = false;
                disProgress();
            }
        };
    }
}
