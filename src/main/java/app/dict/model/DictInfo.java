/*
 * Gson-mapped entry for a downloadable dictionary, plus a source flag that marks it as local or
 * online. Its identity rests on the zip file, mdx file and download URL, not on the title.
 */
package app.dict.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DictInfo {
    public static final String SOURCE_LOCAL = "local";
    public static final String SOURCE_ONLINE = "online";

    @SerializedName("cover")
    public String cover;
    @SerializedName("desc")
    public String desc;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("fileSize")
    public long fileSize; // in bytes
    @SerializedName("mdxFileName")
    public String mdxFileName;
    @SerializedName("price")
    public float price;
    @SerializedName("title")
    public String title;
    @SerializedName("zipFileName")
    public String zipFileName;

    /**
     * Not annotated, so Gson maps it under its own name "source". It starts as online, and
     * isLocalDict compares it case-insensitively, so "LOCAL" counts as local and null does not.
     */
    public String source = SOURCE_ONLINE;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DictInfo dictInfo = (DictInfo) obj;
        return Objects.equals(zipFileName, dictInfo.zipFileName) && Objects.equals(mdxFileName, dictInfo.mdxFileName) && Objects.equals(downloadUrl, dictInfo.downloadUrl);
    }

    /**
     * Divides the byte count by 1024 twice and keeps two decimals, so 1572864 gives "1.50MB". Zero
     * or negative sizes give an empty string, and the default locale picks the decimal separator.
     */
    public String formatMBSize() {
        if (fileSize <= 0) {
            return "";
        }
        float mb = (float) fileSize / 1024 / 1024;
        return String.format("%.2fMB", mb);
    }

    @Override
    public int hashCode() {
        return Objects.hash(zipFileName, mdxFileName, downloadUrl);
    }

    public boolean isLocalDict() {
        return SOURCE_LOCAL.equalsIgnoreCase(source);
    }
}
