/*
 * Holds a page of pushed recommendations: a total count as text and a list of DetailsBean entries.
 * Each entry has a create time, a push type and slots for a detail, an article and an activity.
 * ArticleBean and ActivityBean are also used by the browsing-history record in
 * MijHistoryMergeEntity, so changing their fields affects it as well. Every class here is
 * Serializable, and none parses JSON itself.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class NotifyLexiRecommendEntity implements Serializable {
    /**
     * A fixed serial version; changing it makes copies serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String total_count;
    private List<DetailsBean> details;

    public String getTotal_count() {
        return total_count;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String create_time;
        private LiveShowDetailsBean detail;
        private NotifyLexiRecommendEntity.DetailsBean.ArticleBean article;
        private NotifyLexiRecommendEntity.DetailsBean.ActivityBean activity;
        /**
         * push_type is text, and nothing here links it to which of detail, article or activity is
         * filled, so callers must null-check the slot they read.
         */
        private String push_type;

        public String getCreate_time() {
            return create_time;
        }

        public LiveShowDetailsBean getDetail() {
            return detail;
        }

        public NotifyLexiRecommendEntity.DetailsBean.ArticleBean getArticle() {
            return article;
        }

        public NotifyLexiRecommendEntity.DetailsBean.ActivityBean getActivity() {
            return activity;
        }

        public String getPush_type() {
            return push_type;
        }

        /**
         * Article summary; view_num and zan_num are counts kept as text.
         */
        public static class ArticleBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String title;
            private String view_num;
            private String thumb;
            private String link;
            private ShareBean share;
            private String id;
            private String zan_num;
            private String catTitle;
            private PhotosBean photo;
            private String desc;

            public String getTitle() {
                return title;
            }

            public String getView_num() {
                return view_num;
            }

            public String getThumb() {
                return thumb;
            }

            public String getLink() {
                return link;
            }

            public ShareBean getShare() {
                return share;
            }

            public String getId() {
                return id;
            }

            public String getZan_num() {
                return zan_num;
            }

            /**
             * zan_num is the only field in this file with a setter, so code holding an ArticleBean
             * can replace the count in place. The value is stored as given, with no numeric check.
             */
            public void setZan_num(String zan_num) {
                this.zan_num = zan_num;
            }

            public String getCatTitle() {
                return catTitle;
            }

            public PhotosBean getPhoto() {
                return photo;
            }

            public String getDesc() {
                return desc;
            }
        }

        public static class ActivityBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private PhotosBean photo;
            private String title;
            /**
             * start_time and end_time are raw text; no order between them is checked here.
             */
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
        }
    }
}
