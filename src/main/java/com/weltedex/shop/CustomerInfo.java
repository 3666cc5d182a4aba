/*
 * Holds one locally stored customer profile. Its fields are package-private so CustomerInfoDao can
 * copy them to and from table columns directly, and they are boxed so a missing value stays null.
 */
package com.weltedex.shop;

/**
 * The user's profile kept on the device (greenDAO entity, table CUSTOMER_INFO).
 */
public class CustomerInfo {

    /**
     * Row key. It is null until the first insert, when CustomerInfoDao sets it to the new row id.
     */
    Long id;
    String realName;
    String birthday;
    Integer gender;
    String email;
    String mobile;
    Integer regionId;
    String address;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
