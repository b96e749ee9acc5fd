package com.velvaria.entity;

import java.util.List;

public class McenterCommentListEntity {
    private int total_count;
    private List<McenterCommentListEntity.McenterCommentEntity> list;

    public int getTotal_count() {
        return total_count;
    }

    public List<McenterCommentListEntity.McenterCommentEntity> getList() {
        return list;
    }

    public static class McenterCommentEntity {
        private LiveShowNotifyEntity.Messages event;
        private McenterCommentListEntity.McenterCommentEntity.DetailBean detail;
        private McenterCommentListEntity.McenterUserEntity answer;

        public LiveShowNotifyEntity.Messages getEvent() {
            return event;
        }

        public McenterCommentListEntity.McenterCommentEntity.DetailBean getDetail() {
            return detail;
        }

        public McenterCommentListEntity.McenterUserEntity getAnswer() {
            return answer;
        }

        public static class DetailBean {
        }
    }

    public static class McenterUserEntity {
        private UserBaseBean user;
        private McenterCommentListEntity.McenterUserEntity.Repied_userBean repied_user;
        private String content;

        public UserBaseBean getUser() {
            return user;
        }

        public McenterCommentListEntity.McenterUserEntity.Repied_userBean getRepied_user() {
            return repied_user;
        }

        public String getContent() {
            return content;
        }

        public static class Repied_userBean {
            private String nickname;
            private String role_id;
            private String zhibo_id;
            private String uid;

            public String getNickname() {
                return nickname;
            }

            public String getRole_id() {
                return role_id;
            }

            public String getZhibo_id() {
                return zhibo_id;
            }

            public String getUid() {
                return uid;
            }
        }

        public static class UserBean {
        }
    }

    public static class ListBean {
    }
}
