/*
 * Stand-in for the servers the word books and dictionaries are downloaded from: a small HTTP file
 * server on this machine (127.0.0.1, port 18765) that serves the files under stubs/downloads
 * (word books, the sample dictionary). books/bookLists.json and dict/mdicts.json point their
 * download URLs at it. Start it with
 *   java -cp <build dir>/classes server.DownloadServer [folder]
 * from the project folder; tests call start() and stop().
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class DownloadServer {
    public static final int PORT = 18765;
    public static final String FOLDER = "stubs/downloads";

    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : FOLDER);
        start(folder);
        System.out.println("Serving " + folder.getAbsolutePath() + " at http://127.0.0.1:" + PORT);
    }

    public static void start() throws Exception {
        start(new File(FOLDER));
    }

    /**
     * Serves {folder}; waits up to a minute for the port while another run (another test JVM)
     * still holds it.
     */
    public static synchronized void start(File folder) throws Exception {
        if (server != null) {
            return;
        }
        final String root = folder.getCanonicalPath();
        HttpServer http = null;
        for (int tries = 0; http == null; tries++) {
            try {
                InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT);
                http = HttpServer.create(address, 0);
            } catch (BindException e) {
                if (tries == 600) {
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
                // "Range: bytes=first-[last]" gets that part (206), as the downloader asks for it
                long length = file.length();
                long first = 0;
                long last = length - 1;
                String range = exchange.getRequestHeaders().getFirst("Range");
                boolean part = range != null && range.matches("bytes=\\d+-\\d*");
                if (part) {
                    String[] ends = range.substring(6).split("-", -1);
                    first = Long.parseLong(ends[0]);
                    last = ends[1].isEmpty() ? last : Math.min(last, Long.parseLong(ends[1]));
                    exchange.getResponseHeaders().set("Content-Range",
                            "bytes " + first + "-" + last + "/" + length);
                }
                exchange.sendResponseHeaders(part ? 206 : 200, last - first + 1);
                try (RandomAccessFile in = new RandomAccessFile(file, "r");
                     OutputStream out = exchange.getResponseBody()) {
                    byte[] buffer = new byte[(int) (last - first + 1)];
                    in.seek(first);
                    in.readFully(buffer);
                    out.write(buffer);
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
