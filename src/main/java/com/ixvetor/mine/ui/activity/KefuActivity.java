/*
 * Shows the messages of one service conversation in a list, and lets the user reply while the
 * conversation is open. The conversation id comes from the "serviceId" intent extra. The presenter
 * is asked for the messages on every resume, and onMessageLoaded stores the latest conversation
 * and gives its items to the adapter. The reply button reads that stored conversation, so it does
 * nothing until a first load has arrived. Leaving the screen posts a MessageRefreshEvent on the
 * default EventBus.
 */
package com.ixvetor.mine.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.mine.R;
import com.ixvetor.mine.event.MessageRefreshEvent;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.view.KefuView;
import com.ixvetor.mine.presenter.KefuPresenter;
import com.ixvetor.mine.entities.KefuMessage;
import com.ixvetor.mine.ui.adapter.KefuMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KefuActivity extends ToolBarActivity implements KefuView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private KefuMessageAdapter messageAdapter;
    private KefuPresenter kefuPresenter;
    private String serviceId;
    /**
     * Latest conversation passed to onMessageLoaded; it is null before then, which is why
     * onViewClicked checks it first.
     */
    private KefuMessage kefuMessage;
    private List<KefuMessage.ListBean> messageList = new ArrayList<>();

    @Override
    public void onMessageLoaded(KefuMessage kefuMessage) {
        this.kefuMessage = kefuMessage;
        messageAdapter.setItems(kefuMessage.getList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initListeners() {
        kefuPresenter = new KefuPresenter(this);
        serviceId = getIntent().getStringExtra("serviceId");
        messageAdapter = new KefuMessageAdapter(context, messageList);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(messageAdapter);
        setTitle2(UserInfoStore.getNickname(context));
        setNavigationAction(-1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Posted after finish() so that subscribers to MessageRefreshEvent can update once this
        // screen closes.
        EventBus.getDefault().post(new MessageRefreshEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so messages sent from the reply screen opened below show up
        // when the user comes back.
        kefuPresenter.loadMessageDetails(serviceId);
    }

    @OnClick(R.id.iv_replay)
    public void onViewClicked() {
        if (kefuMessage != null){
            // An end flag of "1" blocks replying and shows a toast instead; any other value opens
            // the reply screen with the serviceId and the same flag.
            if (kefuMessage.getIsEnd().equals("1")){
                ToastUtils.showToast(context,"该会话已结束");
            }else{
                Navigator.openReplayMessage(context,serviceId,kefuMessage.getIsEnd());
            }
        }
    }
}
