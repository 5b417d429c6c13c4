/*
 * Shows a shop's factory environment images, received in the launch intent as a parcelable list,
 * in a two-column grid with an empty-state hint. Tapping an image opens the photo viewer on the
 * full list of image URLs, starting at the tapped position. Nothing is fetched from the network:
 * the adapter is built directly on the list taken from the intent.
 */
package com.milatec.ceramshop.ui.shop.context;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.ImageBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.photoview.PhotoViewAty;
import com.milatec.ceramshop.ui.shop.context.adt.FactoryContextAdt;
import com.milatec.ceramshop.utils.UnitConversionUtils;
import com.milatec.ceramshop.view.EmptyView;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class FactoryContextAty extends BaseAty {

    public static final String KEY_ENV_ARR = "envArr";

    @BindView(R.id.content_rv)
    RecyclerView contentRv;

    private List<ImageBean> envArr;

    private FactoryContextAdt mFactoryContextAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_factory_context;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_factory_context);

        contentRv.setLayoutManager(new GridLayoutManager(this, 2));
        contentRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Spacing depends on the column. Even positions are the left column, so they get
                // 15dp on the outer left and 7dp toward the gap; odd positions mirror that.
                // Position 3, for example, gets left 7dp and right 15dp, so the centre gap totals
                // 14dp beside 15dp outer margins.
                int position = parent.getChildLayoutPosition(view);
                outRect.left = UnitConversionUtils.dp2px(FactoryContextAty.this, position % 2 == 0 ? 15f : 7f);
                outRect.top = UnitConversionUtils.dp2px(FactoryContextAty.this, 15f);
                outRect.right = UnitConversionUtils.dp2px(FactoryContextAty.this, (position % 2 != 0) ? 15f : 7f);
            }
        });
        mFactoryContextAdt = new FactoryContextAdt(envArr);
        mFactoryContextAdt.setEmptyView(new EmptyView(this).setHint(getStr(R.string.str_defatult_no_data_hint)));
        mFactoryContextAdt.setOnItemClickListener((adapter, view, position) -> {
            startPhotoViewAty(position);
        });
        contentRv.setAdapter(mFactoryContextAdt);
    }

    @Override
    protected void initialized() {
        envArr = getIntent().getParcelableArrayListExtra(KEY_ENV_ARR);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void startPhotoViewAty(int position) {
        // The viewer takes plain URL strings, so the image beans are flattened to their absolute
        // URLs in list order. This keeps the tapped position pointing at the same image.
        ArrayList<String> pics = new ArrayList<>();
        final int SIZE = ListUtils.getSize(envArr);
        for (int i = 0; i < SIZE; i++) {
            pics.add(envArr.get(i).getAbs_url());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data", pics);
        bundle.putInt("pos", position);
        startActivity(PhotoViewAty.class, bundle);
    }
}
