/*
 * Holds one keyed data record: an id, a key, a display name, a value, an explanation, an order
 * code and a state, each with a plain getter and setter and no checks.
 */
package com.ixvetor.common.beans;

public class Report {

    private int dataId;
    private String dataKey;
    private String dataName;
    private String dataValue;
    private String explain;
    /**
     * orderCode and state are ints and read 0 when never set; nothing in this class sorts or
     * filters by them.
     */
    private int orderCode;
    private int state;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
