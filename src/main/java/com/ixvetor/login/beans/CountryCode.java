/*
 * Serializable country entry holding a display name and a dialing code, plus an optional catalog
 * number and signature, all read-only after construction.
 */
package com.ixvetor.login.beans;

import java.io.Serializable;

public class CountryCode implements Serializable {

	private static final long serialVersionUID = 1L;
	private String countryName;
	private String countryCode;// 国家编号
	private int catalog;
	private String signature;

	/**
	 * Leaves catalog at 0 and signature null.
	 */
	public CountryCode(String countryName, String countryCode) {
		this.countryName = countryName;
		this.countryCode = countryCode;
	}

	public CountryCode(String countryName, String countryCode, int catalog, String signature) {
		this.countryName = countryName;
		this.countryCode = countryCode;
		this.catalog = catalog;
		this.signature = signature;
	}

	public final int getCatalog() {
		return catalog;
	}

	public final String getCountryCode() {
		return countryCode;
	}

	public final String getCountryName() {
		return countryName;
	}

	public final String getSignature() {
		return signature;
	}

}
