/*
 * Holds a list of DetailsBean entries with a total_count string. Each entry pairs a UserBaseBean
 * with case_num and gz_num strings, an is_gz string and a list of CasesBean. Each case nests a
 * case_info photo and a video photo, both reduced to a path and a thumbnail. None of these classes
 * is Serializable.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectFourKimListEntity {
    private List<DirectFourKimListEntity.DetailsBean> details;
    /**
     * Kept as a string and apart from details, so nothing here ties it to the number of entries
     * actually held.
     */
    private String total_count;

    public List<DirectFourKimListEntity.DetailsBean> getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }

    public static class DetailsBean {
        private UserBaseBean user;
        private String case_num;
        private String gz_num;
        private String is_gz;
        private List<DirectFourKimListEntity.DetailsBean.CasesBean> cases;

        public UserBaseBean getUser() {
            return user;
        }

        public String getCase_num() {
            return case_num;
        }

        public String getGz_num() {
            return gz_num;
        }

        public String getIs_gz() {
            return is_gz;
        }

        /**
         * is_gz is the only value with a setter, so an entry's is_gz string can be updated in
         * place while gz_num stays as loaded. Keeping the two consistent is up to the caller.
         */
        public void setIs_gz(String is_gz) {
            this.is_gz = is_gz;
        }

        public List<DirectFourKimListEntity.DetailsBean.CasesBean> getCases() {
            return cases;
        }

        public static class CasesBean {
            private DirectFourKimListEntity.DetailsBean.CasesBean.Case_infoBean case_info;
            private DirectFourKimListEntity.DetailsBean.CasesBean.VideoBean video;

            public DirectFourKimListEntity.DetailsBean.CasesBean.Case_infoBean getCase_info() {
                return case_info;
            }

            public DirectFourKimListEntity.DetailsBean.CasesBean.VideoBean getVideo() {
                return video;
            }

            public static class Case_infoBean {
                private DirectFourKimListEntity.DetailsBean.CasesBean.Case_infoBean.PhotoBean photo;

                public DirectFourKimListEntity.DetailsBean.CasesBean.Case_infoBean.PhotoBean getPhoto() {
                    return photo;
                }

                /**
                 * This PhotoBean and the one inside VideoBean have the same two fields but are
                 * separate types, so one cannot be assigned to the other. Code handling both must
                 * name each by its full nested path.
                 */
                public static class PhotoBean {
                    private String path;
                    private String thumbnail;

                    public String getPath() {
                        return path;
                    }

                    public String getThumbnail() {
                        return thumbnail;
                    }
                }
            }

            public static class VideoBean {
                private DirectFourKimListEntity.DetailsBean.CasesBean.VideoBean.PhotoBean photo;

                public DirectFourKimListEntity.DetailsBean.CasesBean.VideoBean.PhotoBean getPhoto() {
                    return photo;
                }

                public static class PhotoBean {
                    private String path;
                    private String thumbnail;

                    public String getPath() {
                        return path;
                    }

                    public String getThumbnail() {
                        return thumbnail;
                    }
                }
            }
        }
    }
}
