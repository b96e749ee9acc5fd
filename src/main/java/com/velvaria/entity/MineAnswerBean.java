package com.velvaria.entity;

public class MineAnswerBean {

    public static class MineAnwserListBean {
        private LiveShowDetailsBean detail;
        private EventBean event;

        public LiveShowDetailsBean getDetail() {
            return detail;
        }

        public EventBean getEvent() {
            return event;
        }

        public static class EventBean {
            private String content;
            private String dateline;

            public String getContent() {
                return content;
            }

            public String getDateline() {
                return dateline;
            }
        }
    }
}
