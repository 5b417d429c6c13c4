/*
 * Runs the shop screen that creates or edits a commodity listing. At start it reads the goods id
 * and the user's bond flag. It then loads the delivery-time options, and either fills the form
 * from the server for an existing goods id or fetches a fresh sn for a new listing. Picking a
 * category reloads the style rows from that category's attributes and keeps any values already
 * chosen; each style row is edited through its own result launcher. Tapping an empty image slot
 * asks for permissions, opens the picker and uploads the chosen files, and the uploaded images are
 * appended. Confirm gathers every field into one Goods/update post and, on completion, finishes
 * with RESULT_OK.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity;

import android.Manifest;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.DeliverTimeBean;
import com.milatec.ceramshop.bean.goods.GetGoodsNameBean;
import com.milatec.ceramshop.bean.goods.GetShareTxtBean;
import com.milatec.ceramshop.bean.goods.GetSnBean;
import com.milatec.ceramshop.bean.goods.UpdatePageBean;
import com.milatec.ceramshop.bean.shop.GetAttrsBean;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.ceramshop.bean.system.UploadBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.dialog.multiple_choice.BottomChoiceDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceItem;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.issue_commodity.adt.IssueCommodityAttrsAdt;
import com.milatec.ceramshop.ui.mine.issue_commodity.adt.IssueCommodityImageAdt;
import com.milatec.ceramshop.ui.payment.PaymentAty;
import com.milatec.ceramshop.ui.photoview.PhotoViewAty;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;
import com.milatec.tab.ui.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

public class IssueCommodityAty extends BaseAty {

    /**
     * Intent extra read in initialized. When it is non-empty, requestData loads the existing
     * listing for editing; when it is empty, requestData fetches a new sn instead.
     */
    public static final  String                   KEY_GOODS_ID               = "goodsId";
    public static final  int                      ACTIVITY_REQUEST_CODE_STYLE = 1;
    public static final  String                   KEY_RESULT                 = "result";
    /**
     * Category picker launcher. Its input is the current category id, which may be null before any
     * pick, and its result is handled in onCreateActivity as an array whose element 0 is the id
     * and element 1 is the display name.
     */
    private              ActivityResultLauncher<String>               classifyLauncher;
    /**
     * Style editor launcher. It sends one style row and gets an edited row back, which is matched
     * into the adapter data by StyleBean equality.
     */
    private              ActivityResultLauncher<UpdatePageBean.StyleBean> styleLauncher;

    @BindView(R.id.max_image_number_hint_tv)
    TextView                mMaxImageNumberHintTv;
    @BindView(R.id.images_rv)
    RecyclerView            mImagesRv;
    @BindView(R.id.length_hint_tv)
    TextView                mLengthHintTv;
    @BindView(R.id.length_edt)
    EditText                mLengthEdt;
    @BindView(R.id.width_hint_tv)
    TextView                mWidthHintTv;
    @BindView(R.id.width_edt)
    EditText                mWidthEdt;
    @BindView(R.id.height_hint_tv)
    TextView                mHeightHintTv;
    @BindView(R.id.height_edt)
    EditText                mHeightEdt;
    @BindView(R.id.classify_hint_tv)
    TextView                mClassifyHintTv;
    @BindView(R.id.classify_tv)
    TextView                mClassifyTv;
    @BindView(R.id.attrs_rv)
    RecyclerView            mAttrsRv;
    @BindView(R.id.stock_hint_tv)
    TextView                mStockHintTv;
    @BindView(R.id.stock_edt)
    EditText                mStockEdt;
    @BindView(R.id.sort_hint_tv)
    TextView                mSortHintTv;
    @BindView(R.id.sort_edt)
    EditText                mSortEdt;
    @BindView(R.id.name_hint_tv)
    TextView                mNameHintTv;
    @BindView(R.id.name_edt)
    EditText                mNameEdt;
    @BindView(R.id.share_text_hint_tv)
    TextView                mShareTextHintTv;
    @BindView(R.id.share_text_edt)
    EditText                mShareTextEdt;
    @BindView(R.id.shipments_aging_hint_tv)
    TextView                mShipmentsAgingHintTv;
    @BindView(R.id.shipments_aging_tv)
    TextView                mShipmentsAgingTv;
    @BindView(R.id.commodity_status_tv)
    TextView                mCommodityStatusTv;
    @BindView(R.id.show_mini_program_tv)
    TextView                mShowMiniProgramTv;
    @BindView(R.id.show_app_tv)
    TextView                mShowAppTv;
    @BindView(R.id.confirm_issue_tv)
    TextView                mConfirmIssueTv;
    /**
     * Holds the style rows. Their data is what commodityStyle flattens for the update and
     * share-text requests.
     */
    private IssueCommodityAttrsAdt    mCommodityAttrsAdt;
    /**
     * Holds the images. A row whose id is empty is treated as an add slot: tapping it opens the
     * picker, and it is skipped when counting uploads and when building the id list.
     */
    private IssueCommodityImageAdt    mCommodityImageAdt;
    @BindView(R.id.name_celerity_input_tv)
    TextView                tvNameCelerityInput;
    @BindView(R.id.share_text_celerity_input_tv)
    TextView                tvShareTextCelerityInput;
    @BindView(R.id.trade_price_hint_tv)
    TextView       tvTradePriceHint;
    @BindView(R.id.trade_price_edt)
    EditText       etTradePrice;


    /**
     * Cap on images. It is passed to the image adapter, formatted into the upload hint and used to
     * work out how many more files the picker may return.
     */
    private final int    fMaxImageNumber  = 9;
    private final String folder           = "2";
    /**
     * Stays empty for a new listing and is sent as such on update.
     */
    private       String goodsId;
    /**
     * Set by the category picker or by updatePage. The name-suggestion click does nothing while it
     * is empty.
     */
    private       String goodsCateId;
    /**
     * Set by updatePage when editing or by getSn when creating. It is sent with both the update
     * and the share-text request.
     */
    private       String goodsSn;

    /**
     * Shared click handler for the ButterKnife-bound views listed in the annotation.
     */
    @OnClick({R.id.classify_hint_tv, R.id.show_app_tv, R.id.commodity_status_tv, R.id.show_mini_program_tv, R.id.confirm_issue_tv, R.id.name_celerity_input_tv, R.id.share_text_celerity_input_tv, R.id.shipments_aging_hint_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.classify_hint_tv:
                classifyLauncher.launch(goodsCateId);
                break;
            case R.id.show_app_tv:
                // Turning app display on requires a paid bond. When the toggle is off and isBond
                // is false, a dialog offers to open the deposit payment screen and the toggle is
                // left unchanged. Turning it off is always allowed.
                if (!view.isSelected() && !isBond) {
                    new HintDialog().setTitle(getStr(R.string.str_hint))
                            .setHintContent("您还还未缴纳保证金，是否前往缴纳")
                            .setCancelHint(getStr(R.string.str_cancel))
                            .setConfirmHint(getStr(R.string.str_confirm))
                            .setCallback(new HintDialog.Callback() {
                                @Override
                                public void onConfirm(View view, String content) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "securityDeposit");
                                    // After the payment screen returns, onRestart re-reads the
                                    // bond flag and updates this toggle.
                                    startActivity(PaymentAty.class, bundle);
                                }

                                @Override
                                public void onCancel(View view, String content) {
                                }
                            })
                            .show(getSupportFragmentManager(), null);
                } else {
                    view.setSelected(!view.isSelected());
                }
                break;
            case R.id.commodity_status_tv:
                // Plain toggle whose selected state is sent as is_on_sale.
                view.setSelected(!view.isSelected());
                break;
            case R.id.show_mini_program_tv:
                view.setSelected(!view.isSelected());
                break;
            case R.id.confirm_issue_tv:
                // Each toggle's selected state is sent as "1" or "0". Images and style rows are
                // flattened to strings by imageIds and commodityStyle, and the delivery time is
                // whatever text the dialog last wrote.
                update(UserUtils.getShopId(),
                        goodsId,
                        goodsSn,
                        imageIds(),
                        goodsCateId,
                        Commonly.getViewText(mLengthEdt),
                        Commonly.getViewText(mWidthEdt),
                        Commonly.getViewText(mHeightEdt),
                        commodityStyle(),
                        Commonly.getViewText(etTradePrice),
                        Commonly.getViewText(mStockEdt),
                        Commonly.getViewText(mSortEdt),
                        Commonly.getViewText(mNameEdt),
                        Commonly.getViewText(mShareTextEdt),
                        mShipmentsAgingTv.getText().toString(),
                        mCommodityStatusTv.isSelected() ? "1" : "0",
                        mShowMiniProgramTv.isSelected() ? "1" : "0",
                        mShowAppTv.isSelected() ? "1" : "0");
                break;
            case R.id.name_celerity_input_tv:
                // A name suggestion needs a category, so the click is ignored until one is chosen.
                if (TextUtils.isEmpty(goodsCateId)) return;
                getGoodsName(goodsCateId);
                break;
            case R.id.share_text_celerity_input_tv:
                // The share text is built by the server from the current dimensions, sn and style
                // string, so edits made before the tap are included.
                getShareTxt(
                        Commonly.getViewText(mLengthEdt),
                        Commonly.getViewText(mWidthEdt),
                        Commonly.getViewText(mHeightEdt),
                        goodsSn,
                        commodityStyle());
                break;
            case R.id.shipments_aging_hint_tv:
                // Marks only the option whose title equals the current delivery text, so the
                // dialog opens with the current choice selected. The list is empty until the
                // deliverTime response arrives.
                for (MultipleChoiceItem item : timeChoice) {
                    item.setSelected(item.getTitle().equals(mShipmentsAgingTv.getText().toString()));
                }
                new BottomChoiceDialog()
                        .setChoiceItems(timeChoice)
                        .setOnMultipleChoiceSelectedListener((choice, content) -> mShipmentsAgingTv.setText(choice.getTitle()))
                        .show(getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * True when the user's is_bond equals "1". It is set in initialized and refreshed in
     * onRestart.
     */
    private boolean isBond = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_issue_commodity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_issue_commodity);

        // Defaults for a new listing: on sale and shown in the mini program are on, and app
        // display follows the bond flag. updatePage overwrites all three when editing.
        mCommodityStatusTv.setSelected(true);
        mShowMiniProgramTv.setSelected(true);
        mShowAppTv.setSelected(isBond);


        classifyLauncher = registerForActivityResult(new IssueCommodityClassifyContract(), result -> {
            // Ignores a cancelled or short result; element 0 is the category id and element 1 is
            // its name.
            if (null == result || 2 > result.length) return;
            goodsCateId = result[0];
            mClassifyTv.setText(result[1]);
            // Rebuilds the style rows for the new category. Values of rows that match by equality
            // are carried over.
            getAttrs(goodsCateId);
        });
        styleLauncher = registerForActivityResult(new IssueCommodityStyleContract(), style -> {
            if (null == style) return;
            List<UpdatePageBean.StyleBean> data = mCommodityAttrsAdt.getData();
            // Finds the edited row by StyleBean equality. A result with no matching row is dropped
            // and only its value is copied across.
            int index = data.indexOf(style);
            if (0 > index) return;
            data.get(index).setValue(style.getValue());
            mCommodityAttrsAdt.notifyDataSetChanged();
        });

        // Three-column grid with vertical scrolling turned off, so the image list does not scroll
        // on its own.
        mImagesRv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adds 5dp on every side of each cell, so neighbouring cells end up 10dp apart.
        mImagesRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = AutoSizeUtils.dp2px(IssueCommodityAty.this, 5F);
                outRect.left = AutoSizeUtils.dp2px(IssueCommodityAty.this, 5F);
                outRect.right = AutoSizeUtils.dp2px(IssueCommodityAty.this, 5F);
                outRect.bottom = AutoSizeUtils.dp2px(IssueCommodityAty.this, 5F);
            }
        });
        // Created with null data and the image cap; the data is replaced with an empty list before
        // the adapter is attached.
        mCommodityImageAdt = new IssueCommodityImageAdt(null, fMaxImageNumber);
        mCommodityImageAdt.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.content_iv:
                    ImageBean item = mCommodityImageAdt.getItem(position);
                    if (TextUtils.isEmpty(item.getId())) {
                        // Request code 288 ties this call to the @PermissionSuccess and
                        // @PermissionFail handlers below.
                        requestPermissions(288,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA});
                    } else {
                        // Opens the viewer with a one-item list holding this image's absolute URL,
                        // starting at position 0.
                        ArrayList<String> images = new ArrayList<>();
                        images.add(item.getAbs_url());
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("data", images);
                        bundle.putInt("pos", 0);
                        startActivity(PhotoViewAty.class, bundle);
                    }
                    break;
                case R.id.delete_iv:
                    // Removing a row drops its id from the next imageIds result and frees one
                    // picker slot.
                    mCommodityImageAdt.remove(position);
                    break;
            }
        });
        mCommodityImageAdt.setNewData(new ArrayList<>());
        mImagesRv.setAdapter(mCommodityImageAdt);

        mAttrsRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DpLinearLayoutDecoration linearLayoutDecora = new DpLinearLayoutDecoration(this, RecyclerView.VERTICAL);
        linearLayoutDecora.setDividerColor(getClr(R.color.clr_bg));
        mAttrsRv.addItemDecoration(linearLayoutDecora);
        // Starts with null data; rows arrive from updatePage or getAttrs.
        mCommodityAttrsAdt = new IssueCommodityAttrsAdt(null);
        // Tapping a row sends it to the style editor, and the styleLauncher callback writes the
        // edited value back.
        mCommodityAttrsAdt.setOnItemClickListener((adapter, view, position) -> styleLauncher.launch(mCommodityAttrsAdt.getItem(position)));
        mAttrsRv.setAdapter(mCommodityAttrsAdt);

        // Called after the views are set up, because it writes styled labels into the bound hint
        // views.
        initializeTitle();
    }

    @Override
    protected void initialized() {
        // An empty or missing extra selects the new-listing path in requestData.
        goodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        // Accounts without a shop id get a toast and the screen is finished.
        if (TextUtils.isEmpty(UserUtils.getShopId())) {
            showToast(R.string.str_account_type_no_shop_hint);
            finish();
        }
        // The local variable shadows the field; the field is set from it on the next line.
        String isBond = UserUtils.getUser().getIs_bond();
        this.isBond = "1".equals(isBond);
    }

    @Override
    protected void requestData() {
        // Delivery options always load. The second request then depends on whether an existing
        // goods id was passed.
        deliverTime();

        if (!TextUtils.isEmpty(goodsId)) {
            updatePage(UserUtils.getShopId(), goodsId);
        } else {
            getSn();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the bond flag after returning, for example from the payment screen. The app
        // toggle is only reset when the flag changed, so a manual choice survives an unchanged
        // flag.
        String isBond = UserUtils.getUser().getIs_bond();
        boolean b = "1".equals(isBond);
        if (this.isBond != b) {
            this.isBond = b;
            mShowAppTv.setSelected(this.isBond);
        }
    }

    @PermissionSuccess(requestCode = 288)
    public void requestSuccess() {
        // Counts rows with a non-empty id as uploaded. The picker limit is 9 minus that count; for
        // example, 7 uploaded leaves 2, and 9 or more leaves 0, in which case the method returns
        // without opening the picker.
        List<ImageBean> data = mCommodityImageAdt.getData();
        int valid = 0;
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(data.get(i).getId())) {
                valid++;
            }
        }
        int surplus = fMaxImageNumber - valid;
        if (0 >= surplus) return;
        startSelectMultipleImageAty(null, surplus, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (ListUtils.isEmpty(result)) {
                    return;
                }
                List<String> list = new ArrayList<>();
                for (LocalMedia localMedia : result) {
                    // Takes the path field the picker fills for Android 10 and above, and the
                    // plain path below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        list.add(localMedia.getAndroidQToPath());
                    } else {
                        list.add(localMedia.getPath());
                    }
                }
                // Uploads under folder "2". The returned images are appended to the adapter when
                // the upload completes.
                upload("2", list);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @PermissionFail(requestCode = 288)
    public void requestFailure() {
        // Shown when storage or camera permission is refused, so the picker never opens.
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
    }

    /** 初始化标题 */
    private void initializeTitle() {
        // Formats the image cap into the hint resource, then appends the red required-field star.
        mMaxImageNumberHintTv.setText(endAdditionStar(String.format(getStr(R.string.str_commodity_upload_number_hint), fMaxImageNumber)));

        // Length, width and height labels carry a grey bracketed unit hint and no star.
        mLengthHintTv.setText(additionHint(getStr(R.string.str_length),
                getStr(R.string.str_cm),
                0xFF999999));
        mWidthHintTv.setText(additionHint(getStr(R.string.str_width),
                getStr(R.string.str_cm),
                0xFF999999));
        mHeightHintTv.setText(additionHint(getStr(R.string.str_height),
                getStr(R.string.str_cm),
                0xFF999999));

        mClassifyHintTv.setText(endAdditionStar(getStr(R.string.str_commodity_classify)));

        tvTradePriceHint.setText(additionHint(getStr(R.string.str_trade_price),
                getStr(R.string.str_money_unit),
                0xFF999999));

        mStockHintTv.setText(additionHint(getStr(R.string.str_stock),
                getStr(R.string.str_stock_input_regulation_hint),
                0xFF999999));

        // Sort gets a plain label with no star and no hint.
        mSortHintTv.setText(R.string.str_sort);

        mNameHintTv.setText(endAdditionStar(getStr(R.string.str_commodity_name)));

        mShareTextHintTv.setText(endAdditionStar(getStr(R.string.str_share_text)));

        // Status and app-display labels use the dark hint color instead of grey.
        mCommodityStatusTv.setText(additionHint(getStr(R.string.str_commodity_status),
                getStr(R.string.str_putaway),
                0xFF333333));

        mShowAppTv.setText(additionHint(getStr(R.string.str_show_app_hint),
                getStr(R.string.str_pay_down),
                0xFF333333));
    }

    /**
     * 追加提示
     *
     * @param value    标题
     * @param cont     括号内的提示
     * @param clrValue 提示颜色
     */
    private CharSequence additionHint(String value,
                                      String cont,
                                      int clrValue) {
        // The title takes the dark color. The hint is wrapped in full-width brackets, colored with
        // clrValue and shrunk to 0.8 size, so "Length" with "cm" becomes "Length（cm）" with a
        // smaller bracket part.
        SpannableStringBuilder ssb = new SpannableStringBuilder(value);
        ssb.setSpan(new ForegroundColorSpan(0xFF333333),
                0,
                ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssbTemp = new SpannableStringBuilder("（" + cont + "）");
        ssbTemp.setSpan(new ForegroundColorSpan(clrValue),
                0,
                ssbTemp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbTemp.setSpan(new RelativeSizeSpan(0.8F),
                0,
                ssbTemp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(ssbTemp);
        return ssb;
    }

    /**
     * 追加星号
     *
     * @param origin 标题
     */
    private CharSequence endAdditionStar(String origin) {
        // Colors the title dark and appends a single red star to mark a required field.
        SpannableStringBuilder ssb = new SpannableStringBuilder(origin);
        ssb.setSpan(new ForegroundColorSpan(0xFF333333),
                0,
                ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssbTemp = new SpannableStringBuilder("*");
        ssbTemp.setSpan(new ForegroundColorSpan(0xFFCA281D),
                0,
                ssbTemp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ssbTemp);
        return ssb;
    }

    /**
     * 图片Id
     */
    private String imageIds() {
        // Joins the non-empty ids with commas and skips add slots; ids "12", "", "15" give
        // "12,15", and a list with no ids gives "".
        StringBuilder imageIdBuilder = new StringBuilder();
        List<ImageBean> list = mCommodityImageAdt.getData();
        for (ImageBean bean : list) {
            if (TextUtils.isEmpty(bean.getId())) continue;
            if (0 < imageIdBuilder.length()) {
                imageIdBuilder.append(",");
            }
            imageIdBuilder.append(bean.getId());
        }
        return imageIdBuilder.toString();
    }

    /**
     * 式样
     * 款式:爆款,标签:有货,单位:套,龙头:20公分,
     */
    private String commodityStyle() {
        // Emits "name:value," for each row with a value, keeping the trailing comma; rows (color,
        // red) and (size, empty) give "color:red,", and no values give "".
        StringBuilder styleBuilder = new StringBuilder();
        List<UpdatePageBean.StyleBean> list = mCommodityAttrsAdt.getData();
        for (UpdatePageBean.StyleBean style : list) {
            if (TextUtils.isEmpty(style.getValue())) continue;
            styleBuilder.append(style.getName()).append(":").append(style.getValue()).append(",");
        }
        return styleBuilder.toString();
    }

    /**
     * 获取商品编辑的静态数据
     *
     * @param shopId  店铺Id
     * @param goodsId 商品Id
     */
    private void updatePage(String shopId, String goodsId) {
        // Loads the saved listing for the shop and goods id.
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        params.put("goods_id", goodsId);
        new ApiTool<MilaTecResponse<UpdatePageBean>>().postApi("Goods/updatePage", params, new ApiListener<MilaTecResponse<UpdatePageBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UpdatePageBean> bean, Call call, Response response) {
                UpdatePageBean updatePageBean = bean.getData();
                // Keeps the category id and sn in fields so later update and share-text requests
                // use them.
                goodsCateId = updatePageBean.getGoods_cate_id();
                goodsSn = updatePageBean.getGoods_sn();

                mLengthEdt.setText(updatePageBean.getLength());
                mWidthEdt.setText(updatePageBean.getWidth());
                mHeightEdt.setText(updatePageBean.getHeight());
                mClassifyTv.setText(updatePageBean.getGoods_cate_name());
                etTradePrice.setText(updatePageBean.getPrice());
                mStockEdt.setText(updatePageBean.getStock());
                mSortEdt.setText(updatePageBean.getSort());
                mNameEdt.setText(updatePageBean.getGoods_name());
                mShareTextEdt.setText(updatePageBean.getShare_text());
                // Replaces the images and the style rows with the saved ones before getAttrs
                // merges the rows.
                mCommodityImageAdt.setNewData(updatePageBean.getPictures_array());
                mCommodityAttrsAdt.setNewData(updatePageBean.getStyle());
                mShipmentsAgingTv.setText(updatePageBean.getDeliver_time());

                // Rebuilds the style rows from this category's attributes while keeping saved
                // values. Saved rows that are no longer among the attributes are dropped.
                getAttrs(updatePageBean.getGoods_cate_id());

                // Each toggle is selected only when its flag equals "1"; null, empty or any other
                // value leaves it off.
                mCommodityStatusTv.setSelected(!TextUtils.isEmpty(updatePageBean.getIs_on_sale()) && "1".equals(updatePageBean.getIs_on_sale()));
                mShowMiniProgramTv.setSelected(!TextUtils.isEmpty(updatePageBean.getOn_wechat()) && "1".equals(updatePageBean.getOn_wechat()));
                mShowAppTv.setSelected(!TextUtils.isEmpty(updatePageBean.getOn_app()) && "1".equals(updatePageBean.getOn_app()));
            }
        });
    }

    /**
     * 新增商品
     *
     * @param shopId        店铺Id
     * @param goodsId       商品Id，有则必传
     * @param goodsSn       货品号
     * @param pictures      以逗号间隔组合的图片id
     * @param goodsCateId   商品分类Id
     * @param length        长
     * @param width         宽
     * @param height        高
     * @param style         式样，格式为 名称:值,
     * @param price         价格
     * @param stock         数量
     * @param sort          排序
     * @param goodsName     名称
     * @param shareText     分享文案
     * @param deliver_time  出货时间
     * @param isOnSale      是否上架:1上架，0下架
     * @param onWechat      小程序中显示
     * @param onApp         APP中显示
     */
    private void update(String shopId,
                        String goodsId,
                        String goodsSn,
                        String pictures,
                        String goodsCateId,
                        String length,
                        String width,
                        String height,
                        String style,
                        String price,
                        String stock,
                        String sort,
                        String goodsName,
                        String shareText,
                        String deliver_time,
                        String isOnSale,
                        String onWechat,
                        String onApp) {
        // Every argument is sent under its own key.
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        params.put("goods_id", goodsId);
        params.put("goods_sn", goodsSn);
        params.put("pictures", pictures);
        params.put("goods_cate_id", goodsCateId);
        params.put("length", length);
        params.put("width", width);
        params.put("height", height);
        params.put("style", style);
        params.put("price", price);
        params.put("stock", stock);
        params.put("sort", sort);
        params.put("goods_name", goodsName);
        params.put("share_text", shareText);
        params.put("deliver_time", deliver_time);
        params.put("is_on_sale", isOnSale);
        params.put("on_wechat", onWechat);
        params.put("on_app", onApp);
        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/update", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> bean, Call call, Response response) {
                // Shows the server message, reports RESULT_OK to the caller and closes the screen.
                showToast(bean.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 获取式样
     *
     * @param goodsCateId 商品分类Id
     */
    private void getAttrs(String goodsCateId) {
        HttpParams params = new HttpParams();
        params.put("goods_cate_id", goodsCateId);
        // Unlike the other requests here, this call passes the activity as its first argument.
        new ApiTool<MilaTecResponse<GetAttrsBean>>().postApi(this, "Shop/getAttrs", params, new ApiListener<MilaTecResponse<GetAttrsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetAttrsBean> bean, Call call, Response response) {
                // The current rows supply values to carry over into the rebuilt list.
                List<UpdatePageBean.StyleBean> data = mCommodityAttrsAdt.getData();
                List<GetAttrsBean.AttrsBean> attrs = bean.getData().getAttrs();
                List<UpdatePageBean.StyleBean> style = new ArrayList<>();
                for (GetAttrsBean.AttrsBean attr : attrs) {
                    UpdatePageBean.StyleBean tempBean = new UpdatePageBean.StyleBean();
                    tempBean.setName(attr.getFilter_attr_name());
                    tempBean.setAllValue(attr.getFilter_attr_values());
                    // Matches old rows by StyleBean equality. For example, old rows {color: red}
                    // with new attributes color and size give color=red and size with no value.
                    int index = data.indexOf(tempBean);
                    if (0 <= index) {
                        tempBean.setValue(data.get(index).getValue());
                    }
                    style.add(tempBean);
                }
                // Replaces the old rows, so rows whose names are not in the new attributes
                // disappear.
                mCommodityAttrsAdt.setNewData(style);
            }
        });
    }

    /**
     * 上传
     *
     * @param folder 文件夹
     * @param paths  路径集
     */
    private void upload(String folder, List<String> paths) {
        HttpParams params = new HttpParams();
        params.put("folder", folder);
        int size = ListUtils.getSize(paths);
        for (int i = 0; i < size; i++) {
            // Files are sent as image0, image1 and so on in path order; two paths give image0 and
            // image1.
            params.put("image" + i, new File(paths.get(i)));
        }
        new ApiTool<MilaTecResponse<UploadBean>>().postApi("System/upload", params, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> bean, Call call, Response response) {
                // Appends the uploaded images after the existing rows.
                mCommodityImageAdt.addData(bean.getData().getList());
            }
        });
    }

    /**
     * 获取商品名称
     *
     * @param goodsCateId 商品分类Id
     */
    private void getGoodsName(String goodsCateId) {
        HttpParams params = new HttpParams();
        params.put("goods_cate_id", goodsCateId);
        new ApiTool<MilaTecResponse<GetGoodsNameBean>>().postApi("Goods/getGoodsName", params, new ApiListener<MilaTecResponse<GetGoodsNameBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetGoodsNameBean> bean, Call call, Response response) {
                String txt = bean.getData().getTxt();
                // Fills the name box and puts the cursor at the end; a null or empty text puts it
                // at 0.
                mNameEdt.setText(txt);
                mNameEdt.setSelection(!TextUtils.isEmpty(txt) ? txt.length() : 0);
            }
        });
    }

    /**
     * 获取分享文案
     *
     * @param len   长度
     * @param wid   宽度
     * @param hei   高度
     * @param sn    货品号
     * @param style 式样
     */
    private void getShareTxt(String len, String wid, String hei, String sn, String style) {
        HttpParams params = new HttpParams();
        params.put("len", len);
        params.put("wid", wid);
        params.put("hei", hei);
        params.put("sn", sn);
        params.put("style", style);
        new ApiTool<MilaTecResponse<GetShareTxtBean>>().postApi("Goods/getShareTxt", params, new ApiListener<MilaTecResponse<GetShareTxtBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetShareTxtBean> bean, Call call, Response response) {
                String txt = bean.getData().getTxt();
                // Fills the share text box and puts the cursor at the end, or at 0 when the text
                // is empty.
                mShareTextEdt.setText(txt);
                mShareTextEdt.setSelection(!TextUtils.isEmpty(txt) ? txt.length() : 0);
            }
        });
    }

    /** 获取Sn */
    private void getSn() {
        // Requests without parameters. The sn is only stored for later requests and is not shown
        // on screen.
        new ApiTool<MilaTecResponse<GetSnBean>>().postApi("Goods/getSn", null, new ApiListener<MilaTecResponse<GetSnBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSnBean> bean, Call call, Response response) {
                goodsSn = bean.getData().getSn();
            }
        });
    }

    /**
     * Options for the delivery-time dialog. They are filled by deliverTime and re-marked on each
     * dialog open.
     */
    private List<MultipleChoiceItem> timeChoice = new ArrayList<>();
    /** 时间 */
    private void deliverTime() {
        new ApiTool<MilaTecResponse<DeliverTimeBean>>().postApi("Goods/deliver_time",
                null,
                new ApiListener<MilaTecResponse<DeliverTimeBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<DeliverTimeBean> o, Call call, Response response) {
                        // Clears the list before rebuilding, so a repeated response does not
                        // duplicate options. Each item starts selected only if it equals the
                        // current delivery text.
                        timeChoice.clear();
                        List<String> list = o.getData().getList();
                        for (String s : list) {
                            timeChoice.add(new MultipleChoiceItem(
                                    s,
                                    null,
                                    s.equals(mShipmentsAgingTv.getText().toString())
                            ));
                        }
                    }
                });
    }
}
