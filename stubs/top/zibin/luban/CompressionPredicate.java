// Stand-in for Luban's compression filter (top.zibin:Luban is not served).
package top.zibin.luban;

public interface CompressionPredicate {
    /**
     * @return true when the file at this path is to be compressed; false passes it through as is
     */
    boolean apply(String path);
}
