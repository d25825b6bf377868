// Stand-in for the app's wallpaper server, which can't be had here. JDK only: for
// GET /photos/wallpaper.php?foldername=F it lists the image files of folder F under the directory
// it is given, as a JSON array of URLs on the request's own host, and it serves those files. The
// app reaches it through the JVM's http.proxyHost and http.proxyPort.
// Run: java -cp target/classes wallpapers.WallpaperServer <directory> <port>
package wallpapers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class WallpaperServer {
    static final String LISTING = "/photos/wallpaper.php";

    public static HttpServer start(File directory, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/photos/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.equals(LISTING)) {
                    list(exchange, directory);
                } else {
                    serve(exchange, new File(directory, path.substring("/photos/".length())));
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static void list(HttpExchange exchange, File directory) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String folder = query != null && query.startsWith("foldername=") ? query.substring("foldername=".length()) : "";
        File[] files = new File(directory, folder).listFiles(f -> f.isFile() && isImage(f));
        if (files == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        Arrays.sort(files);
        String host = exchange.getRequestHeaders().getFirst("Host");
        StringBuilder json = new StringBuilder("[");
        for (File file : files) {
            if (json.length() > 1) json.append(',');
            json.append("\"http://").append(host).append("/photos/").append(folder).append('/').append(file.getName()).append('"');
        }
        send(exchange, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    static void serve(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        send(exchange, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
    }

    static boolean isImage(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null && type.startsWith("image/");
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Wallpaper server on 127.0.0.1:" + server.getAddress().getPort());
    }
}
