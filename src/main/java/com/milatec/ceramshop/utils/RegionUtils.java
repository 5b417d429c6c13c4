/*
 * Keeps the region list in a file in the app cache directory, written and read with Java object
 * streams. It also caches the list in memory on the single shared instance. getRegion serves the
 * cached list once it is filled and reads the file only while the cache is empty. saveRegion
 * writes only the file and does not touch the cache. A save after a successful load therefore is
 * not seen until the process restarts.
 */
package com.milatec.ceramshop.utils;

import android.content.Context;

import com.milatec.ceramshop.bean.system.GetRegionBean;
import com.milatec.tab.toolkit.ListUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存存储地区内部存储的列表
 */

public class RegionUtils {
    private static volatile RegionUtils instance;
    /**
     * The path is relative to the cache directory, giving <cacheDir>/region/RegionList.txt. The
     * system may delete cache files, and getRegion then returns an empty list.
     */
    private final String mFilePath = "region/RegionList.txt";
    /**
     * The cache returned by getRegion. Callers get this same list object, not a copy.
     */
    List<GetRegionBean> regionBeans = new ArrayList<>();

    private RegionUtils() {
    }

    public static RegionUtils getInstance() {
        if (instance == null) {
            synchronized (RegionUtils.class) {
                if (instance == null) {
                    instance = new RegionUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 使用对象流本地化城市列表数据
     */
    public void saveRegion(Context context, List<GetRegionBean> getRegionList) {
        File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + mFilePath);
        if (!file.exists()) {
            try {
                // The path contains a separator, so the parent is the "region" directory and is
                // not null.
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                // If creating the file fails, the exception is only logged. The FileOutputStream
                // below then tries to create the file again.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The list and every element must be Serializable. Otherwise writeObject throws
        // NotSerializableException, an IOException caught below, and the file is left truncated.
        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            // The streams are closed whether or not the write succeeds.
            oos.writeObject(getRegionList);
            oos.close();
            // Empties the caller's list after a successful write. Passing the list returned by
            // getRegion would empty the cache. If the write throws, this step is skipped.
            getRegionList.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地保存的数据列表
     *
     * @return List<GetRegionBean>
     */
    @SuppressWarnings("unchecked")
    public List<GetRegionBean> getRegion(Context context) {
        // A non-empty cache wins over the file, so the file is read at most once per process while
        // the read yields data.
        if (!ListUtils.isEmpty(regionBeans)) {
            return regionBeans;
        }
        File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + mFilePath);
        // With no saved file, the empty cache is returned, never null.
        if (!file.exists()) {
            return regionBeans;
        }
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            Object obj = ois.readObject();
            if (null != obj) {
                // The stored object is assumed to be a list of GetRegionBean. Its items are
                // appended to the cache.
                regionBeans.addAll((List<GetRegionBean>) obj);
            }
            ois.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // On an I/O or class-loading failure the exception is only logged, and the cache comes
        // back empty.
        return regionBeans;
    }
}
