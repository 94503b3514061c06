/*
 * Request for replyCustomerService: callers fill an ItemModelBean, a CsModelBean and a list of
 * image strings through the setters, then getFlowable passes this whole instance to the MemberApi
 * proxy created from the given Retrofit. The two nested beans are plain holders with getters and
 * setters; the setters store the objects they are given, so the objects set are the ones carried
 * by the request.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class ReplayAdviceApi extends CommonApi {
    /**
     * Holds content, note, serviceId and title for the reply; null until setItemModel is called.
     */
    private ItemModelBean itemModel;
    /**
     * Carries only the isEnd string; this class places no limit on its values.
     */
    private CsModelBean csModel;
    /**
     * Stored by reference in setImgList, so later changes to the caller's list are seen here too.
     */
    private List<String> imgList;

    public ReplayAdviceApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    public CsModelBean getCsModel() {
        return csModel;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).replyCustomerService(this);
    }

    public List<String> getImgList() {
        return imgList;
    }

    public ItemModelBean getItemModel() {
        return itemModel;
    }

    public void setCsModel(CsModelBean csModel) {
        this.csModel = csModel;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setItemModel(ItemModelBean itemModel) {
        this.itemModel = itemModel;
    }

    public static class ItemModelBean {

        private String content;

        private String note;

        private String serviceId;

        private String title;

        public String getContent() {
            return content;
        }

        public String getNote() {
            return note;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class CsModelBean {

        private String isEnd;

        public String getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(String isEnd) {
            this.isEnd = isEnd;
        }

    }
}
