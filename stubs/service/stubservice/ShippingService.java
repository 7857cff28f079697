/*
 * Stands in for the shipping web service (DataUrls.WEB_ROOT) in tests and for manual runs: a small
 * lenient HTTP/1.1 server on 127.0.0.1 that answers the app's GET calls from ShippingStore.
 *
 * Run it by itself with
 *   mvn -B -q test-compile exec:java -Dexec.classpathScope=test \
 *       -Dexec.mainClass=stubservice.ShippingService -Dexec.args=8080
 */
package stubservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app puts each value into the URL through Uri.encode. This server reads the request line itself:
 * the target is everything between the first space and the last " HTTP/", the query is split on
 * "&" and at the first "=", %XX is decoded leniently as UTF-8, "+" stays a plus, \\uXXXX escapes
 * (as StringUtil.stringToUnicode writes them) are undone and the literal text "null" means absent.
 */
public class ShippingService {

    private final ServerSocket serverSocket;
    private final ShippingStore store = new ShippingStore();
    private final Thread acceptThread;

    private ShippingService(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        acceptThread = new Thread(this::acceptLoop, "shipping-service-" + serverSocket.getLocalPort());
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * Starts a fresh instance with empty data (plus the seed). Port 0 picks a free port.
     */
    public static ShippingService start(int port) {
        try {
            return new ShippingService(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The value for DataUrls.WEB_ROOT.
     */
    public String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/webService";
    }

    /**
     * Closes the listening socket and waits until it is really closed (the JDK finishes the close
     * only when the thread blocked in accept has left it).
     */
    public void stop() {
        try {
            serverSocket.close();
            acceptThread.join(5000);
        } catch (IOException ignored) {
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        ShippingService service = start(port);
        System.out.println("船务服务替身已启动: " + service.url());
        service.acceptThread.join();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "shipping-service-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            long contentLength = 0;
            String header;
            while ((header = readLine(in)) != null && !header.isEmpty()) {
                int colon = header.indexOf(':');
                if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    try {
                        contentLength = Long.parseLong(header.substring(colon + 1).trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            // A body (only the app's dead sample call would send one) is read and ignored.
            while (contentLength > 0 && in.read() >= 0) {
                contentLength--;
            }
            String body = store.handle(parseQuery(target(requestLine)));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 200 OK\r\n"
                    + "Content-Type: application/json;charset=UTF-8\r\n"
                    + "Content-Length: " + bytes.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = s.getOutputStream();
            out.write(head.getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    /**
     * One line as UTF-8, without its CR LF; null at the end of the stream.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            line.write(b);
        }
        if (b < 0 && line.size() == 0) {
            return null;
        }
        String text = line.toString(StandardCharsets.UTF_8);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    private static String target(String requestLine) {
        int first = requestLine.indexOf(' ');
        if (first < 0) {
            return "";
        }
        int last = requestLine.lastIndexOf(" HTTP/");
        return last > first ? requestLine.substring(first + 1, last) : requestLine.substring(first + 1);
    }

    static Map<String, String> parseQuery(String target) {
        Map<String, String> params = new LinkedHashMap<>();
        int q = target.indexOf('?');
        if (q < 0) {
            return params;
        }
        for (String pair : target.substring(q + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = unescape(percentDecode(eq < 0 ? pair : pair.substring(0, eq)));
            String value = eq < 0 ? "" : unescape(percentDecode(pair.substring(eq + 1)));
            if (!value.equals("null")) {
                params.put(key, value);
            }
        }
        return params;
    }

    private static String percentDecode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                bytes.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                if (Character.isHighSurrogate(c) && i + 1 < s.length()) {
                    b = s.substring(i, i + 2).getBytes(StandardCharsets.UTF_8);
                    i++;
                }
                bytes.write(b, 0, b.length);
            }
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /**
     * Undoes \\u escapes of 1 to 4 hex digits; other text passes through.
     */
    private static String unescape(String s) {
        if (!s.toLowerCase(Locale.ROOT).contains("\\u")) {
            return s;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 2 < s.length() && (s.charAt(i + 1) == 'u' || s.charAt(i + 1) == 'U')
                    && hex(s.charAt(i + 2)) >= 0) {
                int j = i + 2;
                int code = 0;
                while (j < s.length() && j < i + 6 && hex(s.charAt(j)) >= 0) {
                    code = code * 16 + hex(s.charAt(j));
                    j++;
                }
                out.append((char) code);
                i = j;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static int hex(char c) {
        return c < 128 ? Character.digit(c, 16) : -1;
    }
}
