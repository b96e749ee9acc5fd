/*
 * Holds unread counters for several message kinds as ints, plus a list of message groups whose
 * entries pair a type with a count kept as text. No code here assigns fields, so every counter
 * reads 0 and the list reads null until filled from outside. A 0 therefore cannot be told apart
 * from a counter that was never set.
 */
package com.velvaria.entity;

import java.util.List;

public class MessageIsRead {
    private int new_recommend;
    private int invite_question_count;
    private int reward_gift_count;
    private int system_notice_count;
    private int recive_zhibo_comment_count;
    private int recive_zhibo_zan_count;
    private int xitie_gift_count;
    private int xitie_zhufu_count;
    private int xitie_yuyue_count;
    private int recive_zhibo_reply_count;
    private List<MessageIsRead.MessagesBean> messages;

    public int getNew_recommend() {
        return new_recommend;
    }

    public int getInvite_question_count() {
        return invite_question_count;
    }

    public int getReward_gift_count() {
        return reward_gift_count;
    }

    public int getSystem_notice_count() {
        return system_notice_count;
    }

    public int getRecive_zhibo_comment_count() {
        return recive_zhibo_comment_count;
    }

    public int getRecive_zhibo_zan_count() {
        return recive_zhibo_zan_count;
    }

    public int getXitie_gift_count() {
        return xitie_gift_count;
    }

    public int getXitie_zhufu_count() {
        return xitie_zhufu_count;
    }

    public int getXitie_yuyue_count() {
        return xitie_yuyue_count;
    }

    public int getRecive_zhibo_reply_count() {
        return recive_zhibo_reply_count;
    }

    public List<MessageIsRead.MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean {
        private List<MessageIsRead.MessagesBean.DetailsBean> details;

        public List<MessageIsRead.MessagesBean.DetailsBean> getDetails() {
            return details;
        }

        /**
         * count is a String, unlike the int counters above, so adding it to them needs a parse,
         * and Integer.parseInt throws on empty or non-numeric text.
         */
        public static class DetailsBean {
            private String type;
            private String count;

            public String getType() {
                return type;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
