// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nim.uikit.api.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The observers registered for one kind of change (user info, contacts, online state). */
public class ObserverList<T> {
    private final List<T> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(T observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void registerOnlineStateChangeListeners(T observer, boolean register) {
        registerObserver(observer, register);
    }

    public List<T> getObservers() {
        return observers;
    }
}
