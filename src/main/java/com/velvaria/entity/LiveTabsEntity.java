/*
 * The outer class has no fields. DetailBean describes one tab with a name, an int changeid and a
 * string id.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class LiveTabsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int changeid;
        private String name;
        private String id;

        public DetailBean() {
        }

        /**
         * Sets only name and changeid, leaving id null. The no-argument constructor leaves
         * changeid at 0 and both strings null.
         */
        public DetailBean(String name, int changeid) {
            this.name = name;
            this.changeid = changeid;
        }

        public int getChangeid() {
            return changeid;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
