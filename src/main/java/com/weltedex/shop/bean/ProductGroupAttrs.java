/*
 * Parses the selected SKU string into a map from property id to value id. It then draws one row of
 * selectable value chips per product property. A row offers only the values that some SKU key
 * still matches, given the choices made in earlier rows. initGroupAttrs must run first, because it
 * stores the container, context and parsed selection before calling initUI. A chip click records
 * the choice in the map and redraws all rows, unless the last property changed. It then posts the
 * resolved SKU infoId on the default EventBus.
 */
package com.weltedex.shop.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.base.BaseObject;
import external.event.MyEvent;
import external.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import me.xiaopan.android.widget.LinearLineWrapLayout;

@SuppressLint("InflateParams")
public class ProductGroupAttrs extends BaseObject implements Serializable {

    /**
     * The starting selection, written as pid:vid pairs separated by ';'. Empty segments are
     * skipped.
     */
    public String selSku;
    public ArrayList<ProductProps> props;
    /**
     * SKUs keyed by the full ';pid:vid;pid:vid;' path. Each value's infoId is the result of a
     * lookup.
     */
    public LinkedHashMap<String, ProductSku> skus;
    public LinkedTreeMap<String, Object> pvMap;

    /**
     * These UI fields are transient, so they are not serialized. They stay null until
     * initGroupAttrs runs.
     */
    private transient LinearLayout layout;
    private transient LayoutInflater inflate;
    /**
     * Holds the current choice for each property id. Its insertion order must follow the order of
     * props, because prefixes and lookup keys are built by iterating it.
     */
    private transient LinkedHashMap<Integer, Integer> selectedMap;
    private transient Context context;

    public void initGroupAttrs(LinearLayout layout, Context context) {
        // With no properties, nothing is stored or drawn, so getSelectedInfoId keeps returning -1.
        if (props == null)
            return;
        this.layout = layout;
        this.context = context;
        selectedMap = new LinkedHashMap<Integer, Integer>();
        if (!TextUtils.isEmpty(selSku)) {
            // For example, '1:10;2:20' gives {1=10, 2=20}. Each non-empty segment must be two
            // integers joined by ':'.
            String[] ss = selSku.split(";");
            for (String s : ss) {
                if (TextUtils.isEmpty(s))
                    continue;
                String[] values = s.split(":");
                selectedMap.put(Integer.valueOf(values[0]), Integer.valueOf(values[1]));
            }
        }
        inflate = LayoutInflater.from(context);
        initUI();
    }

