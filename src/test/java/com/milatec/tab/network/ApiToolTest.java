/*
 * Runs ApiTool.postApi against the loopback server with a Recorder listener that writes each
 * callback into events, then checks their order. faq() posts one FAQ request and waits until
 * "finish" is recorded, so every assertion sees the whole callback sequence.
 */
package com.milatec.tab.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.bean.system.GetFaqDetailBean;
import com.milatec.ceramshop.ui.mine.setting.SettingAty;
import com.milatec.tab.network.modle.MilaTecResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** Toolkit rules: ApiTool's success, error and finish paths against the loopback server. */
public class ApiToolTest extends AppTestCase {

    /**
     * Shared by Recorder and the tests, and cleared between two requests in the same test.
     */
    private final List<String> events = new ArrayList<>();

    /** Records the callbacks; errors still get the default handling (a toast). */
    private class Recorder extends ApiListener<MilaTecResponse<GetFaqDetailBean>> {
        @Override
        public void onComplete(MilaTecResponse<GetFaqDetailBean> response, Call call, Response rawResponse) {
            // Reached only on success, when the answer carries data.
            events.add("complete " + response.getData().getQuestion());
        }

        @Override
        public void onError(String message, Call call, Response rawResponse) {
            super.onError(message, call, rawResponse);
            // The " (no reply)" mark separates network failures, which have no raw response, from
            // server errors.
            events.add("error " + message + (rawResponse == null ? " (no reply)" : ""));
        }

        @Override
        public void onFinish() {
            super.onFinish();
            events.add("finish");
        }
    }

    private void faq(String fId) {
        HttpParams params = new HttpParams();
        params.put("f_id", fId);
        new ApiTool<MilaTecResponse<GetFaqDetailBean>>().postApi("System/getFaqDetail", params, new Recorder());
        waitFor(() -> events.contains("finish"));
    }

    @Test
    public void answerIsParsedThenTheProgressIsRemoved() {
        SettingAty top = launch(SettingAty.class);
        // The progress dialog shown on the foreground activity is expected to be gone once the
        // request finishes.
        top.showProgress();
        faq("1");
        assertEquals(List.of("complete 如何申请退款？", "finish"), events);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverAndNetworkErrorsGoToOnError() throws Exception {
        // There is no FAQ with id 999, so the server answers with an error message; onError
        // receives it and the default handling toasts it.
        faq("999");
        assertEquals(List.of("error 问题不存在", "finish"), events);
        assertEquals("问题不存在", toast());

        events.clear();
        int closed;
        // Binding port 0 lets the system pick a free port, and closing the socket straight away
        // leaves that port with no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // the same loopback host, on a port nobody listens to
        System.setProperty("ceramshop.baseUrl", server.baseUrl().replaceFirst(":\\d+/$", ":" + closed + "/"));
        faq("1");
        assertEquals(List.of("error 网络请求失败，请稍后重试 (no reply)", "finish"), events);
    }
}
