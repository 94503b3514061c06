/*
 * Account snapshot for one member: an int flag for whether a payout account is set, the member id,
 * and money amounts as doubles, each with a getter and setter.
 */
package com.ixvetor.editor.bean;

public class MemberAccount {
	/**
	 * Plain int with no range check; any value can be stored.
	 */
	private	int isward;// 是否设置了财付通账号
	private	String memberId;// 用户id
	/**
	 * Amounts are binary doubles, so 0.1 + 0.2 gives 0.30000000000000004; round before showing or
	 * comparing them.
	 */
	private double totalMoney;// 可提现金额
	private double unclaimedMoney;// 待领取金额
	private double withdrawMixMoney;
	private	double withdrawFee;// 手续费
	/**
	 * Leaves memberId null and every amount and the flag at zero.
	 */
	public MemberAccount() {}

	/**
	 * The arguments follow field order; swapping two of the four doubles still compiles, so check
	 * the order at each call.
	 */
	public MemberAccount(int isward, String memberId, double totalMoney,
			double unclaimedMoney, double withdrawMixMoney,
			double withdrawFee) {
		super();
		this.isward = isward;
		this.memberId = memberId;
		this.totalMoney = totalMoney;
		this.unclaimedMoney = unclaimedMoney;
		this.withdrawMixMoney = withdrawMixMoney;
		this.withdrawFee = withdrawFee;
	}

	public int getIsward() {
		return isward;
	}
	public void setIsward(int isward) {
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
	public double getWithdrawMixMoney() {
		return withdrawMixMoney;
	}
	public void setWithdrawMixMoney(double withdrawMixMoney) {
		this.withdrawMixMoney = withdrawMixMoney;
	}
	public double getWithdrawFee() {
		return withdrawFee;
	}
	public void setWithdrawFee(double withdrawFee) {
		this.withdrawFee = withdrawFee;
	}
}
