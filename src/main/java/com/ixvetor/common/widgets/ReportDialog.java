/*
 * Lets a logged-in user report an item by choosing a reason from a list loaded through
 * ReportPresenter and optionally adding a description. onCreateView creates the presenter before
 * readArguments, which reads the item's type and id and also starts loading the list; results come
 * back through the ReportView callbacks onReportList and onReported. The dialog and ReportAdapter
 * share one reasons list, so the dialog changes it in place and then notifies the adapter.
 * Choosing the last reason swaps the preset panel for the custom panel, and submitting with no
 * choice or while logged out just closes the dialog.
 */
package com.ixvetor.common.widgets;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvetor.common.R;
import com.ixvetor.common.adapter.ReportAdapter;
import com.ixvetor.common.beans.Report;
import com.ixvetor.common.callback.ReportView;
import com.ixvetor.common.presenters.ReportPresenter;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends DialogFragment implements View.OnClickListener, ReportView, HeaderFooterAdapter.OnItemClickListener {
    private Activity activity;
    private RadioGroup reportTypeGroup;
    private EditText reportEdit;
    private LinearLayout reportLayout, customLayout;
    /**
     * Holds -1 when the "typt" argument is absent.
     */
    private int reportType;
    /**
     * Data value of the chosen reason. It stays null until an item is clicked, and while it is
     * empty no report is sent.
     */
    private String selectedValue;
    private String informType;
    private String informTagId;
    private ReportPresenter presenter;
    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    /**
     * The same list instance is handed to ReportAdapter, so additions and state changes made here
     * appear after notifyDataSetChanged.
     */
    private List<Report> reports = new ArrayList<>();
    private int selectedIndex = -1;
    private TextView finishButton;

    public ReportDialog() {
    }

    public static ReportDialog newInstance(String informType, String informTagId) {
        ReportDialog dialog = new ReportDialog();
        Bundle args = new Bundle();
        args.putString("informType", informType);
        args.putString("informTagId", informTagId);
        dialog.setArguments(args);
        return dialog;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_report_custom);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built over reports while the list is still empty; entries arrive later in
        // onReportList.
        adapter = new ReportAdapter(activity, reports);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        reportEdit = (EditText) view.findViewById(R.id.report_edit);
        customLayout = (LinearLayout) view.findViewById(R.id.ll_report_custom);
        reportLayout = (LinearLayout) view.findViewById(R.id.ll_report);
        reportTypeGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        reportLayout.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_report).setOnClickListener(this);
        finishButton = (TextView) view.findViewById(R.id.tv_finish);
        finishButton.setOnClickListener(this);
    }

    /**
     * presenter must already exist, which is why onCreateView creates it before calling this. The
     * loaded list arrives through onReportList.
     */
    private void readArguments() {
        reportType = this.getArguments().getInt("typt", -1);
        informType = this.getArguments().getString("informType");
        informTagId = this.getArguments().getString("informTagId");
        presenter.loadReportList();
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Rect rect = new Rect();
        View view = getDialog().getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.width = ScreenUtils.getScreenWidth(activity);
        params.gravity = Gravity.BOTTOM;
    }

    /**
     * A logged-out user gets the dialog closed and no request is sent.
     */
    private void submitReport() {
        if (!UserInfoStore.isLoggedIn(getActivity())) {
            closeDialog();
            return;
        }
        if (TextUtils.isEmpty(selectedValue)) {
            closeDialog();
            return;
        }
        // The description is whatever the edit box holds and may be empty.
        String descption = reportEdit.getText().toString();
        presenter.submitReport(informType, informTagId, selectedValue, descption);
    }

    public void closeDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        presenter = new ReportPresenter(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = inflater.inflate(R.layout.dlg_report, null);
        getDialog().setCanceledOnTouchOutside(true);
        initViews(view);
        readArguments();
        setupWindow();
        return view;
    }

    public void showIfNotAdded(Activity showActivity) {
        FragmentManager manager = showActivity.getFragmentManager();
        manager.executePendingTransactions();
        if (!this.isAdded()) {
            this.show(manager, "menudialog");
        }
    }

    /**
     * Keeps exactly one reason marked: every state is reset to 0, then the clicked one is set to
     * 1. The press animation starts on the clicked row's icon, and the adapter refresh is delayed
     * by 200 ms so the animation can play before the rows are rebound.
     */
    @Override
    public void onItemClick(final View view, int position) {
        for (int i = 0; i < reports.size(); i++) {
            reports.get(i).setState(0);
        }
        reports.get(position).setState(1);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.img_ic);
        iv_pic.setImageResource(R.drawable.report_press_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_pic.getDrawable();
        animationDrawable.start();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 200);
        selectedValue = reports.get(position).getDataValue();
        // The last reason counts as the custom one. With five reasons, a click at position 4 hides
        // the preset panel and shows the custom panel.
        if (position == (reports.size() - 1)){
            reportLayout.setVisibility(View.GONE);
            customLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleted(String tagId) {

    }

    @Override
    public void onReportList(List<Report> list) {
        // Adds to the existing list rather than replacing it. The finish button is made visible
        // only once there is at least one reason.
        reports.addAll(list);
        if (reports.size() > 0) finishButton.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReported(String id) {
        // On success the dialog shows a toast through the activity's strings and then closes.
        ToastUtils.showToast(activity, activity.getString(R.string.report_success));
        closeDialog();
    }

    @Override
    public void onClick(View v) {
        // The report and finish buttons share one path. With no choice the dialog closes;
        // otherwise submitReport runs, which still only closes for a logged-out user.
        if (v.getId() == R.id.tv_report || v.getId() == R.id.tv_finish){
            if (TextUtils.isEmpty(selectedValue))
                closeDialog();
            else
                submitReport();
        }else if (v.getId() == R.id.tv_back){
            closeDialog();
        }
    }
}
