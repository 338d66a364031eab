/*
 * Starts a JDK HttpServer on the host and port of the app's moreAppsLink and serves files from a
 * folder by request path. An existing file is answered with 200 and its bytes; anything else gets
 * 404 with no body. Callers own the server and must stop it, as StartApp and the splash test do in
 * finally.
 */
package liveWallpaper.myapplication;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

/** Serves the files of a folder (stubs/moreapps: the stand-in more-apps list) where moreAppsLink points. */
class MoreAppsServer {
    static HttpServer start(final File folder) throws Exception {
        URL link = new URL(App.c().getString(R.string.moreAppsLink));
        // The link must name an explicit port: URL.getPort() gives -1 otherwise, and
        // InetSocketAddress rejects -1. A backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(link.getHost(), link.getPort()), 0);
        server.createContext("/", exchange -> {
            File f = new File(folder, exchange.getRequestURI().getPath());
            byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            // A length of -1 tells HttpServer that no body follows, so an empty existing file also
            // gets no body.
            exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
