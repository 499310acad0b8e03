/*
 * String constants naming the content kinds that can be shared: text, image, file and link, each
 * equal to its name.
 */
package com.torlalia.jsbridge.system.share;

public interface MediaType {
    /**
     * 纯文本
     */
    public static final String TEXT = "TEXT";

    /**
     * 图片
     */
    public static final String IMAGE = "IMAGE";

    /**
     * 文件
     */
    public static final String FILE = "FILE";

    /**
     * 链接
     */
    public static final String LINK = "LINK";





}
