// Stand-in for Minecraft's NbtList (intermediary class_2499): an ordered list of NBT values of one type.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class class_2499 implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    private byte elementType;

    @Override
    public byte getType() {
        return 9;
    }

    /** getHeldType: 0 while the list is empty. */
    byte elementType() {
        return elementType;
    }

    /** Throws when the element's type differs from the list's. */
    public boolean add(class_2520 element) {
        if (elementType != 0 && element.getType() != elementType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.getType() + " to list of " + elementType);
        }
        elementType = element.getType();
        return values.add(element);
    }

    public int size() {
        return values.size();
    }

    /** getCompound: a new empty compound when out of range or not a compound. */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 tag ? tag : new class_2487();
    }

    /** Element type id, int count, then each payload. */
    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType);
        out.writeInt(values.size());
        for (class_2520 value : values) value.write(out);
    }

    static class_2499 readPayload(DataInput in) throws IOException {
        class_2499 list = new class_2499();
        byte type = in.readByte();
        int size = in.readInt();
        for (int i = 0; i < size; i++) list.add(class_2520.read(type, in));
        return list;
    }
}
