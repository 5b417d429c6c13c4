/*
 * Looks up the two views of a participant-head row by id and stores them in the holder's fields,
 * then nulls those fields on unbind. The binding keeps a reference to its holder only until unbind
 * is called.
 */
package com.milatec.ceramshop.ui.commodity.group.adt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ParticipantHeadAdt$ViewHolder_ViewBinding implements Unbinder {
  private ParticipantHeadAdt.ViewHolder target;

  @UiThread
  public ParticipantHeadAdt$ViewHolder_ViewBinding(ParticipantHeadAdt.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the view is not of the given type, ButterKnife's
    // findRequiredViewAsType throws. The quoted field name appears in that error message.
    target.participantHeadCivHead = Utils.findRequiredViewAsType(source, R.id.participant_head_civ_head, "field 'participantHeadCivHead'", CircleImageView.class);
    target.participantHeadTvHeadTag = Utils.findRequiredViewAsType(source, R.id.participant_head_tv_head_tag, "field 'participantHeadTvHeadTag'", TextView.class);
  }

  @Override
  public void unbind() {
    ParticipantHeadAdt.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.participantHeadCivHead = null;
    target.participantHeadTvHeadTag = null;
  }
}
