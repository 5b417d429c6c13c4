package com.milatec.tab.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.milatec.ceramshop.config.MyApp;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.toolkit.StatusBarUtil;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 基础 Activity (MVP)
 * <p>
 * onCreate sets the layout, the action bar (mActionBar) and the status bar. The screen's hooks
 * run once, at the first onStart, before the activity is started: initialized(), then the
 * presenter is created, then onCreateActivity(savedInstanceState) and requestData(). So a
 * subclass that binds its views in onCreate after super.onCreate has them bound in every hook,
 * and onCreateActivity may still call registerForActivityResult. When initialized() finishes the
 * activity, the other two hooks are skipped.
 *
 * @param <V> the view interface given to the presenter
 * @param <T> the presenter
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity implements BaseView {

    protected ActionBar mActionBar;
    protected T presenter;
    protected MyApp application;

    private Dialog progressDialog;
    private boolean hooksCalled;
    private Bundle createdState;

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * @return the presenter, or null for a screen without one
     */
    protected abstract T getPresenter();

    /**
     * 读取传入数据等初始化，最先调用；默认什么都不做
     */
    protected void initialized() {
    }

    /**
     * 初始化视图，在 initialized 之后调用
     */
    protected abstract void onCreateActivity(Bundle savedInstanceState);

    /**
     * 请求数据，在 onCreateActivity 之后调用
     */
    protected abstract void requestData();

    /**
     * 状态栏颜色（translucentStatusBar 为 false 时使用）
     */
    protected int getStatusBarColor() {
        return Color.BLACK;
    }

    /**
     * true lets the content draw under a transparent status bar.
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    /**
     * true gives dark status bar icons.
     */
    protected boolean isStatusBarDark() {
        return false;
    }

    /**
     * The container view id for addFragment.
     */
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MyApp) getApplication();
        setContentView(getLayoutResId());
        mActionBar = getSupportActionBar();
        if (translucentStatusBar()) {
            StatusBarUtil.setTranslucent(this);
        } else {
            StatusBarUtil.setColor(this, getStatusBarColor(), 0);
        }
        if (isStatusBarDark()) {
            StatusBarUtil.setDarkIcons(this);
        }
        createdState = savedInstanceState;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onStart() {
        // Still before STARTED here, and after the whole onCreate chain of the subclass.
        if (!hooksCalled) {
            hooksCalled = true;
            initialized();
            // after initialized(): a presenter may be built from what it read (SearchResultAty's keyword)
            presenter = getPresenter();
            if (presenter != null) {
                presenter.view = (V) this;
            }
            if (!isFinishing()) {
                onCreateActivity(createdState);
                requestData();
            }
            createdState = null;
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        ApiTool.cancel(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    // ============================== 提示 ==============================

    /**
     * Shows the progress dialog; showing it again while it is shown does nothing.
     */
    @Override
    public void showProgress() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCanceledOnTouchOutside(false);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the progress dialog of the given activity, if it is a BaseActivity showing one.
     */
    public void removeProgress(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        Dialog dialog = ((BaseActivity<?, ?>) activity).progressDialog;
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    // ============================== 跳转 ==============================

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(intent(cls, bundle));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intent(cls, bundle), requestCode);
    }

    private Intent intent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Shows the fragment of this class in getFragmentContainerId() and hides the others there.
     * The first call creates the fragment, giving it dataIn as mDataIn; later calls show the same
     * instance again, so switching tabs keeps each fragment's state.
     */
    protected void addFragment(Class<?> cls, Object dataIn) {
        int containerId = getFragmentContainerId();
        FragmentManager manager = getSupportFragmentManager();
        String tag = cls.getName();
        Fragment target = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != target && fragment.getId() == containerId && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            try {
                target = (Fragment) cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot create fragment " + tag, e);
            }
            if (target instanceof BaseFragment) {
                ((BaseFragment<?, ?>) target).mDataIn = dataIn;
            }
            transaction.add(containerId, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.commit();
    }

    // ============================== 权限 ==============================

    /**
     * Asks for the permissions not granted yet. The outcome goes to this screen's public no-arg
     * methods annotated @PermissionSuccess(requestCode) when all are granted (at once if they
     * already are), or @PermissionFail(requestCode) otherwise.
     */
    protected void requestPermissions(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            dispatchPermissionResult(requestCode, true);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        dispatchPermissionResult(requestCode, granted);
    }

    private void dispatchPermissionResult(int requestCode, boolean granted) {
        for (Method method : getClass().getMethods()) {
            if (method.getParameterTypes().length != 0) {
                continue;
            }
            boolean matches;
            if (granted) {
                PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
                matches = success != null && success.requestCode() == requestCode;
            } else {
                PermissionFail fail = method.getAnnotation(PermissionFail.class);
                matches = fail != null && fail.requestCode() == requestCode;
            }
            if (matches) {
                try {
                    method.invoke(this);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    // ============================== 图片选择 ==============================

    /**
     * Opens the image picker for up to maxCount images (camera included).
     *
     * @param selected images to show as already selected, or null
     */
    protected void startSelectMultipleImageAty(List<LocalMedia> selected, int maxCount, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectionModel model = imagePicker()
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxCount);
        if (selected != null) {
            model.selectionData(selected);
        }
        model.forResult(listener);
    }

    /**
     * Opens the image picker for one image, cropped to the aspect ratio x:y. On Android Q and
     * later the result's getAndroidQToPath() is the cropped file, below Q getCutPath().
     */
    protected void startSelectSignImageAty(OnResultCallbackListener<LocalMedia> listener, int aspectRatioX, int aspectRatioY) {
        imagePicker()
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .forResult(listener);
    }

    private PictureSelectionModel imagePicker() {
        return PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .isCamera(true)
                .isAndroidQTransform(true);
    }

    /**
     * Loads the picker's thumbnails and previews with Glide.
     */
    private static final class GlideEngine implements ImageEngine {

        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
