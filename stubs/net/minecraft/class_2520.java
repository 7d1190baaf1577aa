// Stand-in for Minecraft's NbtElement (intermediary class_2520): an NBT value with its type id and binary payload.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    /** getType(): 3 int, 9 list, 10 compound, 11 int array. */
    byte getType();

    /** Writes the payload only; the enclosing compound or list writes the type id and name. */
    void write(DataOutput out) throws IOException;

    /** Reads the payload of an element of the given type. */
    static class_2520 read(byte type, DataInput in) throws IOException {
        // Only int, list, compound and int array payloads are read; any other type id throws
        // IOException here, unlike Minecraft, which reads every NBT type, such as byte, string and
        // long.
        switch (type) {
            case 3: return new IntTag(in.readInt());
            case 9: return class_2499.readPayload(in);
            case 10: return class_2487.readPayload(in);
            case 11:
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                return new IntArrayTag(values);
            default: throw new IOException("Unsupported NBT type " + type);
        }
    }

    /** Stand-in for NbtInt. */
    record IntTag(int value) implements class_2520 {
        public byte getType() { return 3; }
        public void write(DataOutput out) throws IOException { out.writeInt(value); }
    }

    /** Stand-in for NbtIntArray. */
    record IntArrayTag(int[] value) implements class_2520 {
        public byte getType() { return 11; }
        public void write(DataOutput out) throws IOException {
            out.writeInt(value.length);
            for (int v : value) out.writeInt(v);
        }
    }
}
