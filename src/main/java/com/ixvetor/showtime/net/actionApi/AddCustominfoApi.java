/*
 * Request object for creating a custominfo record. The caller fills in the profile, its list of
 * Section items, a password string and a head-image string through the setters, then calls
 * getFlowable. That method passes the whole instance to CustominfoService.addCustominfo as the
 * POST body. Of all the request classes shown, only this constructor calls setShowProgress(true).
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.bean.Custominfo;
import com.ixvetor.showtime.net.service.CustominfoService;
import com.lib.greendao.entitys.Section;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class AddCustominfoApi extends CommonApi {
    /**
     * Part of the request body, so every setter has to run before getFlowable; a field left unset
     * stays null.
     */
    private Custominfo custominfo;
    private List<Section> customInfoItemList;
    private String custominfoPwd;
    private String custominfoHeadImg;

    public AddCustominfoApi(HttpListener http, Object tag) {
        super(http, tag);
        setShowProgress(true);
    }

    public Custominfo getCustominfo() {
        return custominfo;
    }

    public void setCustominfo(Custominfo custominfo) {
        this.custominfo = custominfo;
    }

    public List<Section> getCustomInfoItemList() {
        return customInfoItemList;
    }

    public void setCustomInfoItemList(List<Section> customInfoItemList) {
        this.customInfoItemList = customInfoItemList;
    }

    public String getCustominfoPwd() {
        return custominfoPwd;
    }

    public void setCustominfoPwd(String custominfoPwd) {
        this.custominfoPwd = custominfoPwd;
    }

    public String getCustominfoHeadImg() {
        return custominfoHeadImg;
    }

    public void setCustominfoHeadImg(String custominfoHeadImg) {
        this.custominfoHeadImg = custominfoHeadImg;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // The raw Flowable that comes back emits BaseResultBean<String>; that type is set only by
        // the service declaration.
        return retrofit.create(CustominfoService.class).addCustominfo(this);
    }
}
