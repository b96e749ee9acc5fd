package com.velvaria.entity;

public class SystemEntity {
    private String mesages;
    private String total_count;

    public String getMesages() {
        return mesages;
    }

    public String getTotal_count() {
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
