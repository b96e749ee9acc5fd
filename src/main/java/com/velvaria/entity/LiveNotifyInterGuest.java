/*
 * The outer type holds no state; only its nested Attends class carries data, as four read-only
 * strings.
 */
package com.velvaria.entity;

public class LiveNotifyInterGuest {

    /**
     * Does not implement Serializable, so an object graph holding it can't be written with Java
     * serialization.
     */
    public static class Attends {
        private String name;
        private String create_date;
        private String desc;
        private String attend_name;

        public String getName() {
            return name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDesc() {
            return desc;
        }

        public String getAttend_name() {
            return attend_name;
        }
    }
}
