/*
 * Holds the registration form values as plain strings, with one getter and setter pair per value.
 * Nothing is checked or converted here. A getter returns the value last stored, or "" if its
 * setter was never called. Setters store whatever they get, null included, so a caller can still
 * see null after setting it.
 */
package com.Gardarel.shipping.manager.model;

/**
 * 注册信息. One instance is shared by the registration steps; every value starts as "".
 */
public class Register {
	/**
	 * Starting at "" lets an untouched value be read, shown or sent without a null check.
	 */
	private String legalName = "";
	private String province = "";
	private String document_type = "";
	private String document = "";
	private String aName = "";
	private String aPhone = "";
	private String aEmail = "";
	private String aQq = "";
	private String fax = "";
	private String address = "";
	private String username = "";
	private String phone = "";
	private String email = "";
	/**
	 * Both password values are kept side by side; nothing in this class compares them.
	 */
	private String password = "";
	private String passwordagin = "";

	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDocument_type() {
		return document_type;
	}

	public void setDocument_type(String document_type) {
		this.document_type = document_type;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public String getaName() {
		return aName;
	}

	public void setaName(String aName) {
		this.aName = aName;
	}

	public String getaPhone() {
		return aPhone;
	}

	public void setaPhone(String aPhone) {
		this.aPhone = aPhone;
	}

	public String getaEmail() {
		return aEmail;
	}

	public void setaEmail(String aEmail) {
		this.aEmail = aEmail;
	}

	public String getaQq() {
		return aQq;
	}

	public void setaQq(String aQq) {
		this.aQq = aQq;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordagin() {
		return passwordagin;
	}

	public void setPasswordagin(String passwordagin) {
		this.passwordagin = passwordagin;
	}
}
