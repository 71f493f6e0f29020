package com.garrenex.thethreeclassic.appcommon.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrenex.thethreeclassic.appcommon.CommonApi;
import com.garrenex.thethreeclassic.appcommon.entity.OssBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }
}
