/*
 * Shows one product's details, loaded from the server by the id passed in the intent: a picture
 * banner, price, name, shop card, an HTML description and two key/value lists. The isShop intent
 * flag switches between two modes. Shop-owner mode offers an edit menu to modify, take off sale,
 * put on sale or delete the product. Buyer mode offers share, collect, add-to-cart, buy and
 * enter-shop. Data flows requestData → refresh → goodsDetail → ShowData, which fills detailBean,
 * commodityInfo and the banner list that the click handlers later read. Until that first load
 * finishes, most actions do nothing.
 */
package com.milatec.ceramshop.ui.commodity.details;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GoodsDetailBean;
import com.milatec.ceramshop.bean.goods.PicturesBean;
import com.milatec.ceramshop.dialog.commodity_quantity.CommodityQuantityDialog;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.dialog.multiple_choice.BottomChoiceDialog;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceItem;
import com.milatec.ceramshop.dialog.multiple_choice.OnMultipleChoiceSelectedListener;
import com.milatec.ceramshop.dialog.prompt.PromptDialog;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.evaluate.CommodityEvaluateAty;
import com.milatec.ceramshop.ui.confirm_order.ConfirmOrderAty;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.ui.mine.commodity_manage.IssueCommodityAtyContract;
import com.milatec.ceramshop.ui.photoview.PhotoViewAty;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.utils.CartUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.ceramshop.view.MeasureWebView;
import com.milatec.tab.control.banner.ConvenientBanner;
import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnItemClickListener;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommodityDetailsAty extends BaseAty {

    /**
     * Intent extra holding the boolean mode flag; when true the screen runs in shop-owner mode.
     */
    public static final String KEY_IS_SHOP = "isShop";
    /**
     * Intent extra holding the product id; an empty value closes the screen in initialized.
     */
    public static final String KEY_GOODS_ID = "goodsId";
    public static final String TAG = "CommodityDetailsAty";
    /**
     * Fragment tag passed to the quantity dialog and handed back to its listener, which picks
     * buy-now or add-to-cart by comparing against these two constants.
     */
    private static final String TAG_PAYMENT = "payment";
    private static final String TAG_JOIN_CART = "joinCart";
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.commodity_details_cb_about)
    ConvenientBanner commodityDetailsCbAbout;
    @BindView(R.id.commodity_details_tv_price)
    TextView commodityDetailsTvPrice;
    @BindView(R.id.commodity_details_tv_name)
    TextView commodityDetailsTvName;
    @BindView(R.id.commodity_details_iv_shop_logo)
    ImageView commodityDetailsIvShopLogo;
    @BindView(R.id.commodity_details_tv_shop_name)
    TextView commodityDetailsTvShopName;
    @BindView(R.id.commodity_details_tv_commodity_number)
    TextView commodityDetailsTvCommodityNumber;
    @BindView(R.id.commodity_details_tv_enter_shop)
    TextView commodityDetailsTvEnterShop;
    @BindView(R.id.commodity_details_group_shop_info)
    Group commodityDetailsGroupShopInfo;
    @BindView(R.id.commodity_details_tv_details_title)
    TextView commodityDetailsTvDetailsTitle;
    @BindView(R.id.commodity_details_mwv_details)
    MeasureWebView commodityDetailsMwvDetails;
    @BindView(R.id.commodity_details_nsv_scroll)
    NestedScrollView commodityDetailsNsvScroll;
    @BindView(R.id.commodity_details_tv_collect)
    TextView commodityDetailsTvCollect;
    @BindView(R.id.commodity_details_tv_function_one)
    TextView commodityDetailsTvFunctionOne;
    @BindView(R.id.commodity_details_tv_function_two)
    TextView commodityDetailsTvFunctionTwo;
    @BindView(R.id.commodity_details_group_console)
    Group commodityDetailsGroupConsole;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @BindView(R.id.commodity_details_rv_basic_information)
    RecyclerView commodityDetailsRvBasicInformation;
    @BindView(R.id.commodity_details_rv_commodity_arguments)
    RecyclerView commodityDetailsRvCommodityArguments;
    @BindView(R.id.commodity_details_tv_service)
    TextView commodityDetailsTvService;
    @BindView(R.id.commodity_details_conlay_root)
    ConstraintLayout commodityDetailsConlayRoot;
    @BindView(R.id.share_content_tv)
    TextView shareContentTv;
    /**
     * Null until the first goodsDetail response arrives; the shop, name, service and share clicks
     * read it.
     */
    private GoodsDetailBean detailBean;
    /**
     * The banner keeps this exact list instance from setPages. ShowData therefore clears and
     * refills it instead of assigning a new list.
     */
    private List<PicturesBean> picturesBeans = new ArrayList<>();
    private boolean isShop;
    private String goodsId;
    /**
     * Product summary for the quantity dialog, built in ShowData; while null, showQuantityDialog
     * returns without showing anything.
     */
    private CommodityQuantityDialog.CommodityInfo commodityInfo;
    private ActivityResultLauncher<String> issueCommodityAtyLauncher;
    private CommodityExtraAdt basicInformationAdt;
    private CommodityExtraAdt commodityArgumentsAdt;
    /**
     * Counts finished picture loads (success or failure) during one saveImages run; saveImages
     * resets it to zero at the start of each run.
     */
    private int saveImageNumber;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // The layout supplies its own transparent toolbar, so the base action bar is hidden.
        mActionBar.hide();
        // 发布商品页面返回处理
        issueCommodityAtyLauncher = registerForActivityResult(new IssueCommodityAtyContract(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Any result other than RESULT_OK means nothing changed, so nothing is reloaded.
                // On success the details reload without a progress indicator, and RESULT_OK is
                // passed on to whoever opened this screen.
                if (RESULT_OK != result.getResultCode()) {
                    return;
                }
                refresh(false);
                setResult(RESULT_OK);
            }
        });
        // 设置滚动事件监听器
        commodityDetailsNsvScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar fades in over the banner's height. Example: banner height 600 and
                // scrollY 300 give alpha 0.5, so an alpha byte of 127. Scrolling past the banner
                // would exceed 1, so alpha is clamped.
                float alpha = (float) scrollY / commodityDetailsCbAbout.getHeight();
                if (alpha >= 1) {
                    alpha = 1;
                }
                // The background keeps the RGB of the action_bg color and only its alpha changes,
                // so the bar goes from fully transparent to the solid theme color.
                titleToolbar.setBackgroundColor(
                        Color.argb(
                                (int) (alpha * 255),
                                Color.red(getClr(R.color.action_bg)),
                                Color.green(getClr(R.color.action_bg)),
                                Color.blue(getClr(R.color.action_bg))
                        )
                );
                // The title text uses the same alpha in white, so the title appears together with
                // the bar.
                titleTv.setTextColor(Color.argb((int) (alpha * 255), 255, 255, 255));
            }
        });
        // 轮播图
        commodityDetailsCbAbout.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new CHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner;
                    }
                }, picturesBeans)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.dot_color_66d72c0a_size_5dp, R.drawable.dot_color_ffd72c0a_size_5dp})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The photo viewer gets every picture URL in banner order plus the tapped
                        // index under "pos", so it can open on the same picture and page through
                        // the rest.
                        ArrayList<String> pictures = new ArrayList<>();
                        for (PicturesBean picturesBean : picturesBeans) {
                            pictures.add(picturesBean.getAbs_url());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("data", pictures);
                        bundle.putInt("pos", position);
                        startActivity(PhotoViewAty.class, bundle);
                    }
                })
                //设置自动切换（同时设置了切换时间间隔）
                .startTurning(5000);
        // 初始化基本信息列表
        commodityDetailsRvBasicInformation.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is switched off so this list does not scroll on its own; it
                // is laid out inside the outer NestedScrollView.
                return false;
            }
        });
        basicInformationAdt = new CommodityExtraAdt(null);
        basicInformationAdt.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row copies it as key and value joined by a colon, e.g. key "Size" and
            // value "60x60" become "Size:60x60".
            ClipboardUtils.copyText(basicInformationAdt.getItem(position).getKey() + ":" + basicInformationAdt.getItem(position).getValue());
            showToast(R.string.str_copy_succeed_hint);
        });
        commodityDetailsRvBasicInformation.setAdapter(basicInformationAdt);
        // 初始化商品参数列表
        commodityDetailsRvCommodityArguments.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commodityArgumentsAdt = new CommodityExtraAdt(null);
        commodityArgumentsAdt.setOnItemClickListener((adapter, view, position) -> {
            // Same copy-on-tap behavior as the basic-information list, for the parameter rows.
            ClipboardUtils.copyText(commodityArgumentsAdt.getItem(position).getKey() + ":" + commodityArgumentsAdt.getItem(position).getValue());
            showToast(R.string.str_copy_succeed_hint);
        });
        commodityDetailsRvCommodityArguments.setAdapter(commodityArgumentsAdt);
        // Opens the reviews screen for this product; it uses goodsId from the intent, so it works
        // before the details have loaded.
        findViewById(R.id.commodity_details_tv_evaluate).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(CommodityEvaluateAty.KEY_GOODS_ID, goodsId);
            startActivity(CommodityEvaluateAty.class, bundle);
        });
        // 设置选中状态
        commodityDetailsTvFunctionOne.setSelected(true);
        commodityDetailsTvFunctionTwo.setSelected(true);
    }

    @Override
    protected void initialized() {
        // Reads the product id and mode flag that every later request depends on.
        goodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        isShop = getIntent().getBooleanExtra(KEY_IS_SHOP, false);
        // Without a product id the screen cannot load anything, so it closes itself.
        if (TextUtils.isEmpty(goodsId)) {
            finish();
        }
        // 初始化修改选择列表
        initializeEditChoiceItems();
    }

    @Override
    protected void requestData() {
        // Shows the loading indicator, then starts the first detail request.
        showProgress();
        refresh(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_commodity_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    public boolean isChangeStatusBar() {
        return false;
    }

    @Override
    protected void onStart() {
        // Visibility is recalculated on every start from isShop.
        super.onStart();
        // 检查用户类型
        checkUserType();
        // 继续轮播
        if (commodityDetailsCbAbout != null) {
            // The banner resumes auto-paging when the screen becomes visible again after onStop
            // paused it.
            if (!commodityDetailsCbAbout.isTurning()) {
                commodityDetailsCbAbout.startTurning();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 暂停轮播
        if (commodityDetailsCbAbout != null) {
            // Pauses auto-paging while the screen is not visible.
            if (commodityDetailsCbAbout.isTurning()) {
                commodityDetailsCbAbout.stopTurning();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View fields annotated with BindView are filled here, after the base activity's onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 修改Drawable染色
     */
    private Drawable changeDrawable(Drawable drawable, @ColorInt int color) {
        // mutate() stops the tint from leaking into other drawables that share the same resource
        // state; the wrap lets DrawableCompat apply the tint list.
        final Drawable wrapDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapDrawable, ColorStateList.valueOf(color));
        return wrapDrawable;
    }

    /**
     * 检查字符串
     */
    private String checkStr(String str, String str2) {

        // Null, blank or whitespace-only text such as "  " falls back to str2.
        return null == str || TextUtils.isEmpty(str.trim()) ? str2 : str;
    }

    @OnClick({R.id.back_iv, R.id.commodity_details_tv_function_one, R.id.commodity_details_tv_collect, R.id.commodity_details_tv_function_two, R.id.edit_tv, R.id.commodity_details_tv_shop, R.id.commodity_details_group_shop_info, R.id.commodity_details_tv_name, R.id.share_iv, R.id.commodity_details_tv_service, R.id.share_content_tv})
    public void onViewClicked(View view) {
        // Dispatches every click registered in the OnClick annotation by view id; ids not handled
        // fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.commodity_details_tv_collect:
                // Collecting requires a logged-in user; without a user id the login screen opens
                // instead.
                if (TextUtils.isEmpty(getUserId_2())) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                // The selected state mirrors is_coll from the last load, so a selected (collected)
                // button sends "1" and an unselected one sends "0". doCollect then reloads to pick
                // up the server's new state.
                doCollect(getUserId_2(), goodsId, view.isSelected() ? "1" : "0");
                break;
            case R.id.commodity_details_tv_shop:
            case R.id.commodity_details_group_shop_info:
                // The shop card opens the shop screen by its id, but only after details with shop
                // info have loaded.
                if (null == detailBean) {
                    return;
                }
                GoodsDetailBean.ShopInfoBean shopInfo = detailBean.getShop_info();
                if (null == shopInfo) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopInfo.getShop_id());
                startActivity(ShopAty.class, bundle);
                break;
            case R.id.edit_tv:
                showEditDialog();
                break;
            case R.id.commodity_details_tv_function_one:
                // Add-to-cart and buy-now both need a logged-in user and then open the same
                // quantity dialog, told apart only by the tag.
                if (TextUtils.isEmpty(getUserId_2())) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                showQuantityDialog(TAG_JOIN_CART);
                break;
            case R.id.commodity_details_tv_function_two:
                if (TextUtils.isEmpty(getUserId_2())) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                showQuantityDialog(TAG_PAYMENT);
                break;
            case R.id.commodity_details_tv_name:
                // Nothing is copied until the data has loaded.
                if (null == detailBean) {
                    return;
                }
                ClipboardUtils.copyText(detailBean.getGoods_name());
                showToast(R.string.str_copy_succeed_hint);
                break;
            case R.id.commodity_details_tv_service:
                // ShowData stores the shop's phone number as this view's tag. An empty or null tag
                // means no number or no data yet, so the click is ignored.
                String phone = (String) view.getTag();
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // The call-button tap is reported to the server before the confirmation dialog
                // appears.
                shopClick(detailBean.getShop_id());
                new HintDialog().setHintContent(phone)
                        .setTitle(getStr(R.string.str_factory_phone))
                        .setCallback(new HintDialog.Callback() {
                            @Override
                            public void onConfirm(View view, String phone) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel(View view, String tag) {
                            }
                        }).setCancelHint(getStr(R.string.str_cancel))
                        .setConfirmHint(getStr(R.string.str_confirm)).show(getSupportFragmentManager(), phone);
                break;
            case R.id.share_iv:
                if (null == detailBean) {
                    return;
                }
                // Sharing saves every product picture to the album first. Only then is the share
                // text copied and the prompt shown, with the progress indicator up in between.
                showProgress();
                // The callback fires only after every picture has been handled. With no pictures,
                // saveImages calls it at once.
                saveImages(detailBean.getPictures(), () -> {
                    removeProgress(this);
                    ClipboardUtils.copyText(shareContentTv.getText());
                    new PromptDialog().setContent(getStr(R.string.str_save_share_content_hint))
                            .show(getSupportFragmentManager(), null);
                });
                break;
            case R.id.share_content_tv:
                // Tapping the share text copies it directly, with no picture saving.
                ClipboardUtils.copyText(shareContentTv.getText());
                showToast(R.string.str_copy_succeed_hint);
                break;
            default:
        }
    }

    private void showQuantityDialog(String tag) {
        // Returns quietly if the details have not loaded yet.
        if (commodityInfo == null) {
            return;
        }
        new CommodityQuantityDialog().setCommodityInfo(commodityInfo).setOnQuantityChangedListener(new CommodityQuantityDialog.OnQuantityChangedListener() {
            @Override
            public void onQuantityChanged(CommodityQuantityDialog.CommodityInfo commodityInfo, int quantity, String tag) {
                // The tag given to show() comes back here. Add-to-cart sends the quantity with add
                // type "1". Buy-now opens order confirmation with source "commodity", the product
                // id and the quantity as a string, e.g. 3 becomes "3".
                switch (tag) {
                    case TAG_JOIN_CART:
                        addToCart(getUserId_2(), commodityInfo.getCommodityId(), String.valueOf(quantity), "1");
                        break;
                    case TAG_PAYMENT:
                        Bundle bundle = new Bundle();
                        bundle.putString("where", "commodity");
                        bundle.putString("goodsId", commodityInfo.getCommodityId());
                        bundle.putString("quantity", String.valueOf(quantity));
                        startActivity(ConfirmOrderAty.class, bundle);
                }
            }
        }).show(getSupportFragmentManager(), tag);
    }

    private void showEditDialog() {
        // A new choice list is built each time. Its tags 1–4 (set in initializeEditChoiceItems)
        // decide the action: 1 opens the edit screen through the launcher, 2 sends status "0", 3
        // sends status "1", and 4 asks before deleting.
        new BottomChoiceDialog().setChoiceItems(initializeEditChoiceItems()).setOnMultipleChoiceSelectedListener(new OnMultipleChoiceSelectedListener() {
            @Override
            public void onMultipleChoice(MultipleChoiceItem multipleChoiceItem, String hint) {
                switch ((int) multipleChoiceItem.getTag()) {
                    case 1:
                        issueCommodityAtyLauncher.launch(goodsId);
                        break;
                    case 2:
                        setonsale(UserUtils.getShopId(), goodsId, "0");
                        break;
                    case 3:
                        setonsale(UserUtils.getShopId(), goodsId, "1");
                        break;
                    case 4:
                        showDeleteDialog();
                        break;
                }
            }
        }).show(getSupportFragmentManager(), null);
    }

    private void showDeleteDialog() {
        // Only the confirm button deletes; cancel just closes the dialog.
        new HintDialog().setTitle(getStr(R.string.str_hint))
                .setHintContent(getStr(R.string.str_delete_commodity_hint))
                .setCancelHint(getStr(R.string.str_cancel)).setConfirmHint(getStr(R.string.str_confirm))
                .setCallback(new HintDialog.Callback() {
                    @Override
                    public void onConfirm(View view, String tag) {
                        delete(UserUtils.getShopId(), goodsId);
                    }

                    @Override
                    public void onCancel(View view, String tag) {
                    }
                }).show(getSupportFragmentManager(), null);
    }

    /**
     * 检查用户类型
     */
    private void checkUserType() {
        // Shop-owner mode shows the edit menu and hides share, the shop card and the buy/cart
        // console; buyer mode is the reverse.
        shareIv.setVisibility(isShop ? View.GONE : View.VISIBLE);
        editTv.setVisibility(isShop ? View.VISIBLE : View.GONE);

        commodityDetailsGroupShopInfo.setVisibility(isShop ? View.GONE : View.VISIBLE);
        commodityDetailsGroupConsole.setVisibility(isShop ? View.GONE : View.VISIBLE);
    }

    private void ShowData(GoodsDetailBean detailBean) {
        // The bean and commodityInfo are stored first, because click handlers and the quantity
        // dialog read them.
        this.detailBean = detailBean;
        // Refills the banner's shared list in place; a null or empty picture list leaves the
        // banner empty.
        picturesBeans.clear();
        List<PicturesBean> pictures = detailBean.getPictures();
        if (!ListUtils.isEmpty(pictures)) {
            picturesBeans.addAll(pictures);
        }
        commodityInfo = new CommodityQuantityDialog.CommodityInfo(detailBean.getGoods_id(), detailBean.getCover(), detailBean.getGoods_name(), detailBean.getPrice());
        commodityDetailsCbAbout.notifyDataSetChanged();
        titleTv.setText(detailBean.getGoods_name());
        // The price is inserted into the str_money_big format and rendered as HTML with CSS colors
        // honored; a null or blank price shows as "0.00".
        commodityDetailsTvPrice.setText(HtmlCompat.fromHtml(String.format(getStr(R.string.str_money_big), checkStr(detailBean.getPrice(), "0.00")), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        commodityDetailsTvName.setText(detailBean.getGoods_name());
        shareContentTv.setText(detailBean.getShare_text());
        // The share text line is hidden when the server sends no share text.
        shareContentTv.setVisibility(TextUtils.isEmpty(detailBean.getShare_text()) ? View.GONE : View.VISIBLE);

        GoodsDetailBean.ShopInfoBean shopInfo = detailBean.getShop_info();
        // With no shop info or no shop id, the shop card is hidden in both modes. Otherwise it
        // shows only to buyers, with logo, name and on-sale count.
        if (null == shopInfo || TextUtils.isEmpty(shopInfo.getShop_id())) {
            commodityDetailsGroupShopInfo.setVisibility(View.GONE);
        } else {
            commodityDetailsGroupShopInfo.setVisibility(isShop ? View.GONE : View.VISIBLE);
            ImageLoader.loadUrl2Image(shopInfo.getCover_path(), commodityDetailsIvShopLogo, R.drawable.img_default);
            commodityDetailsTvShopName.setText(shopInfo.getShop_name());
            commodityDetailsTvCommodityNumber.setText(String.format(getStr(R.string.str_on_sale_commodity_quantity), shopInfo.getGoods_quantity()));
        }

        // The service button's click handler later reads this tag.
        commodityDetailsTvService.setTag(detailBean.getShop_mobile());
        // The description is an HTML fragment rendered in the measuring web view, with an empty
        // base URL and UTF-8 encoding.
        commodityDetailsMwvDetails.loadDataWithBaseURL("", detailBean.getGoods_desc(), "text/html", "UTF-8", null);
        basicInformationAdt.setNewData(detailBean.getBase_msg());
        commodityArgumentsAdt.setNewData(detailBean.getGoods_param());
        // The collect button is selected only when is_coll is exactly "1".
        commodityDetailsTvCollect.setSelected("1".equals(detailBean.getIs_coll()));

    }

    private void refresh(boolean isRequestData) {
        // The progress indicator is shown only when asked for; silent refreshes after collect or
        // edit skip it.
        if (isRequestData) {
            showProgress();
        }
        // Buyers send their user id and no shop id; the shop owner sends the shop id and no user
        // id. The product id is sent in both cases.
        goodsDetail(isShop ? null : getUserId_2(), isShop ? UserUtils.getShopId() : null, goodsId);
    }

    private void saveImages(List<PicturesBean> pictures, OnSaveImageSucceedListener listener) {
        // The counter is reset for this batch. With no pictures the callback runs at once, since
        // no load would ever reach the target count.
        saveImageNumber = 0;
        final int size = ListUtils.getSize(pictures);
        if (size <= 0) {
            listener.onSaveImageSucceed();
            return;
        }
        for (int index = 0; index < size; index++) {
            // Each picture is loaded as a bitmap and saved to the album as PNG. A failed load
            // still counts, so the callback fires exactly once when the count reaches size.
            // Example: with 3 pictures, two saved and one failed, the third finished callback
            // brings the count to 3 and triggers it.
            Glide.with(this).asBitmap().load(pictures.get(index).getAbs_url())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ImageUtils.save2Album(resource, Bitmap.CompressFormat.PNG);
                            saveImageNumber++;
                            if (size == saveImageNumber) {// 全部图片保存完毕后回调
                                listener.onSaveImageSucceed();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            saveImageNumber++;
                            if (size == saveImageNumber) {
                                listener.onSaveImageSucceed();
                            }
                        }
                    });
        }
    }

    private List<MultipleChoiceItem> initializeEditChoiceItems() {
        // List order is the display order, and each item's number is the tag that showEditDialog
        // switches on.
        List<MultipleChoiceItem> multipleChoiceItems = new ArrayList<>();
        multipleChoiceItems.add(new MultipleChoiceItem(getStr(R.string.str_change), 1));
        multipleChoiceItems.add(new MultipleChoiceItem(getStr(R.string.str_sold_out), 2));
        multipleChoiceItems.add(new MultipleChoiceItem(getStr(R.string.str_putaway), 3));
        multipleChoiceItems.add(new MultipleChoiceItem(getStr(R.string.str_delete), 4));
        return multipleChoiceItems;
    }

    /**
     * 商品详情
     *
     * @param m_id    用户id
     * @param shop_id 店铺id
     * @param goo_id  商品id
     */
    private void goodsDetail(String m_id, String shop_id, String goo_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);// 用户id
        params.put("shop_id", shop_id);// 店铺id
        params.put("goods_id", goo_id);// 商品id
        // On success the response data goes straight to ShowData, which fills every section of the
        // screen.
        new ApiTool<GoodsDetailBean>().postApi(this, "Goods/goodsDetail", params, new ApiListener<MilaTecResponse<GoodsDetailBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsDetailBean> response, Call call, Response cacheResponse) {
                GoodsDetailBean data = response.getData();
                ShowData(data);
            }
        });
    }


    /**
     * 收藏商品
     *
     * @param m_id    用户id
     * @param goo_id  商品id
     * @param is_coll 收藏状态
     */
    private void doCollect(String m_id, String goo_id, String is_coll) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);// 用户id
        params.put("goods_id", goo_id);// 商品id
        params.put("is_coll", is_coll);// 收藏状态
        // After success the server message is shown and the details reload silently, so the
        // collect button reflects the stored state.
        new ApiTool<Void>().postApi("Goods/doCollect", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response cacheResponse) {
                showToast(response.getMessage());
                refresh(false);
            }
        });
    }

    /**
     * 添加到购物车
     *
     * @param m_id     用户id
     * @param goo_id   商品id
     * @param quantity 购买数量
     * @param add_type 添加类型
     */
    private void addToCart(String m_id, String goo_id, String quantity, String add_type) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);// 用户id
        params.put("goods_id", goo_id);// 商品id
        params.put("quantity", quantity);// 购买数量
        params.put("add_type", add_type);// 添加类型
        // After success the message is shown and the shared CartUtils refresh flag is set, so cart
        // data is marked as needing a reload.
        new ApiTool<Void>().postApi("Cart/addToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response cacheResponse) {
                showToast(response.getMessage());
                CartUtils.getInstance().setRefresh(true);
            }
        });
    }

    /**
     * 删除商品
     *
     * @param shop_id 店铺id
     * @param goo_id  商品id
     */
    private void delete(String shop_id, String goo_id) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shop_id);// 店铺id
        params.put("goods_id", goo_id);// 商品id
        // After a successful delete the screen reports RESULT_OK to its caller and closes, since
        // the product no longer exists.
        new ApiTool<Void>().postApi("Goods/delete", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response cacheResponse) {
                showToast(response.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 商品上架/下架
     *
     * @param shop_id 店铺id
     * @param goo_id  商品id
     * @param status  状态，1上架，0下架
     */
    private void setonsale(String shop_id, String goo_id, String status) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shop_id);// 店铺id
        params.put("goods_id", goo_id);// 商品id
        params.put("status", status);// 状态，1上架，0下架
        // A status change also reports RESULT_OK and closes, instead of reloading in place.
        new ApiTool<Void>().postApi("Goods/setonsale", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response cacheResponse) {
                showToast(response.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 上报客服电话点击
     *
     * @param shop_id 店铺id
     */
    private void shopClick(String shop_id) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shop_id);// 店铺id
        // A report with no user-facing result: both success and error callbacks are empty, and the
        // extra "phone" argument is passed first to postApi.
        new ApiTool<Void>().postApi("phone", "Shop/shopClick", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response cacheResponse) {

            }

            @Override
            public void onError(String code, Call call, @Nullable Response rawResponse) {

            }
        });
    }


    /**
     * Called once saveImages has finished with every picture, whether each one saved or failed.
     */
    private interface OnSaveImageSucceedListener {
        void onSaveImageSucceed();
    }


    /**
     * Banner page holder: each page shows one product picture.
     */
    public static class CHolder extends Holder<PicturesBean> {
        private ImageView itemBannerImageview;

        public CHolder(View itemView) {
            super(itemView);
        }


        @Override
        protected void initView(View itemView) {
            itemBannerImageview = (ImageView) itemView.findViewById(R.id.item_banner_imageview);
            // Center-crop fills the banner page and crops pictures whose aspect ratio does not
            // match.
            itemBannerImageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(PicturesBean data) {
            // Loads the picture URL into the page, showing img_default as the placeholder.
            ImageLoader.loadUrl2Image(data.getAbs_url(), itemBannerImageview, R.drawable.img_default);
        }
    }


}
