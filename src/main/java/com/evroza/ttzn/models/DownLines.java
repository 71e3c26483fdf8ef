package com.evroza.ttzn.models;

public class DownLines {

    private String numberOfDownLine;
    private int totalNumberOfPPL;
    private int unKnown;

    public String getNumberOfDownLine() {
        return numberOfDownLine;
    }

    public void setNumberOfDownLine(String numberOfDownLine) {
        this.numberOfDownLine = numberOfDownLine;
    }

    public int getTotalNumberOfPPL() {
        return totalNumberOfPPL;
    }

    public void setTotalNumberOfPPL(int totalNumberOfPPL) {
        this.totalNumberOfPPL = totalNumberOfPPL;
    }

    public int getUnKnown() {
        return unKnown;
    }

    public void setUnKnown(int unKnown) {
        this.unKnown = unKnown;
    }
}
