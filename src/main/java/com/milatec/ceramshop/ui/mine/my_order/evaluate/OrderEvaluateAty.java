/*
 * Lets a logged-in user rate and review one ordered commodity, attaching up to four uploaded
 * photos. Setup reads the order and order-goods ids from the intent and closes the screen if
 * either is missing. requestData then fetches the commodity from OrderInfo/getOrderGoods, and
 * showCommodityInfo fills the header. Tapping an image cell or the empty-image area asks for
 * storage and camera permission under request code 288; on success the picker opens for the
 * remaining slots and the picks go to System/upload, whose returned image list replaces the
 * adapter data. The save menu item collects the text, rating and comma-joined image ids and posts
 * them to OrderInfo/comment.
 */
package com.milatec.ceramshop.ui.mine.my_order.evaluate;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.order_info.GetOrderGoodsBean;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.ceramshop.bean.system.UploadBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_order.evaluate.adt.EvaluateImageAdt;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UnitConversionUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;
import com.milatec.tab.ui.BasePresenter;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的订单-评论
 */
public class OrderEvaluateAty extends BaseAty {

    /**
     * These are intent extra keys the caller must fill; initialized() closes the screen when
     * either value is empty.
     */
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_ORDER_GOODS_ID = "orderGoodsId";

    @BindView(R.id.evaluate_iv_commodity_cover)
    ImageView evaluateIvCommodityCover;
    @BindView(R.id.evaluate_tv_commodity_name)
    TextView evaluateTvCommodityName;
    @BindView(R.id.evaluate_tv_commodity_specification)
    TextView evaluateTvCommoditySpecification;
    @BindView(R.id.evaluate_tv_price)
    TextView evaluateTvPrice;
    @BindView(R.id.evaluate_tv_commodity_number)
    TextView evaluateTvCommodityNumber;
    @BindView(R.id.evaluate_rb_star)
    RatingBar evaluateRbStar;
    @BindView(R.id.evaluate_edt_input)
    EditText evaluateEdtInput;
    @BindView(R.id.evaluate_group_no_image)
    Group evaluateGroupNoImage;
    @BindView(R.id.evaluate_group_have_group)
    Group evaluateGroupHaveGroup;
    @BindView(R.id.evaluate_rv_images)
    RecyclerView evaluateRvImages;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;

    /**
     * Sent as the folder parameter of every upload request.
     */
    private final String folder = "3";
    /**
     * Holds the uploaded images. Only items with a non-empty id count against the four-image limit
     * and are sent with the comment.
     */
    private EvaluateImageAdt evaluateImageAdt;

