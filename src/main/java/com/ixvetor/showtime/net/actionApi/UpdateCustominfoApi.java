/*
 * Sends an edited custominfo record to custominfo/updateCustominfo.do. Its fields and setters
 * match AddCustominfoApi: profile, Section list, password and head image. Unlike AddCustominfoApi,
 * the constructor leaves the progress setting at CommonApi's default.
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

public class UpdateCustominfoApi extends CommonApi {

    /**
     * Every field goes into the request body, so set them all before getFlowable or they are sent
     * as null.
     */
    private Custominfo custominfo;
    private List<Section> customInfoItemList;
    private String custominfoPwd;
    private String custominfoHeadImg;

    public UpdateCustominfoApi(HttpListener http, Object tag) {
        super(http, tag);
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
        // Retrofit serializes this instance as the @Body. The emitted BaseResultBean<String> is
        // typed only by the interface.
        return retrofit.create(CustominfoService.class).updateCustominfo(this);
    }
}
