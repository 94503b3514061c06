/*
 * Binds the ten profile views of EditInfoActivity from the given root view. It also attaches a
 * debouncing click listener to each of the ten editable rows; every listener calls onViewClicked
 * with the tapped view, so the activity can branch on its id. Each row view is kept in its own
 * field so unbind can detach exactly the listeners added here. unbind nulls the activity's fields
 * and every kept row, and may run only once.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * One field per clickable row; each holds the view whose listener unbind later removes.
   */
  private View viewPersonName;

  private View viewHead;

  private View viewNickname;

  private View viewSign;

  private View viewReplaceBg;

  private View viewBindPhone;

  private View viewSex;

  private View viewBirthday;

  private View viewEmal;

  private View viewShareTip;

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws when the id is missing or the view has another type, and the
    // exception names the field, so the layout must keep every one of these ids.
    target.tvEditNickname = Utils.findRequiredViewAsType(source, R.id.tv_edit_nickname, "field 'tvEditNickname'", TextView.class);
    target.tvEditSign = Utils.findRequiredViewAsType(source, R.id.tv_edit_sign, "field 'tvEditSign'", TextView.class);
    target.tvEditBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_edit_bind_phone, "field 'tvEditBindPhone'", TextView.class);
    target.tvEditBirthday = Utils.findRequiredViewAsType(source, R.id.tv_edit_birthday, "field 'tvEditBirthday'", TextView.class);
    target.tvEditEmal = Utils.findRequiredViewAsType(source, R.id.tv_edit_emal, "field 'tvEditEmal'", TextView.class);
    target.tvEditShareTip = Utils.findRequiredViewAsType(source, R.id.tv_edit_share_tip, "field 'tvEditShareTip'", TextView.class);
    target.tvEditPersonName = Utils.findRequiredViewAsType(source, R.id.tv_edit_person_name, "field 'tvEditPersonName'", TextView.class);
    target.ivEditHead = Utils.findRequiredViewAsType(source, R.id.iv_edit_head, "field 'ivEditHead'", ImageView.class);
    target.tvEditSex = Utils.findRequiredViewAsType(source, R.id.tv_edit_sex, "field 'tvEditSex'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    // Rows are looked up without a type because only their clicks are needed. The shared local is
    // reused for every row after its own field has stored it.
    view = Utils.findRequiredView(source, R.id.rl_edit_person_name, "method 'onViewClicked'");
    viewPersonName = view;
    // The listener passes the clicked view on, which onViewClicked needs in order to tell the rows
    // apart; the ids in the activity's @OnClick list must cover the same rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar row is wired the same way; in the activity it starts the permission request.
    view = Utils.findRequiredView(source, R.id.rl_edit_head, "method 'onViewClicked'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_nickname, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_sign, "method 'onViewClicked'");
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_replace_bg, "method 'onViewClicked'");
    viewReplaceBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone row is wired even when a number is bound; the activity decides whether the tap
    // does anything.
    view = Utils.findRequiredView(source, R.id.rl_edit_bind_phone, "method 'onViewClicked'");
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_sex, "method 'onViewClicked'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_emal, "method 'onViewClicked'");
    viewEmal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_share_tip, "method 'onViewClicked'");
    viewShareTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // Clearing target before the rest makes a second call fail at once instead of dereferencing
    // row fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditNickname = null;
    target.tvEditSign = null;
    target.tvEditBindPhone = null;
    target.tvEditBirthday = null;
    target.tvEditEmal = null;
    target.tvEditShareTip = null;
    target.tvEditPersonName = null;
    target.ivEditHead = null;
    target.tvEditSex = null;
    target.tvUid = null;

    // Detaching each listener drops its captured reference to the activity, so the row views no
    // longer keep the activity reachable.
    viewPersonName.setOnClickListener(null);
    viewPersonName = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewReplaceBg.setOnClickListener(null);
    viewReplaceBg = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewEmal.setOnClickListener(null);
    viewEmal = null;
    viewShareTip.setOnClickListener(null);
    viewShareTip = null;
  }
}
