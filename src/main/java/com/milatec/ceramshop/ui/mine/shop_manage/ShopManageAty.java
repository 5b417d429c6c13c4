/*
 * Lets the stored shop's owner view and edit the shop profile. requestData posts Shop/getData and
 * fills the form, and also caches the image IDs and coordinates that later launches and saves
 * reuse. The cover photo follows a fixed chain: permission request, then single-image picker, then
 * System/upload. The new cover ID is only stored on the server when the finish menu item posts the
 * whole form through Shop/setData. The licence, ID-card photos and environment photos are edited
 * in separate screens reached through activity-result launchers, and each non-empty result is
 * saved at once by its own Shop call.
 */
package com.milatec.ceramshop.ui.mine.shop_manage;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.activity_result_contracts.BusinessLicenseAtyActivityResultContract;
import com.milatec.ceramshop.activity_result_contracts.IdentificationPhotoAtyActivityResultContract;
import com.milatec.ceramshop.activity_result_contracts.LocationMapAtyActivityResultContract;
import com.milatec.ceramshop.activity_result_contracts.ShopEnvironmentAtyActivityResultContract;
import com.milatec.ceramshop.bean.shop.GetDataBean;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.ceramshop.bean.system.LoadImgBean;
import com.milatec.ceramshop.bean.system.UploadBean;
import com.milatec.ceramshop.config.Urls;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Keeps the shop ID-keyed state between the screens it launches; every server call reads the shop
 * ID from UserUtils rather than from a field.
 */
public class ShopManageAty extends BaseAty {

    @BindView(R.id.shop_header_iv)
    ImageView shopHeaderIv;
    @BindView(R.id.shop_name_edt)
    EditText shopNameEdt;
    @BindView(R.id.shop_rincipal_edt)
    EditText shopRincipalEdt;
    @BindView(R.id.rincipal_phone_edt)
    EditText rincipalPhoneEdt;
    @BindView(R.id.shop_address_tv)
    TextView shopAddressTv;
    @BindView(R.id.shop_address_value_tv)
    TextView shopAddressValueTv;
    @BindView(R.id.rincipal_certificate_tv)
    TextView rincipalCertificateTv;
    @BindView(R.id.business_license_tv)
    TextView businessLicenseTv;
    @BindView(R.id.shop_environment_tv)
    TextView shopEnvironmentTv;

    /**
     * Folder value sent with every cover upload; it is passed to System/upload unchanged.
     */
    private final String fFolder = "2";

    /**
     * 请求拍照及存储权限，成功后打开图片选择器
     */
    private ActivityResultLauncher<String[]> acquireImage;
    /**
     * Launched with the current licence image ID; its String result is the new ID, which is saved
     * straight away.
     */
    private ActivityResultLauncher<String> businessLicenseAtyLauncher;
    /**
     * Input order is positive, opposite, hold, and the callback reads its result array in the same
     * order.
     */
    private ActivityResultLauncher<String[]> identificationPhotoAtyLauncher;
    /**
     * Takes the saved position, or null when no coordinate is known, and returns the chosen
     * PoiItem.
     */
    private ActivityResultLauncher<LatLng> locationMapAtyLauncher;
    /**
     * Launched with the current comma-separated environment ID list; a non-empty result replaces
     * it on the server.
     */
    private ActivityResultLauncher<String> shopEnvironmentAtyLauncher;

    /**
     * 门店封面图片ID
     */
    private String cover;

