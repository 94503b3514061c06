package com.lib.greendao.entitys;

import java.io.Serializable;

/**
 * Element of InfoListBean's keywords list. Serializable so a serialized InfoListBean carries it;
 * not stored in the database.
 */
public class KeywordsBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
