/*
 * Points the "recommend" group name at the ARouter$$Group$$recommend class. Nothing is loaded from
 * that class here; only its Class object is stored.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulerecommend implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("recommend", ARouter$$Group$$recommend.class);
  }
}
