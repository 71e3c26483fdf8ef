package com.evroza.ttzn.models;

public class Wallet {

    private String userName;
    private int amount;
    private String description;
    private String userImage;
    private String yearDateWallet;
    private String monthDateWallet;
    private String dateWallet;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setYearDateWallet(String yearDateWallet) {
        this.yearDateWallet = yearDateWallet;
    }

    public void setMonthDateWallet(String monthDateWallet) {
        this.monthDateWallet = monthDateWallet;
    }

    public String getDateWallet() {
        return dateWallet;
    }

    public void setDateWallet(String dateWallet) {
        this.dateWallet = dateWallet;
    }
}
