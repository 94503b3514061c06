/*
 * Shows the signed-in member's profile page: a header with avatar and background image, the
 * nickname, and rows that open other screens, a font-size picker and a customer-service chat. The
 * fields are first filled from the app-wide user held by AppContext. Later they are refreshed by
 * EventBus events (a BaseUser, or an ActionEvent of type image_choose) and by two network calls
 * made on every resume, which update the headline-account label and the reward badge. A background
 * version check started in onCreate posts its result to a main-thread Handler, which stores the
 * update flag in preferences and shows the version tip. Registration with EventBus in onCreate is
 * matched by unregistering in onDestroy.
 */
package com.ixvetor.editor.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.ActionEvent;
import com.ixvetor.editor.bean.SyncImg;
import com.ixvetor.editor.bean.UnReadInfo;
import com.ixvetor.editor.bean.User;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.ui.IntroduceTopTenActivity;
import com.ixvetor.editor.utils.AndroidUtils;
import com.ixvetor.editor.utils.MLog;
import com.ixvetor.editor.utils.SPUtils;
import com.ixvetor.editor.utils.T;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.base.BaseUmengFragment;
import net.ixvetor.app.bean.BaseUser;
import net.ixvetor.app.bean.Update;
import net.ixvetor.app.common.ConfirmSpenDialog;
import net.ixvetor.app.widget.LoadingDialog;

import okhttp3.Response;

public class MineFragment extends BaseUmengFragment implements View.OnClickListener, SyncImg {
    /**
     * Cached from AppContext in initData; the reward and customer-service branches of onClick read
     * the phone number and small avatar from it.
     */
    private BaseUser mUser;
    private ImageView sns_back_ll;
    private ImageView user_avator;
    private ImageView img_info_tip;

    private TextView user_name;
    private TextView user_bing;
    private TextView tv_fontsize;
    private View ll_mine_fontsize;
    private ImageView about_version_info_tip;
    /**
     * Set only by the version-check handler and passed to the about-version screen; it stays false
     * until a newer verCode is reported.
     */
    private boolean isNewVersion = false;
    private String path;
    /**
     * Filled from the string array the first time the font dialog opens and reused afterwards; a
     * row's position in this list is the value saved under FONTSIZE.
     */
    private List<String> fontList = new ArrayList<String>();
    /**
     * Re-read from the "isShowPhoneInfoIn" preference (default true) on each customer-service tap;
     * it decides whether phone info goes with the support screen.
     */
    private boolean mIsShow;
    /**
     * A new dialog is made on each customer-service tap. Whichever path finishes dismisses it: the
     * already-logged-in branch, a failed member fetch, or the chat login's success or error
     * callback.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 我的头条号
     */
    private TextView mTv_hrtt;
    private TextView mine_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets EventBus deliver ActionEvent and BaseUser posts to the onEventMainThread methods
        // below until onDestroy unregisters.
        EventBus.getDefault().register(this);
        String channelName = AndroidUtils.getMetaData(getActivity(), "CY_CHANNEL");
        // The version check runs unless the CY_CHANNEL meta-data equals the excluded channel name,
        // ignoring case.
        if (!channelName.equalsIgnoreCase("google")) {
            checkAppUpdate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ((TextView) view.findViewById(R.id.head_title)).setText(getString(R.string.my_profile));
        view.findViewById(R.id.action_bar_back).setVisibility(View.GONE);
        // Views must be bound before initData, because initData writes straight into user_name,
        // user_avator and the other fields.
        initFreamView(view);
        initData();
        // Only the unread-info callback in onResume uses this badge, so binding it after initData
        // is enough.
        img_info_tip = (ImageView) view.findViewById(R.id.reward_info_tip);
        return view;
    }

