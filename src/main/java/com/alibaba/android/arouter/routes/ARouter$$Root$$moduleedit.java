/*
 * Maps the group name "showtime" to ARouter$$Group$$showtime, so that group's routes are reached
 * through this root even though the root is named moduleedit.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduleedit implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("showtime", ARouter$$Group$$showtime.class);
  }
}
