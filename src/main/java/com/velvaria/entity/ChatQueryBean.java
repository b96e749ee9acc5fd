/*
 * Pairs a list of CardMessage objects with a ChatRegisterEntity stored under the same
 * yunXinKeFuInfo field name that ChatRegisterBean uses.
 */
package com.velvaria.entity;

import com.velvaria.entity.im.CardMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatQueryBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<CardMessage> messageList;
    private ChatRegisterEntity yunXinKeFuInfo;

    public ArrayList<CardMessage> getMessageList() {
        return messageList;
    }

    public ChatRegisterEntity getYunXinKeFuInfo() {
        return yunXinKeFuInfo;
    }
}
