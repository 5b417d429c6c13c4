/*
 * Shows a horizontal row of group member avatars. setMembersBeans stores the list and triggers a
 * refresh, and getItemCount reports the list's size. Each bound row shows the tag only for the
 * first member. A member with an empty id is drawn as a placeholder slot, and any other member
 * gets a bordered avatar loaded from its URL.
 */
package com.milatec.ceramshop.ui.mine.my_group.adt;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.activity_group.GroupDetailBean;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.toolkit.ListUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DetailsParticipantHeadAdt extends RecyclerView.Adapter<DetailsParticipantHeadAdt.ViewHolder> {
    /**
     * Assigned only in setMembersBeans. The list is kept as passed, so later edits to it appear
     * only after another refresh.
     */
    private List<GroupDetailBean.MembersBean> membersBeans;

    @NonNull
    @Override
    public DetailsParticipantHeadAdt.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_group_participant_head, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsParticipantHeadAdt.ViewHolder holder, int position) {
        GroupDetailBean.MembersBean membersBean = membersBeans.get(position);
        // Both branches must set visibility, because recycled holders keep their old state.
        // INVISIBLE, unlike GONE, keeps the tag's space in the layout for the rest of the items.
        if (position == 0) holder.participantHeadTvHeadTag.setVisibility(View.VISIBLE);
        else holder.participantHeadTvHeadTag.setVisibility(View.INVISIBLE);
        // A null or empty member id marks an unfilled slot. It gets a fully transparent border and
        // the unknown-head drawable.
        if (TextUtils.isEmpty(membersBean.getM_id())) {
            // fully transparent white border
            holder.participantHeadCivHead.setBorderColor(0x00FFFFFF);
            ImageLoader.loadResId2Image(R.drawable.img_unknown_head, holder.participantHeadCivHead, R.drawable.img_unknown_head);
        } else {
            // Filled slots get a border in the main colour, and the member's avatar path is loaded
            // with icon_default_head as the third argument.
            holder.participantHeadCivHead.setBorderColor(ResourceUtils.getColor(holder.itemView.getContext(), R.color.clr_main));
            ImageLoader.loadUrl2Image(membersBean.getAvatar_path(), holder.participantHeadCivHead, R.drawable.icon_default_head);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(membersBeans);
    }

    public void setMembersBeans(List<GroupDetailBean.MembersBean> membersBeans) {
        this.membersBeans = membersBeans;
        // Every row is redrawn, since the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.participant_head_civ_head)
        CircleImageView participantHeadCivHead;
        @BindView(R.id.participant_head_tv_head_tag)
        TextView participantHeadTvHeadTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills both @BindView fields through the generated binding class. The Unbinder it
            // returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
