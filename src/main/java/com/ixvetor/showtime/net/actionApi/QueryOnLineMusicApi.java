/*
 * Searches online music by posting this instance, which carries a song string and an offset
 * string, to custominfo_queryMusicList.do. The reply is a list of OnlineMusicBean.
 */
package com.ixvetor.showtime.net.actionApi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.net.service.CustominfoService;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryOnLineMusicApi extends CommonApi {
    private String song;
    /**
     * Kept as a String rather than a number, so no range or format check happens before sending.
     */
    private String offset;

    public QueryOnLineMusicApi(HttpListener http, Object tag) {
        super(http, tag);
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(CustominfoService.class).queryMusicList(this);
    }
}
