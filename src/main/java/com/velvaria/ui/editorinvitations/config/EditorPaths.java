package com.velvaria.ui.editorinvitations.config;

import com.velvaria.app.GaudetenetApplication;

import java.io.File;

/**
 * Where the invitation editor keeps its working files: tempDir (with a trailing separator) holds
 * compressed photos and page screenshots until they are uploaded.
 */
public class EditorPaths {
    public static final String tempDir = dir("invitation_temp");

    private static String dir(String name) {
        File dir = new File(GaudetenetApplication.getAppContext().getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
