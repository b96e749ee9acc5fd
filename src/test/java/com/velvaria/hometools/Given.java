package com.velvaria.hometools;

import com.velvaria.entity.City;

import app.util.UserManager;

/** What the program has set before these screens open: the chosen city; what the stand-in then holds. */
final class Given {
    private Given() {
    }

    /** The user picked Changsha (the city of the stand-in's sample records, direct shop 1) in the city list. */
    static void changshaChosen() {
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "1", "1"));
    }

    /** Reads what the stand-in now answers at path (as the app would ask), to check a record was stored. */
    static String standIn(String path) throws java.io.IOException {
        java.net.URL url = new java.net.URL(System.getProperty("velvaria.api.root") + path);
        try (java.io.InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
