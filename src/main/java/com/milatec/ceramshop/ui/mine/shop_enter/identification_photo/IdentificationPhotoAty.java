/*
 * Lets a logged-in user upload three ID card photos (front, back and one held in hand) and hands
 * the three resulting server image ids back to the caller. Ids passed in through the launching
 * intent are shown by asking the server for each image's path. Tapping an image asks for storage
 * and camera permission, opens an image picker and uploads the chosen file, then stores the
 * returned id in whichever field matches the tapped view. currentEditImageView is the shared state
 * that links the tap to the upload result. The three image views stay disabled from the tap until
 * the picker is cancelled, permission is refused or the upload finishes, so a second tap cannot
 * replace that view in between. The finish menu item checks that all three ids are set, asks for
 * confirmation, and returns them as RESULT_OK extras.
 */
package com.milatec.ceramshop.ui.mine.shop_enter.identification_photo;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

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
import com.milatec.ceramshop.dialog.hint.HintDialog;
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
 * 身份证照片
 */
public class IdentificationPhotoAty extends BaseAty {

    /**
     * Folder value sent with every upload; upload() passes it to the server unchanged.
     */
    private final String fFolder = "2";
    /**
     * The image view whose tap started the current pick. upload() reads its id to choose which
     * card field gets the new image id, and shows the uploaded image in it.
     */
    private ImageView currentEditImageView;
    /**
     * Intent extra keys for ids the caller passes in. The KEY_RESULT_ constants below hold the
     * same strings, so the caller reads results under the names it used for input.
     */
    public final static String KEY_CARD_FACEDE = "cardFacede";
    public final static String KEY_CARD_BACK = "cardBack";
    public final static String KEY_CARD_HEAD = "cardHead";
    public final static String KEY_RESULT_CARD_FACEDE = "cardFacede";
    public final static String KEY_RESULT_CARD_BACK = "cardBack";
    public final static String KEY_RESULT_CARD_HEAD = "cardHead";
    /**
     * Server image ids, not file paths. Each may come from the intent or from an upload, and null
     * or empty means that photo is still missing.
     */
    private String cardFacede;
    private String cardBack;
    private String cardHead;

