package com.ixvetor.mine.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.base.ui.BasePullWithRecyclerActivity;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.mine.R;
import com.ixvetor.mine.event.MessageRefreshEvent;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.view.MessageView;
import com.ixvetor.mine.view.UnReadView;
import com.ixvetor.mine.presenter.MessageClearPresenter;
import com.ixvetor.mine.presenter.UnReadPresenter;
import com.ixvetor.mine.entities.Message;
import com.ixvetor.mine.entities.UnReadCount;
import com.ixvetor.mine.net.actionapi.GetMemberMsgCenterApi;
import com.ixvetor.mine.ui.adapter.MessageAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message center list with paging, per-item delete, clear-all, and a red dot for unread system
 * messages.
 */
public class MessageActivity extends BasePullWithRecyclerActivity<List<Message>> implements MessageView, UnReadView, MessageAdapter.MessageClickListener, MessageAdapter.MessageLongClickListener {


    @BindView(R.id.message_red_tip)
    ImageView ivRedTip;
    private MessageAdapter messageAdapter;
    private MessageClearPresenter messagePresenter;
    /**
     * Row index captured when a delete is confirmed and used by onDeleteSuccess. Only one pending
     * delete is tracked, so a second confirm before the first reply overwrites it.
     */
    private int pendingDeletePosition;
    private UnReadPresenter unreadPresenter;

    protected CommonApi createRequestApi() {
        GetMemberMsgCenterApi api = new GetMemberMsgCenterApi(observer, this);
        // Paging uses the last loaded message's id as the cursor. With 20 rows loaded, the next
        // page starts after data.get(19). data must be non-empty when loading more.
        if (isLoadingMore()) {
            api.setLastId(data.get(data.size() - 1).getMsgCenterId());
        }
        return api;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_my_message;
    }

    @Override
    public void onLongClick(View view, final int position) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        // Recorded before the request so the success callback knows which row to
                        // drop.
                        pendingDeletePosition = position;
                        messagePresenter.deleteMessage(data.get(position).getMsgCenterId());
                        dialog.dismiss();
                        break;
                }

            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.del_comment));
        builder.setPositiveButton(context.getString(R.string.member_quit_ok), onClickListener);
        builder.setNegativeButton(context.getString(R.string.cancle), onClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onUnReadLoaded(UnReadCount unReadCount) {
        // An unread count of 0 hides the red dot. Any other value, including a negative one, shows
        // it.
        if (unReadCount.getMembermsgNotReadCount() == 0) {
            ivRedTip.setVisibility(View.GONE);
        } else {
            ivRedTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDataLoaded(List<Message> messages) {
        messageAdapter.setItems(messages);
    }

    @Override
    protected BaseApi getApi() {
        return createRequestApi();
    }

    @Override
    protected RecyclerView.Adapter<SparseViewHolder> getAdapter() {
        // The adapter is built on the activity's own data list, and later removals and clears on
        // data are passed back through setItems.
        messageAdapter = new MessageAdapter(context, data);
        return messageAdapter;
    }

    @Override
    public void onClick(View view, int pos) {
        Message message = data.get(pos);
        NavigationUtil.openArticleWebWithInfo(context, message.getInfoContentFullUrl(), message.getCustomInfoId(),
                message.getInfoMemberId(), message.getInfoMemberImg(), 1);
    }

    @Override
    public void onClearSuccess(Object result) {
        data.clear();
        messageAdapter.setItems(data);
    }

    /**
     * Reloads the list on the main thread when KefuActivity posts a refresh on back press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRefreshEvent event) {
        loadData();
    }

    @Override
    public void onDeleteSuccess(Object result) {
        data.remove(pendingDeletePosition);
        messageAdapter.setItems(data);
    }

    @Override
    protected void initListeners() {
        messagePresenter = new MessageClearPresenter(this);
        unreadPresenter = new UnReadPresenter(this);
        messageAdapter.setListeners((MessageAdapter.MessageClickListener) this,
                (MessageAdapter.MessageLongClickListener) this);

        setTitle2(context.getString(R.string.message_center));
        setRightText(context.getString(R.string.clear), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing sends the first row's last-clear date. With an empty list, no request
                // is sent.
                if (data.size() > 0) {
                    messagePresenter.clearMessages(data.get(0).getLastClearDate());
                }
            }
        });
        setupDivider();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the red dot every time the screen returns, for example after viewing system
        // messages.
        unreadPresenter.loadUnReadCount();
    }

    @OnClick({R.id.rl_system_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_system_message:
                Navigator.openSystemMessages(context);
                break;
        }

    }

}
