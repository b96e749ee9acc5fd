/*
 * Holds a page of comments and their total count, each comment kept as a nested CasedetailBean.
 */
package com.velvaria.entity;

import java.util.List;

public class BusinnessHomeDetailComment {
    private List<BusinnessHomeDetailComment.CasedetailBean> casedetail;
    /**
     * int, so an unset total reads 0.
     */
    private int counts;

    public List<BusinnessHomeDetailComment.CasedetailBean> getCasedetail() {
        return casedetail;
    }

    public int getCounts() {
        return counts;
    }

    /**
     * Static nested comment entry; dz and ups are the only fields with setters.
     */
    public static class CasedetailBean {
        private String content;
        private String reply;
        private String logo;
        /**
         * dz is an int and reads 0 when unset.
         */
        private int dz;
        private String evaluate;
        private String nick_name;
        private String dateline;
        /**
         * ups is kept as text, not as a number.
         */
        private String ups;
        private String comment_id;

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getLogo() {
            return logo;
        }

        public int getDz() {
            return dz;
        }

        /**
         * Changes the bean in place, so every holder of this same object sees the new dz value.
         */
        public void setDz(int dz) {
            this.dz = dz;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getDateline() {
            return dateline;
        }

        public String getUps() {
            return ups;
        }

        /**
         * Replaces the text in place; any count in it must be formatted by the caller.
         */
        public void setUps(String ups) {
            this.ups = ups;
        }

        public String getComment_id() {
            return comment_id;
        }
    }
}
