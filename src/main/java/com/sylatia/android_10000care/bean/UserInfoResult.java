/*
 * Serializable user data record with every field kept as a public String, including
 * numeric-looking ones such as age and flag-like ones such as isVolunteer.
 */
package com.sylatia.android_10000care.bean;

import java.io.Serializable;

/**
 * 返回用户数据
 */
public class UserInfoResult implements Serializable {

    public String nickname;
    public String genre;
    public String phone;
    public String imagePath;
    public String isDisabled;
    public String userId;
    public String unionType;
    public String openId;
    public String work;
    public String introduce;
    public String isVolunteer;
    public String loginTime;
    public String sex;
    public String checkCode;
    public String age;

}
