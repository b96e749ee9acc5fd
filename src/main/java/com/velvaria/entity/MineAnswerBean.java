/*
 * Holds a page of the user's answers: a list of entries plus a total count as text. Each entry
 * pairs a LiveShowDetailsBean detail with an event made of content and dateline. Nothing here
 * assigns fields or implements Serializable, and the getters return null until the object is
 * filled from outside.
 */
package com.velvaria.entity;

import java.util.List;

public class MineAnswerBean {
    private List<MineAnwserListBean> list;
    private String total_count;

    public List<MineAnwserListBean> getList() {
        return list;
    }

    public String getTotal_count() {
        return total_count;
    }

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
