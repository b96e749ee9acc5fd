package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class NotifyLexiRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private List<LiveShowDetailsBean> details;

    public String getTotal_count() {
        return total_count;
    }

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class ArticleBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }

        public static class ActivityBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private PhotosBean photo;
            private String title;
            private String start_time;
            private String end_time;
            private String link;
            private ShareBean share;

            public PhotosBean getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getLink() {
                return link;
            }

            public ShareBean getShare() {
                return share;
            }

            public static class PhotoBean implements Serializable {
                private static final long serialVersionUID = 1L;
            }
        }
    }
}
