/*
 * Fills the given map with five activity routes of the "login" group, each key pointing to a
 * RouteMeta that names the activity class. Map.put replaces any earlier value under the same key,
 * so calling loadInto twice leaves the same five entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvetor.login.ui.BindPhoneActivity;
import com.ixvetor.login.ui.ChangePassWordActitivy;
import com.ixvetor.login.ui.CountryCodeActivity;
import com.ixvetor.login.ui.LoginActivity;
import com.ixvetor.login.ui.LoginMainActitivy;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case, "/login/CountryCode", while the path stored in the RouteMeta is
    // "/login/countrycode". The same split holds for "/login/loginMain", so the two strings must
    // be edited separately.
    atlas.put("/login/CountryCode", RouteMeta.build(RouteType.ACTIVITY, CountryCodeActivity.class, "/login/countrycode", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/bind", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/login/bind", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/change", RouteMeta.build(RouteType.ACTIVITY, ChangePassWordActitivy.class, "/login/change", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/loginMain", RouteMeta.build(RouteType.ACTIVITY, LoginMainActitivy.class, "/login/loginmain", "login", null, -1, Integer.MIN_VALUE));
  }
}
