/*
 * The outer class has no members of its own and only groups TagsBean, which carries name, num and
 * photo as strings.
 */
package com.velvaria.entity;

public class LiveShowSendMessageDate {

    public static class TagsBean {
        private String name;
        private String num;
        private String photo;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
