/*
 * Inserts or replaces one named file inside a VER2 img archive, in place. The constructor calls
 * write, which validates the archive, the name and the file, and reads the directory into Entry
 * objects. It then moves any data the grown directory would overlap and writes the new data. The
 * header and directory are rewritten last. Helpers convert between bytes and sectors and read or
 * write little-endian integers in entry buffers. Each call opens and closes the archive itself, so
 * no state carries over between calls.
 */
package com.quaradex.cleomodmaster.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Writes one file into a VER2 img archive; the constructor does the work.
 *
 * Layout: "VER2", uint32 LE entry count, then 32-byte entries (uint32 offset and uint16 size, both
 * in 2048-byte sectors, uint16 0, 24-byte zero-padded name), then the entries' data. Names compare
 * case-insensitively. An entry of that name is replaced, otherwise one is added. When the grown
 * directory reaches data of other entries, that data is moved to the end of the file first. New
 * data goes into the old entry's sectors when it fits there, else to the end, sector-aligned.
 * Checks run before anything is written; failures are logged, not thrown.
 */
public class DffUtil {

    private static final String TAG = DffUtil.class.getSimpleName();

    private static final int SECTOR = 2048;
    private static final int HEADER_SIZE = 8;
    private static final int ENTRY_SIZE = 32;
    private static final int NAME_SIZE = 24;
    /**
     * The size field is 16 bits, so one entry spans at most 65535 sectors, 2048 bytes short of 128
     * MiB.
     */
    private static final int MAX_SECTORS = 0xFFFF;
    private static final byte[] MAGIC = {'V', 'E', 'R', '2'};

    public DffUtil(String imgPath, String filePath, String entryName) {
        Log.d(TAG, "DffUtil: img: " + imgPath + " file: " + filePath + " entry: " + entryName);
        try {
            write(new File(imgPath), new File(filePath), entryName);
        } catch (IOException e) {
            Log.d(TAG, "DffUtil: " + e);
        }
    }

    /** A directory entry; raw keeps the 32 bytes as read. */
    private static class Entry {
        /**
         * Bytes besides offset and size are written back exactly as read, except bytes 6-7 of the
         * target entry, which are zeroed.
         */
        byte[] raw;
        long offset;
        int size;
        String name;
    }

    private static void write(File img, File file, String entryName) throws IOException {
        if (!img.isFile()) {
            Log.d(TAG, "write: archive not found");
            return;
        }
        if (!file.isFile()) {
            Log.d(TAG, "write: file not found");
            return;
        }
        // Length is counted in ASCII bytes. Non-ASCII characters become '?', one byte each.
        byte[] nameBytes = entryName == null ? new byte[0] : entryName.getBytes(StandardCharsets.US_ASCII);
        // At most 23 bytes, so the 24-byte field always keeps a terminating zero. An empty or null
        // name is rejected.
        if (nameBytes.length == 0 || nameBytes.length >= NAME_SIZE) {
            Log.d(TAG, "write: bad entry name: " + entryName);
            return;
        }
        // Checked from the length before reading, so an oversized file is never loaded. Example:
        // 2049 bytes need 2 sectors.
        if (sectorsFor(file.length()) > MAX_SECTORS) {
            Log.d(TAG, "write: file too large: " + file.length());
            return;
        }
        byte[] data = readAll(file);
        int sectors = sectorsFor(data.length);

        try (RandomAccessFile raf = new RandomAccessFile(img, "rw")) {
            long length = raf.length();
            byte[] header = new byte[HEADER_SIZE];
            if (length < HEADER_SIZE) {
                Log.d(TAG, "write: archive too short");
                return;
            }
            raf.seek(0);
            raf.readFully(header);
            if (!Arrays.equals(Arrays.copyOf(header, 4), MAGIC)) {
                Log.d(TAG, "write: not a VER2 archive");
                return;
            }
            long count = readUInt32(header, 4);
            // count is unsigned 32-bit and the product is a long, so it cannot wrap. Example:
            // count 10 needs 8 + 320 = 328 bytes.
            if (HEADER_SIZE + count * ENTRY_SIZE > length) {
                Log.d(TAG, "write: directory past end of file, count " + count);
                return;
            }

            List<Entry> entries = new ArrayList<>();
            byte[] dir = new byte[(int) (count * ENTRY_SIZE)];
            raf.readFully(dir);
            int found = -1;
            for (int i = 0; i < count; i++) {
                Entry entry = new Entry();
                entry.raw = Arrays.copyOfRange(dir, i * ENTRY_SIZE, (i + 1) * ENTRY_SIZE);
                entry.offset = readUInt32(entry.raw, 0);
                entry.size = readUInt16(entry.raw, 4);
                entry.name = readName(entry.raw);
                entries.add(entry);
                // With duplicate names the first match is the target; later duplicates stay
                // untouched.
                if (found < 0 && entry.name.equalsIgnoreCase(entryName)) found = i;
            }
            Log.d(TAG, "write: entries " + count + ", " + (found >= 0 ? "replace #" + found : "add"));

            Entry target;
            if (found >= 0) {
                target = entries.get(found);
            } else {
                target = new Entry();
                target.raw = new byte[ENTRY_SIZE];
                // The name goes at byte 8 of a zeroed buffer, so the bytes after it form the
                // terminator; offset and size are filled in at the end.
                System.arraycopy(nameBytes, 0, target.raw, 8, nameBytes.length);
                target.name = entryName;
                entries.add(target);
            }
            // Example: 63 entries grown to 64 give 8 + 64 × 32 = 2056, which now reaches into
            // sector 1.
            long dirEnd = HEADER_SIZE + (long) entries.size() * ENTRY_SIZE;

            // Appended data starts at the first sector past the file, the new directory and every
            // entry's data.
            long end = Math.max(alignUp(length), alignUp(dirEnd));
            // Example: a 5000-byte file aligns to 6144, and an entry at sector 2 with 3 sectors
            // ends at 10240, so appending starts at 10240.
            for (Entry entry : entries) {
                end = Math.max(end, (entry.offset + entry.size) * SECTOR);
            }

            // Move the data that the directory now covers (other entries only; the target's old
            // data is replaced anyway).
            List<Entry> toMove = new ArrayList<>();
            for (Entry entry : entries) {
                // Continuing the 64-entry example: data at sector 1 (byte 2048) lies below 2056
                // and must move.
                if (entry != target && entry.size > 0 && entry.offset * SECTOR < dirEnd) toMove.add(entry);
            }
            // Sorted by offset, so the moved entries keep their relative order at the end of the
            // file.
            Collections.sort(toMove, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Long.compare(a.offset, b.offset);
                }
            });
            for (Entry entry : toMove) {
                // The original length is passed, so any part of the data past the old file end
                // comes back as zeros instead of failing.
                byte[] moved = readRange(raf, entry.offset * SECTOR, (long) entry.size * SECTOR, length);
                raf.seek(end);
                raf.write(moved);
                Log.d(TAG, "write: moved " + entry.name + " from sector " + entry.offset + " to " + end / SECTOR);
                // Only the in-memory offset changes now; the directory on disk still points to the
                // old place until it is rewritten below.
                entry.offset = end / SECTOR;
                end += moved.length;
            }

