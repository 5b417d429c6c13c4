/*
 * Sets up an identity certification screen. It inflates its layout, sets the window title, binds a
 * label, a name field, an ID-number field and a commit button to fields, and routes commit taps to
 * onViewClicked. No presenter is supplied.
 */
package com.milatec.ceramshop.ui.mine.user_info.certification;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.tab.ui.BasePresenter;

/**
 * 身份认证
 */
public class CertificationAty extends BaseAty {

    @BindView(R.id.text0)
    TextView text0;

    @BindView(R.id.certification_edt_name)
    EditText certificationEdtName;
    @BindView(R.id.certification_edt_id_number)
    EditText certificationEdtIdNumber;
    @BindView(R.id.certification_tv_commit)
    TextView certificationTvCommit;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_certification);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_certification;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * super.onCreate runs first. ButterKnife.bind(this) then looks the annotated ids up in the
     * window's decor view, and binding throws if any required id is missing from that view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @OnClick(R.id.certification_tv_commit)
    public void onViewClicked() {
    }

}
