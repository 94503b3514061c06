/*
 * Country entry holding a name and a code, with an optional catalog number and signature. There
 * are no setters, and the getters are final, so fields keep their constructor values.
 */
package com.ixvetor.editor.bean;

public class CountryCode {

	private String countryName;
	private String countryCode;
	private int catalog;
	private String signature;

	public CountryCode(String countryName, String countryCode, int catalog,
			String signature) {
		super();
		this.countryName = countryName;
		this.countryCode = countryCode;
		this.catalog = catalog;
		this.signature = signature;
	}

	/**
	 * This form leaves catalog at 0 and signature at null, so callers reading them must allow for
	 * those defaults.
	 */
	public CountryCode(String countryName, String countryCode) {
		super();
		this.countryName = countryName;
		this.countryCode = countryCode;
	}

	public final String getCountryName() {
		return countryName;
	}

	public final String getCountryCode() {
		return countryCode;
	}

	public final int getCatalog() {
		return catalog;
	}

	public final String getSignature() {
		return signature;
	}

}
