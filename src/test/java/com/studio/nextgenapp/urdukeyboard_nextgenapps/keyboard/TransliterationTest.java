package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.sun.net.httpserver.HttpServer;

import inputtools.TransliterationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransliterationTest {
    private HttpServer server;
    private String defaultUrl;
    private KeyboardHost host;

    @Before
    public void startServerAndKeyboard() throws Exception {
        server = TransliterationServer.start(0);
        defaultUrl = System.setProperty("transliteration.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/inputtools/request");
        host = new KeyboardHost();
    }

    @After
    public void stopServer() {
        System.setProperty("transliteration.url", defaultUrl);
        server.stop(0);
    }

    private String textOnceAnswered(String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !host.text().equals(expected); i++) {
            Thread.sleep(50);
        }
        return host.text();
    }

    @Test
    public void eachEnglishWordBecomesUrduAtSpace() throws Exception {
        host.tool(R.id.ll_auto_roman).performClick();
        host.tap('s', 'a', 'l', 'a', 'm', ' ');
        assertEquals("سلم ", textOnceAnswered("سلم "));
        host.tap('a', 'a', 'p', ' ');
        assertEquals("سلم آپ ", textOnceAnswered("سلم آپ "));
    }

    @Test
    public void wordsStayEnglishWhenOffAndTheToggleComesBackAtTheNextStart() throws Exception {
        host.tap('s', 'a', 'l', 'a', 'm', ' ', 'o', 'k', ' ');
        Thread.sleep(500);
        assertEquals("salam ok ", host.text());

        host.tool(R.id.ll_auto_roman).performClick();
        host.start(0);
        TextView label = (TextView) host.tool(R.id.tv_text);
        assertEquals(Color.parseColor("#2ecd70"), label.getCurrentTextColor());
        host.tool(R.id.ll_auto_roman).performClick();
        host.start(0);
        assertEquals(Color.parseColor("#f94441"), ((TextView) host.tool(R.id.tv_text)).getCurrentTextColor());
    }
}
