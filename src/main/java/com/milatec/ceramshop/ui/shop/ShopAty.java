/*
 * Shop screen that hosts three tabs (shop index, all commodities and factory info) in one content
 * container. The shop id from the launch intent is required, and without it the screen closes.
 * After creation, each view in the navigation group gets a click handler. The handler marks only
 * that view as selected and shows the fragment class mapped to its id, passing the shop id along.
 * The index tab is then clicked once so it opens first.
 */
package com.milatec.ceramshop.ui.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.shop.fgt.AllCommodityFgt;
import com.milatec.ceramshop.ui.shop.fgt.FactoryInfoFgt;
import com.milatec.ceramshop.ui.shop.fgt.ShopIndexFgt;
import com.milatec.tab.ui.BasePresenter;

public class ShopAty extends BaseAty {

    public static final String KEY_SHOP_ID = "shopId";

    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    @BindView(R.id.shop_group_navigation)
    Group shopGroupNavigation;
    @BindView(R.id.shop_index_tv)
    TextView shopIndexTv;
    @BindView(R.id.all_commodity_tv)
    TextView allCommodityTv;
    @BindView(R.id.factory_info_tv)
    TextView factoryInfoTv;
    @BindView(R.id.shop_srl_root)
    ConstraintLayout shopSrlRoot;

    private String shopId;

    @Override
    protected int getFragmentContainerId() {
        return R.id.content_fl;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_shop;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        mActionBar.hide();

        // Posting defers the navigation setup to a later turn of the UI thread instead of running
        // it inside creation.
        shopGroupNavigation.post(() -> {
            initializeNavigation(shopSrlRoot, shopGroupNavigation);
        });
    }

    @Override
    protected void initialized() {
        shopId = getIntent().getStringExtra(KEY_SHOP_ID);
        // An absent or empty id ends the screen, since every tab fragment is opened with this id.
        if (TextUtils.isEmpty(shopId)) {
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean isChangeStatusBar() {
        return false;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    private void initializeNavigation(ConstraintLayout root, Group group) {
        if (root == null) {
            return;
        }
        if (group == null) {
            return;
        }
        // Maps each tab view id to the fragment class it shows. A referenced view without an entry
        // only changes selection when clicked.
        SparseArray<Class> fragments = new SparseArray<>();
        fragments.append(R.id.shop_index_tv, ShopIndexFgt.class);
        fragments.append(R.id.all_commodity_tv, AllCommodityFgt.class);
        fragments.append(R.id.factory_info_tv, FactoryInfoFgt.class);
        int[] referencedIds = group.getReferencedIds();
        final int count = referencedIds.length;
        for (int i = 0; i < count; i++) {
            root.getViewById(referencedIds[i]).setOnClickListener(v -> {
                for (int j = 0; j < count; j++) {
                    // Selection is exclusive: the clicked view becomes selected and every other
                    // referenced view is cleared.
                    root.getViewById(referencedIds[j]).setSelected(v.getId() == referencedIds[j]);
                }
                Class<?> classify = fragments.get(v.getId());
                if (classify == null) {
                    return;
                }
                addFragment(classify, shopId);
            });
        }
        // Opens the index tab at start through the same listener a user click uses.
        root.getViewById(R.id.shop_index_tv).performClick();
    }
}
