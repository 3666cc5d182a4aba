/*
 * Bottom sheet listing Prompts entries in a vertical RecyclerView that spans the full screen
 * width. The constructor builds the adapter, gives it a reference back to this dialog, and
 * attaches it to the list. setList then replaces the adapter's data, and the close icon dismisses
 * the dialog.
 */
package com.weltedex.shop.func.common.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Prompts;
import com.weltedex.shop.func.product.details.adapter.PromptsAdapter;
import com.weltedex.shop.library.view.BaseDialog;
import com.weltedex.shop.utils.ScreenUtils;

import java.util.List;

public class PromptsDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PromptsAdapter promptsAdapter;

    public void setList(List<Prompts> list) {
        // The adapter is created in the constructor, so setList can be called at any time after
        // construction.
        promptsAdapter.updateData(list);
    }

    public PromptsDialog(Activity context) {
        super(context);
        // The popup animation style is set on the window before the list is wired up.
        getWindow().setWindowAnimations(R.style.anim_popupwindow);
        promptsAdapter = new PromptsAdapter(getActivity());
        promptsAdapter.setPromptsDialog(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // recyclerView is used right after super returns, so the view must already be bound by
        // then.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(promptsAdapter);
    }

    @Override
    public int layoutId() {
        return R.layout.product_prompts_popup;
    }

    @Override
    public int width() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
