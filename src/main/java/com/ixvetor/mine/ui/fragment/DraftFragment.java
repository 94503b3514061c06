/*
 * Lists the signed-in member's saved article drafts in reverse stored order and lets a long press
 * delete one after confirmation. Drafts come from an ArticleDbManager keyed by the member id in
 * UserInfoStore, are reversed, and are handed to ArticleDraftAdapter. The list reloads when a
 * DraftSavedEvent arrives or when a login action reports success. A deletion posts a
 * DraftDeletedEvent on the default EventBus. Both event handlers use draftAdapter, so they rely on
 * initViews having run first.
 */
package com.ixvetor.mine.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixvetor.common.events.AppActionEvent;
import com.ixvetor.common.events.DraftSavedEvent;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.mine.R;
import com.ixvetor.mine.events.DraftDeletedEvent;
import com.ixvetor.mine.ui.adapter.ArticleDraftAdapter;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftFragment extends BaseFragment {
    private ArticleDraftAdapter draftAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ArticleDbManager articleDbManager;
    /**
     * Kept in the adapter's order, so an adapter position indexes directly into it.
     */
    private List<Article> drafts = new ArrayList<>();

    /**
     * Arguments are set to an empty Bundle.
     */
    public static DraftFragment newInstance() {
        DraftFragment fragment = new DraftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DraftSavedEvent event) {
        reloadDrafts();
    }

    /**
     * A new ArticleDbManager is built on each reload so the member id is read again, which matters
     * after a login. The list is reversed to match the order used in initViews.
     */
    private void reloadDrafts() {
        drafts = new ArticleDbManager(UserInfoStore.getMemberId(context), context).getDrafts();
        java.util.Collections.reverse(drafts);
        draftAdapter.setArticles(drafts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        switch (event.type) {
            case LoginAction:
                // For LoginAction, data must be a Boolean; any other type fails this cast. A false
                // value leaves the list unchanged.
                boolean isLoggedIn = (boolean) event.data;
                if (isLoggedIn) {
                    reloadDrafts();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_draft;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Draws divider lines between draft rows, using the divider height and line colour
        // resources.
        com.ixvetor.libs.widgets.DividerItemDecoration decoration = new com.ixvetor.libs.widgets.DividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dy_divider_height)
                .colorResId(R.color.line_color)
                .build();

        recyclerview.setHasFixedSize(true);
        recyclerview.addItemDecoration(decoration);

        articleDbManager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
        drafts = articleDbManager.getDrafts();
        java.util.Collections.reverse(drafts);
        draftAdapter = new ArticleDraftAdapter(context, drafts);
        recyclerview.setAdapter(draftAdapter);
        draftAdapter.setLongClickListener(new ArticleDraftAdapter.ItemLongClickListener() {

            @Override
            public void onItemLongClick(final int position) {
                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Reloads and reverses the drafts from the database before
                                // deleting, so position indexes the stored list in the same order
                                // the adapter shows. A position outside that list makes get throw.
                                articleDbManager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
                                drafts = articleDbManager.getDrafts();
                                java.util.Collections.reverse(drafts);
                                articleDbManager.deleteDraft(drafts.get(position).getCustomInfoId());
                                // Removes the row locally instead of querying again, then hands
                                // the shortened list to the adapter.
                                drafts.remove(position);
                                draftAdapter.setArticles(drafts);
                                // The event is posted only after the draft has been deleted from
                                // the database.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new DraftDeletedEvent());
                                dialog.dismiss();
                                break;

                            default:
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.del_draft));
                builder.setPositiveButton(context.getString(R.string.member_quit_ok), listener);
                builder.setNegativeButton(context.getString(R.string.cancle), listener);
                builder.create().show();
            }
        });
    }

}
