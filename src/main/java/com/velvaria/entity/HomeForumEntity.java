/*
 * Holds a list of forums, each with title, description, counts, code, id and a list of member
 * faces. Every level is Serializable with its own serialVersionUID, so the whole tree can be
 * serialized as one graph.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HomeForumEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HomeForumEntity.ForumsBean> forums;

    public List<HomeForumEntity.ForumsBean> getForums() {
        return forums;
    }

    public static class ForumsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Member entries nested in each forum; each entry only carries a face string.
         */
        private List<HomeForumEntity.ForumsBean.MemberListBean> member_list;
        private String title;
        private String description;
        private String today_posts;
        private String threads;
        private String code;
        private String id;

        public List<HomeForumEntity.ForumsBean.MemberListBean> getMember_list() {
            return member_list;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returned as a string like every other count here; callers must parse it themselves to do
         * arithmetic.
         */
        public String getToday_posts() {
            return today_posts;
        }

        public String getThreads() {
            return threads;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        /**
         * Nested two levels deep; needs to stay Serializable so that a ForumsBean holding these
         * entries can be serialized.
         */
        public static class MemberListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String face;

            public String getFace() {
                return face;
            }
        }
    }
}
