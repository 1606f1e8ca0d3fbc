/*
 * Pairs each stored string with a setter and a getter of unrelated names: setName fills the value
 * getCode returns, setAppHostIp feeds getBaseUrl, setShareUrl feeds getMpptBaseUrl, and so on down
 * to setSecondHandLoanUrl feeding getLoanScheduleUrl.
 */
package com.pellelin.app.bean;

/**
 * Seven positional string slots named only by order. Each stays null until its setter runs, and the
 * class gives no meaning to any slot.
 */
public final class EnvironmentBean {
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;
    private String sixth;
    private String seventh;

    public String getCode() {
        return first;
    }

    public void setName(String first) {
        this.first = first;
    }

    public String getBaseUrl() {
        return second;
    }

    public void setAppHostIp(String second) {
        this.second = second;
    }

    public String getMpptBaseUrl() {
        return third;
    }

    public void setShareUrl(String third) {
        this.third = third;
    }

    public String getTicketUrl() {
        return fourth;
    }

    /**
     * Writes the fourth slot, which only getTicketUrl reads back.
     */
    public void setLoanCasUrl(String fourth) {
        this.fourth = fourth;
    }

    public String getFinanceLoanUrl() {
        return fifth;
    }

    /**
     * Writes the fifth slot, which only getFinanceLoanUrl reads back.
     */
    public void setLoanStService(String fifth) {
        this.fifth = fifth;
    }

    public String getLoanScheduleUrl() {
        return sixth;
    }

    public void setSecondHandLoanUrl(String sixth) {
        this.sixth = sixth;
    }


    public String getLicenseUploadUrl() {
        return seventh;
    }

    /**
     * Unlike the other six pairs, the seventh slot's getter and setter share one name.
     */
    public void setLicenseUploadUrl(String seventh) {
        this.seventh = seventh;
    }
}
