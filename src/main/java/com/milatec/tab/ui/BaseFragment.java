package com.milatec.tab.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.milatec.ceramshop.config.MyApp;

import butterknife.ButterKnife;

/**
 * 基础 Fragment (MVP)
 * <p>
 * onCreateView inflates getLayoutResId(), binds the ButterKnife fields and creates the presenter;
 * onViewCreated then calls initialized(), onCreateFragment(savedInstanceState) and requestData().
 *
 * @param <V> the view interface given to the presenter
 * @param <T> the presenter
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment implements BaseView {

    protected T presenter;
    /**
     * The data the hosting BaseActivity passed to addFragment, or null.
     */
    protected Object mDataIn;
    protected MyApp application;

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * @return the presenter, or null for a screen without one
     */
    protected abstract T getPresenter();

    /**
     * 读取传入数据等初始化，最先调用
     */
    protected abstract void initialized();

    /**
     * 初始化视图，在 initialized 之后调用
     */
    protected abstract void onCreateFragment(Bundle savedInstanceState);

    /**
     * 请求数据，在 onCreateFragment 之后调用
     */
    protected abstract void requestData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        application = (MyApp) requireActivity().getApplication();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, root);
        presenter = getPresenter();
        if (presenter != null) {
            presenter.view = (V) this;
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialized();
        onCreateFragment(savedInstanceState);
        requestData();
    }

    /**
     * Shows the hosting BaseActivity's progress dialog.
     */
    @Override
    public void showProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).showProgress();
        }
    }

    @Override
    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(@StringRes int resId) {
        if (getContext() != null) {
            showToast(getString(resId));
        }
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
