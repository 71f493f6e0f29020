package com.garrenex.thethreeclassic.appcommon.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrenex.thethreeclassic.appcommon.CommonApi;
import com.garrenex.thethreeclassic.appcommon.entity.OssBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class SessionCookieTest {

    @Test
    public void storedTokensReachTheServerAsCookies() {
        Backend.server();
        CommonApi api = BaseClient.getRetrofit().create(CommonApi.class);
        assertEquals(-1, api.getUpLoadAliSecurityToken("szj").blockingFirst().code);

        Backend.login("13800138001");
        HttpResult<OssBean> result = api.getUpLoadAliSecurityToken("szj").blockingFirst();
        assertEquals(0, result.code);
        assertTrue(result.data.getAccessKeyId().startsWith("STS."));

        // the log shows the request lines, not the session cookies or the reply's keys
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("_api")) logged.add(item.msg);
        assertTrue(logged.toString(), logged.stream().anyMatch(line -> line.startsWith("--> GET")));
        assertFalse(logged.toString(), logged.stream().anyMatch(line -> line.contains("Cookie") || line.contains(result.data.getAccessKeyId())));
    }
}
