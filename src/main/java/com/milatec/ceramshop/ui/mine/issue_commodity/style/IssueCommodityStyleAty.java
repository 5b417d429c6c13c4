/*
 * Shows the allowed values of one product specification passed in through the intent, and returns
 * that specification with the tapped value set as the activity result. initialized() reads the
 * style extra and closes the screen when it is absent. onCreateActivity() then builds the list
 * from the style's values and marks its current value. A tap writes the chosen value into the same
 * style object, puts that object under KEY_RESULT and finishes with RESULT_OK.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity.style;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.UpdatePageBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.issue_commodity.style.adt.IssueCommodityStyleAdt;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

/**
 * 发布商品 - 选择规格
 */
public class IssueCommodityStyleAty extends BaseAty {

    /**
     * 返回的结果
     */
    public static final String KEY_RESULT = "result";
    /**
     * Intent extra key under which the caller passes the specification as a Parcelable;
     * initialized() reads it.
     */
    public static final String KEY_STYLE = "style";

    @BindView(R.id.content_rv)
    RecyclerView contentRv;

    /**
     * Specification being edited; its value is changed in place and sent back as the result.
     */
    private UpdatePageBean.StyleBean style;
    private IssueCommodityStyleAdt issueCommodityStyleAdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_issue_commodity_style;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        style = getIntent().getParcelableExtra(KEY_STYLE);
        if (style == null) {
            finish();
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Reads the style stored by initialized(), so that step has to run before this one.
        setTitle(style.getName());

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.addItemDecoration(new DpLinearLayoutDecoration(this, 1, 1));
        List<String> allValue = style.getAllValue();
        issueCommodityStyleAdt = new IssueCommodityStyleAdt(allValue);
        issueCommodityStyleAdt.setOnItemClickListener((adapter, view, position) -> {
            String value = issueCommodityStyleAdt.getItem(position);
            // The tapped value overwrites whatever value the style carried when it came in.
            style.setValue(value);
            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_RESULT, style);
            setResult(RESULT_OK, resultIntent);
            finish();
        });
        contentRv.setAdapter(issueCommodityStyleAdt);
        // Preselects a row only when both the option list and the current value are non-empty.
        // indexOf gives -1 when the value is not among the options, for example value "XL" with
        // options ["S","M"], and -1 leaves no row marked.
        if (!ListUtils.isEmpty(allValue) && !TextUtils.isEmpty(style.getValue())) {
            issueCommodityStyleAdt.setSelectedPosition(allValue.indexOf(style.getValue()));
        }
    }

}
