/*
 * Shows system messages as a pull-to-refresh list with paging, and a placeholder when the list is
 * empty. The base class supplies the list view, the data collection and the loading cycle. This
 * class supplies the request through getApi, which asks for messages after the last loaded id when
 * loading more, and renders results in onDataLoaded. A title-bar menu lets the user mark all
 * messages read or clear them through SystemMessageClearPresenter, whose callbacks reload or empty
 * the list. Tapping a row opens the detail screen for that message's id.
 */
package com.ixvetor.mine.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.widgets.ActionSheetDialog;
import com.ixvetor.libs.base.ui.BasePullWithRecyclerActivity;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.libs.widgets.DividerItemDecoration;
import com.ixvetor.mine.R;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.view.SystemMessageListView;
import com.ixvetor.mine.entities.SystemMessage;
import com.ixvetor.mine.net.actionapi.GetSystemMsgApi;
import com.ixvetor.mine.presenter.SystemMessageClearPresenter;
import com.ixvetor.mine.ui.adapter.SystemMessageAdapter;

import java.util.List;

public class SystemMessageActivity extends
    BasePullWithRecyclerActivity<List<SystemMessage>> implements SystemMessageListView {
  @BindView(R.id.tv_no_message)
  TextView tvNoMessage;
  @BindView(R.id.no_message)
  LinearLayout noMessage;

  private SystemMessageClearPresenter presenter;
  private SystemMessageAdapter adapter;

  @Override protected int getLayoutId() {
    return R.layout.aty_system_message;
  }

  @Override protected BaseApi getApi() {
    return createApi();
  }

  /**
   * The adapter is kept in a field because initListeners and the load callbacks use it, so
   * getAdapter must have run before initListeners.
   */
  @Override protected RecyclerView.Adapter<SparseViewHolder> getAdapter() {
    adapter = new SystemMessageAdapter(context, data);
    return adapter;
  }

  @Override protected void onDataLoaded(List<SystemMessage> datas) {
    // datas is the whole list (data), never null; the placeholder shows only while it is empty.
    if (datas.size() == 0) {
      noMessage.setVisibility(View.VISIBLE);
    } else {
      noMessage.setVisibility(View.GONE);
    }
    adapter.setItems(datas);
  }

  /**
   * loadData runs on every resume, so the list is requested again after returning from the detail
   * screen, where a message may have been deleted.
   */
  @Override protected void onResume() {
    super.onResume();
    loadData();
  }

  protected CommonApi createApi() {
    GetSystemMsgApi api = new GetSystemMsgApi(observer, this);
    // Paging uses the last item's memberMsgId as the cursor: with 20 loaded messages, the id of
    // data.get(19) is sent; a refresh, or an empty list, sends no id.
    if (isLoadingMore() && data.size() > 0) {
      api.setLastId(data.get(data.size() - 1).getMemberMsgId());
    }
    return api;
  }

  @Override protected void initListeners() {
    presenter = new SystemMessageClearPresenter(this);

    tvNoMessage.setText(getString(R.string.message_null));
    setTitle2(context.getString(R.string.message_center));

    setRightIcon(R.drawable.ic_menu, new View.OnClickListener() {
      @Override public void onClick(View view) {
        ActionSheetDialog actionSheet = ActionSheetDialog.create(new String[] {
            "全部标记为已读", "清空"
        }, new String[] {
            "取消"
        }, 16, R.color.search_gray, R.color.service_black);
        actionSheet.setOnItemClickListener(new ActionSheetDialog.ItemClickListener() {
          @Override public void onClick(int position) {
            // Positions 0 and 1 follow the order of the first array; any other position is
            // ignored.
            switch (position) {
              case 0:
                presenter.markAllRead();
                break;
              case 1:
                presenter.clearSystemMessages();
                break;
            }
          }
        });
        actionSheet.show((Activity) context);
      }
    });
    setupDivider();

    adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // position is used directly as an index into data, so adapter positions must line up with
        // data indices.
        Navigator.openSystemMessageDetail(context, data.get(position).getMemberMsgId());
      }
    });
  }

  @Override protected void initViews() {
    super.initViews();

    DividerItemDecoration itemDecoration =
        new DividerItemDecoration.Builder(context).sizeResId(R.dimen.default_divider_height)
            .marginLeft(getResources().getDimension(R.dimen.default_divider_padding))
            .colorResId(R.color.line_color)
            .build();
    recyclerView.addItemDecoration(itemDecoration);
  }

  @Override public void onClearSuccess(Object o) {
    // After a successful clear, the local list is emptied and the placeholder is shown without
    // asking the server again.
    data.clear();
    adapter.setItems(data);
    if (data.size() == 0) {
      noMessage.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onReadSuccess(Object o) {
    // Reloads instead of editing items in place, so read state comes from the server's reply.
    loadData();
  }
}
