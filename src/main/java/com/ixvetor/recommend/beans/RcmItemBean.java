/*
 * Groups two lists in one Serializable bean: bannerList of BannerList and newList of NewList. Its
 * setters store the given lists by reference and its getters return them, giving null for a list
 * never set.
 */
package com.ixvetor.recommend.beans;

import java.io.Serializable;
import java.util.List;

public class RcmItemBean implements Serializable {

    private static final long serialVersionUID = 5191392732497978735L;

    private List<BannerList> bannerList;

    private List<NewList> newList;

    public List<BannerList> getBannerList() {
        return bannerList;
    }

    public List<NewList> getNewList() {
        return newList;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public void setNewList(List<NewList> newList) {
        this.newList = newList;
    }
}
