package com.ralreza.testlib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.sun.net.httpserver.HttpServer;

/**
 * Test helper, shared by both parts' tests: serves a body for GET /questions on 127.0.0.1 and
 * points HttpURLConnection at it through the http.proxyHost / http.proxyPort settings.
 */
class QuestionsTestServer {
    static final String TWO_ENTRIES = "[{\"created\":1500000001,\"type\":\"img\",\"data\":{\"url\":\"http://pics.example/owl.png\"},"
            + "\"user\":{\"name\":\"Mina\",\"country\":\"KR\"}},"
            + "{\"created\":1500000002,\"type\":\"text\",\"data\":{\"text\":\"Is Java fast?\"},"
            + "\"user\":{\"name\":\"Lee\",\"country\":\"JP\"}}]";

    /** What MainClass printed during the last fetch. */
    static String printed;

    /** Serves the body while a new MainClass fetches it; the server is stopped when this returns. */
    static MainClass fetch(String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/questions", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            return new MainClass();
        } finally {
            System.setOut(out);
            printed = buffer.toString();
            server.stop(0);
        }
    }

    static DataFromWeb entry(int created, String type, String detail, String name, String country) {
        DataFromWeb data = new DataFromWeb();
        data.setCreated(created);
        data.setType(type);
        data.setDetailData(detail);
        data.setUserName(name);
        data.setUserCountry(country);
        return data;
    }

    static Set<DataFromWeb> twoEntriesParsed() {
        return new HashSet<DataFromWeb>(Arrays.asList(
                entry(1500000001, "img", "http://pics.example/owl.png", "Mina", "KR"),
                entry(1500000002, "text", "Is Java fast?", "Lee", "JP")));
    }

    /** Every entry that fifty calls of getOneData give. */
    static Set<DataFromWeb> drawn(MainClass main) {
        Set<DataFromWeb> seen = new HashSet<DataFromWeb>();
        for (int i = 0; i < 50; i++) {
            seen.add(main.getOneData());
        }
        return seen;
    }
}
