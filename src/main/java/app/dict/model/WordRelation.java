/*
 * Gson-mapped group of related words sharing one part of speech. Each word is a headword with its
 * translation, read from the "hwd" and "tran" keys.
 */
package app.dict.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordRelation {
	@SerializedName(alternate = "", value = "pos")
    public final String pos;
	@SerializedName("words")
	public final List<RelWord> relWords;
	
	public WordRelation(String pos, List<RelWord> relWords) {
		this.pos = pos;
		this.relWords = relWords;
	}

	public static class RelWord {
		@SerializedName("hwd")
		public final String word; // headword
		
		@SerializedName("tran")
		public final String translate;
		
		public RelWord(String word, String translate) {
			this.word = word;
			this.translate = translate;
		}
	}
}
