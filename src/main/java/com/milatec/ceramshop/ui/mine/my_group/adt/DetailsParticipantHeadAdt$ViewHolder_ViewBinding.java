/*
 * Connects a DetailsParticipantHeadAdt.ViewHolder to the two views in its inflated item. The
 * constructor looks up the avatar and tag views by id and stores them in the holder. unbind clears
 * those fields, and it can run only once.
 */
package com.milatec.ceramshop.ui.mine.my_group.adt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsParticipantHeadAdt$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. The null value is how a repeated unbind is
   * detected.
   */
  private DetailsParticipantHeadAdt.ViewHolder target;

  @UiThread
  public DetailsParticipantHeadAdt$ViewHolder_ViewBinding(DetailsParticipantHeadAdt.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error that ButterKnife raises when the id is missing or
    // the view has another type.
    target.participantHeadCivHead = Utils.findRequiredViewAsType(source, R.id.participant_head_civ_head, "field 'participantHeadCivHead'", CircleImageView.class);
    target.participantHeadTvHeadTag = Utils.findRequiredViewAsType(source, R.id.participant_head_tv_head_tag, "field 'participantHeadTvHeadTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsParticipantHeadAdt.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.participantHeadCivHead = null;
    target.participantHeadTvHeadTag = null;
  }
}
