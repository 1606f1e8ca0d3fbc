/*
 * Holds one node of an option tree: display text, a link, a key and a value, plus a list of child
 * nodes of the same type. A child refers to its parent only through the parentId string, not by
 * object reference, so callers must keep that string and the children list in step.
 */
package com.pellelin.app.bean;

import java.util.ArrayList;
import java.util.List;

public final class AbilityOption {

    private String name;
    private String title;
    private String summary;
    private String url;
    /** 评估项编码(age/education/marriage/career/housing) */
    private String key;
    /** 评估项的权重,或子选项的分值 */
    private String value;
    /** 子选项所属评估项的编码 */
    private String parentId;
    /**
     * Begins as an empty list, so iteration works before any setter runs; getChildren hands out
     * this same list, so adding to it changes this node.
     */
    private List<AbilityOption> children = new ArrayList<AbilityOption>();

    public final String getName() {
        return name;
    }
    public final void setName(String name) {
        this.name = name;
    }
    public final String getTitle() {
        return title;
    }
    public final void setTitle(String title) {
        this.title = title;
    }
    public final String getSummary() {
        return summary;
    }
    public final void setSummary(String summary) {
        this.summary = summary;
    }
    public final String getUrl() {
        return url;
    }
    public final void setUrl(String url) {
        this.url = url;
    }
    public final List<AbilityOption> getChildren() {
        return children;
    }
    public final void setChildren(List<AbilityOption> children) {
        this.children = children;
    }


    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getParentId() {
        return parentId;
    }

    public final void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
