// Stand-in for the renamed copy of commons-codec's StringUtils: hands on to the served org.apache.commons.codec.
package org.apaches.commons.codec.binary;

public class StringUtils {

    public static String newStringUtf8(byte[] bytes) {
        return org.apache.commons.codec.binary.StringUtils.newStringUtf8(bytes);
    }
}
