/*
 * Stand-in for the image-generation service the app calls (ApiService). A small JDK-only HTTP
 * server on 127.0.0.1:
 *   GET  /categories        the "categories" array of the data file
 *   GET  /styles            the "styles" array of the data file (thumbnails point back here)
 *   GET  /thumb/<id>.png    a plain generated thumbnail for a style
 *   POST /upload            multipart: part "image" (a file) and part "workflow" -> {"taskID": "..."}
 *   GET  /result/<taskId>   {"taskStatus":"running"} on the first poll, then "success" with imageUrl,
 *                           or "failed" when the upload was not an image or the task is unknown
 *   GET  /image/<taskId>.png the uploaded image run through a filter chosen by the workflow
 * Run: java stubs/service/imageservice/ImageService.java [port] [dataFile]   (defaults 8089, stubs/service/data.json)
 * Tests start it in-process with ImageService.start(port, dataFile) and stop().
 */
package imageservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ImageService {
    private static final String[] FILTERS = {"grayscale", "invert", "sepia", "posterize"};

    private static class Task {
        int polls;
        byte[] png; // null when the upload was not a readable image
    }

    private final HttpServer server;
    private final String base;
    private final String categories;
    private final String styles;
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private ImageService(int port, Path dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        base = "http://127.0.0.1:" + port;
        String data = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)
                .replace("http://127.0.0.1:8089", base);
        categories = jsonArray(data, "categories");
        styles = jsonArray(data, "styles");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ImageService start(int port, Path dataFile) {
        try {
            return new ImageService(port, dataFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/service/data.json");
        start(port, data);
        System.out.println("image service stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        try {
            if (method.equals("GET") && path.equals("/categories")) {
                send(ex, 200, "application/json", categories.getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.equals("/styles")) {
                send(ex, 200, "application/json", styles.getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.startsWith("/thumb/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", thumbnail(path.substring(7, path.length() - 4)));
            } else if (method.equals("POST") && path.equals("/upload")) {
                upload(ex);
            } else if (method.equals("GET") && path.startsWith("/result/")) {
                result(ex, path.substring(8));
            } else if (method.equals("GET") && path.startsWith("/image/") && path.endsWith(".png")) {
                Task task = tasks.get(path.substring(7, path.length() - 4));
                if (task == null || task.png == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", task.png);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            send(ex, 400, "text/plain", "multipart expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] image = part(body, boundary, "image");
        byte[] workflow = part(body, boundary, "workflow");
        String flow = workflow == null ? "" : new String(workflow, StandardCharsets.UTF_8).trim();
        Task task = new Task();
        BufferedImage src = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        if (src != null) {
            task.png = png(filter(src, FILTERS[Math.floorMod(flow.hashCode(), FILTERS.length)]));
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        tasks.put(id, task);
        sendJson(ex, "{\"taskID\":\"" + id + "\"}");
    }

    private void result(HttpExchange ex, String id) throws IOException {
        Task task = tasks.get(id);
        if (task == null) {
            sendJson(ex, "{\"taskStatus\":\"failed\"}");
            return;
        }
        synchronized (task) {
            if (task.polls++ == 0) {
                sendJson(ex, "{\"taskStatus\":\"running\"}");
            } else if (task.png == null) {
                sendJson(ex, "{\"taskStatus\":\"failed\"}");
            } else {
                sendJson(ex, "{\"taskStatus\":\"success\",\"imageUrl\":\"" + base + "/image/" + id + ".png\"}");
            }
        }
    }

    // The bytes of the multipart part whose Content-Disposition names it, or null.
    private static byte[] part(byte[] body, String boundary, String name) {
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, sep, 0);
        while (start >= 0) {
            int headStart = start + sep.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, sep, headStart);
            if (headEnd < 0 || next < 0) return null;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.ISO_8859_1);
            if (head.contains(" name=\"" + name + "\"")) {
                int from = headEnd + 4;
                int to = next - 2; // the CRLF before the next boundary
                byte[] out = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, out, 0, out.length);
                return out;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static BufferedImage filter(BufferedImage src, String name) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(x, y);
                int r = (p >> 16) & 255, g = (p >> 8) & 255, bl = p & 255;
                int gray = (r * 30 + g * 59 + bl * 11) / 100;
                switch (name) {
                    case "grayscale": r = g = bl = gray; break;
                    case "invert": r = 255 - r; g = 255 - g; bl = 255 - bl; break;
                    case "sepia":
                        r = Math.min(255, gray + 40); g = Math.min(255, gray + 20); bl = Math.max(0, gray - 20);
                        break;
                    default: r = r / 64 * 85; g = g / 64 * 85; bl = bl / 64 * 85; break; // posterize
                }
                out.setRGB(x, y, (r << 16) | (g << 8) | bl);
            }
        }
        return out;
    }

    // A plain square in a colour drawn from the style id, with a lighter band.
    private static byte[] thumbnail(String id) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color color = Color.getHSBColor(Math.floorMod(id.hashCode(), 360) / 360f, 0.6f, 0.8f);
        g.setColor(color);
        g.fillRect(0, 0, 96, 96);
        g.setColor(color.brighter());
        g.fillRect(0, 60, 96, 20);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // The text of the top-level array under "key" in the data file (brackets inside strings skipped).
    private static String jsonArray(String json, String key) {
        int i = json.indexOf('[', json.indexOf("\"" + key + "\""));
        int depth = 0;
        boolean inString = false;
        for (int j = i; j < json.length(); j++) {
            char c = json.charAt(j);
            if (inString) {
                if (c == '\\') j++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '[') {
                depth++;
            } else if (c == ']' && --depth == 0) {
                return json.substring(i, j + 1);
            }
        }
        throw new IllegalArgumentException("no array \"" + key + "\" in the data file");
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
