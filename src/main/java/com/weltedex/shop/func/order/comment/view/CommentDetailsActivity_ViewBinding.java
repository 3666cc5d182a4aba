/*
 * Binds the comment-details screen's views to fields on CommentDetailsActivity and routes clicks
 * on eight views to the activity's onViewClicked or onClick handlers. The constructor looks up
 * each required view by id and casts it to its field's type. It wraps every click handler in a
 * DebouncingOnClickListener and keeps a private reference to each clickable view. unbind later
 * uses those references to detach the listeners and null the activity's fields, so it must run
 * exactly once, after the constructor.
 */
package com.weltedex.shop.func.order.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private CommentDetailsActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the four llItem views have
     * no matching field on the activity.
     */
    private View tvCommentSubmitView;
    private View llQualityGradeView;
    private View llCommentAppendView;
    private View rlSelectImgView;
    private View llItem1View;
    private View llItem2View;
    private View llItem3View;
    private View llItem4View;

    /**
     * Binds against the window's decor view, so every id below must be found somewhere in the
     * activity's whole view tree.
     */
    public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity targetn, View source) {
        this.target = targetn;

        // findRequiredView fails with an exception naming the field and method in this description
        // when the id is missing, rather than returning null.
        View tvCommentSubmit = Utils.findRequiredView(source, R.id.tv_comment_submit, "field 'tvCommentSubmit' and method 'onViewClicked'");
        targetn.tvCommentSubmit = Utils.castView(tvCommentSubmit, R.id.tv_comment_submit, "field 'tvCommentSubmit'", TextView.class);
        tvCommentSubmitView = tvCommentSubmit;
        // The debouncing wrapper suppresses rapid repeated taps, so a double tap on submit does
        // not reach onViewClicked twice.
        tvCommentSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                targetn.onViewClicked(clickView);
            }
        });
        targetn.ivItemAllorderPic = Utils.findRequiredViewAsType(source, R.id.iv_item_allorder_pic, "field 'ivItemAllorderPic'", SimpleDraweeView.class);
        targetn.tvItemAllorderTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_allorder_title, "field 'tvItemAllorderTitle'", TextView.class);
        targetn.tvItemAllorderSpec = Utils.findRequiredViewAsType(source, R.id.tv_item_allorder_Spec, "field 'tvItemAllorderSpec'", TextView.class);
        targetn.tvItemAllorderNum = Utils.findRequiredViewAsType(source, R.id.tv_item_allorder_num, "field 'tvItemAllorderNum'", TextView.class);
        targetn.rbComment01 = Utils.findRequiredViewAsType(source, R.id.rb_comment_01, "field 'rbComment01'", RadioButton.class);
        targetn.rbComment02 = Utils.findRequiredViewAsType(source, R.id.rb_comment_02, "field 'rbComment02'", RadioButton.class);
        targetn.rbComment03 = Utils.findRequiredViewAsType(source, R.id.rb_comment_03, "field 'rbComment03'", RadioButton.class);
        targetn.rgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'rgComment'", RadioGroup.class);
        // This view both fills a field and forwards clicks to onClick, so the activity tells views
        // apart inside onClick by the clicked view.
        View llQualityGrade = Utils.findRequiredView(source, R.id.ll_quality_grade, "field 'llQualityGrade' and method 'onClick'");
        targetn.llQualityGrade = Utils.castView(llQualityGrade, R.id.ll_quality_grade, "field 'llQualityGrade'", LinearLayout.class);
        llQualityGradeView = llQualityGrade;
        llQualityGrade.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                targetn.onClick(clickView);
            }
        });
        targetn.tvCommentAppendTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_append_time, "field 'tvCommentAppendTime'", TextView.class);
        targetn.tvCommentAppendTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_append_title, "field 'tvCommentAppendTitle'", TextView.class);
        targetn.rv_comment_append_pic = Utils.findRequiredViewAsType(source, R.id.rv_comment_append_pic, "field 'rv_comment_append_pic'", RecyclerView.class);
        View llCommentAppend = Utils.findRequiredView(source, R.id.ll_comment_append, "field 'llCommentAppend' and method 'onClick'");
        targetn.llCommentAppend = Utils.castView(llCommentAppend, R.id.ll_comment_append, "field 'llCommentAppend'", LinearLayout.class);
        llCommentAppendView = llCommentAppend;
        llCommentAppend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                targetn.onClick(clickView);
            }
        });
        targetn.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
        targetn.cetComment = Utils.findRequiredViewAsType(source, R.id.cet_comment, "field 'cetComment'", EditText.class);
        targetn.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        // Image selection shares onViewClicked with the submit button; the handler must branch on
        // the view passed in.
        View rlSelectImg = Utils.findRequiredView(source, R.id.rl_select_img, "field 'rlSelectImg' and method 'onViewClicked'");
        targetn.rlSelectImg = Utils.castView(rlSelectImg, R.id.rl_select_img, "field 'rlSelectImg'", RelativeLayout.class);
        rlSelectImgView = rlSelectImg;
        rlSelectImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                targetn.onViewClicked(clickView);
            }
        });
        targetn.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);

        // These four rows are looked up only to attach click handlers; no activity field holds
        // them, so the activity sees them only through the view passed to onClick.
        llItem1View = Utils.findRequiredView(source, R.id.llItem1, "method 'onClick'");
        llItem1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                targetn.onClick(clickView);
            }
        });
        llItem2View = Utils.findRequiredView(source, R.id.llItem2, "method 'onClick'");
        llItem2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                targetn.onClick(clickView);
            }
        });
        llItem3View = Utils.findRequiredView(source, R.id.llItem3, "method 'onClick'");
        llItem3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                targetn.onClick(clickView);
            }
        });
        llItem4View = Utils.findRequiredView(source, R.id.llItem4, "method 'onClick'");
        llItem4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                targetn.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before clearing it lets the fields below still be reached
        // after target is set to null.
        CommentDetailsActivity targetn = target;
        if (targetn == null) {
            // A second unbind call ends here, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        targetn.tvCommentSubmit = null;
        targetn.ivItemAllorderPic = null;
        targetn.tvItemAllorderTitle = null;
        targetn.tvItemAllorderSpec = null;
        targetn.tvItemAllorderNum = null;
        targetn.rbComment01 = null;
        targetn.rbComment02 = null;
        targetn.rbComment03 = null;
        targetn.rgComment = null;
        targetn.llQualityGrade = null;
        targetn.tvCommentAppendTime = null;
        targetn.tvCommentAppendTitle = null;
        targetn.rv_comment_append_pic = null;
        targetn.llCommentAppend = null;
        targetn.tvCommentTitle = null;
        targetn.cetComment = null;
        targetn.tvCommentCount = null;
        targetn.rlSelectImg = null;
        targetn.rvPic = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity through the anonymous listeners.
        tvCommentSubmitView.setOnClickListener(null);
        tvCommentSubmitView = null;
        llQualityGradeView.setOnClickListener(null);
        llQualityGradeView = null;
        llCommentAppendView.setOnClickListener(null);
        llCommentAppendView = null;
        rlSelectImgView.setOnClickListener(null);
        rlSelectImgView = null;
        llItem1View.setOnClickListener(null);
        llItem1View = null;
        llItem2View.setOnClickListener(null);
        llItem2View = null;
        llItem3View.setOnClickListener(null);
        llItem3View = null;
        llItem4View.setOnClickListener(null);
        llItem4View = null;
    }
}
