/*
 * Runs ProjectCache's history store through one sequence, because each step depends on what the
 * step before left behind: saving single keywords, saving a whole list and clearing.
 */
package com.milatec.ceramshop.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milatec.ceramshop.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** ProjectCache's search history: newest first, each keyword once, cleared only by clearHistory. */
public class ProjectCacheTest extends AppTestCase {

    @Test
    public void searchHistoryRules() {
        assertTrue(ProjectCache.getHistory().isEmpty());
        ProjectCache.saveHistory("抛光砖");
        ProjectCache.saveHistory("岩板");
        ProjectCache.saveHistory("花砖");
        // Saving a keyword already present moves it to the front rather than adding it again,
        // which gives 抛光砖, 花砖, 岩板.
        ProjectCache.saveHistory("抛光砖");
        // An empty keyword is ignored and leaves the three entries as they were.
        ProjectCache.saveHistory("");
        assertEquals(Arrays.asList("抛光砖", "花砖", "岩板"), ProjectCache.getHistory());

        // an empty list is not written
        ProjectCache.saveHistory(new ArrayList<String>());
        assertEquals(3, ProjectCache.getHistory().size());
        // A non-empty list replaces the whole history instead of merging with it.
        ProjectCache.saveHistory(Arrays.asList("马桶"));
        assertEquals(Arrays.asList("马桶"), ProjectCache.getHistory());

        ProjectCache.clearHistory();
        assertTrue(ProjectCache.getHistory().isEmpty());
    }
}
