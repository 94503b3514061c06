/*
 * Presenter that forwards add and delete mark requests to DealMarkModel. Add results arrive
 * through the generic onResult and delete results through the model's delete listener, and both
 * are passed on to the string view.
 */
package com.ixvetor.common.presenters;

import com.ixvetor.common.beans.MemberMark;
import com.ixvetor.common.callback.StringResultListener;
import com.ixvetor.common.models.DealMarkModel;

public class DealMarkPresenter extends BasePresenter<StringResultListener,DealMarkModel,String> implements DealMarkModel.OnSetDelMarkListener{
    public DealMarkPresenter(Object owner) {
        super(owner);
        // Must run after super, because the model exists only once the base constructor has built
        // it.
        model.setDelMarkListener(this);
    }

    public void addMark(MemberMark memberMark) {
        model.addMark(memberMark);
    }
    public void delMark(MemberMark memberMark){
        model.delMark(memberMark);
    }
    @Override
    public void onResult(String data) {
        view.onSuccess(data);
    }

    @Override
    public void onDelSuccess(String data) {
        view.onFailure(data);
    }
}
