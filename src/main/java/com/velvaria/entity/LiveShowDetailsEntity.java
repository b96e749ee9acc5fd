/*
 * Non-serializable summary of one user: a UserBaseBean plus six string counters and flags, all
 * read-only.
 */
package com.velvaria.entity;

public class LiveShowDetailsEntity {
    private UserBaseBean user;
    private String dz_num;
    private String pl_num;
    private String gz_num;
    private String is_guanzhu;
    private String shuo_num;
    private String question_num;

    public UserBaseBean getUser() {
        return user;
    }

    public String getDz_num() {
        return dz_num;
    }

    public String getPl_num() {
        return pl_num;
    }

    public String getGz_num() {
        return gz_num;
    }

    public String getIs_guanzhu() {
        return is_guanzhu;
    }

    public String getShuo_num() {
        return shuo_num;
    }

    public String getQuestion_num() {
        return question_num;
    }

    /**
     * A mutable id and name pair, unlike the read-only fields of the outer class.
     */
    public static class TypeCountBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
