/*
 * Holds a regex pattern with the service type and load type lists it goes with. getRegexPattern
 * and getServiceTypeList read the fields regex and service_type.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class BookingServiceType {
    /**
     * The JSON key is regex, not the accessor name.
     */
    private String regex;
    private List<String> service_type;
    private List<String> load_type;
    public List<String> getLoad_type() {
        return load_type;
    }

    public void setLoad_type(List<String> load_type) {
        this.load_type = load_type;
    }

    public String getRegexPattern( ){
        return regex;
    }

    public List<String> getServiceTypeList(){
        return service_type;
    }

    public void setRegexPattern(String regexPattern){
        this.regex = regexPattern;
    }

    public void setServiceTypeList(List<String> serviceTypeList){
        this.service_type = serviceTypeList;
    }

}
