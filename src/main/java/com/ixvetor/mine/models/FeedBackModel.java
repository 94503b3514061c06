/*
 * Handles a feedback thread. It posts new advice and replies with attached image URLs, uploads
 * image files to get those URLs, and fetches member data. Each request is posted through
 * HttpManager under rxObject. The add, reply and upload successes all go to one IAddAdvice
 * registered with setLisen, and each of those three listeners has an empty onError. getMember
 * instead reports to the constructor's listener. A typical flow uploads files with updataImageUrl,
 * receives URLs in uploadImageSuccess, and passes them to add or replay.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.UploadFilesApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.AddAdviceApi;
import com.ixvetor.mine.net.actionapi.GetMemberApi;
import com.ixvetor.mine.net.actionapi.ReplayAdviceApi;

import java.util.List;

public class FeedBackModel extends BaseModel {
    public FeedBackModel(Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(objectForSubscription, mOnHttpListener, onResultListener);
    }

    /**
     * Title, content and note are wrapped in an ItemModelBean, and the URL list is set beside it
     * on the action rather than inside the bean.
     */
    public void add(String title, String content, String note, List<String> url) {
        AddAdviceApi addAdviceApi = new AddAdviceApi(onAddAdviceLis, rxObject);
        AddAdviceApi.ItemModelBean bean = new AddAdviceApi.ItemModelBean();
        bean.setContent(content);
        bean.setNote(note);
        bean.setTitle(title);
        addAdviceApi.setItemModel(bean);
        addAdviceApi.setImgList(url);
        HttpManager.getInstance().postAction(addAdviceApi);
    }


    /**
     * The String body of the response is ignored, and the caller gets only a no-argument
     * onAddSuccess. Failures produce no callback.
     */
    HttpListener<String> onAddAdviceLis = new HttpListener<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String bean) throws Exception {
            if (mAddAdvice != null) {
                mAddAdvice.onAddSuccess();
            }
        }
    };
    /**
     * Shares mAddAdvice with the other listeners but calls repalyAdviceSuccess, so one IAddAdvice
     * can tell an add from a reply.
     */
    HttpListener<String> onReplayAdviceLis = new HttpListener<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String bean) throws Exception {
            if (mAddAdvice != null) {
                mAddAdvice.repalyAdviceSuccess();
            }
        }
    };


    /**
     * The only request in this model whose result and errors go to the constructor's HttpListener.
     */
    public void getMember() {
        GetMemberApi getMemberApi = new GetMemberApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(getMemberApi);
    }

    /**
     * Splits the reply into two beans. ItemModelBean holds the service id, title and content, and
     * CsModelBean holds isEnd. The image URLs go on the action itself.
     */
    public void replay(String serviceId, String title, String content, List<String> url, String isEnd) {
        ReplayAdviceApi replayAdviceApi = new ReplayAdviceApi(onReplayAdviceLis, rxObject);
        ReplayAdviceApi.ItemModelBean bean = new ReplayAdviceApi.ItemModelBean();
        bean.setContent(content);
        bean.setServiceId(serviceId);
        bean.setTitle(title);

        // isEnd is passed on as a string without checking its value.
        ReplayAdviceApi.CsModelBean bean1 = new ReplayAdviceApi.CsModelBean();
        bean1.setIsEnd(isEnd);
        replayAdviceApi.setItemModel(bean);
        replayAdviceApi.setCsModel(bean1);
        replayAdviceApi.setImgList(url);
        HttpManager.getInstance().postAction(replayAdviceApi);
    }


    /**
     * A single callback interface for three different actions, so an implementation must handle
     * all three methods even if it uses only one flow.
     */
    public interface IAddAdvice {

        void onAddSuccess();

        void uploadImageSuccess(List<String> url);

        void repalyAdviceSuccess();
    }

    private IAddAdvice mAddAdvice;

    public void setLisen(IAddAdvice addAdvice) {
        this.mAddAdvice = addAdvice;
    }


    /**
     * image and key are set as two parallel lists on UploadFilesApi, and the resulting URL list
     * comes back through mListener.
     */
    public void updataImageUrl(List<String> image, List<String> key) {
        UploadFilesApi handler = new UploadFilesApi(mListener, rxObject);
        handler.setFiles(image);
        handler.setTypes(key);
        HttpManager.getInstance().postAction(handler);
    }


    /**
     * Upload errors are swallowed. On success the URL list reaches IAddAdvice.uploadImageSuccess
     * when a listener is set.
     */
    HttpListener<List<String>> mListener = new HttpListener<List<String>>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<String> strings) {
            if (mAddAdvice != null) {
                mAddAdvice.uploadImageSuccess(strings);
            }
        }
    };


}
