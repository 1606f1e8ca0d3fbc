/*
 * Holds one ArrangementLayout option: its display name, its position and a checked flag. The flag
 * starts false and is flipped by ArrangementClickListener.
 */
package com.pellelin.app.widget;

public final class ArrangementItem {
    final ArrangementLayout layout;
    private String name;

    public ArrangementItem(ArrangementLayout layout, String name, int position) {
        this.layout = layout;
        this.name = name;
        this.checked = false;
        this.position = position;
    }
    public String getName() {
        return name;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    /**
     * Package-private so that ArrangementClickListener can read it directly. It is written through
     * setChecked.
     */
    boolean checked;
    private int position;
}
