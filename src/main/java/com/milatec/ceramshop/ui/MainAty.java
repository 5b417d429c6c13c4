/*
 * Main screen with a bottom navigation bar whose buttons each switch the content area to a
 * fragment. A posted task builds a map from button view id to fragment entry, attaches click
 * handlers and clicks the default button. Content is then chosen from the launching intent's
 * KEY_SHOW_CONTENT extra on creation and on each new intent. If the user is not logged in, any
 * push alias for the stored user id is removed and the login screen is opened. Region data is also
 * fetched and cached.
 */
package com.milatec.ceramshop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.MainBottomNavigationItemBean;
import com.milatec.ceramshop.bean.system.GetRegionBean;
import com.milatec.ceramshop.ui.cart.CartFgt;
import com.milatec.ceramshop.ui.find_commodity.FindCommodityFgt;
import com.milatec.ceramshop.ui.index.IndexFgt;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.ui.mine.MineFgt;
import com.milatec.ceramshop.umeng.utils.AliasUtils;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.RegionUtils;
import com.milatec.tab.control.update.UpdateManager;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主页
 */
public class MainAty extends BaseAty {
    public static final String TAG = "MainAty";

    /**
     * The intent extra carries one of the VALUE_CONTENT_* button ids; an unknown id falls back to
     * the index button.
     */
    public static final String KEY_SHOW_CONTENT = "showContent";

    public static final int VALUE_CONTENT_INDEX = R.id.main_tv_index;
    public static final int VALUE_CONTENT_CLASSIFY = R.id.main_tv_classify;
    public static final int VALUE_CONTENT_CART = R.id.main_tv_cart;
    public static final int VALUE_CONTENT_MINE = R.id.main_tv_mine;

    @BindView(R.id.main_conlay_root)
    ConstraintLayout mainConlayRoot;
    @BindView(R.id.main_group_bottom_navigation)
    Group mainGroupBottomNavigation;

    /**
     * 默认呈现内容 id
     */
    private final int defaultShowContent = VALUE_CONTENT_INDEX;

