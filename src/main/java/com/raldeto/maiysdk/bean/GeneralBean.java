package com.raldeto.maiysdk.bean;

/**
 * The general settings that the SDK's init saves.
 */
public class GeneralBean {

    /**
     * Never null when built by DataUtil.getGeneral; empty when no logo is saved.
     */
    private final String logo;

    public GeneralBean(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }
}
