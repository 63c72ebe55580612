/*
 * Gson-mapped description of a word book, with nested origin and tag records, that can dump a
 * short JSON summary of itself. Each field's JSON key comes from its @SerializedName, so
 * downloadUrl is read from the "offlinedata" key. Equality rests on three identity fields.
 */
package app.dict.model;

import app.util.JsonBuilder;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class BookInfo {
	public static class BookOrigin {
		@SerializedName("originName")
		public String originName;
		@SerializedName("desc")
		public String desc;
		@SerializedName("originUrl")
		public String originUrl;
	}
	
	public static class BookTag {
		@SerializedName("tagName")
		public String tagName;
		@SerializedName("tagUrl")
		public String tagUrl;
	}
	
	@SerializedName("id")
	public String id;
	@SerializedName("title")
	public String title;
	@SerializedName("wordNum")
	public int wordNum;
	@SerializedName("cover")
	public String cover;
	@SerializedName("bookOrigin")
	public BookOrigin bookOrigin;
	@SerializedName("offlinedata")
	public String downloadUrl;
	@SerializedName("reciteUserNum")
	public int reciteUserNum;
	@SerializedName("tags")
	public List<BookTag> tags;
	@SerializedName("version")
	public String version;
	@SerializedName("introduce")
	public String introduce;
	@SerializedName("size")
	public int size;
	@SerializedName("price")
	public float price;
	
	/**
	 * Writes only id, title, download URL, cover and word count, under the same keys the
	 * annotations read, so downloadUrl goes out as "offlinedata" just as it came in.
	 */
	public String dump() {
		JsonBuilder json = new JsonBuilder();
		json.put("id", id);
		json.put("title", title);
		json.put("offlinedata", downloadUrl);
		json.put("cover", cover);
		json.put("wordNum", wordNum);
		
		return json.json.toString();
	}
	
	/**
	 * Two books are equal when id, title and download URL all match. hashCode hashes exactly these
	 * three fields, so the pair stays consistent in hash sets and maps.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		BookInfo bookInfo = (BookInfo) obj;
		return Objects.equals(id, bookInfo.id) && Objects.equals(title, bookInfo.title) && Objects.equals(downloadUrl, bookInfo.downloadUrl);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(id, title, downloadUrl);
	}
}
