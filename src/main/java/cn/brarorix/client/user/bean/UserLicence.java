/*
 * Real-name verification data: the name, the ID number and the two ID-card image values, all held
 * as plain mutable strings. UserLicenceResponse extends it and adds a review status on top of
 * these fields.
 */
package cn.brarorix.client.user.bean;

/**
 * 实名认证信息
 */
public class UserLicence {

    /** 真实姓名 */
    private String idName;
    /** 身份证号 */
    private String idCard;
    /** 证件照正面 */
    private String idCardImgA;
    /** 证件照反面 */
    private String idCardImgB;

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardImgA() {
        return idCardImgA;
    }

    public void setIdCardImgA(String idCardImgA) {
        this.idCardImgA = idCardImgA;
    }

    public String getIdCardImgB() {
        return idCardImgB;
    }

    public void setIdCardImgB(String idCardImgB) {
        this.idCardImgB = idCardImgB;
    }
}
