/*
 * Holds a list of messages and an int total_count that defaults to 0. Each message has
 * create_time, msg and title strings, read-only through getters, and neither class implements
 * Serializable.
 */
package com.velvaria.entity;

import java.util.List;

public class SystemEntity {
    private List<SystemEntity.SystemtMesages> mesages;
    private int total_count;

    public List<SystemEntity.SystemtMesages> getMesages() {
        return mesages;
    }

    public int getTotal_count() {
        return total_count;
    }

    public static class SystemtMesages {
        private String create_time;
        private String msg;
        private String title;

        public String getCreate_time() {
            return create_time;
        }

        public String getMsg() {
            return msg;
        }

        public String getTitle() {
            return title;
        }
    }
}
