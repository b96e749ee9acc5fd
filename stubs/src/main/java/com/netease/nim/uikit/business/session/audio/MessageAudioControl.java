// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;
import android.media.AudioManager;

/** Plays voice messages; earphone mode routes them to the earpiece. */
public class MessageAudioControl {
    private static MessageAudioControl instance;
    private final AudioManager audioManager;

    private MessageAudioControl(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context);
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean enable) {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(!enable);
        }
    }
}
