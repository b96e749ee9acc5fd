package com.velvaria.ui.editorinvitations.service;

import android.content.Context;
import android.content.Intent;

/**
 * Drives the background music of the invitation screens through PlayingMusicServices.
 */
public class MusicService {

    /**
     * Sends one command to the music service: type PlayingMusicServices.TYPE_PLAY (1) plays
     * musicUrl, TYPE_PAUSE (2) pauses, TYPE_STOP (3) stops; isLooping repeats the track.
     */
    public static void sendCommand(Context context, int type, String musicUrl, boolean isLooping) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PlayingMusicServices.class);
        intent.putExtra("type", type);
        intent.putExtra("musicUrl", musicUrl);
        intent.putExtra("isLooping", isLooping);
        context.startService(intent);
    }
}
