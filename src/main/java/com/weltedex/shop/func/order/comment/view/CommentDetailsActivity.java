/*
 * Lets the user write the first comment on one order item, or append to an existing one, with up
 * to three uploaded pictures. initUI reads the item and the order code from the launching intent
 * and picks the mode from the item's CanComment flag. First comments show the quality grade;
 * appended ones show the earlier comment and its images instead. Each picked file is uploaded
 * separately, and each success adds the server's image code and the local path to two parallel
 * lists that back the picture strip. Submitting posts the text, the score and the image codes,
 * then sets RESULT_OK and closes.
 */
package com.weltedex.shop.func.order.comment.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ItemCommentDetailListBean;
import com.weltedex.shop.bean.MeOrderComment;
import com.weltedex.shop.bean.MeOrderCommentImage;
import com.weltedex.shop.func.order.comment.adapter.ImageAdapter;
import com.weltedex.shop.func.order.comment.adapter.PicAdapter;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.DateUtils;
import com.weltedex.shop.utils.KeyboardUtils;
import com.weltedex.shop.utils.PermissionUtils;
import com.weltedex.shop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailsActivity extends AppActivity {

    @BindView(R.id.iv_item_allorder_pic)
    SimpleDraweeView ivItemAllorderPic;
    @BindView(R.id.tv_item_allorder_title)
    TextView tvItemAllorderTitle;
    @BindView(R.id.tv_item_allorder_Spec)
    TextView tvItemAllorderSpec;
    @BindView(R.id.tv_item_allorder_num)
    TextView tvItemAllorderNum;
    @BindView(R.id.rl_select_img)
    RelativeLayout rlSelectImg;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rb_comment_01)
    RadioButton rbComment01;
    @BindView(R.id.rb_comment_02)
    RadioButton rbComment02;
    @BindView(R.id.rb_comment_03)
    RadioButton rbComment03;
    @BindView(R.id.rg_comment)
    RadioGroup rgComment;
    @BindView(R.id.ll_quality_grade)
    LinearLayout llQualityGrade;
    @BindView(R.id.cet_comment)
    EditText cetComment;
    @BindView(R.id.tv_comment_submit)
    TextView tvCommentSubmit;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.tv_comment_append_time)
    TextView tvCommentAppendTime;
    @BindView(R.id.tv_comment_append_title)
    TextView tvCommentAppendTitle;
    @BindView(R.id.ll_comment_append)
    LinearLayout llCommentAppend;
    @BindView(R.id.rv_comment_append_pic)
    RecyclerView rv_comment_append_pic;

    /**
     * The same request code is used when opening the image picker and when matching its result in
     * onActivityResult.
     */
    private final int CAMERA_WITH_DATA = 2;
    PicAdapter picAdapter;
    ItemCommentDetailListBean meOrderPackageGoods;
    String orderCode;
    /**
     * Image codes returned by the upload call, in the order the uploads succeeded. These are what
     * ImageList sends, and their count is checked against the limit of three.
     */
    List<String> imageArray = new ArrayList<>();
    /**
     * Local paths shown in the picture strip, kept index-aligned with imageArray: modheadIcon adds
     * to both together and the delete callback removes from both together.
     */
    List<String> imageUrlArray = new ArrayList<>();

    @Override
    public Object layout() {
        return R.layout.activity_me_order_comment;
    }



    @Override
    public void initUI() {
        orderCode = getIntent().getStringExtra("extra_order_code");
        meOrderPackageGoods = (ItemCommentDetailListBean) getIntent().getSerializableExtra("extra_me_order_package_goods");
        // Both extras are required; without them the screen closes before any item data is shown.
        if (TextUtils.isEmpty(orderCode) || meOrderPackageGoods == null) {
            finish();
            return;
        }
        llQualityGrade.setVisibility(View.VISIBLE);
        llCommentAppend.setVisibility(View.GONE);
        cetComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = cetComment.getText().toString();
                int countNum = inputStr.length();
                tvCommentCount.setText(countNum + "/" + 200);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        FrescoManager.load(ivItemAllorderPic, meOrderPackageGoods.ImageUrl);
        tvItemAllorderTitle.setText(meOrderPackageGoods.ItemInfoName);
        tvItemAllorderSpec.setText(meOrderPackageGoods.GroupAttr);
        tvItemAllorderNum.setText("x" + meOrderPackageGoods.Quantity);
        tvCommentTitle.setText(meOrderPackageGoods.CanComment ? "评论" :"追加评论");
        cetComment.setHint(meOrderPackageGoods.CanComment ? meOrderPackageGoods.TextboxPlaceholder : "请输入追加评论");
        // Append mode hides the grade and shows the existing comment in place of it.
        if(meOrderPackageGoods.CanComment) {
            llQualityGrade.setVisibility(View.VISIBLE);
            llCommentAppend.setVisibility(View.GONE);
        } else {
            llQualityGrade.setVisibility(View.GONE);
            llCommentAppend.setVisibility(View.VISIBLE);
            MeOrderComment data = meOrderPackageGoods.ItemComment;
            // An item in append mode with no stored comment keeps the append section visible but
            // empty.
            if(data != null){
                // CreateDate is reformatted from a pattern with milliseconds to one without them.
                tvCommentAppendTime.setText(DateUtils.getNewDataString(data.CreateDate,"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss"));
                tvCommentAppendTitle.setText(data.Contents);
                refAppendPic(data.ItemCommentImageList);
            }
        }
    }

    private void refAppendPic(List<MeOrderCommentImage> ItemCommentImageList) {
        // A new horizontal layout and adapter are built on each call; initUI calls this at most
        // once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_comment_append_pic.setLayoutManager(linearLayoutManager);
        ImageAdapter picAdapter = new ImageAdapter(this);
        picAdapter.updateData(ItemCommentImageList);
        rv_comment_append_pic.setAdapter(picAdapter);
        rv_comment_append_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

    @OnClick({R.id.rl_select_img, R.id.tv_comment_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_img:
                hideKeyboard();
                // Counts images already uploaded; onActivityResult trims a larger pick to the
                // slots left.
                if (imageArray.size() >= 3) {
                    ToastUtils.show("图片最多上传三张");
                    return;
                }
                PermissionUtils.openMultiImageSelectorActivitys(this, CAMERA_WITH_DATA);
                break;
            case R.id.tv_comment_submit:
                CreateOrderItemComment();
                break;
        }
    }

    @OnClick({R.id.rb_comment_01, R.id.rb_comment_02, R.id.rb_comment_03, R.id.cet_comment, R.id.iv_item_allorder_pic, R.id.tv_item_allorder_title})
    public void onClick(View view) {
        hideKeyboard();
    }

    private void hideKeyboard() {
        cetComment.clearFocus();
        KeyboardUtils.hideKeyboard(CommentDetailsActivity.this);
    }

    private void CreateOrderItemComment() {
        if (meOrderPackageGoods == null) {
            finish();
            return;
        }
        // The score starts at 10, so an append with no grade selected (the grade is hidden in
        // append mode) still sends a value. The first button maps to 10, the second to 6 and the
        // third to 2.
        int score = 10;
        switch (rgComment.getCheckedRadioButtonId()) {
            case R.id.rb_comment_01:
                score = 10;
                break;
            case R.id.rb_comment_02:
                score = 6;
                break;
            case R.id.rb_comment_03:
                score = 2;
                break;
            default:
                // No grade selected blocks a first comment but falls through for an append.
                if (meOrderPackageGoods.CanComment) {
                    ToastUtils.show("请对质量打分");
                    return;
                }
        }
        String content = cetComment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        ArrayMap<String, Object> body = new ArrayMap<>();
        int userId = UserManager.getCustomerId();
        // All body values are sent as strings, so the ids and the score are converted; for
        // example, score 6 becomes "6".
        body.put("CustomerId", String.valueOf(userId));
        body.put("ItemInfoId", "" + meOrderPackageGoods.ItemInfoId);
        body.put("Score", "" + score);
        String jsonStr = "";
        // ImageList is added only when at least one image has been uploaded. The codes are quoted
        // and joined, so codes a and b give ["a","b"], which JSONArray parses and serializes into
        // the string that is sent. A parse failure is printed and the key is left out, so the
        // comment still posts without images.
        if (imageArray != null && imageArray.size() > 0) {
            int size = imageArray.size();
            for (int i = 0; i < size; i++) {
                jsonStr += "\"" + imageArray.get(i) + "\"";
                if (i != size - 1) {
                    jsonStr += ",";
                }
            }
            jsonStr = "[" + jsonStr + "]";
            try {
                body.put("ImageList", new JSONArray(jsonStr).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The text goes in Content in both modes, and AppendContent is always empty.
        body.put("Content", content);
        body.put("AppendContent", "");

        ApiFacory.getApi().CreateOrderItemComment(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult result) {
                ToastUtils.show(result.getTips());
                // The result is set before finishing, so the opener receives RESULT_OK.
                CommentDetailsActivity.this.setResult(RESULT_OK);
                finish();
            }
        }, orderCode, body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_WITH_DATA:
                ArrayList<String> mSelectPath = intent.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    // Slots left under three: with one image already uploaded and four picked,
                    // uploads start for only the first two.
                    int remaining = 3 - imageArray.size();
                    for (int i = 0; i < mSelectPath.size() && i < remaining; i++) {
                        String file = mSelectPath.get(i);
                        // One upload per selected file, up to the slots left under the limit of
                        // three. Each one appends to the lists separately when it succeeds.
                        modheadIcon(file);
                    }
                }
                return;
        }
    }

    private void modheadIcon(String file) {
        if (meOrderPackageGoods == null) {
            finish();
            return;
        }
        ApiFacory.getApi().fileupload(new ProgressSubscriber(this) {
            @Override
            public void next(HttpResult data) throws JSONException {
                // The response data is read as a JSON object. An absent or empty ImageFiles value
                // adds nothing to either list, so the two lists stay aligned.
                if (data.getData() == null) return;
                String code = ((JSONObject) data.getData()).getString("ImageFiles");
                if (!TextUtils.isEmpty(code)) {
                    imageArray.add(code);
                    imageUrlArray.add(file);
                    refPic();
                }
            }
        }, meOrderPackageGoods.ItemInfoId + "", "comment", file);
    }

    private void refPic() {
        // The adapter and its delete callback are set up once, on the first successful upload;
        // later calls only rebind the path list.
        if (picAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPic.setLayoutManager(linearLayoutManager);
            picAdapter = new PicAdapter(this);
            picAdapter.setClickCallBack(new PicAdapter.OnClickCallBack() {
                @Override
                public void onClick(int position) {
                    // Removing the same index from both lists keeps each local path paired with
                    // its uploaded code.
                    imageArray.remove(position);
                    imageUrlArray.remove(position);
                    picAdapter.updateData(imageUrlArray);
                }
            });
            rvPic.setAdapter(picAdapter);

        }
        picAdapter.updateData(imageUrlArray);
    }


    @Override
    public boolean needLogin() {
        return true;
    }
}
