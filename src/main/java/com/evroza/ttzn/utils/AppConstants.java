package com.evroza.ttzn.utils;

public class AppConstants {

    // server: the base address is a setting, this machine by default
    public static String baseUrl = System.getProperty("ttzn.baseUrl", "http://localhost:8080/");
    public static String getCountryList = baseUrl + "api/countries";

    // preferences
    public static final String prefGeneralSetting = "prefGeneralSetting";
    public static final String isLogin = "isLogin";
    public static final String userName = "userName";
    public static final String userPass = "userPass";
    public static final String wcProfilePic = "wcProfilePic";
    public static final String wcAuthCode = "wcAuthCode";
    public static final String weChatOpen = "weChatOpen";
    public static final String strCountriesList = "strCountriesList";
    public static final String numbersResult = "numbersResult";
    public static final String paidForOnce = "paidForOnce";
    public static final String paidForLifeTime = "paidForLifeTime";
    public static final String payableAmount = "payableAmount";
    public static final String amountDSBWallet = "amountDSBWallet";
    public static final String amountCashWallet = "amountCashWallet";

    // bundle keys
    public static final String powerNumberTitle = "powerNumberTitle";
    public static final String selectedWallet = "selectedWallet";

    // activity names, as getLocalClassName() gives them
    public static final String powNumberAct = "activities.PowNumberAct";

    // fragment tags
    public static final String fragLandingPage = "fragLandingPage";
    public static final String fragNews = "fragNews";
    public static final String fragMediaGallery = "fragMediaGallery";
    public static final String fragContactUs = "fragContactUs";
    public static final String fragQRCodeDisplay = "fragQRCodeDisplay";
    public static final String fragDOBForNumbers = "fragDOBForNumbers";
    public static final String fragPowerOfNumbers = "fragPowerOfNumbers";
    public static final String fragPowerOfNumbersLand = "fragPowerOfNumbersLand";
    public static final String fragPowerOfNumbersDetail = "fragPowerOfNumbersDetail";
    public static final String fragPayment = "fragPayment";
    public static final String fragLogin = "fragLogin";
    public static final String fragSignUp = "fragSignUp";
    public static final String fragSignUpSecurityCode = "fragSignUpSecurityCode";
    public static final String fragForgetPassword = "fragForgetPassword";
    public static final String fragUserPageLand = "fragUserPageLand";
    public static final String fragPersonalDetail = "fragPersonalDetail";
    public static final String fragGroupDownLine = "fragGroupDownLine";
    public static final String fragGroupUpLine = "fragGroupUpLine";
    public static final String fragWallet = "fragWallet";
    public static final String fragWalletCashWithDraw = "fragWalletCashWithDraw";

    // numbers json keys
    public static final String success = "success";
    public static final String data = "data";
    public static final String digitalEnergyInfo = "digitalEnergyInfo";
    public static final String tagID = "tagID";
    public static final String tagName = "tagName";
    public static final String tagNumber = "tagNumber";
    public static final String tagDesc = "tagDesc";
    public static final String tagDescImg = "tagDescImg";
    public static final String tagDescTitle = "tagDescTitle";
    public static final String tagDescDescription = "tagDescDescription";

    // security code countdown, in milliseconds
    public static final long toalTime = 60000;
    public static final long interval = 1000;
}
