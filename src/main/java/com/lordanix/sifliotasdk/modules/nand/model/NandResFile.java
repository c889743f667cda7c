package com.lordanix.sifliotasdk.modules.nand.model;

import com.lordanix.siflicore.util.ByteUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One NAND resource file, held in memory: its name with path on the device ("/dir/a.bin") and
 * its data, cut into slices by makeSlice.
 */
public class NandResFile {
    private final String nameWithPath;
    private final byte[] data;
    private final List<byte[]> dataSliceArray = new ArrayList<>();
    private int sliceLength;

    public NandResFile(String nameWithPath, byte[] data) {
        this.nameWithPath = nameWithPath;
        this.data = data;
    }

    public void makeSlice(int sliceLength) {
        this.sliceLength = sliceLength;
        dataSliceArray.clear();
        for (int offset = 0; offset < data.length; offset += sliceLength) {
            dataSliceArray.add(ByteUtil.copyFrom(data, offset, Math.min(sliceLength, data.length - offset)));
        }
    }

    public String getNameWithPath() {
        return nameWithPath;
    }

    public byte[] getNameDataWithPath() {
        return nameWithPath.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getData() {
        return data;
    }

    public List<byte[]> getDataSliceArray() {
        return dataSliceArray;
    }

    /**
     * Bytes done once slices 0..index are sent; 0 for a negative index, the whole length past
     * the last slice.
     */
    public long getCompleteBytes(int index) {
        if (index < 0) {
            return 0;
        }
        return Math.min((long) (index + 1) * sliceLength, data.length);
    }
}
