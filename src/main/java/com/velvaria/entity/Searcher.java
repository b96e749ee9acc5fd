package com.velvaria.entity;

import java.io.Serializable;

public class Searcher implements Serializable {
    private static final long serialVersionUID = 1L;
    private String shuos;
    private String shuo_count;
    private String questions;
    private String question_count;
    private String users;
    private String articles;
    private int user_count;
    private int article_count;

    public String getShuos() {
        return shuos;
    }

    public String getShuo_count() {
        return shuo_count;
    }

    public String getQuestions() {
        return questions;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public String getUsers() {
        return users;
    }

    public String getArticles() {
        return articles;
    }

    public int getUser_count() {
        return user_count;
    }

    public int getArticle_count() {
        return article_count;
    }

    public static class UsersBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
