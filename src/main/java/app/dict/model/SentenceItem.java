/*
 * Gson-mapped example sentence with its translation and the exam it came from.
 */
package app.dict.model;

import com.google.gson.annotations.SerializedName;

public class SentenceItem {
	@SerializedName("sContent")
	public String content;
	@SerializedName("sCn")
	public String translate;
	@SerializedName("sourceInfo")
	public SourceInfo source;
	
	public static class SourceInfo {
		public final String level; // 难度级别
		public final String year;
		public final String type;  // 考试类型
		
		public SourceInfo(String level, String year, String type) {
			this.level = level;
			this.year = year;
			this.type = type;
		}
		
		/**
		 * Prints year, level and type in that order, separated by spaces; a null part appears as
		 * "null".
		 */
		@Override
		public String toString() {
			return String.format("%s %s %s", year, level, type);
		}
	}
}
