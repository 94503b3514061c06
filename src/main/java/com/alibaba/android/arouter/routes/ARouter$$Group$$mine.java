/*
 * Adds four "mine" group routes to the given map. Two are activities and two are fragments, and
 * the RouteType argument marks which is which.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvetor.mine.MineFragment;
import com.ixvetor.mine.MyFragment;
import com.ixvetor.mine.ui.activity.HeadLineActivity;
import com.ixvetor.mine.ui.activity.PersonalInfoActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/headline", RouteMeta.build(RouteType.ACTIVITY, HeadLineActivity.class, "/mine/headline", "mine", null, -1, Integer.MIN_VALUE));
    // "/mine/main" and "/mine/my" are registered with RouteType.FRAGMENT for MineFragment and
    // MyFragment, unlike the ACTIVITY entries before and after them.
    atlas.put("/mine/main", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/main", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/my", RouteMeta.build(RouteType.FRAGMENT, MyFragment.class, "/mine/my", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/personalinfo", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/mine/personalinfo", "mine", null, -1, Integer.MIN_VALUE));
  }
}
