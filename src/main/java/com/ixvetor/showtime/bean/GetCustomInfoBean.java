/*
 * Carries one custom info response: the Custominfo record plus its list of items.
 * AddCustominfoPresenter receives it from the model and passes it unchanged to the view's
 * showCustomInfo.
 */
package com.ixvetor.showtime.bean;

import com.lib.greendao.entitys.Section;

import java.io.Serializable;
import java.util.List;

public class GetCustomInfoBean implements Serializable{

    /**
     * Despite the name, the elements are greendao Section entities, not CustomInfoItemList
     * objects.
     */
    private List<Section> customInfoItemList;
    private Custominfo custominfo;

    public List<Section> getCustomInfoItemList() {
        return customInfoItemList;
    }

    public Custominfo getCustominfo() {
        return custominfo;
    }

    public void setCustomInfoItemList(List<Section> customInfoItemList) {
        this.customInfoItemList = customInfoItemList;
    }

    public void setCustominfo(Custominfo custominfo) {
        this.custominfo = custominfo;
    }
}
