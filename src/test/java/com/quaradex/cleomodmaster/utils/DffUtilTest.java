/*
 * Builds a small VER2 archive by hand with two one-sector entries and runs DffUtil on it twice.
 * The first run replaces an entry with a bigger file and the second adds a new entry. The result
 * is read back with the test's own parser, which is public so other tests can inspect archives the
 * same way.
 */
package com.quaradex.cleomodmaster.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** DffUtil on a VER2 archive: "VER2", entry count, 32-byte entries (offset, size in 2048-byte sectors, name). */
@RunWith(RobolectricTestRunner.class)
public class DffUtilTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void replacesAndAddsEntriesKeepingTheOthersReadable() throws Exception {
        // Two 2048-byte payloads with different fill patterns, so any mixed-up entries would show.
        byte[] car = filled(2048, 1), texture = filled(2048, 2);
        File img = temp.newFile("gta3.img");
        // Three sectors in all: header and directory in sector 0, car.dff in sector 1, car.txd in
        // sector 2.
        ByteBuffer archive = ByteBuffer.allocate(3 * 2048).order(ByteOrder.LITTLE_ENDIAN);
        archive.put("VER2".getBytes(StandardCharsets.US_ASCII)).putInt(2);
        // Each entry holds an int offset in sectors, a short size in sectors, a second short left
        // at 0 and a 24-byte name padded with zeros; car.dff starts at sector 1.
        archive.putInt(1).putShort((short) 1).putShort((short) 0).put(Arrays.copyOf("car.dff".getBytes(StandardCharsets.US_ASCII), 24));
        archive.putInt(2).putShort((short) 1).putShort((short) 0).put(Arrays.copyOf("car.txd".getBytes(StandardCharsets.US_ASCII), 24));
        // Jumps past the directory to sector 1, where the payloads go back to back.
        archive.position(2048);
        archive.put(car).put(texture);
        Files.write(img.toPath(), archive.array());

        // 3000 bytes needs two sectors (4096 bytes), more than car.dff's single sector, while 100
        // bytes fits in one.
        byte[] bigger = filled(3000, 7), added = filled(100, 9);
        // The name is given in upper case, and the replacement still lands on car.dff with its
        // stored name unchanged, so the match ignores case.
        new DffUtil(img.getPath(), write("new.dff", bigger).getPath(), "CAR.DFF");
        new DffUtil(img.getPath(), write("bike.dff", added).getPath(), "bike.dff");

        Map<String, byte[]> entries = read(img);
        // The replaced entry keeps its place in the order and the new one is appended.
        assertEquals(Arrays.asList("car.dff", "car.txd", "bike.dff"), Arrays.asList(entries.keySet().toArray()));
        // Entries are read in whole sectors, so the 1096 bytes after the 3000 written must be zero
        // padding.
        assertArrayEquals(Arrays.copyOf(bigger, 4096), entries.get("car.dff"));
        assertArrayEquals(texture, entries.get("car.txd"));
        assertArrayEquals(Arrays.copyOf(added, 2048), entries.get("bike.dff"));
    }

    private File write(String name, byte[] data) throws IOException {
        File file = temp.newFile(name);
        Files.write(file.toPath(), data);
        return file;
    }

    private static byte[] filled(int length, int seed) {
        byte[] data = new byte[length];
        // Each byte is (i * seed + seed) cut to 8 bits, so seed 1 gives 1, 2, 3 and wraps after
        // 255.
        for (int i = 0; i < length; i++) data[i] = (byte) (i * seed + seed);
        return data;
    }

    /** The entries of a VER2 archive by name, each as its whole sectors. */
    public static Map<String, byte[]> read(File img) throws IOException {
        ByteBuffer archive = ByteBuffer.wrap(Files.readAllBytes(img.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        // The entry count sits at byte 4, right after the 4-byte VER2 tag, and is re-read on each
        // pass.
        for (int i = 0; i < archive.getInt(4); i++) {
            // The directory starts at byte 8 at 32 bytes per entry, so entry 1 sits at 40; for
            // car.txd the offset is 2 × 2048 = 4096.
            int at = 8 + 32 * i, offset = archive.getInt(at) * 2048;
            byte[] name = Arrays.copyOfRange(archive.array(), at + 8, at + 32);
            // NUL padding is stripped from the name, and the size short is read unsigned through &
            // 0xFFFF.
            entries.put(new String(name, StandardCharsets.US_ASCII).replace("\0", ""),
                    Arrays.copyOfRange(archive.array(), offset, offset + (archive.getShort(at + 4) & 0xFFFF) * 2048));
        }
        return entries;
    }
}
