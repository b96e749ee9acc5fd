/*
 * Builds notification messages from org.json objects. Messages.parseJsonData reads its flat keys
 * with optString. It hands the user, source, comment and detail sub-objects to UserBaseBean,
 * Source, Comment and Detail, each of which fills itself through its own parseJsonData; Source and
 * Comment parse their own user the same way. The outer class holds no state and only groups these
 * types.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

public class LiveShowNotifyEntity {

    /**
     * The root of one notification. Create an instance, call parseJsonData with its JSONObject,
     * then read the values through the getters; there are no setters.
     */
    public static class Messages implements JsonInterface {
        private String is_question;
        private String detail_id;
        private UserBaseBean user;
        private String comment_id;
        private LiveShowNotifyEntity.Source source;
        private LiveShowNotifyEntity.Comment comment;
        private String dateline;
        private String is_reply;
        private String msg;
        private LiveShowNotifyEntity.Detail detail;
        private String type;
        private String cid;
        private String content;

        public String getIs_question() {
            return is_question;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public UserBaseBean getUser() {
            return user;
        }

        public String getComment_id() {
            return comment_id;
        }

        public LiveShowNotifyEntity.Source getSource() {
            return source;
        }

        public LiveShowNotifyEntity.Comment getComment() {
            return comment;
        }

        public String getDateline() {
            return dateline;
        }

        public String getIs_reply() {
            return is_reply;
        }

        public String getMsg() {
            return msg;
        }

        public LiveShowNotifyEntity.Detail getDetail() {
            return detail;
        }

        public String getType() {
            return type;
        }

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String pageJsonData(JSONObject json) {
            return null;
        }

        /**
         * json must be non-null, because the first statement dereferences it. Missing string keys
         * come back as empty strings from optString. A missing or non-object sub-key leaves the
         * matching field untouched: on a fresh instance that means null, but a reused instance
         * keeps its previous user, source, comment or detail while every string is overwritten.
         */
        @Override
        public void parseJsonData(JSONObject json) {
            is_question = json.optString("is_question");
            detail_id = json.optString("detail_id");
            // optJSONObject returns null both for an absent key and for a value that is not an
            // object, such as a string. So user is built only when a real object is present, and
            // the other three sub-objects follow the same pattern.
            JSONObject userJson = json.optJSONObject("user");
            if (userJson != null) {
                user = new UserBaseBean();
                user.parseJsonData(userJson);
            }
            comment_id = json.optString("comment_id");
            JSONObject sourceJson = json.optJSONObject("source");
            if (sourceJson != null) {
                source = new LiveShowNotifyEntity.Source();
                source.parseJsonData(sourceJson);
            }
            JSONObject commentJson = json.optJSONObject("comment");
            if (commentJson != null) {
                comment = new LiveShowNotifyEntity.Comment();
                comment.parseJsonData(commentJson);
            }
            dateline = json.optString("dateline");
            is_reply = json.optString("is_reply");
            msg = json.optString("msg");
            JSONObject detailJson = json.optJSONObject("detail");
            if (detailJson != null) {
                detail = new LiveShowNotifyEntity.Detail();
                detail.parseJsonData(detailJson);
            }
            type = json.optString("type");
            cid = json.optString("cid");
            content = json.optString("content");
        }

        /**
         * Carries is_best, zhibo_id and comment_id like Source, but no user or content. The source
         * field is typed as Source, so parseJsonData never creates this class.
         */
        public static class SourceBean {
            private String is_best;
            private String zhibo_id;
            private String comment_id;

            public String getIs_best() {
                return is_best;
            }

            public void setIs_best(String is_best) {
                this.is_best = is_best;
            }

            public String getZhibo_id() {
                return zhibo_id;
            }

            public String getComment_id() {
                return comment_id;
            }
        }
    }

    /**
     * Describes what a notification points back to: an author as a UserBaseBean, plus content,
     * is_best, zhibo_id and comment_id as strings. is_best is the only field with a setter, so it
     * is the one value that can change after parsing.
     */
    public static class Source implements JsonInterface {
        private UserBaseBean user;
        private String content;
        private String is_best;
        private String zhibo_id;
        private String comment_id;

        public UserBaseBean getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public String getIs_best() {
            return is_best;
        }

        public void setIs_best(String is_best) {
            this.is_best = is_best;
        }

        public String getZhibo_id() {
            return zhibo_id;
        }

        public String getComment_id() {
            return comment_id;
        }

        @Override
        public String pageJsonData(JSONObject json) {
            return null;
        }

        @Override
        public void parseJsonData(JSONObject json) {
            JSONObject userJson = json.optJSONObject("user");
            if (userJson != null) {
                user = new UserBaseBean();
                user.parseJsonData(userJson);
            }
            content = json.optString("content");
            is_best = json.optString("is_best");
            zhibo_id = json.optString("zhibo_id");
            comment_id = json.optString("comment_id");
        }
    }

    /**
     * The comment a notification refers to: its author, built only when the user key holds an
     * object, and its content text, which is empty when the key is absent.
     */
    public static class Comment implements JsonInterface {
        private UserBaseBean user;
        private String content;

        public UserBaseBean getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String pageJsonData(JSONObject json) {
            return null;
        }

        @Override
        public void parseJsonData(JSONObject json) {
            JSONObject userJson = json.optJSONObject("user");
            if (userJson != null) {
                user = new UserBaseBean();
                user.parseJsonData(userJson);
            }
            content = json.optString("content");
        }
    }

    /**
     * Reads content and is_question as strings; absent keys give empty strings rather than null.
     */
    public static class Detail implements JsonInterface {
        private String content;
        private String is_question;

        public String getContent() {
            return content;
        }

        public String getIs_question() {
            return is_question;
        }

        @Override
        public String pageJsonData(JSONObject json) {
            return null;
        }

        @Override
        public void parseJsonData(JSONObject json) {
            content = json.optString("content");
            is_question = json.optString("is_question");
        }
    }
}