    /**
     * Null until the posted initialization runs; showContent(int) does nothing while it is null.
     */
    private SparseArray<MainBottomNavigationItemBean> navigationItems;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_main;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.main_fralay_content;
    }

    @Override
    protected void onCreateActivity(Bundle arg0) {
        // The main screen has its own bottom bar, so the action bar is hidden.
        mActionBar.hide();// 隐藏 ActionBar
        UpdateManager.checkUpdate();   // 检查版本更新

        // 初始化底部导航
        mainGroupBottomNavigation.post(new Runnable() {
            @Override
            public void run() {
                // 默认呈现第一个项的内容，即选中第一个
                initializeBottomNavigation(mainConlayRoot, mainGroupBottomNavigation);
                // 设置内容
                showContent(getIntent());
            }
        });
    }

    @Override
    protected void requestData() {
        // Region data is requested on every start of this screen.
        getRegion();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a running instance switch tabs from a new intent, following the same login check
        // and fallback as on creation.
        showContent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through MainAty_ViewBinding right after the base onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 初始化底部导航
     *
     * @param parent           父布局
     * @param bottomNavigation Group 底部导航
     */
    private void initializeBottomNavigation(final ConstraintLayout parent, @NonNull Group bottomNavigation) {
        // 设置底部按钮呈现的对应的内容视图
        if (null == parent || null == bottomNavigation) {
            // The guard returns before the map is built, so navigationItems stays null and
            // showContent(int) later does nothing.
            return;
        }

        navigationItems = new SparseArray<>();
        navigationItems.append(VALUE_CONTENT_INDEX, new MainBottomNavigationItemBean(IndexFgt.class));
        navigationItems.append(VALUE_CONTENT_CLASSIFY, new MainBottomNavigationItemBean(FindCommodityFgt.class));
        // Only the cart entry gets the extra true flag; the click handler reads isCheckLoginStatus
        // to decide whether to check login.
        navigationItems.append(VALUE_CONTENT_CART, new MainBottomNavigationItemBean(CartFgt.class, true));
        navigationItems.append(VALUE_CONTENT_MINE, new MainBottomNavigationItemBean(MineFgt.class));

        // The Group's referenced ids are the bottom buttons; only those that are keys in
        // navigationItems get a click listener.
        int[] referencedIds = bottomNavigation.getReferencedIds();
        if (null == referencedIds || referencedIds.length == 0) {
            return;
        }

        for (int referencedId : referencedIds) {
            if (navigationItems.indexOfKey(referencedId) < 0) {
                continue;
            }

            parent.getViewById(referencedId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();

                    // Tapping the tab that is already shown does nothing, so the same fragment is
                    // not added twice.
                    if (navigationItems.indexOfKey(id) < 0 || view.isSelected()) {  // 如果不是底部按钮，或者已经选中，直接 return
                        return;
                    }

                    MainBottomNavigationItemBean mainBottomNavigationItemBean = navigationItems.get(id);

                    // 检查登录状态
                    if (mainBottomNavigationItemBean.isCheckLoginStatus()) {
                        // If the login check fails, the selection is not changed and no fragment
                        // is added.
                        if (!LoginStatusUtils.checkLoginStatus(MainAty.this)) {
                            return;
                        }
                    }

                    // 改变选中状态
                    changeBottomNavigationItemSelectedStatus(parent, bottomNavigation, view);

                    // 显示对应内容
                    addFragment(mainBottomNavigationItemBean.getContentView(), null);
                }
            });
        }

        // 默认呈现的内容
        showContent(defaultShowContent);
    }

    /**
     * 改变底部导航按钮选中的状态
     *
     * @param parent           父布局
     * @param bottomNavigation Group 底部导航
     * @param selectedView     选中的 View
     */
    private void changeBottomNavigationItemSelectedStatus(ConstraintLayout parent, @NonNull Group bottomNavigation, View selectedView) {
        // Marks only the view whose id matches selectedView as selected and clears the others;
        // onClick uses this selected state to ignore repeat taps.
        if (null == parent || null == bottomNavigation || null == selectedView) {
            return;
        }

        int[] referencedIds = bottomNavigation.getReferencedIds();
        if (null == referencedIds || referencedIds.length == 0) {
            return;
        }

        for (int referencedId : referencedIds) {
            View viewById = parent.getViewById(referencedId);
            viewById.setSelected(referencedId == selectedView.getId() ? true : false);
        }
    }

    /**
     * 设置呈现内容
     *
     * @param data 携带显示类型信息的 intent
     */
    private void showContent(Intent data) {
        // Not being logged in stops the method after finish() is called, so no tab is clicked.
        if (!LoginStatusUtils.isLogin()) {
            if (!TextUtils.isEmpty(getUserId_2())) {
                AliasUtils.delAlias(this, getUserId_2());
            }
            startActivity(LoginAty.class, null);
            finish();
            return;
        }
        // A null intent shows the default tab; a missing extra falls back to the same default.
        if (null == data) {
            showContent(defaultShowContent);
        } else {
            showContent(data.getIntExtra(KEY_SHOW_CONTENT, defaultShowContent));
        }
    }

    /**
     * 设置呈现内容
     *
     * @param itemId 要呈现的内容视图的 id
     */
    private void showContent(int itemId) {
        if (null == navigationItems) {
            return;
        }
        // Example: an id that is not a button key gives a negative index, so VALUE_CONTENT_INDEX
        // is clicked instead.
        int key = navigationItems.indexOfKey(itemId);
        if (key < 0) {
            itemId = defaultShowContent;
        }
        // performClick sends the request through the button's own listener, so the repeat check,
        // the login check, the selection update and addFragment all run.
        mainConlayRoot.getViewById(itemId).performClick();
    }

    private void getRegion() {
        // Posts with no parameters; the response data is stored through RegionUtils, read back and
        // printed.
        new ApiTool<MilaTecResponse<List<GetRegionBean>>>().postApi("System/getRegion", null, new ApiListener<MilaTecResponse<List<GetRegionBean>>>() {
            @Override
            public void onComplete(MilaTecResponse<List<GetRegionBean>> milaTecResponse, Call call, Response response) {
                RegionUtils.getInstance().saveRegion(MainAty.this, milaTecResponse.getData());
                List<GetRegionBean> region = RegionUtils.getInstance().getRegion(MainAty.this);
                System.out.println(region.toString());
            }
        });

    }
}
