/*
 * Holds one page of hot threads: a list of wrapper entries plus total count and current page as
 * strings. Each wrapper holds one ThreadBean, which in turn holds one PostBean with content and a
 * photo path. Every nesting level is Serializable, so a full page can be serialized together. The
 * class offers getters only.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class HomeHotThreadEnity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<HomeHotThreadEnity.HotThreadsBean> hotThreads;
    /**
     * Kept as a string like hotCurrentPage; callers must parse both before doing paging
     * arithmetic.
     */
    private String hotTotalCount;
    private String hotCurrentPage;

    public List<HomeHotThreadEnity.HotThreadsBean> getHotThreads() {
        return hotThreads;
    }

    public String getHotTotalCount() {
        return hotTotalCount;
    }

    public String getHotCurrentPage() {
        return hotCurrentPage;
    }

    /**
     * Wrapper whose only field is the thread, so reaching a title takes getThread().getTitle().
     */
    public static class HotThreadsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private HomeHotThreadEnity.HotThreadsBean.ThreadBean thread;

        public HomeHotThreadEnity.HotThreadsBean.ThreadBean getThread() {
            return thread;
        }

        /**
         * Thread summary with type, title, channel, counts, author name, id and one post.
         */
        public static class ThreadBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String type;
            private String title;
            private String channel;
            /**
             * A single post per thread; getPost().getContent() may be null when no post was set.
             */
            private HomeHotThreadEnity.HotThreadsBean.ThreadBean.PostBean post;
            private String recommands;
            private String replies;
            private String uname;
            private String tid;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getChannel() {
                return channel;
            }

            public HomeHotThreadEnity.HotThreadsBean.ThreadBean.PostBean getPost() {
                return post;
            }

            public String getRecommands() {
                return recommands;
            }

            public String getReplies() {
                return replies;
            }

            public String getUname() {
                return uname;
            }

            public String getTid() {
                return tid;
            }

            /**
             * Innermost level: text and one photo path, both strings.
             */
            public static class PostBean implements Serializable {
                private static final long serialVersionUID = 1L;
                private String content;
                private String photo_path;

                public String getContent() {
                    return content;
                }

                public String getPhoto_path() {
                    return photo_path;
                }
            }
        }
    }
}