    private void initFreamView(View view) {
        View mine_header = view.findViewById(R.id.mine_header);
        sns_back_ll = (ImageView) mine_header.findViewById(R.id.sns_back_ll);
        user_avator = (ImageView) mine_header.findViewById(R.id.user_avator);
        about_version_info_tip = (ImageView) view.findViewById(R.id.about_version_info_tip);
        // Header height is 20/48 of the screen width. For example, 1080 px wide gives 1080 * 20 /
        // 48 = 450 px; multiplying before dividing keeps the integer result exact here.
        mine_header.getLayoutParams().height = AppContext.getInstance().getScreenWidth() * 20 / 48;

        user_name = (TextView) view.findViewById(R.id.user_name);
        user_bing = (TextView) view.findViewById(R.id.user_bing);
        tv_fontsize = (TextView) view.findViewById(R.id.tv_fontsize);
        ll_mine_fontsize = view.findViewById(R.id.ll_mine_fontsize);
        mine_password = (TextView) view.findViewById(R.id.mine_password);
        mTv_hrtt = (TextView) view.findViewById(R.id.mine_tth);
        //头条号
        String isTopHrtt = AppContext.getInstance().getUser() == null ? null : AppContext.getInstance().getUser().isTopHrtt;
        if ("1".equals(isTopHrtt)) {
            mTv_hrtt.setText("查看头条号");
        } else {
            mTv_hrtt.setText("入驻头条号");
        }

        // All rows route to onClick. Both ll_mine_fontsize and mine_fontsize open the same dialog.
        view.findViewById(R.id.ll_userinfo).setOnClickListener(this);
        view.findViewById(R.id.mine_info).setOnClickListener(this);
        view.findViewById(R.id.mine_version).setOnClickListener(this);
        view.findViewById(R.id.about_version).setOnClickListener(this);
        view.findViewById(R.id.mine_tth).setOnClickListener(this);
        ll_mine_fontsize.setOnClickListener(this);
        view.findViewById(R.id.mine_fontsize).setOnClickListener(this);
        view.findViewById(R.id.mine_kefu).setOnClickListener(this);
        view.findViewById(R.id.mine_reward).setOnClickListener(this);
        view.findViewById(R.id.about_secret).setOnClickListener(this);
        mine_password.setOnClickListener(this);
        view.findViewById(R.id.user_bing).setOnClickListener(this);
        sns_back_ll.setOnClickListener(this);
    }


