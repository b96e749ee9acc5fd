package com.velvaria.entity.invitation;

import java.util.List;

public class XitieFeedBackEntity {
    private List<IdeaBean> ideaList;

    public List<IdeaBean> getIdeaList() {
        return ideaList;
    }

    /** One feedback of the member: its text, the answer (empty until one is given) and when it was sent. */
    public static class IdeaBean {
        private String content;
        private String reply;
        private String dateline;

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getDateline() {
            return dateline;
        }
    }
}
