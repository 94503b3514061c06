/*
 * Builds the newest-version record from a server reply whose msg field holds the Update JSON. A
 * reply without code 200 leaves verCode at 0 and path null, and that path still goes through
 * getAbsoluteApiUrl.
 */
package net.ixvetor.app.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

import net.ixvetor.app.ApiHttpClient;

/**
 * 最新版本
 */
public class Update implements Serializable {

    
    public int verCode;
    
    /**
     * 地址
     */
    public String path;
   
    public static Update parse(String apkData) {
    	Update update = new Update();
    	Result res = JSON.parseObject(apkData, Result.class);
    	if (res.OK()) {
    		update = JSON.parseObject(res.msg, Update.class);
    	}
    	update.path = ApiHttpClient.getAbsoluteApiUrl(update.path);
        return update;
    }
}
