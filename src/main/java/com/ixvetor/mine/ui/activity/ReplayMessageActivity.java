/*
 * Composes a reply to a message thread identified by the serviceId and isEnd intent extras: title,
 * body text with a running character count, and up to five photos. Tapping the add tile asks for
 * storage and camera permission, then opens the picker for the remaining slots; picked paths land
 * in selectedPhotos and the grid adapter is refreshed. The send icon passes the local paths to
 * FeedBackPresenter.submitReply. When uploaded image URLs come back through onImagesUploaded, they
 * are sent with the text by replyAdvice, and onReplyAdviceSuccess closes the page.
 */
package com.ixvetor.mine.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.util.PermissionRequest;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.mine.R;
import com.ixvetor.mine.view.FeedBackView;
import com.ixvetor.mine.presenter.FeedBackPresenter;
import com.ixvetor.mine.ui.adapter.MediaAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回复留言页面
 */
public class ReplayMessageActivity extends ToolBarActivity implements PermissionRequest.Callback, FeedBackView {

    @BindView(R.id.et_advice)
    EditText etAdvice;


    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.gv_photos)
    MGridLayout gvPhotos;

    private MediaAdapter adapter;

    /**
     * Local file paths of chosen photos, in display order; the grid adapter in initListeners is
     * built on this list.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PermissionRequest permissionHelper;
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * -1 means no slot awaits replacement; any other value is an index into selectedPhotos that
     * the next pick overwrites instead of appending to.
     */
    private int pendingPhotoIndex = -1;

    private FeedBackPresenter presenter;
    private String serviceId;
    private String isEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_message_replay;
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // The limit shrinks with what is already chosen: with 2 photos selected the picker allows
        // 5 - 2 = 3 more. The last argument, 33, matches the case in onActivityResult.
        NavigationUtil.openMediaPickerFull(this, 5 - selectedPhotos.size(), true, true, false, true, false, 0, 0, true, 33);
    }


    @Override
    public void onMemberInfo(MemberInfo memberInfo) {

    }

    @Override
    public void onImagesUploaded(List<String> fullUrls) {
        // Title and body are read again at this point, so edits made while the images upload are
        // the ones sent.
        presenter.replyAdvice(serviceId, etTitle.getText().toString(), etAdvice.getText().toString(), fullUrls, isEnd);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        ToastUtils.showToast(context, getString(R.string.open_read_permission));
    }

    @Override
    protected void initListeners() {
        serviceId = getIntent().getStringExtra("serviceId");
        isEnd = getIntent().getStringExtra("isEnd");
        presenter = new FeedBackPresenter(this);
        permissionHelper = new PermissionRequest(this);
        permissionHelper.setCallback(this);

        // 5 is the same maximum the picker limit in onSucceed subtracts from.
        adapter = new MediaAdapter(this, selectedPhotos, 5, "2");
        gvPhotos.setAdapter(adapter);
        setTitle2(context.getString(R.string.replay_message));
        setRightIcon(R.drawable.ic_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.submitReply(serviceId, etTitle.getText().toString(), etAdvice.getText().toString(), selectedPhotos, isEnd);
            }
        });
        adapter.setAddListener(new MediaAdapter.MediaAddListener() {
            @Override
            public void onAdd() {
                permissionHelper.requestPermission(0, permissions);
            }
        });
        etAdvice.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200, e.g. "37/200" after 37 characters; the
                // counter itself does not stop longer input.
                tvNum.setText(editable.length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }
        });
    }

    @Override
    public void onAddAdviceSuccess() {

    }

    @Override
    public void onReplyAdviceSuccess() {
        ToastUtils.showToast(context, context.getString(R.string.send_success));
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 33:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (pendingPhotoIndex != -1) {
                            // Replace mode uses only the first picked item and resets the index,
                            // so the next pick appends again.
                            selectedPhotos.set(pendingPhotoIndex, selectList.get(0).getPath());
                            pendingPhotoIndex = -1;
                        } else {
                            // Append mode keeps the picker's order.
                            for (int i = 0; i < selectList.size(); i++) {
                                selectedPhotos.add(selectList.get(i).getPath());
                            }
                        }
                        // Runs only when something was picked, so a cancelled or empty pick leaves
                        // the grid untouched.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper receives the system's answer here; it is the object whose callback is
        // this activity's onSucceed / onFailed.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
