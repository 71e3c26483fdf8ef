package com.evroza.ttzn.models;

public class CitiesInfo {

    private String cityName;
    private int cityId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
