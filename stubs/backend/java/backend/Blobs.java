// Stand-in backend: generates the bytes of the files it serves under /files/ (images, PDFs, the update apk, lesson videos, pages).
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Builds each served file from its name alone rather than serving stored content. bytes() makes a
 * file on its first request and keeps it in CACHE by name for the life of the process. make()
 * chooses the format by extension: a picture is a tinted 360×200 rectangle with the name drawn on
 * it, a PDF is one page showing the name, an apk is a zip holding only a manifest, and an mp4 is
 * 256 KiB of noise seeded by the name behind an ftyp header. Anything else is the same line of
 * text repeated 64 times.
 */
final class Blobs {
    private Blobs() {}

    private static final Map<String, byte[]> CACHE = new HashMap<>();

    static String ext(String name) { return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : ""; }

    static String mime(String name) {
        return switch (ext(name)) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "pdf" -> "application/pdf";
            case "apk" -> "application/vnd.android.package-archive";
            case "mp4" -> "video/mp4";
            case "html", "htm" -> "text/html; charset=utf-8";
            case "doc", "docx" -> "application/msword";
            default -> "application/octet-stream";
        };
    }

    static synchronized byte[] bytes(String name) throws IOException {
        byte[] b = CACHE.get(name);
        if (b == null) CACHE.put(name, b = make(name));
        return b;
    }

    private static byte[] make(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (ext(name)) {
            case "png", "jpg", "jpeg" -> {
                System.setProperty("java.awt.headless", "true");
                BufferedImage img = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
                g.fillRect(0, 0, 360, 200);
                g.setColor(Color.WHITE);
                g.drawString(name, 16, 104);
                g.dispose();
                ImageIO.write(img, ext(name).equals("png") ? "png" : "jpg", out);
            }
            case "pdf" -> {
                String text = "BT /F1 18 Tf 40 760 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
                String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                        "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
                StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
                int[] at = new int[objs.length];
                for (int i = 0; i < objs.length; i++) {
                    at[i] = pdf.length();
                    pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
                }
                int xref = pdf.length();
                pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
                for (int a : at) pdf.append(String.format("%010d 00000 n \n", a));
                pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
                out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
            }
            case "apk" -> {
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                    zip.write(("Manifest-Version: 1.0\nCreated-By: stand-in backend (" + name + ")\n").getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            case "mp4" -> {
                byte[] v = new byte[256 * 1024];
                new Random(name.hashCode()).nextBytes(v);
                System.arraycopy(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'}, 0, v, 0, 12);
                out.write(v);
            }
            case "html", "htm" -> out.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>桃李学堂</h3><p>" + name
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            default -> out.write(("Stand-in file " + name + "\n").repeat(64).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