    @BindView(R.id.identification_photo_tv_hint)
    TextView identificationPhotoTvHint;
    @BindView(R.id.identification_photo_group_front)
    Group identificationPhotoGroupFront;
    @BindView(R.id.identification_photo_iv_front_hint)
    ImageView identificationPhotoIvFrontHint;
    @BindView(R.id.identification_photo_iv_front)
    ImageView identificationPhotoIvFront;
    @BindView(R.id.identification_photo_group_verso)
    Group identificationPhotoGroupVerso;
    @BindView(R.id.identification_photo_iv_verso_hint)
    ImageView identificationPhotoIvVersoHint;
    @BindView(R.id.identification_photo_iv_verso)
    ImageView identificationPhotoIvVerso;
    @BindView(R.id.identification_photo_group_in_hand)
    Group identificationPhotoGroupInHand;
    @BindView(R.id.identification_photo_iv_in_hand_hint)
    ImageView identificationPhotoIvInHandHint;
    @BindView(R.id.identification_photo_iv_in_hand)
    ImageView identificationPhotoIvInHand;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.str_identification_photo);
    }

    @Override
    protected void initialized() {
        // When the user is not logged in, the activity is asked to close; the extras are still
        // read below.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        Intent intent = getIntent();
        cardFacede = intent.getStringExtra(KEY_CARD_FACEDE);
        cardBack = intent.getStringExtra(KEY_CARD_BACK);
        cardHead = intent.getStringExtra(KEY_CARD_HEAD);
    }

    /**
     * Only ids that are already known are fetched. An empty id skips the request, so that view
     * keeps its layout image.
     */
    @Override
    protected void requestData() {
        if (!TextUtils.isEmpty(cardFacede)) {
            loadImg(cardFacede,identificationPhotoIvFront);
        }
        if (!TextUtils.isEmpty(cardBack)) {
            loadImg(cardBack,identificationPhotoIvVerso);

        }
        if (!TextUtils.isEmpty(cardHead)) {
            loadImg(cardHead,identificationPhotoIvInHand);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks run in the order front, back, in-hand and stop at the first missing id, so
        // only one toast shows. For example, with the front set and the back empty, only the back
        // message appears and no dialog opens.
        if (item.getItemId() == R.id.menu_finish) {
            if (TextUtils.isEmpty(cardFacede)) {
                showToast(R.string.str_no_upload_id_card_front);
                return super.onOptionsItemSelected(item);
            }
            if (TextUtils.isEmpty(cardBack)) {
                showToast(R.string.str_no_upload_id_card_verso);
                return super.onOptionsItemSelected(item);
            }
            if (TextUtils.isEmpty(cardHead)) {
                showToast(R.string.str_no_upload_in_hand_id_card);
                return super.onOptionsItemSelected(item);
            }
            // The result is set only on confirm. Cancelling keeps the page open with the ids
            // chosen so far.
            new HintDialog().setHintContent(getStr(R.string.str_save_upload_id_card_hint))
                    .setCallback(new HintDialog.Callback() {
                        @Override
                        public void onConfirm(View view, String content) {
                            Intent intent = new Intent();
                            intent.putExtra(KEY_RESULT_CARD_FACEDE, cardFacede);
                            intent.putExtra(KEY_RESULT_CARD_BACK, cardBack);
                            intent.putExtra(KEY_RESULT_CARD_HEAD, cardHead);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onCancel(View view, String content) {

                        }
                    }).show(getSupportFragmentManager(), "hint");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_identification_photo;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * All three views share one path. Which card gets updated is decided later in upload() from
     * the stored view, not here.
     */
    @OnClick({R.id.identification_photo_iv_front, R.id.identification_photo_iv_verso, R.id.identification_photo_iv_in_hand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.identification_photo_iv_front:
            case R.id.identification_photo_iv_in_hand:
            case R.id.identification_photo_iv_verso:
                // Request code 288 must match the codes on the success and failure handlers below,
                // or neither handler runs.
                requestPermissions(288, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                currentEditImageView = (ImageView) view;
                // Disabling all three views stops another tap from overwriting
                // currentEditImageView before the upload result arrives.
                setEnabled(false);
                break;
            default:
                break;
        }
    }

    private void setEnabled(boolean isEnable) {
        identificationPhotoIvFront.setEnabled(isEnable);
        identificationPhotoIvVerso.setEnabled(isEnable);
        identificationPhotoIvInHand.setEnabled(isEnable);
    }

    @PermissionSuccess(requestCode = 288)
    public void requestSuccess() {
        startSelectSignImageAty(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first selected item is used.
                if (ListUtils.isEmpty(result)) return;
                String path;
                // From Android Q on, the path comes from getAndroidQToPath; below Q, from
                // getCutPath. Either string is handed to upload(), which wraps it in a File.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = result.get(0).getAndroidQToPath();
                } else {
                    path = result.get(0).getCutPath();
                }
                upload(fFolder, path);
            }

            @Override
            public void onCancel() {
                // Closing the picker without a choice re-enables the images, because no upload
                // will follow.
                setEnabled(true);
            }
        }, 28, 19);
    }

    /**
     * On denial the images are re-enabled so the user can tap again and get another permission
     * request.
     */
    @PermissionFail(requestCode = 288)
    public void requestFailure() {
        showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
        setEnabled(true);
    }

    /**
     * Posts the id to System/loadImg and loads the returned image path into showView, with the
     * gray camera drawable as placeholder.
     */
    private void loadImg(String imgId, ImageView showView) {
        HttpParams params = new HttpParams();
        params.put("img_id", imgId);
        new ApiTool<>().postApi("System/loadImg", params, new ApiListener<MilaTecResponse<LoadImgBean>>() {
            @Override
            public void onComplete(MilaTecResponse<LoadImgBean> result, Call call, Response response) {
                ImageLoader.loadUrl2Image(result.getData().getImg_path(), showView, R.drawable.icon_camera_bg_gray);
            }
        });

    }

    /**
     * Sends the folder and the image file to System/upload. Only the first returned image is used:
     * its id goes into a card field and its absolute URL is shown in the tapped view.
     */
    private void upload(String folder, String path) {
        HttpParams params = new HttpParams();
        params.put("folder", folder);
        params.put("image", new File(path));

        new ApiTool<>().postApi("System/upload", params, new ApiListener<MilaTecResponse<UploadBean>>() {
            @Override
            public void onComplete(MilaTecResponse<UploadBean> result, Call call, Response response) {
                List<ImageBean> listBeans = result.getData().getList();
                if (!ListUtils.isEmpty(listBeans)) {
                    ImageBean imageBean = listBeans.get(0);
                    // The tapped view picks the field. For example, a tap on the back image ends
                    // with cardBack holding the new id.
                    switch (currentEditImageView.getId()) {
                        case R.id.identification_photo_iv_front:
                            //正面
                            cardFacede = imageBean.getId();
                            break;
                        case R.id.identification_photo_iv_in_hand:
                            //手持
                            cardHead = imageBean.getId();

                            break;
                        case R.id.identification_photo_iv_verso:
                            //反面
                            cardBack = imageBean.getId();
                            break;
                        default:
                            break;
                    }
                    ImageLoader.loadUrl2Image(imageBean.getAbs_url(), currentEditImageView, R.drawable.icon_camera_bg_gray);

                }
            }

            @Override
            public void onFinish() {
                // The images are re-enabled here, in the finish callback, rather than in
                // onComplete.
                super.onFinish();
                setEnabled(true);
            }
        });
    }
}
