/*
 * Stand-in for the servers the word books and dictionaries are downloaded from: a small HTTP file
 * server on this machine (127.0.0.1, port PORT) that serves the files under stubs/downloads
 * (word books, the sample dictionary). books/bookLists.json and dict/mdicts.json point their
 * download URLs at it. Start it with
 *   java -cp <build dir>/classes server.DownloadServer [folder]
 * from the project folder; tests call start() and stop().
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DownloadServer {
    public static final int PORT = 18765;
    public static final String FOLDER = "stubs/downloads";

    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : FOLDER);
        start(folder);
        System.out.println("Serving " + folder.getAbsolutePath() + " at http://127.0.0.1:" + PORT + "/");
    }

    public static void start() throws Exception {
        start(new File(FOLDER));
    }

    /**
     * Serves {folder}; waits up to ten seconds for the port while another run still holds it.
     */
    public static synchronized void start(File folder) throws Exception {
        if (server != null) {
            return;
        }
        final String root = folder.getCanonicalPath();
        HttpServer http = null;
        for (int tries = 0; http == null; tries++) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (BindException e) {
                if (tries == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        http.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.getPath().startsWith(root + File.separator) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        http.start();
        server = http;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
