package com.quaradex.cleomodmaster.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;

/**
 * Host stand-in for the content servers, for the start command and tests only: a loopback HTTP
 * server over a folder laid out as HOST/PATH, and a URL handler that sends the app's
 * https://*.example addresses to it inside this JVM. Other addresses are not touched.
 */
public class ContentHost {

    private static final String PORT_PROPERTY = "contenthost.port";
    private static HttpServer server;
    /** The folder served; files can be added or changed while it runs. */
    public static File folder;

    public static synchronized void start(File root) throws IOException {
        folder = root;
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ContentHost::serve);
        server.start();
        System.setProperty(PORT_PROPERTY, String.valueOf(server.getAddress().getPort()));
        if (System.getProperty("contenthost.routed") == null) {
            System.setProperty("contenthost.routed", "true");
            URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") || protocol.equals("https") ? new Router(protocol) : null);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        exchange.sendResponseHeaders(found ? 200 : 404, head || !found ? -1 : body.length);
        if (found && !head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Opens *.example addresses on the loopback server; this machine has no other network. */
    private static class Router extends URLStreamHandler {
        private final String protocol;

        Router(String protocol) {
            this.protocol = protocol;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (protocol.equals("http") && url.getHost().equals("127.0.0.1")) {
                return new URL(null, url.toString(), jdkHttpHandler()).openConnection(Proxy.NO_PROXY);
            }
            if (!url.getHost().endsWith(".example")) {
                throw new IOException("no network here: " + url);
            }
            int port = Integer.parseInt(System.getProperty(PORT_PROPERTY));
            return new URL("http", "127.0.0.1", port, "/" + url.getHost() + url.getFile(), jdkHttpHandler()).openConnection(Proxy.NO_PROXY);
        }

        /** The JDK's own http handler (its package is exported to tests by surefire's argLine). */
        private static URLStreamHandler jdkHttpHandler() throws IOException {
            try {
                return (URLStreamHandler) Class.forName("sun.net.www.protocol.http.Handler").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
    }
}
