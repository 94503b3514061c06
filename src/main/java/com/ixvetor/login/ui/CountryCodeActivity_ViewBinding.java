/*
 * Binds the country-code screen's three views into the activity's fields by id: an EditText, a
 * RecyclerView and an AlphabetScrollBar. unbind reverses this. findRequiredViewAsType throws if an
 * id is missing from the layout or the view has another type, so the layout must contain all
 * three.
 */
package com.ixvetor.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.libs.widgets.alphabetbar.AlphabetScrollBar;
import com.ixvetor.login.R;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared, so a second unbind
   * throws.
   */
  private CountryCodeActivity target;

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target, View source) {
    this.target = target;

    target.mCitylistSearch = Utils.findRequiredViewAsType(source, R.id.citylist_search, "field 'mCitylistSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mAddressScrollbar = Utils.findRequiredViewAsType(source, R.id.address_scrollbar, "field 'mAddressScrollbar'", AlphabetScrollBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCitylistSearch = null;
    target.mRecyclerView = null;
    target.mAddressScrollbar = null;
  }
}
