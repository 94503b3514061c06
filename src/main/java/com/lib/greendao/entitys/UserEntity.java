package com.lib.greendao.entitys;

/**
 * A member kept in the local database (table USER_ENTITY), keyed by memberId. Nothing in the app
 * reads or writes it yet beyond the DAO registration.
 */
public class UserEntity {

    private String memberId;

    public UserEntity() {
    }

    public UserEntity(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
