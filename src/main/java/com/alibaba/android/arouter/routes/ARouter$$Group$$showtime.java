/*
 * Registers the single "showtime" group route, the three-level path "/showtime/main/normal", which
 * opens NormalEditAty as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvetor.showtime.ui.aty.NormalEditAty;

import java.util.Map;

public class ARouter$$Group$$showtime implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string "showtime" matches the key under which ARouter$$Root$$moduleedit registers
    // this class.
    atlas.put("/showtime/main/normal", RouteMeta.build(RouteType.ACTIVITY, NormalEditAty.class, "/showtime/main/normal", "showtime", null, -1, Integer.MIN_VALUE));
  }
}
