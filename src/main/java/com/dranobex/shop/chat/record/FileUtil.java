/*
 * Builds the PCM and WAV paths of one recording from its name and makes sure their folder exists.
 * Both base paths are static and must be set before any call.
 */
package com.dranobex.shop.chat.record;

import java.io.File;

/**
 * Folders of the voice recorder; ChatAct points both under the app's files directory before recording.
 */
public class FileUtil {
    public static String AUDIO_PCM_BASEPATH;
    public static String AUDIO_WAV_BASEPATH;

    public static String getPcmFileAbsolutePath(String fileName) {
        return path(AUDIO_PCM_BASEPATH, fileName + ".pcm");
    }

    public static String getWavFileAbsolutePath(String fileName) {
        return path(AUDIO_WAV_BASEPATH, fileName + ".wav");
    }

    /**
     * The name is appended directly after dir, so a base path must end with a separator. A null
     * base path makes new File throw NullPointerException. mkdirs runs on every call and changes
     * nothing when the folder already exists.
     */
    private static String path(String dir, String name) {
        new File(dir).mkdirs();
        return dir + name;
    }
}
