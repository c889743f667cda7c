package com.evdevan.module.account.model;

/** The business domain that serves the account (Gson-filled). */
public class BusinessDomainNameModel {
    private String domainName;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
}
