package com.velvaria.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelComments implements Serializable {
    private static final long serialVersionUID = 1L;
    private HotelComments.MemberIfBean memberIf;
    private String content;
    private String score;
    private String[] appsArr;
    private PhotosBean photo;
    private String logo;
    private String nick_name;
    private String evaluate;
    private String dateline;
    private ArrayList<DirectCommentPhoto> commentPhotos;

    public HotelComments.MemberIfBean getMemberIf() {
        return memberIf;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String[] getAppsArr() {
        return appsArr;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getLogo() {
        return logo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getDateline() {
        return dateline;
    }

    public ArrayList<DirectCommentPhoto> getCommentPhotos() {
        return commentPhotos;
    }

    public static class MemberIfBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String uname;
        private String face;

        public String getUname() {
            return uname;
        }

        public String getFace() {
            return face;
        }
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
