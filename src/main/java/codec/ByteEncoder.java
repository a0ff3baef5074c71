package codec;

/**
 * 字节编码：字节数组转为十六进制字符串（小写，两位一字节），用于比较和记录签名等二进制数据
 */
public final class ByteEncoder {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private ByteEncoder() {
    }

    /**
     * @param data 字节数组
     * @return 十六进制字符串；null 给出空串
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int b = data[i] & 0xff;
            out[i * 2] = HEX[b >>> 4];
            out[i * 2 + 1] = HEX[b & 0x0f];
        }
        return new String(out);
    }
}
