// Stand-in for the questions server at api.example, which can't be had here. For GET /questions it
// answers on 127.0.0.1 with the contents of the JSON file named on its command line, read at each
// request. Point the library at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
// Run: java stubs/QuestionsServer.java PORT FILE
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

public class QuestionsServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/questions", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get(args[1]));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
