/*
 * Sets up a list screen on top of BasePullWithRecyclerActivity. It supplies the layout id and sets
 * the title when listeners are initialised. It takes its network API from createNetApi, a
 * protected method that returns null here, and it returns null as its adapter.
 */
package com.ixvetor.showtime.ui.aty;

import android.support.v7.widget.RecyclerView;

import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.base.ui.BasePullWithRecyclerActivity;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.showtime.R;

public class SettingBGMAty extends BasePullWithRecyclerActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.aty_setting_bgm;
    }

    @Override
    protected void initListeners() {
        setTitle2("背景音乐");
    }

    @Override
    protected BaseApi getApi() {
        return createNetApi();
    }

    @Override
    protected RecyclerView.Adapter<SparseViewHolder> getAdapter() {
        return null;
    }

    protected CommonApi createNetApi() {
        return null;
    }
}
