/*
 * Converts between little-endian byte sequences and Java integers, and decodes a byte range as
 * UTF-8 text. Byte i always carries bits 8*i to 8*i+7.
 */
package com.evdevan.module.common.math;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class DataConvertUtils {

    /**
     * 将小端模式的字节转换成int
     *
     * @param b      源数据
     * @param offset 偏移量
     * @param size   java中的一个int数32bit，4byte
     */
    public static int littleEndian2int(byte[] b, int offset, int size) {
        int r = 0;
        for (int i = 0; i < size; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending over higher bits; {0x34,
            // 0x12} with size 2 gives 0x1234 = 4660. Size should be 1 to 4, with offset+size
            // inside the array.
            r |= (b[offset + i] & 0xFF) << (i * 8);
        }

        return r;
    }


    /**
     * 将小端模式字节转换为int
     * 最后一个字节保留符号
     *
     * @param b      源数据
     * @param offset 偏移量
     * @param size   java中的一个int数32bit，4byte
     */
    public static int littleEndian2SignInt(byte[] b, int offset, int size) {
        int r = 0;
        for (int i = 0; i < size; i++) {
            // Only the last byte is left unmasked so its sign bit spreads upward: {0x00, 0x80}
            // gives -32768 and {0xFF, 0xFF} gives -1.
            if(i<size-1)
                r |= (b[offset + i] & 0xFF) << (i * 8);
            else
                r |= b[offset + i] << (i * 8);
        }

        return r;
    }

    /**
     * 将小端模式的字节转换成long
     *
     * @param b      源数据
     * @param offset 偏移量
     * @param size   java中的一个long数64bit，8byte
     */
    public static long littleEndian2long(byte[] b, int offset, int size) {
        long r = 0;
        for (int i = 0; i < size; i++) {
            // The cast to long comes before the shift so bytes shifted by 32 to 56 bits are kept.
            r |= ((long) (b[offset + i] & 0xFF)) << (i * 8);
        }

        return r;
    }

    /**
     * int转换成小端模式字节数组
     *
     * @param s    源int数
     * @param size 转换后字节数组的大小，java中一个int数32bit，4byte
     */
    public static byte[] int2littleEndian(int s, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            int offset = i * 8;
            int mask = 0xff << offset;
            // The cast to byte keeps only the low eight bits, so 0x1234 with size 4 becomes {0x34,
            // 0x12, 0x00, 0x00}.
            b[i] = (byte) ((s & mask) >> offset);
        }

        return b;
    }

    /**
     * long转换成小端模式字节数组
     *
     * @param s    源long数
     * @param size 转换后字节数组的大小，java中一个long数64bit，8byte
     */
    public static byte[] long2littleEndian(long s, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            int offset = i * 8;
            long mask = 0xffL << offset;
            b[i] = (byte) ((s & mask) >> offset);
        }

        return b;
    }

    public static String byte2String(byte[] src, int offset, int length){

        byte[] content = Arrays.copyOfRange(src,offset,offset + length);

        try {
            return new String(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            XunLogUtil.e("byte2String 转换异常"+e.getMessage());
        }
        // Reached only if the charset lookup throws, and callers then get an empty string.
        return "";
    }

}
