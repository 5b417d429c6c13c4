/*
 * Lets the user edit a shop's set of environment images, capped at eight, and hand the result back
 * as one comma-separated ID string. Incoming IDs from the intent become ImageBeans with server
 * image URLs, shown in a two-column grid whose adapter keeps a trailing empty placeholder while
 * below the cap. Tapping the placeholder requests camera and storage permissions, then opens a
 * multi-image picker limited to the free slots, uploads the chosen files and appends the returned
 * images. The delete icon removes an image, and the finish menu returns the joined IDs with
 * RESULT_OK. initializeImageList reads envIds, so it sees the extra only if initialized has
 * already run.
 */
package com.milatec.ceramshop.ui.mine.shop_manage.shop_environment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.ceramshop.bean.system.UploadBean;
import com.milatec.ceramshop.config.Urls;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.shop_manage.shop_environment.adt.ShopEnvironmentAdt;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ShopEnvironmentAty extends BaseAty {

    public static final String TAG = "ShopEnvironmentAty";

    /**
     * Intent extra keys: KEY_ENV_IDS carries the incoming comma-separated IDs, and KEY_RESULT
     * carries the joined IDs returned to the caller.
     */
    public static final String KEY_ENV_IDS = "envIds";
    public static final String KEY_RESULT = "result";

    @BindView(R.id.content_rv)
    RecyclerView contentRv;

    private ShopEnvironmentAdt shopEnvironmentAdt;

    /**
     * Cap on real images: the adapter uses it to decide whether to show the placeholder, and
     * startSelectImage subtracts the current count from it.
     */
    private final int fMaxImageNumber = 8;

    /**
     * Permission launcher whose callback opens the picker; cover taps rely on it being registered
     * first.
     */
    private ActivityResultLauncher<String[]> acquireImage;

    /**
     * Sent unchanged as the "folder" form field of every upload.
     */
    private final String fFolder = "2";

    // 传入的已有环境图片ID（逗号分隔）
    private String envIds;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop_environment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_shop_environment);

        // Registers the launcher before the click listener below can call launch on it.
        registerForActivityResult();

        contentRv.setLayoutManager(new GridLayoutManager(this, 2));
        // Every cell gets 20dp left and right and 5dp top and bottom, so neighbouring columns end
        // up 40dp apart.
        contentRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = AutoSizeUtils.dp2px(ShopEnvironmentAty.this, 20);
                outRect.top = AutoSizeUtils.dp2px(ShopEnvironmentAty.this, 5);
                outRect.right = AutoSizeUtils.dp2px(ShopEnvironmentAty.this, 20);
                outRect.bottom = AutoSizeUtils.dp2px(ShopEnvironmentAty.this, 5);
            }
        });
        shopEnvironmentAdt = new ShopEnvironmentAdt(fMaxImageNumber);
        // For example, envIds "a,b" gives two images plus one placeholder, because 8 is greater
        // than 2.
        shopEnvironmentAdt.setNewData(initializeImageList());
        shopEnvironmentAdt.setOnItemChildClickListener((adapter, view, position) -> {
            ImageBean bean = shopEnvironmentAdt.getItem(position);
            int id = view.getId();
            if (id == R.id.cover_iv) {
                // Only the placeholder, which has an empty ID, opens the picker; a tap on an
                // existing image's cover does nothing.
                if (!TextUtils.isEmpty(bean.getId())) return;
                acquireImage.launch(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            } else if (id == R.id.delete_iv) {
                // The placeholder's delete icon is hidden, and this check also keeps it from being
                // removed.
                if (TextUtils.isEmpty(bean.getId())) return;
                // The adapter's remove calls setNewData again, so a placeholder reappears once the
                // count drops below the cap.
                shopEnvironmentAdt.remove(position);
            }
        });
        contentRv.setAdapter(shopEnvironmentAdt);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {
        Intent data = getIntent();
        // Null when the extra is absent; initializeImageList then returns an empty list.
        envIds = data.getStringExtra(KEY_ENV_IDS);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_finish) {
            String result = imageIds();
            // With only the placeholder left, the result is empty, so a toast is shown and the
            // screen stays open.
            if (TextUtils.isEmpty(result)) {
                showToast("请添加商铺环境");
                return super.onOptionsItemSelected(item);
            }
            Intent data = new Intent();
            data.putExtra(KEY_RESULT, result);
            // The caller reads KEY_RESULT, for example "a,b", from the returned intent.
            setResult(RESULT_OK, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化图片列表
     */
    private List<ImageBean> initializeImageList() {
        List<ImageBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(envIds)) {
            // split drops trailing empty strings, but "a,,b" still yields an empty middle ID;
            // setNewData then strips that bean as a placeholder.
            String[] split = envIds.split(",");
            for (String id : split) {
                // Each URL is the base URL followed by "System/img/id/" and the ID.
                list.add(new ImageBean(id, Urls.getInstance().getBaseUrl() + "System/img/id/" + id));
            }
        }
        return list;
    }

    /**
     * 注册ActivityResult
     */
    private void registerForActivityResult() {
        acquireImage = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // The picker opens only if every requested permission is true; an empty
                        // map leaves allGranted true and also opens it.
                        boolean allGranted = true;
                        Set<Map.Entry<String, Boolean>> entries = result.entrySet();
                        for (Map.Entry<String, Boolean> entry : entries) {
                            if (!entry.getValue()) {
                                allGranted = false;
                                break;
                            }
                        }
                        if (!allGranted) {
                            showToast("请求【存储空间】/【拍照】权限失败，无法打开图片选择器！");
                        } else {
                            startSelectImage();
                        }
                    }
                }
        );
    }

    /**
     * 开始选择图片
     */
    private void startSelectImage() {
        List<ImageBean> data = shopEnvironmentAdt.getData();
        int size = ListUtils.getSize(data);
        int selectCount = 0;
        // Counts only real images and skips the placeholder; for example, five images give
        // remainCount 3, which is passed on as the selection limit.
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(data.get(i).getId())) {
                continue;
            }
            selectCount++;
        }
        int remainCount = fMaxImageNumber - selectCount;
        // At the cap nothing happens, though the placeholder is already absent in that case.
        if (remainCount <= 0) return;
        startSelectMultipleImageAty(null, remainCount, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (ListUtils.isEmpty(result)) {
                    return;
                }
                List<String> images = new ArrayList<>();
                for (LocalMedia localMedia : result) {
                    // On API 29 and above the path comes from getAndroidQToPath, otherwise from
                    // getPath; upload opens each path as a File.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        images.add(localMedia.getAndroidQToPath());
                    } else {
                        images.add(localMedia.getPath());
                    }
                }
                upload(fFolder, images);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Joins non-empty IDs with commas and no leading comma; for example, ["a", placeholder, "b"]
     * gives "a,b".
     */
    private String imageIds() {
        StringBuilder builder = new StringBuilder();
        List<ImageBean> data = shopEnvironmentAdt.getData();
        for (ImageBean imageBean : data) {
            String id = imageBean.getId();
            if (TextUtils.isEmpty(id)) continue;
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(id);
        }
        return builder.toString();
    }

    /**
     * 上传图片
     */
    private void upload(String fFolder, List<String> images) {
        HttpParams params = new HttpParams();
        params.put("folder", fFolder);
        int size = ListUtils.getSize(images);
        // Each file goes out as its own part named image0, image1 and so on, alongside the folder
        // field.
        for (int i = 0; i < size; i++) {
            File file = new File(images.get(i));
            params.put("image" + i, file);
        }
        new ApiTool<UploadBean>().postApi(this,
                "System/upload",
                params,
                new ApiListener<MilaTecResponse<UploadBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<UploadBean> response, Call call, Response okhttpResponse) {
                        UploadBean result = response.getData();
                        List<ImageBean> list = result.getList();
                        // addData appends the returned beans and reruns setNewData, which moves
                        // the placeholder back to the end.
                        shopEnvironmentAdt.addData(list);
                    }
                });
    }
}
