/*
 * Request for settingAward carrying one awardState string; getFlowable passes this instance to the
 * MemberApi proxy created from the given Retrofit.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class SettingAwardApi extends CommonApi {
    /**
     * Package-private rather than private, so classes in this package can read or set it without
     * the accessors.
     */
    String awardState;
    public SettingAwardApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    public String getAwardState() {
        return awardState;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).settingAward(this);
    }

    public void setAwardState(String awardState) {
        this.awardState = awardState;
    }
}
