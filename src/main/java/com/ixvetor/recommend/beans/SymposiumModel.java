/*
 * Wraps a single String symposiumId with a getter and a setter; the value is null until set.
 */
package com.ixvetor.recommend.beans;

public class SymposiumModel {

    private String symposiumId;

    public String getSymposiumId() {
        return symposiumId;
    }

    public void setSymposiumId(String symposiumId) {
        this.symposiumId = symposiumId;
    }
}
