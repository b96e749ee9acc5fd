/*
 * Serializable model of a question list: getData returns a DataBean holding Questions entries plus
 * a total count. Each Questions entry carries a title, a UserBaseBean, photos, ids, a time,
 * content and a replied marker. Data is a separate shape that groups questions, photos and a
 * BannerBean of one photo plus a JumpBean; the outer field holds a DataBean, not a Data.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveNotifyInterlocution implements Serializable {
    private static final long serialVersionUID = 1L;
    private LiveNotifyInterlocution.DataBean data;

    public LiveNotifyInterlocution.DataBean getData() {
        return data;
    }

    public static class Questions implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private UserBaseBean user;
        private List<PhotosBean> photos;
        private String detail_id;
        private String create_time;
        private String content;
        /**
         * Boxed Integer, so it can be null when unset; unboxing it into an int then throws
         * NullPointerException, where a primitive field would simply read 0.
         */
        private Integer replied;

        public String getTitle() {
            return title;
        }

        public UserBaseBean getUser() {
            return user;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public Integer getReplied() {
            return replied;
        }

        /**
         * The only mutator in this file, letting a caller change replied on an existing entry.
         */
        public void setReplied(Integer replied) {
            this.replied = replied;
        }
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<Questions> questions;
        private LiveNotifyInterlocution.Data.BannerBean banner;
        private List<PhotosBean> photos;

        public List<Questions> getQuestions() {
            return questions;
        }

        public LiveNotifyInterlocution.Data.BannerBean getBanner() {
            return banner;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        /**
         * Links one banner PhotosBean to a JumpBean target; either may be null.
         */
        public static class BannerBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private PhotosBean photo;
            private JumpBean jump;

            public PhotosBean getPhoto() {
                return photo;
            }

            public JumpBean getJump() {
                return jump;
            }
        }
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<LiveNotifyInterlocution.Questions> questions;
        /**
         * Primitive int, so an absent value reads as 0, which can't be told apart from a real
         * count of zero; it is stored separately from questions and is not checked against
         * questions.size().
         */
        private int total_count;

        public List<LiveNotifyInterlocution.Questions> getQuestions() {
            return questions;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
