/*
 * Lets the user view, replace and confirm one business license image, identified by a server image
 * ID. initialized() reads the ID from the intent, and requestData() fetches its URL and shows it.
 * A tap on the image disables it and asks for storage and camera permissions; on success the
 * picker opens and the chosen file is uploaded, and the reply replaces both the stored ID and the
 * shown image. The image is enabled again when the picker returns nothing or is cancelled, when
 * permission fails, or when the upload finishes. Confirm returns the ID only when one is set.
 */
package com.milatec.ceramshop.ui.mine.shop_enter.business_license;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.ceramshop.bean.system.LoadImgBean;
import com.milatec.ceramshop.bean.system.UploadBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;
import com.milatec.tab.ui.BasePresenter;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 营业执照：显示当前的营业执照图片（传入的图片ID），点击图片选择并上传新的图片，
 * 确定后以 RESULT_OK 返回图片ID（extra "result"）。
 */
public class BusinessLicenseAty extends BaseAty {

    /**
     * Intent extra key for the incoming image ID. A missing or empty value means there is no image
     * yet.
     */
    public final static String KEY_BUSINESS_LICENSE = "businessLicense";
    public final static String KEY_RESULT = "result";

    /**
     * 上传时的 folder 参数
     */
    private final String fFolder = "2";
    /**
     * 营业执照的图片ID，为空表示还没有上传
     */
    private String businessLicense;

    @BindView(R.id.business_license_iv_image)
    ImageView businessLicenseIvImage;
    @BindView(R.id.business_license_tv_confirm)
    TextView businessLicenseTvConfirm;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_business_license_aty_title);
    }

    @Override
    protected void initialized() {
        // finish() only schedules the close, so this method continues and still reads the extra.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        businessLicense = getIntent().getStringExtra(KEY_BUSINESS_LICENSE);
    }

    @Override
    protected void requestData() {
        // With no ID there is nothing to fetch, and the layout's own image stays.
        if (!TextUtils.isEmpty(businessLicense)) {
            loadImg(businessLicense, businessLicenseIvImage);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_business_license;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the window, so this must come after super.onCreate()
        // has run and the layout is in place.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.business_license_iv_image, R.id.business_license_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business_license_iv_image:
                // 上传结束（或取消、拒绝权限）前不能再次点击
                view.setEnabled(false);
                // The request code 288 ties this request to requestSuccess() and requestFailure()
                // through their annotations. One of those either opens the picker or enables the
                // image again.
                requestPermissions(288, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.business_license_tv_confirm:
                // An empty ID means none was passed in and no upload has succeeded, so there is
                // nothing to return.
                if (TextUtils.isEmpty(businessLicense)) {
                    showToast(R.string.str_business_license_aty_no_upload_hint);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_RESULT, businessLicense);
                // The caller reads the image ID from the KEY_RESULT extra of this result.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @PermissionSuccess(requestCode = 288)
    public void requestSuccess() {
        startSelectSignImageAty(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // An empty pick result enables the image here, because no upload will follow to do
                // it.
                if (ListUtils.isEmpty(result)) {
                    businessLicenseIvImage.setEnabled(true);
                    return;
                }
                String path;
                // On Android 10 and later the picker's copied path is used; earlier versions use
                // the cropped path. Only the first selected item is uploaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = result.get(0).getAndroidQToPath();
                } else {
                    path = result.get(0).getCutPath();
                }
                // The image stays disabled here until upload's onFinish() enables it.
                upload(fFolder, path);
            }

            @Override
            public void onCancel() {
                businessLicenseIvImage.setEnabled(true);
            }
        }, 4, 3);
    }

    @PermissionFail(requestCode = 288)
    public void requestFailure() {
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
        businessLicenseIvImage.setEnabled(true);
    }

    /**
     * System/loadImg：按图片ID取图片地址并显示
     */
    private void loadImg(String imgId, ImageView showView) {
        HttpParams params = new HttpParams();
        params.put("img_id", imgId);
        new ApiTool<>().postApi("System/loadImg", params, new ApiListener<MilaTecResponse<LoadImgBean>>() {
            @Override
            public void onComplete(MilaTecResponse<LoadImgBean> result, Call call, Response response) {
                // The gray camera drawable is the placeholder while the URL loads.
                ImageLoader.loadUrl2Image(result.getData().getImg_path(), showView, R.drawable.icon_camera_bg_gray);
            }
        });
    }

    /**
     * System/upload：上传图片，记下返回的第一张图片的ID并显示
     */
    private void upload(String folder, String path) {
        HttpParams params = new HttpParams();
        params.put("folder", folder);
        params.put("image", new File(path));

        new ApiTool<>().postApi("System/upload", params, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> result, Call call, Response response) {
                // The server may return several images, but only the first becomes the license ID.
                // An empty list keeps the previous ID and image.
                List<ImageBean> listBeans = result.getData().getList();
                if (!ListUtils.isEmpty(listBeans)) {
                    ImageBean imageBean = listBeans.get(0);
                    businessLicense = imageBean.getId();
                    ImageLoader.loadUrl2Image(imageBean.getAbs_url(), businessLicenseIvImage, R.drawable.icon_camera_bg_gray);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Enabling the image here lets the user pick again once the request is done.
                businessLicenseIvImage.setEnabled(true);
            }
        });
    }
}
