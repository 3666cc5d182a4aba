/*
 * Loads a special-topic page for MicroDetailActivity and fills its list. The constructor makes the
 * view's RecyclerView a vertical list that snaps to one item per swipe, with 15dp gaps, and shows
 * the loading page. getData fetches the special info for the view's actCode and sets the toolbar
 * title. It then acts on the first data item whose TypeCode is Shelf or NavWaterfallFlow: it
 * applies that item's background color and, for the MicroDetail display type, installs the
 * matching adapter and requests the goods through getShelf or getNavShelf. Each request reports
 * its result through statePageView as success, empty or error.
 */
package com.weltedex.shop.func.common.presenter;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.bean.NavItem;
import com.weltedex.shop.component.GoodsShelf;
import com.weltedex.shop.component.GoodsTempStyle;
import com.weltedex.shop.component.W2Goods;
import com.weltedex.shop.component.W2Special;
import com.weltedex.shop.func.common.adapter.MicroDetailAdapter;
import com.weltedex.shop.func.common.adapter.MicroDetailNavAdapter;
import com.weltedex.shop.func.common.view.MicroDetailActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;

public class MicroDetailPresenter extends MvpPresenter<MicroDetailActivity> {
    /**
     * Page number sent with both shelf requests; nothing in this class changes it, so every
     * request asks for page 1.
     */
    int page=1;
    /**
     * Only one of adapter and navAdapter is created, depending on which item type getData meets
     * first, and each is read only by its own request callback.
     */
    MicroDetailAdapter adapter;
    MicroDetailNavAdapter navAdapter;
    public MicroDetailPresenter(MicroDetailActivity view) {
        super(view);
        // The constructor reads getView().recyclerView and statePageView, so those bound views
        // must exist before the presenter is created.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getView());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        getView().recyclerView.setLayoutManager(layoutManager);
        getView().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a top offset, so the gap between items is just the
                // bottom offset of the item above; for example, items 0 and 1 are 15dp apart, not
                // 30dp.
                if(parent.getChildAdapterPosition(view)==0){
                    outRect.top= DensityUtils.dp2px(15.0);
                } else {
                    outRect.top=0;
                }
                outRect.bottom= DensityUtils.dp2px(15.0);
            }
        });
        // Snapping makes the vertical list settle on one item at a time, like a pager.
        new PagerSnapHelper().attachToRecyclerView(getView().recyclerView);
        getView().statePageView.showLoadingPage();
    }
    public void getData(){
       getView().addSubscription(ApiFacory.getApi().getSpecialInfo(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                W2Special obj = GsonUtils.jsonToObject(data.getData().toString(), W2Special.class);
                getView().setToolbarTitle(obj.Title);
                // Both branches return, so only the first matching item is used and later items
                // are ignored; if no item is Shelf or NavWaterfallFlow, the loop ends and the
                // empty page is shown.
                for(W2Special.PageJsonModel.DataItem item:obj.PageJsonModel.DataList){
                    if(item.TypeCode.equals("Shelf")){
                        //设置背景
                        GoodsShelf goodsShelf=GsonUtils.jsonToObject(GsonUtils.objectToJson(item.Data), GoodsShelf.class);
                        GoodsTempStyle style=goodsShelf.GoodsTempStyle;
                        // A missing or malformed BackgroundColor makes Color.parseColor throw, and
                        // the list then falls back to white.
                        try {
                            getView().recyclerView.setBackgroundColor(Color.parseColor(style.BackgroundColor));
                        }catch (Exception e){
                            getView().recyclerView.setBackgroundColor(Color.WHITE);
                        }
                        if(style.GoodsShowTypeCode.equals("MicroDetail")){
                            adapter=new MicroDetailAdapter(getView());
                            getView().recyclerView.setAdapter(adapter);
                            getShelf(item);

                        }
                        // Returning here skips the empty page below; when the display type is not
                        // MicroDetail, no adapter is set and the state page is left as it was.
                        return;
                    }
                    else if(item.TypeCode.equals("NavWaterfallFlow")) {
                        //设置背景
                        GoodsShelf goodsShelf = GsonUtils.jsonToObject(GsonUtils.objectToJson(item.Data), GoodsShelf.class);
                        GoodsTempStyle style = goodsShelf.GoodsTempStyle;
                        try {
                            getView().recyclerView.setBackgroundColor(Color.parseColor(style.BackgroundColor));
                        } catch (Exception e) {
                            getView().recyclerView.setBackgroundColor(Color.WHITE);
                        }
                        if (style.GoodsShowTypeCode.equals("MicroDetail")) {
                            navAdapter=new MicroDetailNavAdapter(getView());
                            getView().recyclerView.setAdapter(navAdapter);
                            getNavShelf(item);
                        }
                        return;
                    }
                }
               getView().statePageView.showEmptyPage();

            }

            @Override
            public void error(int statusCode, String errorMsg, HttpResult data) {
                getView().statePageView.showErrorPage();
            }
        },getView().actCode));
    }
    /**
     * Requests the goods for one floor, identified by FloorId and Floor, together with actCode,
     * page and itemId; adapter must already be assigned, since the callback replaces its data and
     * then picks the success or empty page by list size.
     */
    private void getShelf(W2Special.PageJsonModel.DataItem item){
        getView().addSubscription(ApiFacory.getApi().getGoodsShelf(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                W2Goods obj = GsonUtils.jsonToObject(data.getData().toString(), W2Goods.class);
                adapter.updateData(obj.List);
                if(obj.List.size()>0){
                    getView().statePageView.showSucceePage();
                }else{
                    getView().statePageView.showEmptyPage();
                }
            }

            @Override
            public void error(int statusCode, String errorMsg, HttpResult data) {
                getView().statePageView.showErrorPage();
            }
        },getView().actCode,page,item.FloorId,item.Floor,getView().itemId));
    }
    /**
     * Same flow as getShelf, but calls the nav-shelf API, parses NavItem and fills navAdapter,
     * which must already be assigned.
     */
    private void getNavShelf(W2Special.PageJsonModel.DataItem item){
        getView().addSubscription(ApiFacory.getApi().getGoodsNavShelf(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                NavItem obj = GsonUtils.jsonToObject(data.getData().toString(), NavItem.class);
                navAdapter.updateData(obj.List);
                if(obj.List.size()>0){
                    getView().statePageView.showSucceePage();
                }else{
                    getView().statePageView.showEmptyPage();
                }
            }

            @Override
            public void error(int statusCode, String errorMsg, HttpResult data) {
                getView().statePageView.showErrorPage();
            }
        },getView().actCode,page,item.FloorId,item.Floor,getView().itemId));
    }

}
