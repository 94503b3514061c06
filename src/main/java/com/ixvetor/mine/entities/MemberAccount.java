package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * A serializable snapshot of a member's account: total and unclaimed amounts as doubles, the
 * withdrawal fee and withdrawMixMoney as strings, and an isward flag. The accessors do no checking
 * or rounding.
 */
public class MemberAccount implements Serializable {

    private String isward;
    private String memberId;
    /**
     * Both amounts are binary doubles, so sums and comparisons can carry rounding error; format
     * them before display.
     */
    private double totalMoney;
    private double unclaimedMoney;
    /**
     * Unlike the two amounts, the fee and withdrawMixMoney are text, so parse them before
     * comparing them with totalMoney.
     */
    private String withdrawFee;
    private String withdrawMixMoney;

    public String getIsward() {
        return isward;
    }

    public void setIsward(String isward) {
        this.isward = isward;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getUnclaimedMoney() {
        return unclaimedMoney;
    }

    public void setUnclaimedMoney(double unclaimedMoney) {
        this.unclaimedMoney = unclaimedMoney;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(String withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getWithdrawMixMoney() {
        return withdrawMixMoney;
    }

    public void setWithdrawMixMoney(String withdrawMixMoney) {
        this.withdrawMixMoney = withdrawMixMoney;
    }
}
