package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * Sends the top-ten application details to tophrtt_addTopHrttInformation.do. Both fields go into
 * the body under their field names.
 */
public class AddTopHrttInformationApi extends CommonApi {
    /**
     集团名称    topHrttAudit    O    string
     logo    topHrttAudit    O    string
     名称    topHrttAudit    O    string
     联系人    topHrttAudit    O    string
     手机号    topHrttAudit    O    string
     微信    topHrttAudit    O    string
     QQ    topHrttAudit    O    string
     网址    topHrttAudit    O    string
     简介    topHrttAudit    O    string
     */
    private ApplyTopTenInfo topHrttAudit;
    /**
     * The spelling topHrttAuidtImg is the body key, so it has to stay as it is to match what the
     * server reads. It stays null until set.
     */
    private List<String> topHrttAuidtImg;

    public AddTopHrttInformationApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).addTopHrttInformation(this);
    }

    public ApplyTopTenInfo getTopHrttAudit() {
        return topHrttAudit;
    }

    public List<String> getTopHrttAuidtImg() {
        return topHrttAuidtImg;
    }

    public void setTopHrttAudit(ApplyTopTenInfo topHrttAudit) {
        this.topHrttAudit = topHrttAudit;
    }

    public void setTopHrttAuidtImg(List<String> topHrttAuidtImg) {
        this.topHrttAuidtImg = topHrttAuidtImg;
    }
}
