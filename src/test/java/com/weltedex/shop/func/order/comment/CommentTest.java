/*
 * Walks the comment flow for a received order. comments opens the 待评价 order list, checks that the
 * order's second button reads 评价有礼, opens the per-item list and waits for its rows. button finds
 * an item's right-hand button by the item's name; its label shows the item's state, 去评论 before a
 * comment and 追评 after. The first item tapped on an order not yet scored opens a dialog that
 * scores delivery and service once. An order already scored goes straight to the item's write
 * screen.
 */
package com.weltedex.shop.func.order.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.comment.view.CommentDetailsActivity;
import com.weltedex.shop.func.order.comment.view.CommentListActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Comments on a received order: 待评价 → 评价有礼 → the order's items → one item's comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    private static CommentListActivity comments(String code) {
        OrderListActivity list = Shopper.orders(R.id.rlDaipingjia, code);
        TextView button = (TextView) Shopper.inRow(list.recyclerView, code, R.id.button2);
        assertEquals("评价有礼", button.getText().toString());
        Shopper.tap(button);
        CommentListActivity comments = Host.next(CommentListActivity.class);
        // Waits for at least one row, so callers can look up items by name straight away.
        Host.idleUntil("the items", () -> comments.recyclerView.getChildCount() > 0);
        return comments;
    }

    private static TextView button(CommentListActivity comments, String item) {
        return (TextView) Shopper.inRow(comments.recyclerView, item, R.id.utb_item_allorder_right);
    }

    /** The order is scored once (delivery, service), then each item gets a grade, text and a photo. */
    @Test
    public void commentOnReceivedOrder() {
        Shopper.login();
        // Two items are ordered, so the end of the test can show that commenting on one leaves the
        // other at 去评论.
        String code = Shopper.received(Shopper.order(Shopper.SKU, Shopper.SKU2));
        CommentListActivity comments = comments(code);
        assertEquals("去评论", button(comments, "氨基酸护发素").getText().toString());
        Shopper.tap(button(comments, "氨基酸护发素"));
        Dialog score = ShadowDialog.getLatestDialog();
        // The score dialog's confirm button stays disabled until both ratings are chosen.
        assertFalse(score.findViewById(R.id.uitb_score).isEnabled());
        Shopper.tap(score.findViewById(R.id.rb_logistics_01));
        Shopper.tap(score.findViewById(R.id.rb_customer_02));
        Shopper.tap(score.findViewById(R.id.uitb_score));
        CommentDetailsActivity write = Host.next(CommentDetailsActivity.class);

        Shopper.tap(write.findViewById(R.id.rb_comment_01));
        ((EditText) write.findViewById(R.id.cet_comment)).setText("味道清新，头发顺滑");
        Shopper.attachPhoto(write, R.id.rl_select_img);
        RecyclerView photos = write.findViewById(R.id.rv_pic);
        Host.idleUntil("the uploaded photo", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        Shopper.tap(write.findViewById(R.id.tv_comment_submit));
        Host.idleUntil("the comment sent", write::isFinishing);
        // Returning the write screen's result lets the item list refresh. The item's label then
        // turns to 追评.
        Host.returnResult(comments, write);
        Host.idleUntil("the commented item", () -> "追评".equals(button(comments, "氨基酸护发素").getText().toString()));

        Shopper.tap(button(comments, "氨基酸护发素")); // the order is scored: straight to the item, showing the comment
        CommentDetailsActivity append = Host.next(CommentDetailsActivity.class);
        assertEquals("味道清新，头发顺滑", ((TextView) append.findViewById(R.id.tv_comment_append_title)).getText().toString());
        RecyclerView shown = append.findViewById(R.id.rv_comment_append_pic);
        assertEquals(1, shown.getAdapter().getItemCount());
        // The item is already graded, so the follow-up screen shows the earlier text and photo but
        // hides the quality grade row.
        assertEquals(View.GONE, append.findViewById(R.id.ll_quality_grade).getVisibility());
        assertEquals("去评论", button(comments, "洗发水旅行装").getText().toString());
    }

    /** An item comment needs a grade and some text; text of spaces passes the screen and the server refuses it. */
    @Test
    public void emptyCommentIsRefused() {
        Shopper.login();
        String code = Shopper.received(Shopper.order(Shopper.SKU));
        // Scoring through the API means no score dialog appears, so tapping the item opens the
        // write screen directly.
        Shopper.call((s, api) -> api.CreateOrderComment(s, code, 10, 10)); // the order is already scored
        CommentListActivity comments = comments(code);
        Shopper.tap(button(comments, "氨基酸护发素"));
        CommentDetailsActivity write = Host.next(CommentDetailsActivity.class);
        EditText text = write.findViewById(R.id.cet_comment);

        Shopper.tap(write.findViewById(R.id.tv_comment_submit));
        // The screen checks the grade before the text. Each submit below fixes one field and meets
        // the next check.
        assertEquals("请对质量打分", Shopper.toast());
        Shopper.tap(write.findViewById(R.id.rb_comment_03));
        Shopper.tap(write.findViewById(R.id.tv_comment_submit));
        assertEquals("请输入评论内容", Shopper.toast());
        text.setText("   ");
        Shopper.tap(write.findViewById(R.id.tv_comment_submit));
        // Three spaces pass the screen's empty check, so the refusal comes back from the server as
        // a toast.
        Host.idleUntil("the server's refusal", () -> "请填写评价内容".equals(Shopper.toast()));
        assertFalse(write.isFinishing());
        // The counter counts the three spaces, out of a 200-character limit.
        assertTrue(Host.texts(write).contains("3/200"));
    }
}
