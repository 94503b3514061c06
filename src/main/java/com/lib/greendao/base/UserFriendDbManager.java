package com.lib.greendao.base;

import android.content.Context;

/**
 * The friends (UserEntity) database of one member, in its own file per id.
 */
public class UserFriendDbManager extends BaseDbManager {

    public UserFriendDbManager(String id, Context context) {
        this.dbName = id + "_friend_db";
        this.context = context;
        this.openHelper = new CYOpenHelper(this.context, this.dbName, null);
    }
}
