/*
 * Binds a phrase row: the phrase text split into tappable words, and its Chinese translation as
 * plain text.
 */
package app.vocabulary.detail.rows;

import android.view.View;
import android.widget.TextView;

import app.dict.model.PhraseItem;

import com.simple.learn.vocabulary.R;

public class SentenceViewHolder extends WordSpanViewHolder<PhraseItem> {

    public TextView contentView;
    public TextView translationView;

    public SentenceViewHolder(View itemView) {
        super(itemView);
        contentView = findView(R.id.word);
        translationView = findView(R.id.translation);
    }

    @Override
    public void bind(PhraseItem data, int position) {
        setClickableWords(contentView, data.pContent);
        translationView.setText(data.pCn);
    }
}
