package com.velvaria.entity;

public class MineAnswerBean {

    public static class MineAnwserListBean {
        private LiveShowDetailsBean detail;
        private String event;

        public LiveShowDetailsBean getDetail() {
            return detail;
        }

        public String getEvent() {
            return event;
        }
    }
}
