/*
 * Shows one system message, fetched by the memberMsgId intent extra, with an optional share row
 * and a delete action. initListeners creates the image loader and presenter, then requests the
 * message. onDetailLoaded stores the message, fills in the text and shows the share row only when
 * custom info is attached. Delete asks for confirmation and closes the screen once the presenter
 * reports success through onDeleted. Tapping the share row opens the linked article for the
 * current member.
 */
package com.ixvetor.mine.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.R;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.mine.view.SystemMessageDetailView;
import com.ixvetor.mine.entities.SystemMessageDetail;
import com.ixvetor.mine.presenter.SystemMessageDetailPresenter;

public class SystemMessageDetailActivity extends ToolBarActivity
    implements SystemMessageDetailView {
  @BindView(R.id.img_share)
  ImageView imgShare;
  @BindView(R.id.tv_share)
  TextView tvShare;
  @BindView(R.id.tv_msg_content)
  TextView tvMsgContent;
  @BindView(R.id.sns_share_linear)
  LinearLayout snsShareLinear;

  private SystemMessageDetailPresenter presenter;
  private String memberMsgId;
  private ImageLoader imageLoader;
  /**
   * Null until onDetailLoaded runs; onViewClicked checks it, so taps before the load finishes do
   * nothing.
   */
  private SystemMessageDetail detail;

  @Override protected int getLayoutId() {
    return com.ixvetor.mine.R.layout.aty_system_message_detail;
  }

  @Override public void onDetailLoaded(SystemMessageDetail detail) {
    this.detail = detail;

    snsShareLinear.setVisibility(View.VISIBLE);
    tvMsgContent.setText(detail.getMemberMsgContent());
    SystemMessageDetail.CustominfoBeanX info = detail.getCustominfo();
    // Without custom info there is nothing to share, so the row made visible above is hidden
    // again.
    if (info != null) {
      tvShare.setText(info.getCustominfo().getInfoTitle());
      imageLoader.loadImage(info.getCustominfo().getInfoImage(), imgShare);
    } else {
      snsShareLinear.setVisibility(View.GONE);
    }
  }

  @Override protected void initListeners() {
    setRightText(getString(com.ixvetor.mine.R.string.delete), new View.OnClickListener() {
      @Override public void onClick(View view) {
        // One listener serves both dialog buttons: positive deletes through the presenter and
        // dismisses, negative only dismisses.
        DialogInterface.OnClickListener mDelClickListener =
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                  case DialogInterface.BUTTON_POSITIVE:

                    presenter.deleteSystemMessage(memberMsgId);
                    dialogInterface.dismiss();
                    break;

                  case DialogInterface.BUTTON_NEGATIVE:
                    dialogInterface.dismiss();
                    break;

                  default:
                    break;
                }
              }
            };
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(context.getString(com.ixvetor.mine.R.string.del_comment));
        builder1.setPositiveButton(context.getString(com.ixvetor.mine.R.string.member_quit_ok), mDelClickListener);
        builder1.setNegativeButton(context.getString(com.ixvetor.mine.R.string.cancle), mDelClickListener);
        builder1.create().show();
      }
    });

    // The loader and presenter are created before the request is made, since onDetailLoaded uses
    // imageLoader when the reply arrives.
    imageLoader = new ImageLoader(context);
    presenter = new SystemMessageDetailPresenter(this);
    memberMsgId = getIntent().getStringExtra("memberMsgId");
    // With a missing or empty id no request is sent, so detail stays null and the share row does
    // nothing.
    if (!TextUtils.isEmpty(memberMsgId)) presenter.loadSingleMsg(memberMsgId);
  }

  @Override public void onDeleted() {
    finish();
  }

  @OnClick(com.ixvetor.mine.R.id.sns_share_linear)
  public void onViewClicked() {
    if (detail != null) {
      MemberInfo info = UserInfoStore.getMemberInfo(context);
      SystemMessageDetail.CustominfoBeanX.CustominfoBean bean =
          detail.getCustominfo().getCustominfo();
      NavigationUtil.openArticleWebWithInfo(context, bean.getInfoContentFullUrl(),
          bean.getCustomInfoId(), info.getMemberId(), info.getMemberSmallImg(),
          1);
    }
  }
}
