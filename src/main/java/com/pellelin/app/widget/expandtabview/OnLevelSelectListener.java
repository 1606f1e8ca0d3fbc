/*
 * Callback reporting a chosen vehicle level, type code, name and position.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnLevelSelectListener {
    public void onLevelSelected(String level,String typeCode,String name, int selectedPosition);
}
