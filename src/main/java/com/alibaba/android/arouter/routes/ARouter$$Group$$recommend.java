/*
 * Registers the "recommend" group: one fragment route for RecommendFragment and one activity route
 * for SearchActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvetor.recommend.ui.aty.SearchActivity;
import com.ixvetor.recommend.ui.frg.RecommendFragment;

import java.util.Map;

public class ARouter$$Group$$recommend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/recommend/main", RouteMeta.build(RouteType.FRAGMENT, RecommendFragment.class, "/recommend/main", "recommend", null, -1, Integer.MIN_VALUE));
    // The key "/recommend/searchFragment" is mixed case and mentions a fragment. The entry is
    // nonetheless an ACTIVITY route for SearchActivity, with the lower-case path
    // "/recommend/searchfragment".
    atlas.put("/recommend/searchFragment", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/recommend/searchfragment", "recommend", null, -1, Integer.MIN_VALUE));
  }
}
