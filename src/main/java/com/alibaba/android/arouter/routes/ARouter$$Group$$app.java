/*
 * Registers two activity routes in the "app" group by putting a RouteMeta for each path into the
 * map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvetor.editor.ui.IpConnectAty;
import com.ixvetor.editor.ui.StartActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing null, -1 and Integer.MIN_VALUE arguments are identical across every route entry
    // in these tables.
    atlas.put("/app/ip", RouteMeta.build(RouteType.ACTIVITY, IpConnectAty.class, "/app/ip", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/start", RouteMeta.build(RouteType.ACTIVITY, StartActivity.class, "/app/start", "app", null, -1, Integer.MIN_VALUE));
  }
}
