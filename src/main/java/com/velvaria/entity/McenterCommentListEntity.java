package com.velvaria.entity;

public class McenterCommentListEntity {
    private String total_count;
    private String list;

    public String getTotal_count() {
        return total_count;
    }

    public String getList() {
        return list;
    }

    public static class McenterCommentEntity {
        private String event;
        private McenterCommentListEntity.McenterCommentEntity.DetailBean detail;
        private String answer;

        public String getEvent() {
            return event;
        }

        public McenterCommentListEntity.McenterCommentEntity.DetailBean getDetail() {
            return detail;
        }

        public String getAnswer() {
            return answer;
        }

        public static class DetailBean {
        }
    }

    public static class McenterUserEntity {
        private String user;
        private String repied_user;
        private String content;

        public String getUser() {
            return user;
        }

        public String getRepied_user() {
            return repied_user;
        }

        public String getContent() {
            return content;
        }
    }
}
