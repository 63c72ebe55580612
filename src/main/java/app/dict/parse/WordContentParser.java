/*
 * Pulls relation words, sentence lists, phrases and exam examples out of a word's JSON content,
 * turning array elements into model objects, mostly through Gson. Each method takes the root
 * object and returns a new list, which is empty when its section is absent. An element that fails
 * to parse is skipped after its stack trace is printed, so one bad entry does not lose the rest.
 */
package app.dict.parse;

import android.text.TextUtils;
import android.util.Log;

import app.dict.model.PhraseItem;
import app.dict.model.SentenceItem;
import app.dict.model.WordEntry;
import app.dict.model.WordRelation;

import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordContentParser extends WordParser<WordEntry> {

    public static final WordContentParser INSTANCE = new WordContentParser();

    public final List<WordRelation> parseRelWords(JSONObject root) {
        LinkedList<WordRelation> rel_list = new LinkedList<>();
        try {
            JSONObject rel_obj = root.optJSONObject("relWord");
            if (rel_obj == null) {
                return rel_list;
            }

            JSONArray array = rel_obj.optJSONArray("rels");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // optString yields the element's JSON text, which Gson parses again into a
                        // WordRelation; a null result, as Gson gives for empty text, is dropped.
                        WordRelation relation = new Gson().fromJson(array.optString(i), WordRelation.class);
                        if (relation != null) {
                            rel_list.add(relation);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rel_list;
    }

    /**
     * key names the section to read, so the same code serves any object shaped as {"sentences":
     * [...]}.
     */
    public final List<SentenceItem> parseSentences(JSONObject root, String key) {
        LinkedList<SentenceItem> sen_list = new LinkedList<>();
        try {
            JSONObject sen_obj = root.optJSONObject(key);
            if (sen_obj == null) {
                return sen_list;
            }

            JSONArray array = sen_obj.optJSONArray("sentences");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        SentenceItem sen = new Gson().fromJson(array.optString(i), SentenceItem.class);
                        if (sen != null) {
                            sen_list.add(sen);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sen_list;
    }

    public final List<PhraseItem> parsePhrases(JSONObject root) {
        LinkedList<PhraseItem> phr_list = new LinkedList<>();
        try {
            JSONObject phr_obj = root.optJSONObject("phrase");
            if (phr_obj == null) {
                return phr_list;
            }

            JSONArray phr_arr = phr_obj.optJSONArray("phrases");
            if (phr_arr != null) {
                for (int i = 0; i < phr_arr.length(); i++) {
                    try {
                        // Same pattern as the relation and sentence parsers: element text reparsed
                        // by Gson, null results left out.
                        PhraseItem phr_item = new Gson().fromJson(phr_arr.optString(i), PhraseItem.class);
                        if (phr_item != null) {
                            phr_list.add(phr_item);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return phr_list;
    }

    public final List<SentenceItem> parseExamples(JSONObject root) {
        LinkedList<SentenceItem> exam_list = new LinkedList<>();
        // Unlike the other sections, exam is an array directly under the root, and each element
        // carries question, answer and choices.
        JSONArray exam_arr = root.optJSONArray("exam");
        if (exam_arr != null) {
            for (int i = 0; i < exam_arr.length(); i++) {
                try {
                    JSONObject exam_obj = exam_arr.optJSONObject(i);
                    String question = exam_obj.optString("question", "");
                    // If the answer object is missing, this throws a NullPointerException, and the
                    // catch below skips only this exam item.
                    String explanation = exam_obj.optJSONObject("answer").optString("explain", "");
                    // Defaults to -1, so without a rightIndex no choice matches unless one has
                    // choiceIndex -1.
                    int rightIndex = exam_obj.optJSONObject("answer").optInt("rightIndex", -1);
                    String rightChoice = "";
                    JSONArray choices = exam_obj.optJSONArray("choices");
                    if (choices != null) {
                        for (int j = 0; j < choices.length(); j++) {
                            JSONObject choice = choices.optJSONObject(j);
                            // A choice without choiceIndex counts as 0, and when several choices
                            // share rightIndex, the last one wins.
                            int index = choice.optInt("choiceIndex");
                            if (index == rightIndex) {
                                rightChoice = choice.optString("choice", "");
                            }
                        }
                    }

                    // Fill the blank in the question with the right choice
                    if (!TextUtils.isEmpty(rightChoice)) {
                        question = question.replaceAll("_+", Matcher.quoteReplacement(rightChoice));
                    }

                    SentenceItem sen_item = new SentenceItem();
                    sen_item.content = question;
                    // The answer's explanation goes into translate, which is "" when absent.
                    sen_item.translate = explanation;

                    Log.e("", "### exam sentence : " + question);

                    exam_list.add(sen_item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return exam_list;
    }
}
