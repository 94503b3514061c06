/*
 * A serializable holder for a signed-in member's profile, session and sharing fields. Every field
 * is a public String that starts as an empty string, so a freshly built instance gives empty text
 * rather than null. serialVersionUID fixes its stream version for Java object serialization.
 */
package net.ixvetor.app.bean;

import java.io.Serializable;

/**
 * 已经登录的用户
 */
public class BaseUser implements Serializable {

    private static final long serialVersionUID = 1L;

    public String memberMobilePhone ="";
    public String currentState ="";
    public String zone ="";
    public String memberId ="";
    public String memberName ="";
    public String sessionCode ="";
    public String memberPetName  ="";
    public String memberSex  ="";
    public String memberSmallImg  ="";
    public String memberBirthday  ="";
    public String memberEmail  ="";
    public String memberBackgroundImg  ="";
    public String shareImg  ="";
    public String shareTitle ="";
    public String shareDescribe ="";
    public String shareMemberUrl ="";
    public String shareMemberFullUrl ="";
    public String otherUserId ="";
    public String regType ="";
    public String isFirst ="";
    public String isTopHrtt ="";

    public String topHrttState="";
    }
