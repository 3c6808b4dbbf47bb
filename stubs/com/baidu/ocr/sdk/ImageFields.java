// Part of the Baidu OCR stand-in (Baidu OCR SDK, not served; no OCR service here): reads the text
// fields a picture carries in its own file: PNG tEXt/zTXt/iTXt chunks and JPEG comment (COM)
// segments. A chunk's "key=value" lines are fields; a chunk with no such line is the field
// keyword=text. No pixels are read.
package com.baidu.ocr.sdk;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

final class ImageFields {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private ImageFields() {
    }

    /** The fields, in file order; throws IOException when the file is not a PNG or JPEG picture. */
    static Map<String, String> read(File file) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] head = new byte[8];
            in.readFully(head, 0, 2);
            if (head[0] == (byte) 0xFF && head[1] == (byte) 0xD8) {
                readJpeg(in, fields);
            } else {
                in.readFully(head, 2, 6);
                if (!Arrays.equals(head, PNG)) {
                    throw new IOException(file + " is not a PNG or JPEG picture");
                }
                readPng(in, fields);
            }
        } catch (EOFException e) {
            throw new IOException(file + " is cut short", e);
        }
        return fields;
    }

    private static void readPng(DataInputStream in, Map<String, String> fields) throws IOException {
        while (true) {
            int length = in.readInt();
            byte[] type = new byte[4];
            in.readFully(type);
            byte[] data = new byte[length];
            in.readFully(data);
            in.readInt(); // CRC
            String t = new String(type, StandardCharsets.ISO_8859_1);
            if (t.equals("IEND")) {
                return;
            }
            int nul = indexOf(data, 0);
            if (nul < 0) {
                continue;
            }
            String keyword = new String(data, 0, nul, StandardCharsets.ISO_8859_1);
            if (t.equals("tEXt")) {
                add(fields, keyword, text(data, nul + 1, false, StandardCharsets.ISO_8859_1));
            } else if (t.equals("zTXt")) {
                add(fields, keyword, text(data, nul + 2, true, StandardCharsets.ISO_8859_1));
            } else if (t.equals("iTXt") && nul + 2 < data.length) {
                boolean compressed = data[nul + 1] == 1;
                int lang = indexOf(data, nul + 3);
                int translated = lang < 0 ? -1 : indexOf(data, lang + 1);
                if (translated >= 0) {
                    add(fields, keyword, text(data, translated + 1, compressed, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void readJpeg(DataInputStream in, Map<String, String> fields) throws IOException {
        while (true) {
            int marker = in.readUnsignedByte();
            if (marker != 0xFF) {
                throw new IOException("not a JPEG segment");
            }
            int type = in.readUnsignedByte();
            while (type == 0xFF) {
                type = in.readUnsignedByte();
            }
            if (type == 0xDA || type == 0xD9) { // image data or end: no more segments
                return;
            }
            byte[] data = new byte[in.readUnsignedShort() - 2];
            in.readFully(data);
            if (type == 0xFE) {
                add(fields, "Comment", new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String text(byte[] data, int from, boolean compressed, Charset charset) throws IOException {
        byte[] bytes = Arrays.copyOfRange(data, Math.min(from, data.length), data.length);
        if (compressed) {
            Inflater inflater = new Inflater();
            inflater.setInput(bytes);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                while (!inflater.finished()) {
                    int n = inflater.inflate(buffer);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
            } catch (DataFormatException e) {
                throw new IOException("bad compressed text", e);
            } finally {
                inflater.end();
            }
            bytes = out.toByteArray();
        }
        return new String(bytes, charset);
    }

    private static void add(Map<String, String> fields, String keyword, String text) {
        boolean lines = false;
        for (String line : text.split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                lines = true;
            }
        }
        if (!lines && !text.trim().isEmpty()) {
            fields.put(keyword, text.trim());
        }
    }

    private static int indexOf(byte[] data, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == 0) {
                return i;
            }
        }
        return -1;
    }
}
