/*
 * Shows a fixed strip of five participant avatars that does not depend on any data. Each avatar
 * loads the same drawable resource, with a fallback image. Only the first avatar shows the tag,
 * and every avatar except the last gets the main-color border.
 */
package com.milatec.ceramshop.ui.commodity.group.adt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ParticipantHeadAdt extends RecyclerView.Adapter<ParticipantHeadAdt.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_group_participant_head, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // INVISIBLE hides the tag but keeps its space, so every row keeps the same layout.
        if (0 == position){
            holder.participantHeadTvHeadTag.setVisibility(View.VISIBLE);
        } else {
            holder.participantHeadTvHeadTag.setVisibility(View.INVISIBLE);
        }

        // The border is set on every bind because holders are reused; the last item then overrides
        // it.
        holder.participantHeadCivHead.setBorderColor(ResourceUtils.getColor(holder.itemView.getContext(), R.color.clr_main));
        // With five items, position 4 gives 5 - 4 = 1, so only the last item matches.
        if (1 == getItemCount() - position) {
            // 0xffffff has a zero alpha byte, so read as an ARGB color it is fully transparent.
            holder.participantHeadCivHead.setBorderColor(0xffffff);
        }

        ImageLoader.loadResId2Image(R.drawable.img_default, holder.participantHeadCivHead, R.drawable.img_unknown_head);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 5, so positions 0 to 4 are always bound.
        return 5;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.participant_head_civ_head)
        CircleImageView participantHeadCivHead;
        @BindView(R.id.participant_head_tv_head_tag)
        TextView participantHeadTvHeadTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
