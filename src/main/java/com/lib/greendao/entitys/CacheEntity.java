/*
 * A plain holder that pairs a methon key with a cached result string and its cacheTime. Nothing
 * here reads cacheTime, so its unit and any expiry rule are up to the callers.
 */
package com.lib.greendao.entitys;

public class CacheEntity {

    private String methon;

    private String cacheResult;

    /**
     * A long, so an entry made with the no-argument constructor reads as 0 until setCacheTime is
     * called.
     */
    private long cacheTime;

    public CacheEntity() {
    }

    public CacheEntity(String methon, String cacheResult, long cacheTime) {
        this.methon = methon;
        this.cacheResult = cacheResult;
        this.cacheTime = cacheTime;
    }

    public String getCacheResult() {
        return cacheResult;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public String getMethon() {
        return methon;
    }

    public void setCacheResult(String cacheResult) {
        this.cacheResult = cacheResult;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setMethon(String methon) {
        this.methon = methon;
    }
}
