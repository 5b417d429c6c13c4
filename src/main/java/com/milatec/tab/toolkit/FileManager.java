package com.milatec.tab.toolkit;

import java.io.File;

/**
 * 文件管理
 */
public class FileManager {

    /**
     * Deletes everything inside the app's internal and external cache directories, keeping the
     * directories themselves. Does disk work, so call it off the main thread.
     */
    public static void clearCacheFiles() {
        deleteContents(x.app().getCacheDir());
        deleteContents(x.app().getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
