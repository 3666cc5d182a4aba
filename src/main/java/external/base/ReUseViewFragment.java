package external.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that keeps its view: the layout of setContentView is inflated once, with initView
 * and initListener, and shown again when the fragment comes back. Once the activity exists,
 * initViewWithActivity runs, then loadData.
 */
public abstract class ReUseViewFragment extends BaseFragment {

    private View rootView;

    public abstract int setContentView();

    public abstract void initListener();

    public void initView(View view) {
    }

    public void initViewWithActivity() {
    }

    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(setContentView(), container, false);
            initView(rootView);
            initListener();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewWithActivity();
        loadData();
    }
}
