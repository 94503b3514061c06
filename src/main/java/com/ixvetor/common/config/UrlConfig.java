/*
 * Web addresses built from one host: an API base and fixed page links, some of which end in a
 * query key that waits for a value.
 */
package com.ixvetor.common.config;

public class UrlConfig {
	/**
	 * host and apiBaseUrl are not final, but every URL here is built once at class load, so
	 * changing host later leaves them unchanged.
	 */
	public static String host = "www.app.example";
	public static String apiBaseUrl = "http://" + host + "/appapi/";

	// 关于我们
	public static final String aboutUsUrl = "http://" + host + "/mw/aboutUs.do";
	// 隐私政策
	public static final String privacyUrl = "http://" + host + "/mw/privacyAgreement.do";
	// 二维码图片
	public static final String qrCodeUrl = "http://" + host + "/APP/qr.png";
	// 中奖名单主页面
	public static final String awardListUrl = "http://" + host + "/mw/awardListPage.do?sessionCode=";
	// 领取现金奖励页面链接
	public static final String withdrawDepositsUrl = "http://" + host + "/mw/withdrawdepositsPage.do?sessionCode=";

	/* 常见问题 */
	public static final String faqUrl = "http://" + host + "/web/mobile/editFAQ/commonproblem.html";
	/* 用户协议 */
	public static final String agreementUrl = "http://" + host + "/mw/agreement.do";
	public static final String applyUrl = "http://" + host + "/web/mobile/apply/";

}
