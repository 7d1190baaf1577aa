// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named NBT values, read from and written to gzip .dat files.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new HashMap<>();

    @Override
    public byte getType() {
        return 10;
    }

    /** Each entry as type id, name and payload, then an end byte (0). */
    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            out.writeByte(entry.getValue().getType());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    static class_2487 readPayload(DataInput in) throws IOException {
        class_2487 tag = new class_2487();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            tag.entries.put(in.readUTF(), class_2520.read(type, in));
        }
        return tag;
    }

    /** NbtIo.writeCompressed: gzip of the root's type id, an empty name and the payload. */
    public static void write(class_2487 tag, Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(file))))) {
            out.writeByte(10);
            out.writeUTF("");
            tag.write(out);
        }
    }

    /** NbtIo.readCompressed */
    public static class_2487 read(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file))))) {
            if (in.readByte() != 10) throw new IOException("Root tag of " + file + " is not a compound");
            in.readUTF();
            return readPayload(in);
        }
    }

    /** putUuid: four ints, most significant first. */
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, new class_2520.IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /** getUuid: throws when the key holds no array of four ints. */
    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof class_2520.IntArrayTag tag) || tag.value().length != 4) {
            throw new IllegalArgumentException("No UUID under " + key);
        }
        int[] v = tag.value();
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    /** putInt */
    public void method_10569(String key, int value) {
        entries.put(key, new class_2520.IntTag(value));
    }

    /** getInt: 0 when absent or not an int. */
    public int method_10550(String key) {
        // Only an int tag counts here, while Minecraft also reads a byte, short or long tag
        // through its int value.
        return entries.get(key) instanceof class_2520.IntTag tag ? tag.value() : 0;
    }

    /** put: returns the element it replaced, or null. */
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    /** putIntArray */
    public void method_10572(String key, List<Integer> values) {
        entries.put(key, new class_2520.IntArrayTag(values.stream().mapToInt(Integer::intValue).toArray()));
    }

    /** getIntArray: empty when absent or not an int array. */
    public int[] method_10561(String key) {
        return entries.get(key) instanceof class_2520.IntArrayTag tag ? tag.value() : new int[0];
    }

    /** contains */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** getList: a new empty list when absent, not a list, or holding another element type. */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list && (list.size() == 0 || list.elementType() == type) ? list : new class_2499();
    }

    /** getCompound: a new empty compound when absent or not a compound. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 tag ? tag : new class_2487();
    }

    /** getKeys */
    public Set<String> method_10541() {
        return entries.keySet();
    }
}