    @SuppressLint("HandlerLeak")
    private void checkAppUpdate() {
        //1.检查是否需要更新
        final Handler handler = new Handler() {
            @SuppressWarnings("unused")
            @Override
            public void handleMessage(Message msg) {
                // what is 1 only when the request succeeded and was parsed; the null-activity
                // check skips the work once the fragment is detached.
                if (msg.what == 1 && getActivity() != null) {

                    Update mUpdate = (Update) msg.obj;
                    PackageInfo info;
                    try {
                        info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                        int curVersionCode = info.versionCode;

                        // If parsing gave null, the flag, the preference and the tip keep their
                        // earlier state.
                        if (mUpdate != null) {
                            // msg.obj != null 为将要更新的客户端版本信息
                            if (curVersionCode < mUpdate.verCode) {
                                isNewVersion = true;
                                SPUtils.put(getActivity(), "UpdateVersion", true);
                                about_version_info_tip.setVisibility(View.VISIBLE);
                            } else {
                                isNewVersion = false;
                                SPUtils.put(getActivity(), "UpdateVersion", false);
                                about_version_info_tip.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The blocking okHttpPost runs on a plain background thread, and its result is handed to
        // the main-thread handler.
        new Thread() {
            public void run() {
                // A fresh Message has what 0, so a failed response, a null response or an
                // exception all reach the handler as a no-op.
                Message msg = new Message();
                try {
                    Response mp = ApiHttpClient.okHttpPost(AppContext.getInstance(),
                            "mobile/versions_getVersion4Android.do");
                    if (mp != null && mp.isSuccessful()) {
                        // The body is read only on success; any other non-null response is closed
                        // without reading.
                        String json = mp.body().string();
                        Update update = Update.parse(json);
                        msg.what = 1;
                        msg.obj = update;
                    } else if (mp != null) {
                        mp.close();
                    }
                } catch (Exception e) {
                }
                // Sent in every case, including after a caught exception, so the handler always
                // runs once per check.
                handler.sendMessage(msg);
            }
        }.start();
    }


    /**
     * Only image_choose is handled: the chosen image, taken as item.value's string form, becomes
     * the header background.
     */
    public void onEventMainThread(ActionEvent item) {
        switch (item.actionType) {
            case image_choose:
                imageLoader.displayImage(item.value.toString(), sns_back_ll, bgOption);
                break;

            default:
                break;
        }
    }

    /**
     * With no user the views keep their inflated state. An account without a phone sees the bind
     * row and no password row; one with a phone sees the reverse.
     */
    private void initData() {
        mUser = AppContext.getInstance().getUser();

        if (mUser != null) {
            user_name.setText(mUser.memberPetName);
            imageLoader.displayImage(mUser.memberSmallImg, user_avator, avatorOptions80);
            imageLoader.displayImage(mUser.memberBackgroundImg, sns_back_ll, bgOption);

            if (TextUtils.isEmpty(mUser.memberMobilePhone)) {
                user_bing.setVisibility(View.VISIBLE);
                mine_password.setVisibility(View.GONE);
            } else {
                mine_password.setVisibility(View.VISIBLE);
                user_bing.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // The member is fetched on every resume. topHrttState "3" maps to the join label and any
        // other value to the view label.
        NetManager.getMember(getActivity(), new OnOkHttpResponseHandler(getActivity(), false) {

            @Override
            public void onSuccess(String result) throws Exception {
                BaseUser mUser = JSON.parseObject(result, User.class);
                String isTopHrtt = mUser.topHrttState;
                if ("3".equals(isTopHrtt)) {
                    mTv_hrtt.setText("入驻头条号");
                } else {
                    mTv_hrtt.setText("查看头条号");
                }
            }
        });

        // Any award count other than the string "0" shows the badge. The empty onFailure leaves
        // the badge as it was.
        NetManager.getUnreadInfo(getActivity(), new OnOkHttpResponseHandler(getActivity(), false) {

            private UnReadInfo info;

            @Override
            public void onSuccess(String result) throws Exception {
                info = JSONObject.parseObject(result, UnReadInfo.class);
                if (!"0".equals(info.getAwardMsgCount())) {
                    img_info_tip.setVisibility(View.VISIBLE);
                } else {
                    img_info_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMessage) throws Exception {
            }
        });
        super.onResume();
    }

    /**
     * The posted user is not used; the view is refreshed by re-reading the user from AppContext.
     */
    public void onEventMainThread(BaseUser item) {
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sns_back_ll:
                UIHelper.showImageChoose(getActivity());
                break;
            case R.id.ll_userinfo:
            case R.id.mine_info:
                UIHelper.showUserInfo(getActivity());
                break;
            case R.id.mine_password:
                UIHelper.showChangePassword(getActivity());
                break;
            //字体设置
            case R.id.ll_mine_fontsize:
            case R.id.mine_fontsize:
                showFontSizeDialog();
                break;
            case R.id.user_bing:
                UIHelper.showBindingAccount(getActivity());
                break;
            //悬赏
            case R.id.mine_reward:
                // The reward screen needs a bound phone; without one the user sees a prompt and is
                // sent to account binding.
                if (TextUtils.isEmpty(mUser.memberMobilePhone)) {
                    T.showShort(getActivity(), getString(R.string.bind_phone));
                    UIHelper.showBindingAccount(getActivity());
                } else {
                    UIHelper.showReward(getActivity());
                }
                break;
            case R.id.mine_tth:
                startActivity(new Intent(getActivity(), IntroduceTopTenActivity.class));
                break;
            //客服
            case R.id.mine_kefu:
                mIsShow = (boolean) SPUtils.get(getActivity(), "isShowPhoneInfoIn", true);
                mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.show();
                // An existing chat login opens support at once. Otherwise the member is fetched
                // for chat credentials, and the dialog closes when the fetch fails or the chat
                // login ends.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    // Same branch as the login success in LoginChatClient: on the first visit,
                    // phone info is sent and the flag is cleared so later visits pass null.
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    //只有第一次进来的时候会把手机硬件信息发送，后面不再发送
                    if (mIsShow) {
                        SPUtils.put(getActivity(), "isShowPhoneInfoIn", false);
                        UIHelper.showKeFu(getActivity(), mUser.memberSmallImg, AndroidUtils.getPhoneInfo(getActivity()));
                    } else {
                        UIHelper.showKeFu(getActivity(), mUser.memberSmallImg, null);
                    }
                } else {
                    // Without a chat session, the member is fetched for its chat account and
                    // password, then LoginChatClient logs in and opens support.
                    NetManager.getMember(getActivity(), new OnOkHttpResponseHandler(getActivity(), false) {
                        @Override
                        public void onSuccess(String result) throws Exception {
                            User user = JSON.parseObject(result, User.class);
                            LoginChatClient(user.easemobAccount, user.easemobPassword);
                        }

                        @Override
                        public void onFailure(String errorMessage) throws Exception {
                            super.onFailure(errorMessage);
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            MLog.e("登录失败：" + errorMessage);
                        }
                    });
                }
                break;
            case R.id.mine_version:
                UIHelper.showCommonWebActivity(getActivity(), getString(R.string.about_us), ApiHttpClient.getAbsoluteApiUrl
                        ("mw/aboutUs.do"));
                break;
            case R.id.about_secret:
                UIHelper.showCommonWebActivity(getActivity(), getString(R.string.about_secret),
                        ApiHttpClient.getAbsoluteApiUrl("mw/privacyAgreement.do"));
                break;
            case R.id.about_version:
                UIHelper.showAboutVersion(getActivity(), isNewVersion);
                break;
            default:
                break;
        }

    }

    /**
     * On success it dismisses the loading dialog and opens support the same way as the
     * already-logged-in branch of onClick. onError only dismisses the dialog and logs the code and
     * message.
     */
    private void LoginChatClient(String easemobAccount, String easemobPassword) {
        ChatClient.getInstance().login(easemobAccount, easemobPassword, new Callback() {

            @Override
            public void onSuccess() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                //只有第一次进来的时候会把手机硬件信息发送，后面不再发送
                if (mIsShow) {
                    SPUtils.put(getActivity(), "isShowPhoneInfoIn", false);
                    UIHelper.showKeFu(getActivity(), mUser.memberSmallImg, AndroidUtils.getPhoneInfo(getActivity()));
                } else {
                    UIHelper.showKeFu(getActivity(), mUser.memberSmallImg, null);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                MLog.e("环信登录失败，" + i + "," + s);
            }
        });
    }

    /**
     * 设置字体大小
     */
    @SuppressLint("InflateParams")
    private void showFontSizeDialog() {
        // A new dialog is built on each call. Tapping a row saves its position, updates the label
        // and closes; Cancel only closes.
        final ConfirmSpenDialog mDialog = new ConfirmSpenDialog(getActivity());
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_details_dlg,
                mDialog.getSummaryView(), false);
        // Inflated against the dialog's summary view for layout params but not attached;
        // setContentView adds it below.
        ListView detailsList = (ListView) mLayout.findViewById(R.id.details_list);

        mDialog.setTitle(getString(R.string.font_size));

        if (fontList.size() <= 0) {
            fontList.addAll(Arrays.asList(getResources().getStringArray(R.array.biz_setting_textsize_array)));
        }
        FontChoiceAdapter adapter = new FontChoiceAdapter(fontList);
        detailsList.setAdapter(adapter);
        detailsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as the size setting. The adapter reads it back next time,
                // so the saved row shows as checked when the dialog reopens.
                AppContext.saveStringToSharePrefs("FONTSIZE", position);
                fontSizeView(position);
                mDialog.dismiss();
            }
        });

        mDialog.setLeftBtn(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(mLayout);
        mDialog.show();
    }

    /**
     * Maps positions 0 to 3 to the biggest, big, middle and small labels; any other position
     * leaves the label unchanged.
     */
    private void fontSizeView(int x) {
        switch (x) {
            case 0:
                tv_fontsize.setText(getString(R.string.biggest));
                break;
            case 1:
                tv_fontsize.setText(getString(R.string.big));
                break;
            case 2:
                tv_fontsize.setText(getString(R.string.middle));
                break;
            case 3:
                tv_fontsize.setText(getString(R.string.small));
                break;
            default:
                break;
        }
    }

    /**
     * 字体设置选项适配器类
     *
     */
    class FontChoiceAdapter extends BaseAdapter {
        private List<String> list = new ArrayList<String>();
        private LayoutInflater listContainer; // 视图容器

        /**
         * The saved FONTSIZE at construction time, default 2; only the row at this position is
         * drawn as selected.
         */
        private int index;

        public FontChoiceAdapter(List<String> arrayList) {
            listContainer = LayoutInflater.from(getActivity());
            list = arrayList;
            index = AppContext.getStringFromSharePrefs("FONTSIZE", 2);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener uses position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row reuses its ViewHolder from the tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                // 获取list_item布局文件的视图
                convertView = listContainer.inflate(R.layout.ic_check_list_item, null);
                viewHolder = new ViewHolder();
                // 获取控件对象
                viewHolder.ic_check = (ImageView) convertView.findViewById(R.id.ic_check);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                // 设置控件集到convertView
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The selected state has to be set in both branches, because recycled rows may still
            // carry the previous row's state.
            if (index == position) {
                viewHolder.ic_check.setSelected(true);
            } else {
                viewHolder.ic_check.setSelected(false);
            }

            viewHolder.title.setText(list.get(position));
            return convertView;
        }

        class ViewHolder {
            ImageView ic_check;
            TextView title;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so EventBus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPagename() {
        return "MineFragment";
    }
}
