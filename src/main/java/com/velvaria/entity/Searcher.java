/*
 * Groups results by kind (shuos, questions, users and articles), each list beside its own int
 * count. The counts are stored fields, not list sizes, so a count can differ from the length of
 * its list. Users are wrapped in UsersBean, which pairs a UserBaseBean with an is_gz string.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class Searcher implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowDetailsBean> shuos;
    /**
     * An int count that was never filled reads 0, even if its list is non-null.
     */
    private int shuo_count;
    private List<LiveShowDetailsBean> questions;
    private int question_count;
    private List<Searcher.UsersBean> users;
    private List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles;
    private int user_count;
    private int article_count;

    public List<LiveShowDetailsBean> getShuos() {
        return shuos;
    }

    public int getShuo_count() {
        return shuo_count;
    }

    public List<LiveShowDetailsBean> getQuestions() {
        return questions;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public List<Searcher.UsersBean> getUsers() {
        return users;
    }

    public List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> getArticles() {
        return articles;
    }

    public int getUser_count() {
        return user_count;
    }

    public int getArticle_count() {
        return article_count;
    }

    /**
     * is_gz has a setter, so a listed user's flag can be updated in place after the results are
     * loaded.
     */
    public static class UsersBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private UserBaseBean user;
        private String is_gz;

        public UserBaseBean getUser() {
            return user;
        }

        public String getIs_gz() {
            return is_gz;
        }

        public void setIs_gz(String is_gz) {
            this.is_gz = is_gz;
        }
    }
}
