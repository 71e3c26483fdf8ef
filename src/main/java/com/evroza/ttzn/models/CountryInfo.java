package com.evroza.ttzn.models;

import java.util.ArrayList;

public class CountryInfo {

    private String stateName;
    private int stateId;
    private ArrayList<CitiesInfo> cities;

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public ArrayList<CitiesInfo> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CitiesInfo> cities) {
        this.cities = cities;
    }
}
