/*
 * Immutable record of a name, a float score and an integer count, set once in the constructor;
 * only score and count have getters.
 */
package com.pellelin.app.bean;

public final class ScoreRecord{
    private String name;
    private float score;
    private int count;

    public ScoreRecord(String name, float score, int count){
        this.name = name;
        this.score = score;
        this.count = count;
    }

    public final float getScore(){
        return score;
    }

    public final int getCount(){
        return count;
    }
}
