/*
 * Shows a single-choice list of brand beans passed in by the caller and returns the chosen brand
 * id as the activity result. The beans arrive as a parcelable list under KEY_CONTENT and are held
 * in content. The row click handler flips their selected flags and redraws, and the confirm menu
 * item scans the same beans for the first selected one. The result intent always carries RESULT_OK
 * and a String under RESULT_KEY.
 */
package com.milatec.ceramshop.ui.commodity.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetBrandBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.filter.adt.CommodityFilterAdt;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

public class CommodityFilterAty extends BaseAty {
    @BindView(R.id.commodity_filter_rv_content)
    RecyclerView commodityFilterRvContent;

    /**
     * Callers must put an ArrayList of parcelable brand beans under this key, or the activity
     * finishes at once.
     */
    public static final String KEY_CONTENT = "content";
    public static final String RESULT_KEY = "result";

    /**
     * The selected flags on these beans are the only selection state. The adapter reads them when
     * binding rows, and the confirm handler reads them when building the result.
     */
    private List<GetBrandBean.BrandBean> content;

    private CommodityFilterAdt mCommodityFilterAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_commodity_filter;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        content = getIntent().getParcelableArrayListExtra(KEY_CONTENT);
        // A missing extra yields null, and the activity closes instead of showing an empty
        // chooser.
        if (null == content)
            finish();
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_select_brand);

        commodityFilterRvContent.setLayoutManager(new LinearLayoutManager(this));
        DpLinearLayoutDecoration localDividerItemDecoration = new DpLinearLayoutDecoration(this, LinearLayoutManager.VERTICAL, 1);
        localDividerItemDecoration.setButtcockLine(true);
        commodityFilterRvContent.addItemDecoration(localDividerItemDecoration);
        mCommodityFilterAdt = new CommodityFilterAdt(content);
        mCommodityFilterAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps at most one brand selected: the tapped row toggles and every other row is
                // cleared. With row 0 selected, tapping row 2 selects 2 and clears 0, and tapping
                // row 2 again leaves nothing selected.
                int size = ListUtils.getSize(content);
                for (int i = 0; i < size; i++) {
                    if (i == position)
                        content.get(i).setSelected(!content.get(i).isSelected());
                    else
                        content.get(i).setSelected(false);
                }
                // A full redraw is needed because up to two rows change at once, the old selection
                // and the tapped one.
                mCommodityFilterAdt.notifyDataSetChanged();
            }
        });
        commodityFilterRvContent.setAdapter(mCommodityFilterAdt);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            // Stays empty when no brand is selected, so the caller still gets RESULT_OK. The loop
            // stops at the first selected bean, and the click handler guarantees there is at most
            // one.
            String brand = "";
            int size = ListUtils.getSize(content);
            for (int i = 0; i < size; i++) {
                GetBrandBean.BrandBean brandBean = content.get(i);
                if (brandBean.isSelected()) {
                    brand = brandBean.getBrand_id();
                    break;
                }
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra(RESULT_KEY, brand);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
