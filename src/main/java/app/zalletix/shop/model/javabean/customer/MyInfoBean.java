package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;

/**
 * Profile data of the signed-in customer. Birthday, full name, nickname and sex have setters so
 * they can be edited. Address, point count, logo and phone can only be read.
 */
public class MyInfoBean implements Serializable {
	private String address;
	private String birthDay;
	private String fullName;
	private int integralNum;
	private String logo;
	private String nickName;
	private String phone;
	private String sex;

	public String getAddress() {
		return address;
	}

	public String getBirthDay() {
		return birthDay;
	}

	/**
	 * Stores the value as given; no date format is checked here.
	 */
	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public int getIntegralNum() {
		return integralNum;
	}

	public String getLogo() {
		return logo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
