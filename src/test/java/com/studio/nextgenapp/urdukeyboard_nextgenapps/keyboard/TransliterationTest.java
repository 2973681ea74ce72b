/*
 * Checks that, with the roman-to-Urdu tool switched on, each English word is replaced by its Urdu
 * form once a space is typed. The replacement comes from a local TransliterationServer on a free
 * port. Setup points the "transliteration.url" system property at that server, and teardown puts
 * the old value back and stops the server, so no test leaks the URL. Answers arrive
 * asynchronously, so checks poll the field through textOnceAnswered instead of asserting at once.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.text.InputType;
import android.widget.TextView;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.sun.net.httpserver.HttpServer;

import inputtools.TransliterationServer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransliterationTest {
    private HttpServer server;
    private String defaultUrl;
    private KeyboardHost host;

    @Before
    public void startServerAndKeyboard() throws Exception {
        server = TransliterationServer.start(0);
        // System.setProperty returns the previous value, which is kept so stopServer can restore
        // it.
        defaultUrl = System.setProperty("transliteration.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/inputtools/request");
        host = new KeyboardHost();
    }

    @After
    public void stopServer() {
        System.setProperty("transliteration.url", defaultUrl);
        server.stop(0);
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds in all, until the field equals expected.
     * It then returns whatever the field holds, so a timeout fails the assertEquals showing the
     * real text instead of hanging.
     */
    private String textOnceAnswered(String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !host.text().equals(expected); i++) {
            Thread.sleep(50);
        }
        return host.text();
    }

    @Test
    public void eachEnglishWordBecomesUrduAtSpace() throws Exception {
        // The tool starts off, as the last test shows, so one click turns transliteration on.
        host.tool(R.id.ll_auto_roman).performClick();
        host.tap('s', 'a', 'l', 'a', 'm', ' ');
        assertEquals("سلم ", textOnceAnswered("سلم "));
        host.tap('a', 'a', 'p', ' ');
        assertEquals("سلم آپ ", textOnceAnswered("سلم آپ "));
    }

    @Test
    public void theWordSentIsTheWordTypedAfterADeleteWithAnApostropheAndWhileTheAnswerIsOnItsWay() throws Exception {
        host.tool(R.id.ll_auto_roman).performClick();
        // The word sent must be the word left in the field when the space comes, "salam" as the
        // expected "سلم" shows, not every key tapped.
        host.tap('s', 'a', 'l', 'a', 'm', 'x', -5);
        // the space and the next letter as one quick run of keys: the answer comes after both
        host.service.onKey(' ', null);
        Thread.sleep(500);
        // The answer must replace only the word before the space and keep the 'o' typed while the
        // request was on its way.
        host.service.onKey('o', null);
        assertEquals("سلم o", textOnceAnswered("سلم o"));

        // The expected "م'ف" keeps the apostrophe inside the word, so the word sent runs across it
        // and across the two non-letter codes tapped among the letters.
        host.tap(' ', 'm', 'a', 200000, '\'', -2, 'a', 'f', ' ');
        assertEquals("سلم او م'ف ", textOnceAnswered("سلم او م'ف "));
    }

    @Test
    public void aWordStaysAsTypedInAPasswordOfflineAndAfterAFailedRequest() throws Exception {
        host.tool(R.id.ll_auto_roman).performClick();
        String url = System.getProperty("transliteration.url");
        // Binding a ServerSocket on port 0 and closing it at once yields a local port with nothing
        // listening, so the next request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("transliteration.url", "http://127.0.0.1:" + closed.getLocalPort() + "/inputtools/request");
        }
        host.tap('s', 'a', 'l', 'a', 'm', ' ');
        // After the failed request "salam" stays as typed. With the URL restored, the next word is
        // still transliterated.
        Thread.sleep(500);
        System.setProperty("transliteration.url", url);
        host.tap('a', 'a', 'p', ' ');
        assertEquals("salam آپ ", textOnceAnswered("salam آپ "));

        // A password field must keep words as typed even with the server reachable. host.start is
        // called after the change so the keyboard sees the new input type.
        host.field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moving the cursor to the end makes the next taps append after the existing text.
        host.field.setSelection(host.field.length());
        host.start(0);
        host.tap('k', 'y', 'a', ' ');
        Thread.sleep(500);
        assertEquals("salam آپ kya ", host.text());

        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the word must stay as typed.
        shadowOf(network).setActiveNetworkInfo(null);
        host.field.setInputType(InputType.TYPE_CLASS_TEXT);
        host.field.setSelection(host.field.length());
        host.start(0);
        host.tap('h', 'a', 'n', ' ');
        assertEquals("salam آپ kya han ", host.text());
    }

    @Test
    public void wordsStayEnglishWhenOffAndTheToggleComesBackAtTheNextStart() throws Exception {
        host.tap('s', 'a', 'l', 'a', 'm', ' ', 'o', 'k', ' ');
        // The wait shows that no late answer turns the words into Urdu while the tool is off.
        Thread.sleep(500);
        assertEquals("salam ok ", host.text());

        host.tool(R.id.ll_auto_roman).performClick();
        // The state must survive a restart of input. After one tap, the on state shows the first
        // color; after a second tap and restart, the off state shows the other.
        host.start(0);
        TextView label = (TextView) host.tool(R.id.tv_text);
        assertEquals(Color.parseColor("#2ecd70"), label.getCurrentTextColor());
        host.tool(R.id.ll_auto_roman).performClick();
        host.start(0);
        assertEquals(Color.parseColor("#f94441"), ((TextView) host.tool(R.id.tv_text)).getCurrentTextColor());
    }
}
