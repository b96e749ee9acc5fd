/*
 * Holds a case listing: a total count string, a StylesBean whose tags each carry an is_on string,
 * the cases, and a list of AdsBean. CasesBean is reused as the case_info of
 * DirectCaseDetailsEntity, so editing its fields affects both. Every class here is Serializable
 * with its own fixed serialVersionUID.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class DirectCaseListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Kept as a string, so callers must parse it before comparing it with the size of cases.
     */
    private String total_count;
    private DirectCaseListEntity.StylesBean styles;
    private List<DirectCaseListEntity.CasesBean> cases;
    private List<AdsBean> advs;

    public String getTotal_count() {
        return total_count;
    }

    public DirectCaseListEntity.StylesBean getStyles() {
        return styles;
    }

    public List<DirectCaseListEntity.CasesBean> getCases() {
        return cases;
    }

    public List<AdsBean> getAdvs() {
        return advs;
    }

    /**
     * Serializing a case also writes its photo, tags and video. PhotosBean and
     * DirectProductListEntity.Tags must therefore be Serializable too, or writeObject throws
     * NotSerializableException whenever those fields are non-null.
     */
    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private PhotosBean photo;
        private String name;
        private String id;
        private String title;
        private String albumId;
        private List<DirectProductListEntity.Tags> tags;
        private String desc;
        private String provinceCityName;
        private String place;
        private DirectCaseListEntity.CasesBean.VideoBean video;
        private String price;
        private String wedDate;
        private String intro;

        public PhotosBean getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAlbumId() {
            return albumId;
        }

        public List<DirectProductListEntity.Tags> getTags() {
            return tags;
        }

        public String getDesc() {
            return desc;
        }

        public String getProvinceCityName() {
            return provinceCityName;
        }

        public String getPlace() {
            return place;
        }

        public DirectCaseListEntity.CasesBean.VideoBean getVideo() {
            return video;
        }

        public String getPrice() {
            return price;
        }

        public String getWedDate() {
            return wedDate;
        }

        public String getIntro() {
            return intro;
        }

        /**
         * Pairs a link string with a PhotosBean. It is a different type from the package-level
         * VideoBean that DirectCaseDetailsEntity lists.
         */
        public static class VideoBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String link;
            private PhotosBean photo;

            public String getLink() {
                return link;
            }

            public PhotosBean getPhoto() {
                return photo;
            }
        }
    }

    public static class StylesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<DirectCaseListEntity.StylesBean.TagsBean> tags;

        public List<DirectCaseListEntity.StylesBean.TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String is_on;
            private String tag_name;
            private String tag_id;
            private PhotosBean photo;

            public String getIs_on() {
                return is_on;
            }

            /**
             * is_on is the only field in this file with a setter, so a tag's is_on string can be
             * changed in place while the rest of the listing stays as loaded.
             */
            public void setIs_on(String is_on) {
                this.is_on = is_on;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getTag_id() {
                return tag_id;
            }

            public PhotosBean getPhoto() {
                return photo;
            }
        }
    }
}
