/*
 * STAND-IN: a small local weather server that stands in for the keyed weather web service that
 * weatheractivity.WeatherUpdater calls, since there is no internet here. It answers the same request,
 *   GET /weather?q=<city>&units=metric&appid=<key>
 * in the same JSON form, from the cities listed in stubs/weather-cities.txt (temperatures in C):
 *   200 {"name":"London","weather":[{"main":"Clouds","description":"broken clouds"}],
 *        "main":{"temp":11.6,"temp_min":9.4,"temp_max":13.2},"cod":200}
 *   404 {"cod":"404","message":"city not found"}   for a city not in the list
 * Run from the project root: java stubs/WeatherServer.java [port] [city file]
 * (port 8080 by default, the address LauncherState.weatherBaseUrl names).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, args.length > 1 ? args[1] : "stubs/weather-cities.txt");
        System.out.println("Weather stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port) and returns it; it runs until stopped.
     */
    public static HttpServer start(int port, String cityFile) throws IOException {
        // One city a line: name;condition;description;temp;min;max
        Map<String, String[]> cities = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(cityFile), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] fields = line.split(";");
                cities.put(fields[0].trim().toLowerCase(Locale.ROOT), fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weather", exchange -> answer(exchange, cities));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, Map<String, String[]> cities) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        // Only q picks the answer: appid and units are parsed but never checked, so any key or
        // none gets the same reply, unlike the keyed service, which turns away a request without a
        // valid key, and temperatures come out as written in the city file whatever units asks
        // for.
        String[] city = cities.get(query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT));
        int status;
        String body;
        if (city == null) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        } else {
            status = 200;
            body = "{\"name\":\"" + city[0].trim() + "\",\"weather\":[{\"main\":\"" + city[1].trim()
                    + "\",\"description\":\"" + city[2].trim() + "\"}],\"main\":{\"temp\":" + city[3].trim()
                    + ",\"temp_min\":" + city[4].trim() + ",\"temp_max\":" + city[5].trim() + "},\"cod\":200}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
