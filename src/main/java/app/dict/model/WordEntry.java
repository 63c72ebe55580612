/*
 * Parsed vocabulary entry holding pronunciations, meanings, phrases, related words and example
 * sentences, with the raw JSON it was stored as and the date it was first learned. The task
 * classes fill rawJson and firstLearnDate from a book table. Equality is by book and word.
 */
package app.dict.model;

import android.net.Uri;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class WordEntry {
	/**
	 * Pattern that UpdateLearnDateTask uses to stamp learn_date.
	 */
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public final List<Translation> translations = new LinkedList<>();
	public final List<PhraseItem> phrases = new LinkedList<>();
	public final List<WordRelation> relWords = new LinkedList<>();
	public final List<SentenceItem> sentences = new LinkedList<>();
	public final List<SentenceItem> sentencesInExam = new LinkedList<>();
	
	public String word;
	public String usphone;
	public String ukphone;
	public String phone;
	
	public String usspeech;
	public String ukspeech;
	
	public int star;
	public int wordRank;
	public String bookId;
	
	public String firstLearnDate;
	
	/**
	 * InsertWordsTask binds this as vocab_json, and the query tasks pass it through
	 * AppUtils.decodeJson before parsing.
	 */
	public String rawJson = "";
	
	/**
	 * The same word in two different books gives two unequal entries, so a LinkedHashSet of
	 * entries drops only repeats within one book.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		WordEntry wordEntry = (WordEntry) obj;
		return Objects.equals(bookId, wordEntry.bookId) && Objects.equals(word, wordEntry.word);
	}
	
	public String getUkSpeechUrl() {
		// The word is URL-encoded, so spaces or symbols in it stay part of the audio parameter.
		return String.format("https://dict.youdao.com/dictvoice?audio=%s&type=1", Uri.encode(word));
	}
	
	/**
	 * Same URL as getUkSpeechUrl except for type=2.
	 */
	public String getUsSpeechUrl() {
		return String.format("https://dict.youdao.com/dictvoice?audio=%s&type=2", Uri.encode(word));
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(bookId, word);
	}
	
	/**
	 * Each meaning adds "pos. " when pos is non-empty, then tranCn and "; ", so pos "v" with
	 * tranCn "run" gives "v. run; ". With no meanings the result is an empty string, and a null
	 * tranCn is appended as "null".
	 */
	public String translateCN() {
		StringBuilder sb = new StringBuilder();
		if (translations.size() > 0) {
			for (Translation t : translations) {
				if (!TextUtils.isEmpty(t.pos)) {
					sb.append(t.pos).append(". ");
				}
				sb.append(t.tranCn).append("; ");
			}
		}
		return sb.toString();
	}
}
