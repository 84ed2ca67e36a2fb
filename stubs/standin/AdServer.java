// Shared by the ad network stand-ins (no network's own code): a loopback HTTP server for the image
// urls of their native ads. Each path answers a PNG of one solid colour; a path ending in
// "-wide.png" is a 1.91:1 image, any other a square icon.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

public class AdServer {
    private static HttpServer server;

    /** The url of the image of that name, starting the server the first time. */
    public static synchronized String url(String name) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String path = exchange.getRequestURI().getPath();
                    boolean wide = path.endsWith("-wide.png");
                    BufferedImage image = new BufferedImage(wide ? 191 : 100, 100, BufferedImage.TYPE_INT_RGB);
                    int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
                    for (int x = 0; x < image.getWidth(); x++) {
                        for (int y = 0; y < image.getHeight(); y++) {
                            image.setRGB(x, y, rgb);
                        }
                    }
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, png.size());
                    OutputStream body = exchange.getResponseBody();
                    body.write(png.toByteArray());
                    body.close();
                }
            });
            server.start();
        }
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort()
                + "/" + name + ".png";
    }
}
