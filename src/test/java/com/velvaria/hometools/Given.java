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
}