    /**
     * 主订单Id
     */
    private String orderId;
    /**
     * 订单商品中间表Id
     */
    private String orderGoodsId;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.str_comment);

        // 设置评星控件高度
        ViewGroup.LayoutParams params = evaluateRbStar.getLayoutParams();
        // Sizes the rating bar to the decoded height of the empty-star drawable, creating
        // wrap-content params if the bar has none. A non-positive height leaves the layout
        // untouched.
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int height = BitmapFactory.decodeResource(getResources(), R.drawable.icon_star_without).getHeight();
        if (height > 0) {
            params.height = height;
            evaluateRbStar.setLayoutParams(params);
        }

        // 设置列表的内外边距
        final int size = UnitConversionUtils.dp2px(this, 10);
        // The four columns match the limit of four images used in requestSuccess and in the hint
        // text, so these values must change together. Vertical scrolling is turned off on the grid
        // itself.
        evaluateRvImages.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {// 禁止竖直方向滑动
                return false;
            }
        });
        // Every cell gets top spacing; only cells in the last row also get bottom spacing.
        evaluateRvImages.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = size;
                // 当前项到列表末尾的项数：itemCount - position
                int itemCount = parent.getAdapter().getItemCount();
                int position = parent.getChildLayoutPosition(view);
                int diff = itemCount - position;
                // A cell more than four positions from the end can't be in the last row, so it
                // keeps only the top offset.
                if (4 < diff) {
                    return;
                }
                // 最后一行才设置底部间距
                int remainder = itemCount % 4;
                // With 6 items the remainder is 2, so positions 4 and 5 (diff 2 and 1) get bottom
                // spacing while position 3 (diff 3) does not. With 8 items the remainder is 0, so
                // positions 4 to 7 all get it.
                if (0 == remainder) {
                    outRect.bottom = size;
                } else if (remainder >= diff) {
                    outRect.bottom = size;
                }
            }
        });
        evaluateImageAdt = new EvaluateImageAdt(null);
        evaluateImageAdt.setOnItemCountChangeListener(new EvaluateImageAdt.OnItemCountChangeListener() {
            @Override
            public void onItemCountChange() {
                Log.e("OrderEvaluateAty", "图片列表刷新了");
                // The image group shows only when the adapter holds more than one item; with one
                // item or none, the empty-image group shows instead.
                if (1 < ListUtils.getSize(evaluateImageAdt.getData())) {// 列表有数据
                    evaluateGroupNoImage.setVisibility(View.GONE);
                    evaluateGroupHaveGroup.setVisibility(View.VISIBLE);
                } else {// 无数据
                    evaluateGroupNoImage.setVisibility(View.VISIBLE);
                    evaluateGroupHaveGroup.setVisibility(View.GONE);
                }
            }
        });
        evaluateImageAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping an image cell only asks for permission; the picker opens from
                    // requestSuccess.
                    case R.id.image_iv_content:
                        requestPermissions(288, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                        break;
                    case R.id.image_iv_del:
                        // deleteImage takes the adapter position of the tapped cell.
                        evaluateImageAdt.deleteImage(position);
                        break;
                    default:
                        break;
                }
            }
        });
        evaluateImageAdt.setNewData(null);
        evaluateRvImages.setAdapter(evaluateImageAdt);


        // Both hint labels show the same text, with the upper limit of 4 filled into the template.
        String text = String.format(ResourceUtils.getString(this, R.string.str_upload_evaluate_image_upper_limit_hint), 4);
        text1.setText(text);
        text2.setText(text);
    }

    @Override
    protected void initialized() {
        // A failed login check closes the screen.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }

        Intent intent = getIntent();
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        orderGoodsId = intent.getStringExtra(KEY_ORDER_GOODS_ID);
        // A missing id of either kind closes the screen, because nothing can be loaded or
        // submitted without both.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderGoodsId)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // Shows the progress indicator, then loads the commodity for the stored orderGoodsId.
        showProgress();
        getOrderGoods(UserUtils.getUserId(), orderGoodsId);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the screen calls the API directly.
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Submission needs a passing login check and non-empty text. Otherwise the click falls
        // through to the default handling, and empty text shows the input's hint as a toast.
        if (item.getItemId() == R.id.menu_save) {
            if (!LoginStatusUtils.checkLoginStatus(this)) {
                return super.onOptionsItemSelected(item);
            }
            String content = Commonly.getViewText(evaluateEdtInput);
            if (TextUtils.isEmpty(content)) {
                showToast(evaluateEdtInput.getHint().toString());
                return super.onOptionsItemSelected(item);
            }

            // The rating is sent as the float's string form, so three stars becomes "3.0". The
            // pictures value holds only the ids of uploaded images.
            comment(UserUtils.getUserId(), orderId, orderGoodsId, evaluateRbStar.getRating() + "", content, getImageIds());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_order_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the annotated fields and the empty-image click after the base class's
        // onCreate has run. A required view missing from the window makes binding throw.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs when both permissions for request 288 are granted; this code must match the one passed
     * to requestPermissions.
     */
    @PermissionSuccess(requestCode = 288)
    public void requestSuccess() {
        List<ImageBean> list = evaluateImageAdt.getData();
        int size = ListUtils.getSize(list);
        int haveNumber = 0;
        // Only items carrying an id use up a slot. For example, three uploaded images leave room
        // for one more, while four leave none and the picker doesn't open.
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(list.get(i).getId())) {
                haveNumber++;
            }
        }
        int availableNumber = 4 - haveNumber;
        if (availableNumber <= 0) {
            return;
        }
        startSelectMultipleImageAty(null, availableNumber, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // An empty or null selection uploads nothing, and cancelling does nothing either.
                if (ListUtils.isEmpty(result)) {
                    return;
                }
                upload(folder, result);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @PermissionFail(requestCode = 288)
    public void requestFailure() {
        // Shown when storage or camera permission for request 288 is refused; the picker stays
        // closed.
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
    }


    @OnClick(R.id.evaluate_group_no_image)
    public void onViewClicked() {
        // Makes the same permission request as tapping an image cell, so both paths end in
        // requestSuccess.
        requestPermissions(288, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    /**
     * 展示商品信息
     *
     * @param bean 数据实体
     */
    private void showCommodityInfo(GetOrderGoodsBean bean) {
        // A null response body leaves the header empty.
        if (null == bean) {
            return;
        }
        ImageLoader.loadFile2Image(bean.getCover_path(), evaluateIvCommodityCover, R.drawable.img_default);
        evaluateTvCommodityName.setText(bean.getGoods_name());
        evaluateTvCommoditySpecification.setText(bean.getGoods_attr_desc());
        String price = bean.getPrice();
        // A blank price falls back to "0.00" and a blank quantity to "0" before their templates
        // are filled. The price template is then parsed as HTML.
        if (TextUtils.isEmpty(price)) {
            price = "0.00";
        }
        String quantity = bean.getQuantity();
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }
        evaluateTvPrice.setText(HtmlCompat.fromHtml(String.format(getStr(R.string.str_money_big), price), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
        evaluateTvCommodityNumber.setText(String.format(getStr(R.string.str_number_have_hint), quantity));
    }


    /**
     * 获取图片id
     * format：id,id,id,...,id
     *
     * @return 图片Id字符串
     */
    private String getImageIds() {
        List<ImageBean> list = evaluateImageAdt.getData();
        StringBuffer stringBuffer = new StringBuffer();
        // Joins ids in list order and skips items without one. Ids 12, none and 15 give "12,15",
        // and an empty list gives an empty string.
        for (int i = 0, size = ListUtils.getSize(list); i < size; i++) {
            if (!TextUtils.isEmpty(list.get(i).getId())) {// 有id
                if (0 < stringBuffer.length()) {// 如果不是第一个id，则添加拼接字符
                    stringBuffer.append(",");
                }
                stringBuffer.append(list.get(i).getId());
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 评论
     *
     * @param m_id          用户id
     * @param order_id      主订单id
     * @param order_goods_id 订单和商品中间表id
     * @param level         评星等级
     * @param content       评价内容
     * @param pictures      图片ID用英文逗号相隔
     */
    private void comment(String m_id, String order_id, String order_goods_id, String level, String content, String pictures) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("order_goods_id", order_goods_id);
        params.put("level", level);
        params.put("content", content);
        params.put("pictures", pictures);
        // On completion the response message is shown, every order list is flagged for refresh
        // through MyOrderUtils, and the screen closes.
        new ApiTool().postApi("OrderInfo/comment", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> apiResponse, Call call, Response response) {
                showToast(apiResponse.getMessage());
                MyOrderUtils.getInstance().setAllRefresh(true);
                finish();
            }
        });
    }

    /**
     * 根据商品中间id，获取订单商品信息
     *
     * @param m_id           登录的用户id
     * @param order_goods_id 订单和商品中间表id
     */
    private void getOrderGoods(String m_id, String order_goods_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_goods_id", order_goods_id);
        new ApiTool().postApi("OrderInfo/getOrderGoods", params, new ApiListener<MilaTecResponse<GetOrderGoodsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetOrderGoodsBean> apiResponse, Call call, Response response) {
                // The returned bean goes straight to showCommodityInfo, which tolerates a null
                // body.
                showCommodityInfo(apiResponse.getData());
            }
        });
    }


    /**
     * 文件上传
     *
     * @param folder 保存图片的文件夹
     * @param list   图片集合
     */
    private void upload(String folder, List<LocalMedia> list) {
        HttpParams params = new HttpParams();
        params.put("folder", folder);
        // Each file becomes its own part, named image0, image1 and so on in selection order.
        for (int i = 0, count = ListUtils.getSize(list); i < count; i++) {
            String path;
            // From Android Q on, the file path comes from getAndroidQToPath; below Q it comes from
            // getPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = list.get(i).getAndroidQToPath();
            } else {
                path = list.get(i).getPath();
            }

            File file = new File(path);
            params.put("image" + i, file);
        }
        new ApiTool().postApi(this, "System/upload", params, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> apiResponse, Call call, Response response) {
                // The server's returned list replaces whatever the adapter held before.
                evaluateImageAdt.setNewData(apiResponse.getData().getList());
            }
        });
    }
}
