/*
 * Stand-in for the transliteration server that CustomInputMethodService.loadRequest calls, which
 * can't be reached here: a small working server on this machine, on the JDK's HTTP server. It
 * answers in the same JSON shape, ["SUCCESS",[[word,[candidate]]]], turning Roman Urdu into Urdu
 * script with a letter table. Start: java stubs/inputtools/TransliterationServer.java PORT
 */
package inputtools;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class TransliterationServer {

    // the letters written otherwise at the end of a word
    private static final String[][] FINAL_LETTERS = {{"a", "ا"}, {"e", "ے"}, {"ai", "ے"}};

    // digraphs first, so that "sh" is one letter and not "s" then "h"
    private static final String[][] LETTERS = {
            {"aa", "ا"}, {"ee", "ی"}, {"oo", "و"}, {"ai", "ے"}, {"sh", "ش"}, {"ch", "چ"}, {"kh", "خ"}, {"gh", "غ"},
            {"ph", "پھ"}, {"th", "تھ"}, {"dh", "دھ"}, {"bh", "بھ"}, {"jh", "جھ"}, {"zh", "ژ"},
            {"a", ""}, {"b", "ب"}, {"c", "ک"}, {"d", "د"}, {"e", "ی"}, {"f", "ف"}, {"g", "گ"}, {"h", "ہ"}, {"i", "ی"},
            {"j", "ج"}, {"k", "ک"}, {"l", "ل"}, {"m", "م"}, {"n", "ن"}, {"o", "و"}, {"p", "پ"}, {"q", "ق"},
            {"r", "ر"}, {"s", "س"}, {"t", "ت"}, {"u", "و"}, {"v", "و"}, {"w", "و"}, {"x", "کس"}, {"y", "ی"},
            {"z", "ز"}};

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String text = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("text=")) {
                    text = URLDecoder.decode(param.substring(5), StandardCharsets.UTF_8).trim();
                }
            }
            String segments = text.isEmpty() ? "" : "[" + quote(text) + ",[" + quote(transliterate(text)) + "]]";
            byte[] body = ("[\"SUCCESS\",[" + segments + "]]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * Roman Urdu to Urdu script. A word starts with alif for its vowel ("aa" with alif madda): a
     * short a, i or u is then done, a long e or o is written on. Inside a word a lone "a" is the
     * short vowel that Urdu leaves unwritten; the letters come from the table, with their own form
     * at the end of a word, and what it lacks is kept as it is.
     */
    static String transliterate(String word) {
        String roman = word.toLowerCase();
        StringBuilder urdu = new StringBuilder();
        int i = 0;
        if (roman.startsWith("aa")) {
            urdu.append("آ");
            i = 2;
        } else if ("aeiou".indexOf(roman.charAt(0)) >= 0) {
            urdu.append("ا");
            i = "aiu".indexOf(roman.charAt(0)) >= 0 ? 1 : 0;
        }
        while (i < roman.length()) {
            String[] letter = {roman.substring(i, i + 1), roman.substring(i, i + 1)};
            for (String[] pair : LETTERS) {
                if (roman.startsWith(pair[0], i)) {
                    letter = pair;
                    break;
                }
            }
            for (String[] pair : FINAL_LETTERS) {
                if (pair[0].equals(letter[0]) && i + pair[0].length() == roman.length()) {
                    letter = pair;
                }
            }
            urdu.append(letter[1]);
            i += letter[0].length();
        }
        return urdu.toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
