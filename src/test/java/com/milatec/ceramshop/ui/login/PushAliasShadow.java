package com.milatec.ceramshop.ui.login;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the aliases the app gives the push SDK (there is no push server here to tell them to);
 * use with @Config(shadows = PushAliasShadow.class) and clear {@link #aliases} first.
 */
@Implements(PushAgent.class)
public class PushAliasShadow {

    /** "+id/type" for each alias added, "-id/type" for each removed, in order. */
    public static final List<String> aliases = new ArrayList<>();

    @Implementation
    protected void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.add("+" + alias + "/" + type);
    }

    @Implementation
    protected void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.add("-" + alias + "/" + type);
    }
}
