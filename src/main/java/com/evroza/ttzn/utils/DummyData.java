package com.evroza.ttzn.utils;

/**
 * Sample server responses, until the app reads them from its server.
 */
public class DummyData {

    public static String numbers = "{\"success\":true,\"data\":{\"digitalEnergyInfo\":["
            + "{\"tagID\":1,\"tagName\":\"Old Age Fortune\",\"tagNumber\":\"3\",\"tagDesc\":[{\"tagDescImg\":\"\",\"tagDescTitle\":\"Later years\",\"tagDescDescription\":\"A calm and comfortable old age.\"}]},"
            + "{\"tagID\":2,\"tagName\":\"Love Quotes\",\"tagNumber\":\"6\",\"tagDesc\":[{\"tagDescImg\":\"\",\"tagDescTitle\":\"Love\",\"tagDescDescription\":\"Loyal and caring in love.\"}]},"
            + "{\"tagID\":3,\"tagName\":\"Favored Class\",\"tagNumber\":\"1\",\"tagDesc\":[{\"tagDescImg\":\"\",\"tagDescTitle\":\"Favour\",\"tagDescDescription\":\"Helped most by elders.\"}]},"
            + "{\"tagID\":4,\"tagName\":\"Subconscious\",\"tagNumber\":\"8\",\"tagDesc\":[{\"tagDescImg\":\"\",\"tagDescTitle\":\"Inner self\",\"tagDescDescription\":\"Seeks security underneath.\"}]},"
            + "{\"tagID\":5,\"tagName\":\"External\",\"tagNumber\":\"5\",\"tagDesc\":[{\"tagDescImg\":\"\",\"tagDescTitle\":\"Outer self\",\"tagDescDescription\":\"Seen as lively and free.\"}]},"
            + "{\"tagID\":9,\"tagName\":\"Character\",\"tagNumber\":\"7\",\"tagDesc\":[{\"tagDescImg\":\"\",\"tagDescTitle\":\"Character\",\"tagDescDescription\":\"Thoughtful and searching.\"}]},"
            + "{\"tagID\":10,\"tagName\":\"Main Character\",\"tagNumber\":\"9\",\"tagDesc\":[{\"tagDescImg\":\"\",\"tagDescTitle\":\"Main character\",\"tagDescDescription\":\"Generous and wise.\"}]}"
            + "]}}";

    public static String uplineUserName = "{\"networkSummaryBOs\":["
            + "{\"generation\":\"1\",\"numberOfDownlines\":5,\"other\":1},"
            + "{\"generation\":\"2\",\"numberOfDownlines\":12,\"other\":3},"
            + "{\"generation\":\"3\",\"numberOfDownlines\":20,\"other\":0}"
            + "]}";

    public static String downlineUserName = "{\"networkSummaryBOs\":["
            + "{\"userExpiryDate\":\"1546344000000\",\"uplineUserName\":\"Admin\",\"uplineUserImage\":\"\",\"userName\":\"Lily\",\"userImage\":\"\",\"userType\":\"Member\"},"
            + "{\"userExpiryDate\":\"1564574400000\",\"uplineUserName\":\"Admin\",\"uplineUserImage\":\"\",\"userName\":\"Tom\",\"userImage\":\"\",\"userType\":\"Premium\"},"
            + "{\"userExpiryDate\":\"1607169600000\",\"uplineUserName\":\"Lily\",\"uplineUserImage\":\"\",\"userName\":\"Jack\",\"userImage\":\"\",\"userType\":\"Member\"}"
            + "]}";

    public static String dsbWallet = "{\"totalDSBWallet\":500,\"totalCashWallet\":300,\"wallet\":["
            + "{\"userName\":\"Lily\",\"amount\":100,\"descritption\":\"Referral bonus\",\"userImage\":\"\",\"dateOfDSBWallet\":\"1514808000000\"},"
            + "{\"userName\":\"Tom\",\"amount\":150,\"descritption\":\"Group bonus\",\"userImage\":\"\",\"dateOfDSBWallet\":\"1521115200000\"},"
            + "{\"userName\":\"Jack\",\"amount\":250,\"descritption\":\"Membership bonus\",\"userImage\":\"\",\"dateOfDSBWallet\":\"1529496000000\"}"
            + "]}";
}
