/*
 * Builds one page of the followed-members query. It has the same fields as the fans query, but
 * getFlowable posts this object to MemberApi.getFocusList, which also returns a
 * BaseResultBean<List<FansMsg>>.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.entities.MemberfollowIdBean;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetFocusListApi extends CommonApi {
    /**memberfollowId    O    MemberfollowIdBean    关注会员ID
     lastId    O    string    最后行ID(如不是第一页，必须要传)
     */
    private MemberfollowIdBean memberfollowId;
    /**
     * This is the cursor into the list; update it from the previous page's last row before asking
     * for the next page.
     */
    private String lastId;


    public GetFocusListApi(HttpListener baseCallBack, Object o) {
        super(baseCallBack, o);
        // The show-progress flag is set for every instance, as in the fans query.
        setShowProgress(true);
    }


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).getFocusList(this);
    }

    public String getLastId() {
        return lastId;
    }

    public MemberfollowIdBean getMemberfollowId() {
        return memberfollowId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setMemberfollowId(MemberfollowIdBean memberfollowId) {
        this.memberfollowId = memberfollowId;
    }
}
