/*
 * Lists a member's collected items page by page and cancels single items, posting each action
 * through HttpManager under rxObject. getCollectList sends its results and errors to the
 * constructor's listener. delMembermark routes its success through onAddVoteLis to the
 * ICancleCollect set by setICancleCollectLisen. A failed cancel has an empty error handler and
 * gives no callback.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.beans.MemberMark;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.mine.net.actionapi.CanclelCollectApi;
import com.ixvetor.mine.net.actionapi.QueryCollectListApi;

public class GetCollectListModel extends BaseModel {

    public GetCollectListModel(Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(objectForSubscription, mOnHttpListener, onResultListener);
    }

    /**
     * Despite the listener's name, this cancels a collected item. The MemberMark is sent as given,
     * and success calls ICancleCollect with no data.
     */
    public void delMembermark(MemberMark bean) {
        CanclelCollectApi api = new CanclelCollectApi(onAddVoteLis, rxObject);
        api.setMemberMark(bean);
        HttpManager.getInstance().postAction(api);
    }


    /**
     * lastId is passed to the query so the server can return the next page after that item, and
     * the page arrives on the constructor's listener.
     */
    public void getCollectList(String lastId) {
        QueryCollectListApi handler = new QueryCollectListApi(mOnHttpListener, rxObject);
        handler.setLastId(lastId);
        HttpManager.getInstance().postAction(handler);
    }


    public interface ICancleCollect {
        void onCancleCollectSuccesss();
    }

    private ICancleCollect mICancleCollect;

    public void setICancleCollectLisen(ICancleCollect cancleLisen) {
        this.mICancleCollect = cancleLisen;
    }

    /**
     * The String returned by the cancel action is ignored. An unset ICancleCollect drops the
     * event, and errors do nothing.
     */
    HttpListener<String> onAddVoteLis = new HttpListener<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String bean) throws Exception {
            if (mICancleCollect != null) {
                mICancleCollect.onCancleCollectSuccesss();
            }
        }
    };

}
