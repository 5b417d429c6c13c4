/*
 * Feeds the avatar strip nested in each MyGroupAdt card, with one
 * listitem_my_group_participant_head row per PersonAvatarBean. Each row loads its avatar path,
 * with img_default passed as the third argument.
 */
package com.milatec.ceramshop.ui.mine.my_group.adt;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.activity_group.MyGroupBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class ParticipantHeadAdt extends BaseQuickAdapter<MyGroupBean.PersonAvatarBean, BaseViewHolder> {
    public ParticipantHeadAdt(@Nullable List<MyGroupBean.PersonAvatarBean> data) {
        super(R.layout.listitem_my_group_participant_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupBean.PersonAvatarBean item) {
        // The cast requires my_group_civ_head to be an ImageView in the row layout. If it is not,
        // a ClassCastException is thrown at bind time.
        ImageLoader.loadUrl2Image(item.getAvatar_path(), (ImageView) helper.getView(R.id.my_group_civ_head), R.drawable.img_default);
    }
}
