/*
 * Connects SubscriberNumActivity's form views to its fields when constructed and undoes that in
 * unbind. The constructor looks up each view by id under source, casts it to the field's declared
 * type and assigns it. For the avatar, business licence, ID card upload and submit views it also
 * installs a debouncing click listener that forwards to the activity's single onClick. Those four
 * views are also kept in fields of this object, so unbind can detach their listeners after nulling
 * the activity's fields. unbind may be called only once.
 */
package com.ixvetor.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.mine.R;

public class SubscriberNumActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here marks the bindings as
   * already released.
   */
  private SubscriberNumActivity target;

  /**
   * The four clickable views are held here as well as in the activity, so unbind can still remove
   * their listeners after the activity's fields are nulled.
   */
  private View avatorView;
  private View businessLicenseView;
  private View idcardUploadView;
  private View submitView;

  @UiThread public SubscriberNumActivity_ViewBinding(final SubscriberNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, so a layout missing any of these
    // views fails at bind time instead of leaving a null field; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_subscriber_avator, "field 'ivSubscriberAvator' and method 'onClick'");
    target.ivSubscriberAvator = Utils.castView(view, R.id.iv_subscriber_avator, "field 'ivSubscriberAvator'", ImageView.class);
    avatorView = view;
    // Every clickable view forwards to the same target.onClick, so the activity must tell them
    // apart by the passed view's id; the debouncing base ignores repeat clicks that arrive before
    // it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDyhName = Utils.findRequiredViewAsType(source, R.id.et_dyh_name, "field 'etDyhName'", TextView.class);
    target.etDyhIntroduce = Utils.findRequiredViewAsType(source, R.id.et_dyh_introduce, "field 'etDyhIntroduce'", TextView.class);
    target.tvOganization = Utils.findRequiredViewAsType(source, R.id.tv_oganization, "field 'tvOganization'", TextView.class);
    target.llOrganization = Utils.findRequiredViewAsType(source, R.id.ll_organization, "field 'llOrganization'", LinearLayout.class);
    target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'etOrganizationName'", TextView.class);
    target.etOrganizationAddress = Utils.findRequiredViewAsType(source, R.id.et_organization_address, "field 'etOrganizationAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onClick'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    businessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'llBusinessLicense'", LinearLayout.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", TextView.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_idcard, "field 'ivUploadIdcard' and method 'onClick'");
    target.ivUploadIdcard = Utils.castView(view, R.id.iv_upload_idcard, "field 'ivUploadIdcard'", ImageView.class);
    idcardUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIdcard = Utils.findRequiredViewAsType(source, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", TextView.class);
    // Despite its name this field is bound as a GridView; the typed lookup throws if the layout's
    // view is not a GridView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_auxiliary_data, "field 'mRecyclerView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLinOganization = Utils.findRequiredViewAsType(source, R.id.lin_oganization, "field 'mLinOganization'", LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    SubscriberNumActivity target = this.target;
    // A second unbind call throws here instead of doing nothing; target is cleared before the
    // fields are, so the binding is marked released even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubscriberAvator = null;
    target.etDyhName = null;
    target.etDyhIntroduce = null;
    target.tvOganization = null;
    target.llOrganization = null;
    target.etOrganizationName = null;
    target.etOrganizationAddress = null;
    target.ivBusinessLicense = null;
    target.llBusinessLicense = null;
    target.etUsername = null;
    target.etIdNumber = null;
    target.ivUploadIdcard = null;
    target.ivIdcard = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etNote = null;
    target.mRecyclerView = null;
    target.btnSubmit = null;
    target.mLinOganization = null;

    // Listeners are removed from the stored views so the views stop referencing the anonymous
    // listeners, which capture the activity.
    avatorView.setOnClickListener(null);
    avatorView = null;
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    idcardUploadView.setOnClickListener(null);
    idcardUploadView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
