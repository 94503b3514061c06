/*
 * Request object for creating a customer-service conversation. The caller fills itemModel and
 * imgList, then getFlowable hands this very object to MemberApi.addCustomerService through
 * Retrofit. The listener and tag go to CommonApi unchanged.
 */
package com.ixvetor.mine.net.actionapi;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.member.MemberApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 新建客服会话(反馈): MemberApi.addCustomerService, 标题/内容/附加信息和已上传的图片
 */
public class AddAdviceApi extends CommonApi {
    private ItemModelBean itemModel;
    /**
     * Image entries are sent as given; this class neither uploads nor checks them.
     */
    private List<String> imgList;

    public AddAdviceApi(HttpListener l, Object tag) {
        super(l, tag);
    }

    /**
     * Because the object itself is the argument, both fields must be set before this is called; a
     * new Retrofit service proxy is created on every call.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(MemberApi.class).addCustomerService(this);
    }

    public ItemModelBean getItemModel() {
        return itemModel;
    }

    public void setItemModel(ItemModelBean itemModel) {
        this.itemModel = itemModel;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Text part of the request; title, content and note are plain Strings that this class does not
     * check.
     */
    public static class ItemModelBean {
        private String title;
        private String content;
        private String note;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