    /**
     * 身份证手持半身照片ID
     * 身份证副面图片ID
     * 身份证正面图片ID
     */
    private String idCardHold;
    /**
     * Like idCardHold and idCardPositive, replaced only after Shop/setCard succeeds, so a failed
     * save keeps the previous ID for the next launch.
     */
    private String idCardOpposite;
    private String idCardPositive;
    /**
     * 营业执照照片ID
     */
    private String license;
    /**
     * 门店环境照片列表 ID,ID...
     */
    private String envIds;
    /**
     * 当前纬度
     * 当前经度
     */
    private String currentLat, currentLng;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_manage;
    }

    /**
     * No presenter; every request here is built and posted directly through ApiTool.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_shop_manage);
        // All launchers are registered during creation, because the activity-result API only
        // accepts registration before the activity is started.
        registerForActivityResult();
    }

    @Override
    protected void initialized() {
        // Every request on this screen is keyed by the shop ID, so without one the screen closes.
        if (TextUtils.isEmpty(UserUtils.getShopId())) finish();
    }

    @Override
    protected void requestData() {
        getData(UserUtils.getShopId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and routes their clicks to onViewClicked; those fields
        // are null until this returns.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            // Sends the form text plus the cover ID and coordinates held in fields; licence,
            // ID-card and environment images are not part of this call because each is saved on
            // its own.
            setData(UserUtils.getShopId(), Commonly.getViewText(shopNameEdt), cover, Commonly.getViewText(shopRincipalEdt)
                    , Commonly.getViewText(rincipalPhoneEdt), shopAddressValueTv.getText().toString(), currentLat, currentLng);
        }
        // Other menu items, such as the home button, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.shop_header_iv, R.id.shop_address_tv, R.id.rincipal_certificate_tv, R.id.business_license_tv, R.id.shop_environment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_header_iv:
                // 打开图片选择器
                acquireImage.launch(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.shop_address_tv:
                // Stays null unless a nonzero coordinate is known, so the map screen gets no
                // starting point for a shop without a saved position.
                LatLng latLng = null;
                // Empty coordinates become "0", which lets them parse below and also means setData
                // later sends "0" rather than an empty value.
                if (TextUtils.isEmpty(currentLat)) currentLat = "0";
                if (TextUtils.isEmpty(currentLng)) currentLng = "0";
                // Either coordinate being nonzero is enough: lat "0" with lng "116.4" still yields
                // a LatLng, while "0" and "0" launch with null.
                if (0f != Float.parseFloat(currentLat) || 0f != Float.parseFloat(currentLng))
                    latLng = new LatLng(Float.parseFloat(currentLat), Float.parseFloat(currentLng));
                locationMapAtyLauncher.launch(latLng);
                break;
            case R.id.rincipal_certificate_tv:
                identificationPhotoAtyLauncher.launch(new String[]{idCardPositive, idCardOpposite, idCardHold});
                break;
            case R.id.business_license_tv:
                businessLicenseAtyLauncher.launch(license);
                break;
            case R.id.shop_environment_tv:
                shopEnvironmentAtyLauncher.launch(envIds);
                break;
        }
    }

    /**
     * Opens the picker for one image; the two trailing 1 arguments are passed to
     * startSelectSignImageAty as they are.
     */
    private void startSelectImage() {
        startSelectSignImageAty(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // An empty pick does nothing, so cover and the preview keep their current values.
                if (ListUtils.isEmpty(result)) return;
                String path;
                // Only the first item is read; on Android 10 and later its Android-Q copy path is
                // uploaded, on older versions its cropped path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = result.get(0).getAndroidQToPath();
                } else {
                    path = result.get(0).getCutPath();
                }
                upload(fFolder, path);
            }

            @Override
            public void onCancel() {
            }
        }, 1, 1);
    }

    private void registerForActivityResult() {
        acquireImage = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                // One denied permission is enough to stop with a toast; the picker opens only when
                // every requested permission was granted.
                for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                    if (!entry.getValue()) {
                        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
                        return;
                    }
                }
                startSelectImage();
            }
        });
        businessLicenseAtyLauncher = registerForActivityResult(new BusinessLicenseAtyActivityResultContract(), new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String license) {
                // An empty result sends nothing and leaves the cached licence ID as it was.
                if (TextUtils.isEmpty(license)) return;
                setLicense(UserUtils.getShopId(), license);
            }
        });
        identificationPhotoAtyLauncher = registerForActivityResult(new IdentificationPhotoAtyActivityResultContract(), new ActivityResultCallback<String[]>() {
            @Override
            public void onActivityResult(String[] photos) {
                // Fewer than three IDs is not a complete set, so nothing is saved; otherwise they
                // go to setCard as positive, opposite, hold, matching the launch order.
                if (3 > photos.length) return;
                setCard(UserUtils.getShopId(), photos[0], photos[1], photos[2]);
            }
        });
        locationMapAtyLauncher = registerForActivityResult(new LocationMapAtyActivityResultContract(), new ActivityResultCallback<PoiItem>() {
            @Override
            public void onActivityResult(PoiItem poiItem) {
                if (null == poiItem) return;
                // The shown address is city name, district name and title joined with no
                // separator, and this text is what setData later sends as address.
                shopAddressValueTv.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                // Coordinates are kept as strings, both for setData and as the starting point of
                // the next map launch.
                currentLat = String.valueOf(latLonPoint.getLatitude());
                currentLng = String.valueOf(latLonPoint.getLongitude());
            }
        });
        shopEnvironmentAtyLauncher = registerForActivityResult(new ShopEnvironmentAtyActivityResultContract(), new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String envIds) {
                // An empty list is ignored rather than sent as a cleared environment.
                if (TextUtils.isEmpty(envIds)) return;
                setEnv(UserUtils.getShopId(), envIds);
            }
        });
    }

    /**
     * 获取店铺详情
     *
     * @param shopId 商铺ID
     */
    private void getData(String shopId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        new ApiTool<MilaTecResponse<GetDataBean>>().postApi("Shop/getData", httpParams, new ApiListener<MilaTecResponse<GetDataBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetDataBean> response, Call call, Response response2) {
                GetDataBean data = response.getData();
                // These cached IDs are what the licence, ID-card and environment launchers are
                // opened with.
                idCardPositive = data.getId_card_positive();
                idCardOpposite = data.getId_card_opposite();
                idCardHold = data.getId_card_hold();
                license = data.getLicense();
                envIds = data.getEnv_ids();
                // Server coordinates replace any local ones; they may be empty, which the address
                // click turns into "0".
                currentLat = data.getLat();
                currentLng = data.getLng();
                // Keeping the stored cover ID means finishing without picking a new image resends
                // it unchanged.
                cover = data.getCover();
                // The cover is fetched by appending its ID to the base URL and System/img/id/,
                // with img_default given as the default image.
                ImageLoader.loadUrl2Image(Urls.getInstance().getBaseUrl() + "System/img/id/" + data.getCover(), shopHeaderIv, R.drawable.img_default);
                shopNameEdt.setText(data.getShop_name());
                shopRincipalEdt.setText(data.getContact());
                rincipalPhoneEdt.setText(data.getShop_mobile());
                shopAddressValueTv.setText(data.getAddress());
            }
        });
    }

    /**
     * 修改店铺基本信息
     *
     * @param shopId    商铺ID
     * @param shopName  商铺名
     * @param cover     商铺图标ID
     * @param contact   联系人
     * @param shopPhone 商铺联系电话
     * @param address   商铺地址
     * @param lat       纬度
     * @param lng       经度
     */
    private void setData(String shopId, String shopName, String cover, String contact, String shopPhone, String address, String lat, String lng) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        httpParams.put("shop_name", shopName);
        httpParams.put("cover", cover);
        httpParams.put("contact", contact);
        httpParams.put("shop_mobile", shopPhone);
        httpParams.put("address", address);
        httpParams.put("lat", lat);
        httpParams.put("lng", lng);
        // Posted without the activity argument that the upload and Shop/set* calls pass.
        new ApiTool<MilaTecResponse<Void>>().postApi("Shop/setData", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());
                // The screen closes only from onComplete, after the server's message has been
                // shown.
                finish();
            }
        });
    }

    /**
     * 获取相应的图片信息
     *
     * @param imgId 图片ID
     */
    private void loadImg(String imgId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("img_id", imgId);
        // Resolves an image ID to its img_path and shows it in the cover view with the gray camera
        // image as default.
        new ApiTool<MilaTecResponse<LoadImgBean>>().postApi("System/loadImg", httpParams, new ApiListener<MilaTecResponse<LoadImgBean>>() {
            @Override
            public void onComplete(MilaTecResponse<LoadImgBean> response, Call call, Response response2) {
                ImageLoader.loadUrl2Image(response.getData().getImg_path(), shopHeaderIv, R.drawable.icon_camera_bg_gray);
            }
        });
    }

    /**
     * 图片上传
     *
     * @param folder 文件夹
     * @param path   图片文件路径
     */
    private void upload(String folder, String path) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("folder", folder);
        // The picked file is sent as a File part named image, together with the folder value.
        httpParams.put("image", new File(path));
        new ApiTool<MilaTecResponse<UploadBean>>().postApi(this, "System/upload", httpParams, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> response, Call call, Response response2) {
                List<ImageBean> list = response.getData().getList();
                // Only the first returned image is used; an empty list leaves cover and the
                // preview unchanged.
                if (!ListUtils.isEmpty(list)) {
                    ImageBean imageBean = list.get(0);
                    // Only the ID is kept here; it reaches the shop record later, when setData
                    // runs from the finish menu item.
                    cover = imageBean.getId();
                    ImageLoader.loadUrl2Image(imageBean.getAbs_url(), shopHeaderIv, R.drawable.icon_camera_bg_gray);
                }
            }
        });
    }

    /**
     * 修改店铺营业执照
     *
     * @param shopId  商铺ID
     * @param license 图片ID
     */
    private void setLicense(String shopId, String license) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        httpParams.put("license", license);
        new ApiTool<MilaTecResponse<Void>>().postApi(this, "Shop/setLicense", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());
                // The parameter shadows the field, hence the qualified name; updating only on
                // success keeps the next licence launch in step with the server.
                ShopManageAty.this.license = license;
            }
        });
    }

    /**
     * 修改店铺身份证信息
     *
     * @param shopId          商铺ID
     * @param idCardPositive  身份证正面图片ID
     * @param idCardOpposite  身份证副面图片ID
     * @param idCardHand_half 身份证手持半身照片ID
     */
    private void setCard(String shopId, String idCardPositive, String idCardOpposite, String idCardHand_half) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        httpParams.put("id_card_positive", idCardPositive);
        httpParams.put("id_card_opposite", idCardOpposite);
        httpParams.put("id_card_hold", idCardHand_half);
        new ApiTool<MilaTecResponse<Void>>().postApi(this, "Shop/setCard", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());
                // All three IDs are updated together, so the next ID-card launch opens with the
                // set that was just saved.
                ShopManageAty.this.idCardPositive = idCardPositive;
                ShopManageAty.this.idCardOpposite = idCardOpposite;
                ShopManageAty.this.idCardHold = idCardHand_half;
            }
        });
    }

    /**
     * 修改店铺环境信息
     *
     * @param shopId 商铺ID
     * @param envIds 照片列表
     */
    private void setEnv(String shopId, String envIds) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("shop_id", shopId);
        httpParams.put("env_ids", envIds);
        new ApiTool<MilaTecResponse<Void>>().postApi(this, "Shop/setEnv", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                showToast(response.getMessage());
                // Cached only after the server accepts it, so the environment screen reopens with
                // the saved list.
                ShopManageAty.this.envIds = envIds;
            }
        });
    }

}
