package com.evroza.ttzn.models;

public class UpLineUsers {

    private String yearOfExpiryDate;
    private String monthOfExpiryDate;
    private String dateOfExpiryDate;
    private String expiryDate;
    private String recommenderName;
    private String recommenderImage;
    private String userName;
    private String userImage;
    private String userType;

    public void setYearOfExpiryDate(String yearOfExpiryDate) {
        this.yearOfExpiryDate = yearOfExpiryDate;
    }

    public void setMonthOfExpiryDate(String monthOfExpiryDate) {
        this.monthOfExpiryDate = monthOfExpiryDate;
    }

    public void setDateOfExpiryDate(String dateOfExpiryDate) {
        this.dateOfExpiryDate = dateOfExpiryDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getRecommenderName() {
        return recommenderName;
    }

    public void setRecommenderName(String recommenderName) {
        this.recommenderName = recommenderName;
    }

    public String getRecommenderImage() {
        return recommenderImage;
    }

    public void setRecommenderImage(String recommenderImage) {
        this.recommenderImage = recommenderImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
