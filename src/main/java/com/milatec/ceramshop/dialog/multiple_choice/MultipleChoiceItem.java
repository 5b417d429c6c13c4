package com.milatec.ceramshop.dialog.multiple_choice;

/**
 * One row of a choice dialog: the title shown, a caller-defined tag (an id or value) and the
 * selected state.
 */
public class MultipleChoiceItem {
    private String title;
    private Object tag;
    private boolean selected;

    public MultipleChoiceItem(String title, Object tag) {
        this(title, tag, false);
    }

    public MultipleChoiceItem(String title, Object tag, boolean selected) {
        this.title = title;
        this.tag = tag;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
