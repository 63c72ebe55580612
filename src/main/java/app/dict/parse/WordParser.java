/*
 * Turns one dictionary word record in JSON into a WordEntry, returned as the caller's type T. The
 * String overload parses the text and delegates to the JSONObject overload. That overload reads
 * the top-level headword, book id and rank, then goes down to content.word.content for phonetics,
 * star and translations, and hands phrases, related words and sentences to the WordContentParser
 * methods of this same object.
 */
package app.dict.parse;

import app.util.AppUtils;
import app.dict.model.SentenceItem;
import app.dict.model.Translation;
import app.dict.model.WordEntry;

import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WordParser<T> {
    /**
     * Any failure, including malformed JSON, is printed and turned into a null result, so callers
     * must check for null.
     */
    public T parse(String json) {
        try {
            return parse(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public T parse(JSONObject res) {
        Object wordEntry;
        if (res == null) {
            wordEntry = null;
        } else {
            // Subclasses must also be WordContentParser instances, or this cast throws
            // ClassCastException; it sits outside the inner try, so from this overload it reaches
            // the caller.
            WordContentParser wordContentParser = (WordContentParser) this;
            WordEntry wordEntry2 = new WordEntry();
            // the entry is returned even when reading its content fails part-way
            wordEntry = wordEntry2;
            wordEntry2.word = res.optString("headWord", "");
            wordEntry2.bookId = res.optString("bookId", "");
            wordEntry2.wordRank = res.optInt("wordRank");
            try {
                // If content, word or the inner content is missing, one of these calls hits null
                // and throws; the catch below then leaves the entry with only headword, book id
                // and rank.
                JSONObject content = res.optJSONObject("content").optJSONObject("word").optJSONObject("content");
                wordEntry2.usphone = content.optString("usphone", "");
                wordEntry2.ukphone = content.optString("ukphone", "");
                wordEntry2.phone = content.optString("phone", "");
                wordEntry2.usspeech = content.optString("usspeech", "");
                wordEntry2.ukspeech = content.optString("ukspeech", "");
                wordEntry2.star = content.optInt("star");
                List<Translation> translations = wordEntry2.translations;
                LinkedList linkedList = new LinkedList();
                JSONArray arr = content.optJSONArray("trans");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            // Each element is turned back into text and mapped by Gson; a bad
                            // element is logged and skipped while the rest are kept.
                            Translation translation = new Gson().fromJson(arr.optString(i), Translation.class);
                            if (translation != null) {
                                linkedList.add(translation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                translations.addAll(linkedList);
                // Lists fill in this order, so a failure in a later step leaves the earlier lists
                // filled and the later ones empty.
                wordEntry2.phrases.addAll(wordContentParser.parsePhrases(content));
                wordEntry2.relWords.addAll(wordContentParser.parseRelWords(content));
                wordEntry2.sentences.addAll(wordContentParser.parseSentences(content, "sentence"));

                List<SentenceItem> sentences_in_exam = wordContentParser.parseSentences(content, "realExamSentence");
                // fall back to the other source when no real exam sentences are listed
                if (AppUtils.isEmpty(sentences_in_exam)) {
                    sentences_in_exam = wordContentParser.parseExamples(content);
                }
                wordEntry2.sentencesInExam.addAll(sentences_in_exam);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return (T) wordEntry;
    }
}
