/*
 * Tests the lookup that chooses a working CDN address. With one host marked down on the local
 * server, the callback should get the answer from the next host, and that answer becomes TYRURL's
 * base URL. With every host down, allNone fires and the base URL stays on the release address.
 * Both callbacks append to one StringBuilder, which each test polls until it is non-empty.
 */
package com.fentato.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentato.sdk.cb.OnGetCCCH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stub.StubServer;
import testact.AppTest;

@RunWith(RobolectricTestRunner.class)
public class CCCHTest extends AppTest {
    private final StringBuilder got = new StringBuilder();
    private final OnGetCCCH cb = new OnGetCCCH() {
        @Override
        public void get(String callHandler) {
            got.append(callHandler);
        }

        @Override
        public void allNone() {
            got.append("allNone");
        }
    };

    @Before
    public void freshLookup() throws Exception {
        // Clears the private static sCCCH by reflection so each test builds a fresh lookup rather
        // than reusing one cached by an earlier test. The server's down list and host log are
        // emptied for the same reason.
        Field field = CCCH.class.getDeclaredField("sCCCH");
        field.setAccessible(true);
        field.set(null, null);
        stub.cdnDown.clear();
        stub.hosts.clear();
    }

    @Test
    public void answerBecomesTheBaseUrlAfterAFailingAddress() {
        stub.cdnAnswer = "https://release2.gamevendor.example/api/index.php";
        stub.cdnDown.add("cdn.gamevendor.example");
        CCCH.getCCCH().request(cb);
        waitFor(() -> got.length() > 0);
        assertEquals(stub.cdnAnswer, got.toString());
        assertTrue(stub.hosts.containsAll(java.util.Arrays.asList("cdn.gamevendor.example", "cdn1.gamevendor.example")));
        assertEquals(stub.cdnAnswer, TYRURL.getBaseUrl());
        // Puts the server's answer back to the release base so later tests get the normal base
        // URL.
        stub.cdnAnswer = StubServer.RELEASE_BASE;
    }

    @Test
    public void allAddressesFailing() {
        for (String url : TYRURL.获得CDN请求地址()) {
            // Cuts each address down to its host name by dropping the scheme and everything from
            // the first slash, because cdnDown holds host names.
            stub.cdnDown.add(url.replace("https://", "").replaceAll("/.*", ""));
        }
        CCCH.getCCCH().request(cb);
        waitFor(() -> got.length() > 0);
        assertEquals("allNone", got.toString());
        assertEquals("https://release.gamevendor.example/api/index.php", TYRURL.getBaseUrl());
    }
}
