/*
 * ButterKnife binding for the bank card form. It assigns the three input fields and the card type
 * label from the root view into the activity's fields. unbind nulls them and clears the target,
 * throwing if called again. No listeners are attached here, because the activity adds the card
 * number watcher itself.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.bank_card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class AdditionBankCardAty_ViewBinding implements Unbinder {
  private AdditionBankCardAty target;

  public AdditionBankCardAty_ViewBinding(AdditionBankCardAty target) {
    // Resolves views under the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AdditionBankCardAty_ViewBinding(AdditionBankCardAty target, View source) {
    this.target = target;

    target.cardholderEdt = Utils.findRequiredViewAsType(source, R.id.cardholder_edt, "field 'cardholderEdt'", EditText.class);
    target.cardNumberEdt = Utils.findRequiredViewAsType(source, R.id.card_number_edt, "field 'cardNumberEdt'", EditText.class);
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'phoneNumberEdt'", EditText.class);
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_tv, "field 'cardTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AdditionBankCardAty target = this.target;
    // A second unbind fails here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardholderEdt = null;
    target.cardNumberEdt = null;
    target.phoneNumberEdt = null;
    target.cardTypeTv = null;
  }
}
