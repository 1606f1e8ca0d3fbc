/*
 * Callback for a chosen city, given by its name and area id.
 */
package com.pellelin.app.widget.expandtabview;

public interface CitySelectCallback {
    void onSelect(String name, String areaId);
}
