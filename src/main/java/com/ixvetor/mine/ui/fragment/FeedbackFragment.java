/*
 * Collects a feedback title, text and up to five photos, can run a network ping whose output is
 * attached, and submits everything through FeedBackPresenter. Adding a photo first requests
 * storage and camera permission through PermissionRequest. On a grant, the media picker opens with
 * request code 33, and onActivityResult appends the picked paths to selectedPhotos, which
 * MediaAdapter displays. Submitting passes the texts, pingResult and paths to submitAdvice. The
 * FeedBackView callback onImagesUploaded then calls addAdvice, and onAddAdviceSuccess closes the
 * activity.
 */
package com.ixvetor.mine.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.PermissionRequest;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.widgets.LoadingDialog;
import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.login.R;
import com.ixvetor.mine.presenter.FeedBackPresenter;
import com.ixvetor.mine.ui.adapter.MediaAdapter;
import com.ixvetor.mine.view.FeedBackView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackFragment extends BaseFragment implements PermissionRequest.Callback, FeedBackView {
    @BindView(R.id.gv_photos)
    MGridLayout gvPhotos;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_advice)
    EditText etAdvice;
    @BindView(R.id.et_title)
    EditText etTitle;

    private FeedBackPresenter feedbackPresenter;

    private PermissionRequest permissionHelper;
    /**
     * Shared by reference with MediaAdapter, so changes followed by notifyDataSetChanged appear in
     * the grid.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private MediaAdapter photoAdapter;
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Stays null until pingNetwork has run; otherwise null is what gets submitted.
     */
    private String pingResult;
    private LoadingDialog loadingDialog;
    /**
     * Used as the ping count in pingNetwork; the photo limit is the 5 passed to the adapter and
     * the picker.
     */
    private int maxPhotos = 30;
    /**
     * -1 means picked photos are appended; any other index makes onActivityResult replace that
     * slot with the first picked photo.
     */
    private int editingPhotoIndex = -1;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    /**
     * Shows a loading dialog that outside touches cannot dismiss, runs ping on an io thread, and
     * dismisses the dialog on the main thread when the ping finishes.
     */
    private void pingNetwork() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance();
        }
        loadingDialog.setOutSideTouch(false);
        loadingDialog.init(getActivity());
        loadingDialog.show();
        // Pings the server in the background and keeps the output for the feedback
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Reset on each run; output lines are joined with no separator between them.
                pingResult = "";
                Process process = null;
                try {
                    // -c makes ping stop after maxPhotos (30) probes, so readLine reaches end of
                    // stream and the loop ends.
                    String ip = "ping -c " + maxPhotos + " " + "www.app-server.example";
                    process = Runtime.getRuntime().exec(ip);
                    InputStreamReader r = new InputStreamReader(process.getInputStream());
                    LineNumberReader returnData = new LineNumberReader(r);
                    String line = "";
                    while ((line = returnData.readLine()) != null) {
                        pingResult += line;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Emitting in finally means onNext runs and closes the dialog whether or not
                    // the command succeeded; the emitted value itself is ignored.
                    emitter.onNext(emitter);
                    try {
                        process.destroy();
                    } catch (Exception ignored) {
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                loadingDialog.dismiss();
                ToastUtils.showToast(NetManager.application, "检测完毕，请提交");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.ixvetor.mine.R.layout.frg_feedback;
    }

    @Override
    protected void initViews() {
        feedbackPresenter = new FeedBackPresenter(this);
        permissionHelper = new PermissionRequest(this);
        permissionHelper.setCallback(this);
        // 5 is the photo limit that onSucceed also uses when sizing the picker.
        photoAdapter = new MediaAdapter(getActivity(), selectedPhotos, 5, "2");
        gvPhotos.setAdapter(photoAdapter);
        photoAdapter.setAddListener(new MediaAdapter.MediaAddListener() {
            @Override
            public void onAdd() {
                // Request code 0; the result comes back through onRequestPermissionsResult to
                // onSucceed or onFailed.
                permissionHelper.requestPermission(0, permissions);
            }
        });
        etAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; nothing here stops typing past it.
                tvNum.setText(s.length() + "/" + 200);
            }
        });
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Lets the picker return only as many photos as remain under 5, e.g. 3 more when 2 are
        // selected; 33 is the request code checked in onActivityResult.
        NavigationUtil.openMediaPickerFromFragment(this, (5 - selectedPhotos.size()), true, true, false, true, false, 0, 0, true, 33);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        ToastUtils.showToast(context, getString(com.ixvetor.mine.R.string.open_read_permission));
    }

    @Override
    public void onAddAdviceSuccess() {
        ToastUtils.showToast(context, context.getString(com.ixvetor.mine.R.string.send_success));
        // Feedback was accepted, so the hosting activity is closed.
        getActivity().finish();
    }

    @Override
    public void onReplyAdviceSuccess() {

    }

    @Override
    public void onImagesUploaded(List<String> images) {
        // Sends the uploaded image references instead of the local paths, along with the current
        // texts and the ping output, which may be null.
        feedbackPresenter.addAdvice(etTitle.getText().toString(), etAdvice.getText().toString(), pingResult, images);
    }

    @Override
    public void onMemberInfo(MemberInfo memberInfo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with request code 33 and data is handled; others are
        // ignored.
        if (data != null && resultCode == Activity.RESULT_OK && (requestCode == 33)) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                if (editingPhotoIndex != -1) {
                    selectedPhotos.set(editingPhotoIndex, images.get(0).getPath());
                    editingPhotoIndex = -1;
                } else {
                    for (int i = 0; i < images.size(); i++) {
                        selectedPhotos.add(images.get(i).getPath());
                    }
                }
                // The adapter shares selectedPhotos, so refreshing it shows the new paths.
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionRequest, which calls onSucceed or onFailed.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({com.ixvetor.mine.R.id.tv_finish, com.ixvetor.mine.R.id.tv_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.ixvetor.mine.R.id.tv_finish:
                // Passes local photo paths; uploading them comes before onImagesUploaded.
                feedbackPresenter.submitAdvice(etTitle.getText().toString(), etAdvice.getText().toString(), pingResult, selectedPhotos);
                break;
            case com.ixvetor.mine.R.id.tv_network:
                pingNetwork();
                break;
        }
    }
}
