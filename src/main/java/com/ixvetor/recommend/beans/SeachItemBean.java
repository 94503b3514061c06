/*
 * Pairs a list of InfoList items with a list of MemberList entries in one Serializable bean,
 * storing and returning each list by reference, so both read null until set.
 */
package com.ixvetor.recommend.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：JavaBean
 *
 */
public class SeachItemBean implements Serializable {

    private List<InfoList> infoList;

    private List<MemberList> memberList;

    public List<InfoList> getInfoList() {
        return infoList;
    }

    public List<MemberList> getMemberList() {
        return memberList;
    }

    public void setInfoList(List<InfoList> infoList) {
        this.infoList = infoList;
    }

    public void setMemberList(List<MemberList> memberList) {
        this.memberList = memberList;
    }
}
