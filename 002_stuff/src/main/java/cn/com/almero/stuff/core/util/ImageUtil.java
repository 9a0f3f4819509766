package cn.com.almero.stuff.core.util;

import org.apache.commons.lang3.StringUtils;

public class ImageUtil {

    /**
     * Turns "//host/path" and "http://host/path" into "https://host/path"; other urls stay as they are.
     */
    public static String toHttps(String url) {
        String rest = StringUtils.removeStart(url, "http:");
        return StringUtils.startsWith(rest, "//") ? "https:" + rest : url;
    }
}
