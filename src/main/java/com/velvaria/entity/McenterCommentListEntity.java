/*
 * Models a page of comment entries: an outer holder with a total count and a list, where each
 * McenterCommentEntity carries an event, a detail and an answer. Each nested class fills itself
 * from a JSONObject through parseJsonData. A parent creates a child only when the child's key
 * holds an object, then delegates to the child's own parseJsonData, so parsing runs top-down from
 * an entry to its detail photo and its answer users. The outer holder has no parse method, so its
 * count and list stay 0 and null unless set from outside.
 */
package com.velvaria.entity;

import com.velvaria.callback.JsonInterface;
import org.json.JSONObject;

import java.util.List;

public class McenterCommentListEntity {
    /**
     * total_count is an int here, while several neighbouring entities keep their counts as text.
     */
    private int total_count;
    private List<McenterCommentListEntity.McenterCommentEntity> list;

    public int getTotal_count() {
        return total_count;
    }

    public List<McenterCommentListEntity.McenterCommentEntity> getList() {
        return list;
    }

    /**
     * Each of the three parts stays null when the JSON lacks its key or holds a non-object there,
     * so readers must null-check event, detail and answer.
     */
    public static class McenterCommentEntity implements JsonInterface {
        private LiveShowNotifyEntity.Messages event;
        private McenterCommentListEntity.McenterCommentEntity.DetailBean detail;
        private McenterCommentListEntity.McenterUserEntity answer;

        public LiveShowNotifyEntity.Messages getEvent() {
            return event;
        }

        public McenterCommentListEntity.McenterCommentEntity.DetailBean getDetail() {
            return detail;
        }

        public McenterCommentListEntity.McenterUserEntity getAnswer() {
            return answer;
        }

        @Override
        public String pageJsonData(JSONObject json) {
            return null;
        }

        @Override
        public void parseJsonData(JSONObject json) {
            // optJSONObject yields null both for a missing key and for a value that is not an
            // object, such as a string or an array. The branch is then skipped, so on a reused
            // instance the field keeps its earlier value.
            JSONObject eventJson = json.optJSONObject("event");
            if (eventJson != null) {
                event = new LiveShowNotifyEntity.Messages();
                // The keys of the event object are read by LiveShowNotifyEntity.Messages, not
                // here.
                event.parseJsonData(eventJson);
            }
            JSONObject detailJson = json.optJSONObject("detail");
            if (detailJson != null) {
                detail = new McenterCommentListEntity.McenterCommentEntity.DetailBean();
                detail.parseJsonData(detailJson);
            }
            JSONObject answerJson = json.optJSONObject("answer");
            if (answerJson != null) {
                answer = new McenterCommentListEntity.McenterUserEntity();
                answer.parseJsonData(answerJson);
            }
        }

        /**
         * Scalar fields are read with optString, so a missing key gives an empty string, never
         * null, while photo stays null without a photo object.
         */
        public static class DetailBean implements JsonInterface {
            private String title;
            private String content;
            private McenterCommentListEntity.McenterCommentEntity.DetailBean.PhotoBean photo;
            private String is_question;
            private String detail_id;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public McenterCommentListEntity.McenterCommentEntity.DetailBean.PhotoBean getPhoto() {
                return photo;
            }

            public String getIs_question() {
                return is_question;
            }

            public String getDetail_id() {
                return detail_id;
            }

            @Override
            public String pageJsonData(JSONObject json) {
                return null;
            }

            @Override
            public void parseJsonData(JSONObject json) {
                title = json.optString("title");
                content = json.optString("content");
                JSONObject photoJson = json.optJSONObject("photo");
                if (photoJson != null) {
                    photo = new McenterCommentListEntity.McenterCommentEntity.DetailBean.PhotoBean();
                    photo.parseJsonData(photoJson);
                }
                is_question = json.optString("is_question");
                detail_id = json.optString("detail_id");
            }

            /**
             * Holds one image path, which is empty rather than null after parsing an object with
             * no path key.
             */
            public static class PhotoBean implements JsonInterface {
                private String path;

                public String getPath() {
                    return path;
                }

                @Override
                public String pageJsonData(JSONObject json) {
                    return null;
                }

                @Override
                public void parseJsonData(JSONObject json) {
                    path = json.optString("path");
                }
            }
        }
    }

    /**
     * Answer part of an entry: the answering user, the user replied to and the answer text, each
     * filled only from its own key.
     */
    public static class McenterUserEntity implements JsonInterface {
        private UserBaseBean user;
        private McenterCommentListEntity.McenterUserEntity.Repied_userBean repied_user;
        private String content;

        public UserBaseBean getUser() {
            return user;
        }

        public McenterCommentListEntity.McenterUserEntity.Repied_userBean getRepied_user() {
            return repied_user;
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
            JSONObject repied_userJson = json.optJSONObject("repied_user");
            if (repied_userJson != null) {
                repied_user = new McenterCommentListEntity.McenterUserEntity.Repied_userBean();
                repied_user.parseJsonData(repied_userJson);
            }
            // content does not depend on the nested objects; an absent key gives an empty string.
            content = json.optString("content");
        }

        /**
         * All four values are read with optString, so a numeric id in the JSON arrives as its
         * decimal text; for example 42 becomes "42".
         */
        public static class Repied_userBean implements JsonInterface {
            private String nickname;
            private String role_id;
            private String zhibo_id;
            private String uid;

            public String getNickname() {
                return nickname;
            }

            public String getRole_id() {
                return role_id;
            }

            public String getZhibo_id() {
                return zhibo_id;
            }

            public String getUid() {
                return uid;
            }

            @Override
            public String pageJsonData(JSONObject json) {
                return null;
            }

            @Override
            public void parseJsonData(JSONObject json) {
                nickname = json.optString("nickname");
                role_id = json.optString("role_id");
                zhibo_id = json.optString("zhibo_id");
                uid = json.optString("uid");
            }
        }
    }
}
