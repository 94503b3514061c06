/*
 * Paged list of a member's fans. buildApi sends the "relMemberId" from the Intent, plus the last
 * loaded member id when loading more. onDataLoaded hands each page to FansAdapter and toggles the
 * empty-state view. Tapping a row opens that member's profile. A row's follow button goes through
 * FollowPresenter, and onFollowed or onUnfollowed then rewrites the follow state of the row saved
 * in position and refreshes only that row.
 */
package com.ixvetor.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.base.ui.BasePullWithRecyclerActivity;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.mine.R;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.entities.FansMsg;
import com.ixvetor.mine.entities.MemberfollowIdBean;
import com.ixvetor.mine.net.actionapi.GetFansListApi;
import com.ixvetor.mine.presenter.FollowPresenter;
import com.ixvetor.mine.ui.adapter.FansAdapter;
import com.ixvetor.mine.view.FollowView;

import java.util.List;

/**
 * 粉丝界面
 */
public class FansActivity extends BasePullWithRecyclerActivity<List<FansMsg>> implements HeaderFooterAdapter.OnItemClickListener, FollowView, FansAdapter.FansItemClickListener {
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;
    private FansAdapter adapter;
    @BindView(R.id.no_message)
    LinearLayout noMessage;

    private String memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_fans;
    }

    @Override
    public void onItemClick(View view, int position) {
        Navigator.openPersonalInfo(context, adapter.getItems().get(position).getMemberId());
    }

    @Override
    protected void onDataLoaded(List<FansMsg> data) {
        if (data.size() == 0) {
            noMessage.setVisibility(View.VISIBLE);
        } else {
            noMessage.setVisibility(View.GONE);
        }
        adapter.setItems(data);
    }

    /**
     * Row whose follow button was pressed last. Both presenter callbacks update this index, so a
     * second press before the first reply arrives changes which row they update.
     */
    private int position;

    @Override
    public void onItemButtonClick(View view, int position) {
        this.position = position;
        FansMsg info = data.get(position);
        // States 1 and 3 both unfollow and 2 follows; any other state does nothing.
        if (info.getFollowState() == 1) {
            //可以取消关注
            presenter.removeFollow(info.getMemberId());
        } else if (info.getFollowState() == 2) {
            //可以关注
            presenter.addFollow(info.getMemberId());
        } else if (info.getFollowState() == 3) {
            presenter.removeFollow(info.getMemberId());
        }
    }

    @Override
    public void onFollowed(String msg) {
        // A new follow is marked 3 when the list shown is the logged-in user's own fans, and 1
        // otherwise. memberId is set in buildApi, which must have run first.
        if (memberId.equals(UserInfoStore.getMemberId(context))) {
            adapter.getItems().get(position).setFollowState(3);
        } else {
            adapter.getItems().get(position).setFollowState(1);
        }
        // The "notify_focus_type" payload asks RecyclerView for a partial rebind of that one row.
        adapter.notifyItemChanged(position, "notify_focus_type");
    }

    private FollowPresenter presenter;

    @Override
    protected void initListeners() {
        presenter = new FollowPresenter(this);
        setTitle2("");
        setupDivider();
        adapter.setClickListener(this);
        adapter.setOnItemClickListener(this);
        tvNoMessage.setText(getString(R.string.fans_null));
    }

    @Override
    public void onUnfollowed(String msg) {
        adapter.getItems().get(position).setFollowState(2);
        adapter.notifyItemChanged(position, "notify_focus_type");
    }

    @Override
    protected BaseApi getApi() {
        return buildApi();
    }

    @Override
    protected RecyclerView.Adapter<SparseViewHolder> getAdapter() {
        adapter = new FansAdapter(context, data);
        return adapter;
    }

    protected CommonApi buildApi() {
        memberId = getIntent().getStringExtra("relMemberId");
        GetFansListApi api = new GetFansListApi(observer, this);
        MemberfollowIdBean mb = new MemberfollowIdBean();
        mb.setRelMemberId(memberId);
        api.setMemberfollowId(mb);
        // The next page is keyed by the member id of the last row held, so a first load sends no
        // last id.
        if (isLoadingMore()) {
            api.setLastId(data.get(data.size() - 1).getMemberId());
        }
        return api;
    }
}
