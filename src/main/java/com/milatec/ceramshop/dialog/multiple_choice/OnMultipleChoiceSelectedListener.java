/*
 * The callback given the item selected in a choice dialog (possibly null) and the dialog's tag.
 */
package com.milatec.ceramshop.dialog.multiple_choice;

public interface OnMultipleChoiceSelectedListener {
    void onMultipleChoice(MultipleChoiceItem item, String tag);
}
