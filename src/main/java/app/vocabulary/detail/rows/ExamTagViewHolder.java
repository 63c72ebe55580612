/*
 * Binds one example-sentence row whose words can each be tapped to look them up. Sentences with a
 * source show that source as a tag with no translation. Sentences without one get a generated tag
 * built from a random year, an exam name taken from the current book's title, and a question type.
 */
package app.vocabulary.detail.rows;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.home.dict.VocabStorage;
import app.dict.model.BookInfo;
import app.dict.model.SentenceItem;

import com.simple.learn.vocabulary.R;

import java.util.Random;

public class ExamTagViewHolder extends WordSpanViewHolder<SentenceItem> {

    public TextView wordView;
    public TextView translationView;
    public TextView tagView;

    /**
     * Searched in order, so the first name contained in the book title becomes the tag.
     */
    public static final String[] EXAM_TAGS = new String[]{
            "四级",
            "六级",
            "考研",
            "高考",
            "专四",
            "专八",
            "雅思",
            "GRE",
            "SAT",
            "GMAT",
    };

    public ExamTagViewHolder(View itemView) {
        super(itemView);
        wordView = findView(R.id.word);
        translationView = findView(R.id.translation);
        tagView = findView(R.id.tag);
        tagView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(SentenceItem data, int position) {
        if (data.source != null) {
            tagView.setText(data.source.toString());

            String content = data.content;
            // replace removes every "...", not only the leading one: "...he ran... away" becomes
            // "he ran away", and a "." is then appended.
            if (content.startsWith("...")) {
                content = content.replace("...", "");
            }
            setClickableWords(wordView, content + ".");
            translationView.setText("");
        } else {
            // Without a real source, show a random year and question type
            int year = new Random().nextInt(4);
            String[] qType = new String[]{"阅读理解", "完形填空", "听力题", "选择题"};
            tagView.setText(String.format("%d %s %s", 2015 + year, getBookExamTag(), qType[year]));
            setClickableWords(wordView, data.content);
            translationView.setText(data.translate);
        }
    }

    /**
     * Returns "" when there is no current book, its title is empty, or no exam name occurs in the
     * title, leaving a blank gap in the tag.
     */
    private String getBookExamTag() {
        String tag = "";
        BookInfo book = VocabStorage.instance.getCurrentBook();
        if (book == null || TextUtils.isEmpty(book.title)) {
            return tag;
        }
        for (String tt : EXAM_TAGS) {
            if (book.title.contains(tt)) {
                tag = tt.equalsIgnoreCase("高中") ? "高考" : tt;
                break;
            }
        }
        return tag;
    }
}
