/*
 * Lists recommended articles, with a search box in the list header. BaseListFragment drives
 * refresh and paging by calling onRefreshListview. That method sends the current search text and,
 * when loading more, the last loaded article's customInfoId as a cursor. Parsed results are
 * wrapped in a ResultList and handed to loadLvData; a failure passes -1 and null instead.
 */
package com.ixvetor.editor.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.editor.R;
import com.ixvetor.editor.adapter.HomeAdapter;
import com.ixvetor.editor.bean.SyncImg;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import net.ixvetor.app.base.BaseListFragment;
import net.ixvetor.app.bean.ResultList;

@SuppressLint("InflateParams")
public class RecomArticleFragment extends BaseListFragment<WebArticle>
        implements SyncImg {
    private HomeAdapter mAdapter;
    private EditText tv_search;
    private String infoTitle = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_article, null);
        return view;
    }

    @Override
    protected View getHeaderView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_search_header, null);
        tv_search = (EditText) view.findViewById(R.id.tv_search);
        // The keyboard search action restarts the list with the current text. Returning false lets
        // the editor's default handling continue.
        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public BaseAdapter getAdapter(List<WebArticle> list) {
        mAdapter = new HomeAdapter(getActivity(), list, 1);
        return mAdapter;
    }

    @Override
    public void onRefreshListview(final int mCurrentPage) {
        // The box is read on every load, so paging and refresh both use whatever text is shown
        // now.
        infoTitle = tv_search.getText().toString();
        String customInfoId = "";
        // Example: with action 3 and 20 loaded items, the cursor is item 19's customInfoId. Any
        // other action, or an empty list, sends an empty cursor and starts from the top.
        if (mCurrentAction == 3 && mData.size() > 0) {
            WebArticle mWebArticle = mData.get(mData.size() - 1);
            customInfoId = mWebArticle.customInfoId;
        }
        NetManager.queryRecommendListCustominfo(getActivity(), infoTitle, customInfoId,
                new OnOkHttpResponseHandler(getActivity(), false) {
                    @Override
                    public void onSuccess(String result) {
                        List<WebArticle> list = new ArrayList<>();
                        list.addAll(JSON.parseArray(result, WebArticle.class));
                        initListData(list);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        loadLvData(-1, null);
                    }
                });
    }


    private void initListData(List<WebArticle> list) {
        ResultList<WebArticle> reslist = new ResultList<>();
        reslist.getList().addAll(list);
        // The page size comes from the new ResultList, not from how many articles came back.
        loadLvData(reslist.getPageSize(), reslist);
    }

    @Override
    public boolean isIdEquals(WebArticle e1, WebArticle e2) {
        // Always false, so the base class never treats two articles as the same entry.
        return false;
    }

    @Override
    public String getPagename() {
        return "RecomArticleFragment";
    }
}