            // Reuse the old sectors when the new data fits and the directory does not reach them.
            long dataPos;
            // Example: old size 4 sectors, new data 3 sectors, old data past the directory:
            // written in place, and the entry then claims only 3 sectors.
            if (found >= 0 && sectors <= target.size && target.offset * SECTOR >= dirEnd) {
                dataPos = target.offset * SECTOR;
            } else {
                dataPos = end;
                // end moves past the new data so the final setLength covers it.
                end += (long) sectors * SECTOR;
            }
            // The copy pads the last sector with zeros. Example: 3000 bytes become 4096, two
            // sectors.
            byte[] padded = Arrays.copyOf(data, sectors * SECTOR);
            raf.seek(dataPos);
            raf.write(padded);
            target.offset = dataPos / SECTOR;
            target.size = sectors;

            // Directory last, so it is only rewritten once all data is in place.
            byte[] newDir = new byte[(int) (dirEnd - HEADER_SIZE)];
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                writeUInt32(entry.raw, 0, entry.offset);
                writeUInt16(entry.raw, 4, entry.size);
                if (entry == target) writeUInt16(entry.raw, 6, 0);
                System.arraycopy(entry.raw, 0, newDir, i * ENTRY_SIZE, ENTRY_SIZE);
            }
            // The count goes back into the same little-endian slot it was read from.
            writeUInt32(header, 4, entries.size());
            raf.seek(0);
            raf.write(header);
            raf.write(newDir);
            // Extends the file when end lies beyond the last write, for example when end came from
            // an entry's extent past the old length. The file is never shrunk.
            if (raf.length() < end) raf.setLength(end);
            Log.d(TAG, "write: " + target.name + " at sector " + target.offset + ", " + sectors + " sectors; entries " + entries.size());
        }
    }

    private static byte[] readAll(File file) throws IOException {
        // The length is read again here, and a file that shrank meanwhile yields only the bytes
        // actually read.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return read == data.length ? data : Arrays.copyOf(data, read);
        }
    }

    /** Reads [pos, pos + len); the part past the end of the file stays zero. */
    private static byte[] readRange(RandomAccessFile raf, long pos, long len, long fileLength) throws IOException {
        byte[] buf = new byte[(int) len];
        // Example: pos 4096, len 2048, file length 5000 reads 904 bytes and leaves 1144 zero; a
        // pos past the end reads nothing.
        long available = Math.max(0, Math.min(len, fileLength - pos));
        raf.seek(pos);
        raf.readFully(buf, 0, (int) available);
        return buf;
    }

    private static String readName(byte[] raw) {
        int len = 0;
        while (len < NAME_SIZE && raw[8 + len] != 0) len++;
        // Stops at the first zero or after 24 bytes, so a name that fills the whole field is still
        // read. ISO-8859-1 maps each byte to one character.
        return new String(raw, 8, len, StandardCharsets.ISO_8859_1);
    }

    private static int sectorsFor(long bytes) {
        // Rounds up: 0 bytes give 0 sectors, 2048 give 1, 2049 give 2.
        return (int) ((bytes + SECTOR - 1) / SECTOR);
    }

    private static long alignUp(long pos) {
        // Rounds up to a multiple of 2048: 8 becomes 2048, and 4096 stays 4096.
        return (pos + SECTOR - 1) / SECTOR * SECTOR;
    }

    private static long readUInt32(byte[] b, int off) {
        // Each byte is masked with 0xFFL so values above 0x7F are not sign-extended, and the long
        // result keeps counts above 2^31 positive.
        return (b[off] & 0xFFL) | (b[off + 1] & 0xFFL) << 8 | (b[off + 2] & 0xFFL) << 16 | (b[off + 3] & 0xFFL) << 24;
    }

    private static int readUInt16(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8;
    }

    private static void writeUInt32(byte[] b, int off, long v) {
        // Each cast keeps the low 8 bits of the shifted value; bits above 32 are dropped.
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >>> 8);
        b[off + 2] = (byte) (v >>> 16);
        b[off + 3] = (byte) (v >>> 24);
    }

    private static void writeUInt16(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >>> 8);
    }
}
