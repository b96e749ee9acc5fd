/*
 * Holds a hot-topic response: a message, an integer error code and a data payload with an item
 * count, a list of items, the topic's info and a pinned entry with its photo. Each level is a
 * getter and setter bean extending BaseEntity, nested so that DataBean owns TopicInfoBean,
 * StickBean and PhotoBean. String fields in the nested beans start as empty strings, while object
 * and list fields stay null until set.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class  LiveShowHotTopicEntity extends BaseEntity {

    private String message;
    /**
     * Null until setData is called; callers reach every nested bean through it.
     */
    private DataBean data;
    private int error;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public static class DataBean extends BaseEntity{

        /**
         * Kept as a string and defaulting to empty, so no parse error is possible here.
         */
        private String count="";
        /**
         * Items reuse the item bean from LiveShowItemEntity and stay null, not empty, until a list
         * is set.
         */
        private List<LiveShowItemEntity.RetDetailItemsBean> ret_detail_items;
        /**
         * Both stay null until set, so code reading the topic title or the pinned entry's photo
         * must check these first.
         */
        private TopicInfoBean topic_info;
        private StickBean stick;

        public void setCount(String count) {
            this.count = count;
        }

        public void setRet_detail_items(List<LiveShowItemEntity.RetDetailItemsBean> ret_detail_items) {
            this.ret_detail_items = ret_detail_items;
        }

        public void setTopic_info(TopicInfoBean topic_info) {
            this.topic_info = topic_info;
        }

        public void setStick(StickBean stick) {
            this.stick = stick;
        }

        public String getCount() {
            return count;
        }

        public List<LiveShowItemEntity.RetDetailItemsBean> getRet_detail_items() {
            return ret_detail_items;
        }

        public TopicInfoBean getTopic_info() {
            return topic_info;
        }

        public StickBean getStick() {
            return stick;
        }



        public static class TopicInfoBean extends BaseEntity{

            /**
             * All six fields default to empty strings, so getters return non-null values unless a
             * setter is given null.
             */
            private String title="";
            private String photo="";
            private String desc="";
            private String topic_id="";
            /**
             * Counts are stored as text and are not checked to be numeric.
             */
            private String view_num="";
            private String detail_num="";

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            public void setDetail_num(String detail_num) {
                this.detail_num = detail_num;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getView_num() {
                return view_num;
            }

            public String getDetail_num() {
                return detail_num;
            }
        }

        public static class StickBean  extends BaseEntity{

            /**
             * Title, description and link default to empty strings; the photo alone can be null.
             */
            private String title="";
            private String desc="";
            private String url="";
            private PhotoBean photo;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setPhoto(PhotoBean photo) {
                this.photo = photo;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }

            public PhotoBean getPhoto() {
                return photo;
            }
        }

        /**
         * Declared inside DataBean and referenced by StickBean's photo field.
         */
        public static class PhotoBean extends BaseEntity{

            private String path="";
            /**
             * Width and height are 0 until set, the int default.
             */
            private int width;
            private int height;

            public void setPath(String path) {
                this.path = path;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getPath() {
                return path;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}
