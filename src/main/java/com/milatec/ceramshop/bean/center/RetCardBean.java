/*
 * Holds an agency's full name, short name and logo as three Strings, with plain getters and
 * setters.
 */
package com.milatec.ceramshop.bean.center;

public class RetCardBean {
    private String agency_name;
    /**
     * The short name is stored on its own and is not derived from agency_name.
     */
    private String agency_short;
    private String agency_logo;

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public String getAgency_short() {
        return agency_short;
    }

    public void setAgency_short(String agency_short) {
        this.agency_short = agency_short;
    }

    public String getAgency_logo() {
        return agency_logo;
    }

    public void setAgency_logo(String agency_logo) {
        this.agency_logo = agency_logo;
    }
}
