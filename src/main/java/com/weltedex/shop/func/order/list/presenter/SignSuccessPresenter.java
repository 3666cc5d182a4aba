/*
 * Shows the suggestion grid on the signing-success screen, first from a stored copy and then from
 * the server. getLike reads the cached JSON under "guess_like", requests fresh suggestions, and on
 * success replaces and saves the cache when the text differs. On success and on error alike it
 * calls updateLike, so a failed request still shows the cached list. updateLike builds the grid
 * the first time it runs and shows or hides the suggestion section depending on whether the parsed
 * list has items.
 */
package com.weltedex.shop.func.order.list.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltedex.shop.db.DBGuesslike;
import com.weltedex.shop.func.common.adapter.GuesslikeAdapter;
import com.weltedex.shop.func.order.list.view.SignSuccessActivity;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

import java.util.List;

public class SignSuccessPresenter extends MvpPresenter<SignSuccessActivity> {

    /**
     * Latest suggestion JSON, shared by getLike and updateLike; it starts from the stored cache,
     * so there is something to render even when the request fails.
     */
    String jsonCache;
    /**
     * Null until the first updateLike call, which doubles as the "grid not yet built" flag.
     */
    GuesslikeAdapter likeAdapter;

    public SignSuccessPresenter(SignSuccessActivity signSuccessActivity) {
        super(signSuccessActivity);
    }

    private void initLike() {
        // The section stays hidden until updateLike has a non-empty list to show.
        getView().llSuggest.setVisibility(View.GONE);
        getView().rvSuggest.setFocusable(false);
        getView().rvSuggest.setHasFixedSize(true);
        // Turns off the grid's own scrolling so it scrolls with its enclosing layout rather than
        // separately.
        getView().rvSuggest.setNestedScrollingEnabled(false);
        getView().rvSuggest.setLayoutManager(new GridLayoutManager(getContext(), 2));
        likeAdapter = new GuesslikeAdapter(getView());
        getView().rvSuggest.setAdapter(likeAdapter);
    }

    public void getLike() {
        jsonCache = DatabaseManager.getInstance().getCache("guess_like");
        getView().addSubscription(ApiFacory.getApi().getItemSuggest(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                String json = "";
                // A null payload leaves json as an empty string, which then replaces the cached
                // text if that text differs.
                if (result.getData() != null) {
                    json = result.getData().toString();
                }
                // The cache is written only when the text changed, so repeated identical responses
                // cause no database write.
                if (!TextUtils.equals(json, jsonCache)) {
                    jsonCache = json;
                    DatabaseManager.getInstance().saveCache(jsonCache, "guess_like");
                }
                updateLike();
            }

            @Override
            public void error(int code, String msg, HttpResult result) {
                updateLike();
            }
        }, 0));
    }

    private void updateLike() {
        // Lazy setup: the adapter and layout manager are created on the first update, whichever
        // callback triggers it.
        if (likeAdapter == null) {
            initLike();
        }
        List<DBGuesslike> list = GsonUtils.jsonToList(jsonCache, DBGuesslike.class);

        // Null covers unparseable or missing JSON, so a bad cache hides the section instead of
        // showing an empty grid.
        if (list == null || list.size() == 0) {
            getView().llSuggest.setVisibility(View.GONE);
        } else {
            getView().llSuggest.setVisibility(View.VISIBLE);
        }
        likeAdapter.updateData(list);
    }
}
