// Stand-in for the app's countries server, which cannot be had here: a small HTTP
// server on localhost that answers GET /api/countries with the JSON of stubs/countries.json
// ({"Success": true, "Data": [{"Id", "Name", "Citys": [{"Id", "Name"}]}]}), the list that
// CallCountriesList fetches and BaseActivity parses.
package com.evroza.ttzn.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CountriesServer {

    public static final String DATA_FILE = "stubs/countries.json";

    private static HttpServer server;

    // 0 = a free port; returns the port bound, on localhost
    public static synchronized int start(int port) {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/api/countries", exchange -> {
            byte[] body;
            int status = 200;
            if (!"GET".equals(exchange.getRequestMethod())) {
                status = 405;
                body = new byte[0];
            } else {
                body = Files.readAllBytes(Paths.get(DATA_FILE));
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
