/*
 * Keeps one ScoreRecord list per score type string in a HashMap.
 */
package com.pellelin.app.bean;

import java.util.HashMap;
import java.util.List;

public final class ItemGroupMap {
    // <ScoreType, List<ScoreRecord>>
	private HashMap<String, List<ScoreRecord>> groups;

    public ItemGroupMap(){
        groups = new HashMap<String, List<ScoreRecord>>();
    }

    /**
     * Adding a type again replaces its earlier list.
     */
    public final void addGroup(String scoreType, List <ScoreRecord> scores){
    	groups.put(scoreType, scores);
    }

    /**
     * Returns null for a type never added.
     */
    public final List <ScoreRecord> getGroup(String scoreType){
        return groups.get(scoreType);
    }

    public final int groupCount(){
        return groups.size();
    }

    /**
     * Name order follows HashMap iteration, not insertion order.
     */
    public final String[] groupNames(){
        return groups.keySet().toArray(new String[0]);
    }
}
