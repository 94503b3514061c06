/*
 * Holds a server reply's status code and message; code starts at -1, so an unparsed reply fails
 * OK().
 */
package net.ixvetor.app.bean;

import java.io.Serializable;

/**
 * 服务端返回结果实体类基类
 * 用来保存返回的code信息和内容
 */
public class Result implements Serializable {

    public int code = -1;
    public String msg = "";

    /**
     * 如果返回的码是200 表示完整内容返回
     */
    public boolean OK() {
        return code == 200;
    }

}
