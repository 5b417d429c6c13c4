/*
 * isEmpty goes through getSize, so a null list counts as size 0 and as empty.
 */
package com.milatec.tab.toolkit;

import java.util.List;

/**
 * List 工具，null 视为空列表
 */
public class ListUtils {

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return getSize(list) == 0;
    }
}
