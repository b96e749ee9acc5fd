/*
 * Serializable list of cases. Each CasesBean pairs a CaseInfo with a VideoBean that gives a
 * video's name, link and PhotosBean photo.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveShowSelectWorkEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowSelectWorkEntity.CasesBean> cases;

    public List<LiveShowSelectWorkEntity.CasesBean> getCases() {
        return cases;
    }

    public static class CasesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private CaseInfo case_info;
        /**
         * case_info and video are separate fields, so a case can carry either, both or neither.
         * Check video for null before reading its photo or link.
         */
        private LiveShowSelectWorkEntity.CasesBean.VideoBean video;

        public CaseInfo getCase_info() {
            return case_info;
        }

        public LiveShowSelectWorkEntity.CasesBean.VideoBean getVideo() {
            return video;
        }

        public static class VideoBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private PhotosBean photo;
            private String name;
            private String link;

            public PhotosBean getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
