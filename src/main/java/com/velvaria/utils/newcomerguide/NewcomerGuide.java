package com.velvaria.utils.newcomerguide;

public class NewcomerGuide {

    public static class GuideStep {
    }
}
