/*
 * Part of the back-office server stand-in (see BackOfficeServer): lets the hosts that the app names in
 * fixed URLs (updates.example, downloads.example, webapi-test.example, the internet-check hosts) reach
 * the stand-in inside one JVM, without touching the app's addresses. It sets the JVM's proxy settings
 * (http.proxyHost/Port to the stand-in itself, https.proxyHost/Port and socksProxyHost/Port to a small
 * CONNECT/SOCKS5 tunnel here), serves HTTPS with a certificate made at run time by the JDK's keytool for
 * those names, and trusts it through javax.net.ssl.trustStore. close() puts the settings back.
 */
package net.melreno.paragonandroid.backoffice;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class FixedHosts {

    static final String HOSTS = "updates.example,downloads.example,webapi-test.example,localhost";
    private static final char[] PASS = "changeit".toCharArray();
    private static final String[] PROPS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
            "socksProxyHost", "socksProxyPort", "http.nonProxyHosts", "socksNonProxyHosts",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private final int httpPort;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final File trustStore;
    private final Map<String, String> saved = new HashMap<>();

    FixedHosts(int httpPort, HttpHandler handler) throws Exception {
        this.httpPort = httpPort;
        File dir = Files.createTempDirectory("backoffice-tls").toFile();
        File keyStoreFile = new File(dir, "server.p12");
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String h : (HOSTS + "," + System.getProperty("backoffice.tlsHosts", "")).split(","))
            if (!h.trim().isEmpty()) san.append(",dns:").append(h.trim());
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "backoffice", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=back-office stand-in", "-ext", san.toString(), "-keystore", keyStoreFile.getPath(),
                "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
        String log = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed: " + log);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) { keys.load(in, PASS); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        https.createContext("/", handler);
        https.start();

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, PASS);
        trust.setCertificateEntry("backoffice", keys.getCertificate("backoffice"));
        trustStore = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustStore)) { trust.store(out, PASS); }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());

        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket s = tunnel.accept();
                    Thread t = new Thread(() -> serve(s), "back-office-tunnel");
                    t.setDaemon(true);
                    t.start();
                } catch (Exception e) {
                    return;
                }
            }
        }, "back-office-tunnel-accept");
        accept.setDaemon(true);
        accept.start();

        for (String p : PROPS) saved.put(p, System.getProperty(p));
        set("http.proxyHost", "127.0.0.1");
        set("http.proxyPort", String.valueOf(httpPort));
        set("https.proxyHost", "127.0.0.1");
        set("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        set("socksProxyHost", "127.0.0.1");
        set("socksProxyPort", String.valueOf(tunnel.getLocalPort()));
        set("http.nonProxyHosts", "localhost|127.*|[::1]");
        set("socksNonProxyHosts", "localhost|127.*|[::1]");
        set("javax.net.ssl.trustStore", trustStore.getPath());
        set("javax.net.ssl.trustStorePassword", "changeit");
        set("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void set(String key, String value) { System.setProperty(key, value); }

    String describe() {
        return "Fixed hosts: http proxy 127.0.0.1:" + httpPort + ", https proxy and SOCKS 127.0.0.1:" + tunnel.getLocalPort()
                + ", HTTPS on 127.0.0.1:" + https.getAddress().getPort() + ", trust store " + trustStore;
    }

    void close() {
        for (Map.Entry<String, String> e : saved.entrySet()) {
            if (e.getValue() == null) System.clearProperty(e.getKey()); else System.setProperty(e.getKey(), e.getValue());
        }
        try { tunnel.close(); } catch (Exception ignored) { /* closing anyway */ }
        https.stop(0);
    }

    /** One tunnel connection: HTTP CONNECT or SOCKS5; port 443 goes to the HTTPS side, the rest to HTTP. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            int first = in.read();
            int port;
            if (first == 5) {                                   // SOCKS5, no authentication
                int methods = in.read();
                in.readNBytes(methods);
                out.write(new byte[]{5, 0});
                byte[] head = in.readNBytes(4);                 // VER CMD RSV ATYP
                int type = head[3];
                in.readNBytes(type == 1 ? 4 : type == 4 ? 16 : in.read());
                port = (in.read() << 8) | in.read();
                out.write(new byte[]{5, 0, 0, 1, 127, 0, 0, 1, 0, 0});
            } else {                                            // "CONNECT host:port HTTP/1.1" and headers
                ByteArrayOutputStream head = new ByteArrayOutputStream();
                head.write(first);
                while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                    int b = in.read();
                    if (b < 0) return;
                    head.write(b);
                }
                String line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0];
                if (!line.startsWith("CONNECT ")) {
                    out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                String target = line.split(" ")[1];
                port = Integer.parseInt(target.substring(target.lastIndexOf(':') + 1));
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            out.flush();
            try (Socket server = new Socket("127.0.0.1", port == 443 ? https.getAddress().getPort() : httpPort)) {
                Thread back = new Thread(() -> pipe(server, c), "back-office-tunnel-back");
                back.setDaemon(true);
                back.start();
                pipe(c, server);
                back.join();
            }
        } catch (Exception ignored) {
            // the other side went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (Exception ignored) {
            // closed
        }
    }
}
