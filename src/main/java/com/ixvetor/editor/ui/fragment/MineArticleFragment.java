/*
 * Lists the user's articles by merging locally stored ones from WebDbManager with those returned
 * by the server's queryListCustominfo, with a search header that filters by title. Both
 * searchDatas and onRefreshListview send the title and, when mCurrentAction is 3, the customInfoId
 * of the last loaded item. When mCurrentAction is 2, local articles are merged in. Any local
 * article whose customInfoId also comes back from the server is deleted from the database and
 * dropped. On a network failure the list shows only the local database. The fragment registers on
 * EventBus in onCreate and unregisters in onDestroy; refresh_home reloads the list and
 * NetExceptionEvent redraws it.
 */
package com.ixvetor.editor.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.adapter.HomeAdapter;
import com.ixvetor.editor.bean.ActionEventEnum;
import com.ixvetor.editor.bean.NetExceptionEvent;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.db.WebDbManager;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.utils.MLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ixvetor.app.base.BaseListFragment;
import net.ixvetor.app.bean.ResultList;

@SuppressLint("InflateParams")
public class MineArticleFragment extends BaseListFragment<WebArticle> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_article, null);
        return view;
    }

    @Override
    protected View getHeaderView(LayoutInflater inflater) {
        View headerView = inflater.inflate(R.layout.layout_search_header, null);
        tv_search = (EditText) headerView.findViewById(R.id.tv_search);
        // A search runs only on the keyboard's search action; returning false leaves the default
        // editor handling in place.
        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchDatas();
                }
                return false;
            }

        });
        return headerView;
    }

    /**
     * 按标题名称模糊查询记录信息
     */
    private void searchDatas() {
        // infoTitle is kept as a field because onSuccess checks it later to decide whether local
        // articles are shown.
        infoTitle = tv_search.getText().toString();
        String customInfoId = "";
        // Unlike onRefreshListview, this takes the last item's id even when it is "A1".
        if (mCurrentAction == 3 && mData.size() > 0) customInfoId = mData.get(mData.size() - 1).customInfoId;

        // 查询网络
        NetManager.queryListCustominfo(getActivity(),infoTitle, customInfoId,new OnOkHttpResponseHandler(getActivity(), false) {
            @Override
            public void onSuccess(String result) {
                List<WebArticle> allList = new ArrayList<WebArticle>();
                List<WebArticle> dbList = new ArrayList<WebArticle>();
                List<WebArticle> netList = new ArrayList<WebArticle>();
                
                netList.addAll(JSON.parseArray(result, WebArticle.class));

                if (mCurrentAction == 2) dbList.addAll(WebDbManager.getInstance().getArticleList());
                // Each local article with an id is compared against every server article, and a
                // match removes it from both the database and dbList, so the same article is not
                // listed twice.
                for (Iterator<WebArticle> iter = dbList.iterator(); iter.hasNext();) {
                    WebArticle e = iter.next();
                    if(!TextUtils.isEmpty(e.customInfoId)) {
                        for (int i = 0; i < netList.size(); i++) {
                            WebArticle item = netList.get(i);
                            if (TextUtils.equals(e.customInfoId, item.customInfoId)) {
                                WebDbManager.getInstance().deleteArticle(e.customInfoId);
                                iter.remove();
                            }
                        }
                    }
                }
                // Local articles are included only when the search title is empty, so a title
                // search lists server results only.
                if(infoTitle.isEmpty()) allList.addAll(dbList);

                allList.addAll(netList);

                // A missing author name is filled with the current user's nickname, and items with
                // id "A1" always show the app name.
                for (Iterator<WebArticle> iter = allList.iterator(); iter.hasNext();) {
                    WebArticle e = iter.next();
                    if (TextUtils.isEmpty(e.memberPetName)) e.memberPetName = AppContext.getInstance().getUser().memberPetName;
                    if (TextUtils.equals(e.customInfoId, "A1")) e.memberPetName = getString(R.string.app_name);
                }
                initListData(allList);
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure the current data is cleared and every local article is shown, without
                // filtering by title.
                mData.clear();
                initListData(WebDbManager.getInstance().getArticleList());
            }
        });
    }

    @Override
    public BaseAdapter getAdapter(List<WebArticle> list) {
        mAdapter = new HomeAdapter(getActivity(), list);
        return mAdapter;
    }

    @Override
    public void onRefreshListview(int mCurrentPage) {
        infoTitle = tv_search.getText().toString();
        String customInfoId = "";
        if (mCurrentAction == 3 && mData.size() > 0) {
            customInfoId = mData.get(mData.size() - 1).customInfoId;
            // If the last item is "A1", the cursor steps back to the item before it, or becomes ""
            // when "A1" is the only item.
            if("A1".equals(customInfoId)) customInfoId = mData.size() > 1 ? mData.get(mData.size() - 2).customInfoId : "";
        }

        // 查询网络
        NetManager.queryListCustominfo(getActivity(),infoTitle, customInfoId,
                                       new OnOkHttpResponseHandler(getActivity(), false) {
            @Override
            public void onSuccess(String result) {
                List<WebArticle> allList = new ArrayList<WebArticle>();
                List<WebArticle> dbList = new ArrayList<WebArticle>();
                List<WebArticle> netList = new ArrayList<WebArticle>();
                netList.addAll(JSON.parseArray(result, WebArticle.class));
                
                if (mCurrentAction == 2) dbList.addAll(WebDbManager.getInstance().getArticleList());
                for (Iterator<WebArticle> iter = dbList.iterator(); iter.hasNext();) {
                    WebArticle e = iter.next();
                    if(!TextUtils.isEmpty(e.customInfoId)) {
                        for (int i = 0; i < netList.size(); i++) {
                            WebArticle item = netList.get(i);
                            if (TextUtils.equals(e.customInfoId, item.customInfoId)) {
                                WebDbManager.getInstance().deleteArticle(e.customInfoId);
                                iter.remove();
                            }
                        }
                    }
                }
                
                MLog.e("size:" + dbList.size() + ",netList.size:" + netList.size());
                // Here the local articles are added whatever the title, unlike in searchDatas;
                // with mCurrentAction other than 2, dbList is empty.
                allList.addAll(dbList);
                allList.addAll(netList);

                for (Iterator<WebArticle> iter = allList.iterator(); iter.hasNext();) {
                    WebArticle e = iter.next();
                    if (TextUtils.isEmpty(e.memberPetName)) e.memberPetName = AppContext.getInstance().getUser().memberPetName;
                    if (TextUtils.equals(e.customInfoId, "A1")) e.memberPetName = getString(R.string.app_name);
                }
                initListData(allList);
            }

            @Override
            public void onFailure(String errorMessage) {
                mData.clear();
                initListData(WebDbManager.getInstance().getArticleList());
            }
        });
    }

    private void initListData(List<WebArticle> list) {
        // The list is wrapped in a ResultList so loadLvData receives it together with that
        // ResultList's page size.
        ResultList<WebArticle> reslist = new ResultList<WebArticle>();
        reslist.getList().addAll(list);
        loadLvData(reslist.getPageSize(), reslist);
    }

    public void onRefreshMineArticleList() {
        // getActivity() is null while the fragment is detached, so refreshes are ignored then.
        if (getActivity() == null) return;
        onRefresh();
    }

    protected void onShowMineArticle(WebArticle e) {
        if (getActivity() == null) return;
        for (int i = 0 ; i < mData.size(); i++) {
            WebArticle mArticle = mData.get(i);
            // A slot matches on an equal non-empty customInfoId, or on an equal mDbID whose row
            // still exists in the database; each matching slot is replaced by e, marked as
            // uploading, and written back to the database.
            if ((!TextUtils.isEmpty(e.customInfoId) && TextUtils.equals(mArticle.customInfoId, e.customInfoId)) ||  WebDbManager.getInstance().isExistArticleByDBID(mArticle.mDbID) && mArticle.mDbID == e.mDbID) {
                e.isUploading = true;
                mData.set(i, e);
                WebDbManager.getInstance().updateArticle(e);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ActionEventEnum event) {
        switch (event) {
            case refresh_home:
                onRefresh();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(NetExceptionEvent event) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isIdEquals(WebArticle e1, WebArticle e2) {
        // Items count as the same when their customInfoId strings are equal.
        return e1.customInfoId.equals(e2.customInfoId);
    }

    @Override
    public String getPagename() {
        return "MineArticleFragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy() pairs with the registration in onCreate, so no
        // events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private HomeAdapter mAdapter;
    private EditText tv_search;
    private String infoTitle = "";
}
