/*
 * Wraps a list parsed with fastjson from a reply whose top level is a bare JSON array; parse
 * replaces the list, and getPageSize reports how many items it holds.
 */
package net.ixvetor.app.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端返回的列表统一的结构,全是用jsonArray 格式返回的结构形式，最外围没有jsonobject
 */
public class ResultList<T> implements Serializable {

    private List<T> list = new ArrayList<T>();

    public int getPageSize(){
        return this.list.size();
    }

    public List<T> getList() {
        return list;
    }


    public void parse(String result, Class<T> clz) {
        list =  JSON.parseArray(result, clz);
    }
}
