// Stand-in for the remote ad-parameter server (not part of the app): serves one JSON file over
// plain HTTP on 127.0.0.1 for driver runs, whatever path is asked for.
// Run: java -cp <build dir>/classes configserver.ConfigServer FILE [PORT] (port 8080 by default).
package configserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ConfigServer {

    private ConfigServer() {
    }

    public static void main(String[] args) throws IOException {
        String file = args[0];
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("ConfigServer: serving " + file + " on http://127.0.0.1:" + port + "/");
            while (true) {
                try (Socket socket = server.accept()) {
                    serve(socket, file);
                } catch (IOException e) {
                    System.out.println("ConfigServer: " + e);
                }
            }
        }
    }

    /** Reads the request head and answers with the file as the body (read anew each time). */
    private static void serve(Socket socket, String file) throws IOException {
        InputStream in = socket.getInputStream();
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
        }
        String requestLine = head.toString().split("\r\n", 2)[0];
        byte[] body = Files.readAllBytes(Paths.get(file));
        String status = "HTTP/1.1 200 OK\r\n";
        OutputStream out = socket.getOutputStream();
        out.write((status + "Content-Type: application/json; charset=utf-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
        System.out.println("ConfigServer: " + requestLine + " -> " + body.length + " bytes");
    }
}