    /**
     * Scans the SKU values for a matching infoId and returns false when there are no SKUs.
     */
    public boolean isContainItemId(int id) {
        boolean isContain = false;
        if (skus == null || skus.values() == null || skus.values().isEmpty())
            return isContain;
        for (ProductSku ps : skus.values()) {
            if (ps.infoId == id) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * This is a substring test, so a partial path such as ';1:10;2:20;' matches the key
     * ';1:10;2:20;3:30;'.
     */
    private boolean isContainKey(String key) {
        Set<String> keySet = skus.keySet();
        for (String string : keySet) {
            if (string.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the first position entries of selectedMap. With {1=10, 2=20, 3=30} and position 2 it
     * returns ';1:10;2:20'. If the map has fewer entries than position, it returns all of them.
     */
    private String getConcatStringFromSelectedMapBeforePostion(int position) {
        if (position == 0)
            return "";
        position = position - 1;
        String concat = "";
        int i = 0;
        for (int pid : selectedMap.keySet()) {
            concat = concat + ";" + pid + ":" + selectedMap.get(pid);
            if (i == position) {
                break;
            }
            i++;
        }
        return concat;
    }

    private void initUI() {
        // Nothing is drawn while no selection exists, so an empty selSku leaves the layout blank.
        if (selectedMap == null || selectedMap.isEmpty())
            return;
        int theRootPid = -1;
        for (int i = 0; i < props.size(); i++) {
            final int pid = props.get(i).pid;
            View groupAttrsView = inflate.inflate(R.layout.item_group_attrs, null);
            TextView lableT = (TextView) groupAttrsView.findViewById(R.id.lable);
            final LinearLineWrapLayout attrsLayout = (LinearLineWrapLayout) groupAttrsView.findViewById(R.id.attrsLayout);
            lableT.setText(props.get(i).pname + "：");
            if (theRootPid == -1)
                theRootPid = pid;
            final int rootId = theRootPid;
            boolean isContainItemInSelectedList = false;
            // The earlier rows' choices form the prefix, so a value is offered only when some SKU
            // combines it with those choices.
            String lastConcat = getConcatStringFromSelectedMapBeforePostion(i);
            for (final ProductVals pv : props.get(i).vals) {
                String concat = lastConcat + ";" + pid + ":" + pv.vid + ";";
                Log.e("aaaaaaaaaaa", "concat is " + concat);
                if (isContainKey(concat)) {
                    View attrLayout = inflate.inflate(R.layout.item_attrs_text, null);
                    TextView attrView = (TextView) attrLayout.findViewById(R.id.text);
                    attrView.setText(pv.vname);
                    attrView.setTag(pv.vid);
                    // The check runs against every selected value, not just the one chosen for
                    // this property.
                    if (selectedMap.containsValue(pv.vid)) {
                        isContainItemInSelectedList = true;
                        attrView.setSelected(true);
                    } else {
                        attrView.setSelected(false);
                    }
                    attrView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            // The choice must be recorded before selectView runs, because both the
                            // rebuild and the infoId lookup read selectedMap.
                            selectedMap.put(pid, pv.vid);
                            selectView(attrsLayout, pv.vid, pid, rootId);
                        }
                    });
                    attrsLayout.addView(attrLayout);
                }
            }
            // If none of the offered values was preselected, the first chip is chosen and stored,
            // so the rows after it build their prefixes on it.
            if (!isContainItemInSelectedList) {
                if (attrsLayout.getChildCount() > 0) {
                    final View firstView = attrsLayout.getChildAt(0).findViewById(R.id.text);
                    firstView.setSelected(true);
                    selectedMap.put(pid, (Integer) firstView.getTag());
                }
            }
            layout.addView(groupAttrsView);
            // A one-pixel grey divider follows each row.
            layout.addView(getLine(context));
        }
    }

    private void selectView(LinearLineWrapLayout container, int vid, int pid, int roodId) {
        int size = container.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = container.getChildAt(i).findViewById(R.id.text);
            Integer tag = (Integer) view.getTag();
            // The tag is unboxed, so the comparison is by value.
            view.setSelected(tag == vid);
        }
        // A choice in any row but the last changes which values later rows may offer, so the whole
        // block is cleared and rebuilt from selectedMap.
        if (pid != props.get(props.size() - 1).pid) {
            layout.removeAllViews();
            initUI();
        }

        // The shared event constant carries the resolved infoId, or -1 when the current path
        // matches no SKU.
        MyEvent.ProductInfoEvent mp = MyEvent.ProductInfoEvent.EVENT_SELECT_ATTS;
        mp.setObject(getSelectedInfoId());
        EventBus.getDefault().post(mp);
    }

    private View getLine(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.GRAY);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(ll);
        return view;
    }

    /**
     * Builds the full key in selectedMap order, so {1=10, 2=20} gives ';1:10;2:20;'. The key must
     * match a SKU key exactly.
     */
    public int getSelectedInfoId() {
        int id = -1;
        if (selectedMap == null || selectedMap.isEmpty() || skus == null || skus.isEmpty())
            return id;
        String concat = "";
        for (int pid : selectedMap.keySet()) {
            int vid = selectedMap.get(pid);
            concat = concat + ";" + pid + ":" + vid;
        }
        concat = concat + ";";
        ProductSku psku = skus.get(concat);
        id = psku == null ? -1 : psku.infoId;
        return id;
    }
}
