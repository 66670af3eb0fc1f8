package stubserver;

import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Serves the files the data names under /files/: images (/files/img/NAME.png) as plain one-colour
 * placeholders, and every other file (videos, documents, the APK) as bytes made from its name and
 * the size in seed.json "files" (default 4096), with Range support so downloads can resume.
 * Videos (/files/video/) are the app's DRM container (bytes 4-7 F6 E4 E9 E0, which the app checks
 * after a download) and are sent at seed "videoRate" bytes a second when set, as over a real link.
 */
class Files {
    private final Data data;

    Files(Data data) {
        this.data = data;
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = path.startsWith("img/") ? image(path) : content(path);
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Math.min(bytes.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        int rate = path.startsWith("video/") && data.seed.has("videoRate") ? data.seed.get("videoRate").getAsInt() : 0;
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = from; at < bytes.length; at += 8192) {
                out.write(bytes, at, Math.min(8192, bytes.length - at));
                if (rate > 0) {
                    out.flush();
                    sleep(8192 * 1000L / rate);
                }
            }
        }
    }

    private static void sleep(long ms) throws IOException {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    byte[] content(String path) {
        int size = data.seed.has("files") && data.object("files").has(path)
                ? data.object("files").get(path).getAsInt() : 4096;
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (name[i % name.length] + i / name.length);
        }
        if (path.startsWith("video/") && size >= 8) {
            bytes[4] = (byte) 0xF6;
            bytes[5] = (byte) 0xE4;
            bytes[6] = (byte) 0xE9;
            bytes[7] = (byte) 0xE0;
        }
        return bytes;
    }
}
