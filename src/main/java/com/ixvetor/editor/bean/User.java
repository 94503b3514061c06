/*
 * Adds two public string fields, an account name and a password, to BaseUser.
 */
package com.ixvetor.editor.bean;

import net.ixvetor.app.bean.BaseUser;

public class User extends BaseUser {
    public String easemobAccount;
    public String easemobPassword;

}
