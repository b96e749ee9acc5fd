package com.velvaria.entity;

public class LiveShowNotifyEntity {

    public static class Messages {
        private String is_question;
        private String detail_id;
        private UserBaseBean user;
        private String comment_id;
        private LiveShowNotifyEntity.Source source;
        private CommentsBean comment;
        private String dateline;
        private String is_reply;
        private String msg;
        private LiveShowNotifyEntity.Detail detail;
        private String type;
        private String cid;

        public String getIs_question() {
            return is_question;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public UserBaseBean getUser() {
            return user;
        }

        public String getComment_id() {
            return comment_id;
        }

        public LiveShowNotifyEntity.Source getSource() {
            return source;
        }

        public CommentsBean getComment() {
            return comment;
        }

        public String getDateline() {
            return dateline;
        }

        public String getIs_reply() {
            return is_reply;
        }

        public String getMsg() {
            return msg;
        }

        public LiveShowNotifyEntity.Detail getDetail() {
            return detail;
        }

        public String getType() {
            return type;
        }

        public String getCid() {
            return cid;
        }

        public static class UserBean {
        }

        public static class SourceBean {
            private String is_best;
            private String zhibo_id;
            private String comment_id;

            public String getIs_best() {
                return is_best;
            }

            public void setIs_best(String is_best) {
                this.is_best = is_best;
            }

            public String getZhibo_id() {
                return zhibo_id;
            }

            public String getComment_id() {
                return comment_id;
            }
        }
    }

    public static class Source {
        private UserBaseBean user;
        private String content;
        private String is_best;
        private String zhibo_id;
        private String comment_id;

        public UserBaseBean getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public String getIs_best() {
            return is_best;
        }

        public void setIs_best(String is_best) {
            this.is_best = is_best;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getComment_id() {
            return comment_id;
        }

        public static class UserBean {
        }
    }

    public static class Comment {
        private UserBaseBean user;
        private String content;

        public UserBaseBean getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public static class UserBean {
        }
    }

    public static class Detail {
        private String content;
        private String is_question;

        public String getContent() {
            return content;
        }

        public String getIs_question() {
            return is_question;
        }
    }
}
