/*
 * Debug screen whose layout holds a list, a text field and a go button, but initUI calls finish at
 * once, so the screen closes as soon as it is set up.
 */
package com.weltedex.shop.func.laboratory;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseActivity;

public class LaboratoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Public so LaboratoryAdapter can fill in an address.
     */
    @BindView(R.id.editText)
    public EditText editText;
    /**
     * Package-private; LaboratoryAdapter in the same package triggers its click directly.
     */
    @BindView(R.id.tvGo)
    TextView tvGo;

    @Override
    public Object layout() {
        return R.layout.laboratory_layout;
    }

    @Override
    public void initUI() {
        finish();
    }
}
