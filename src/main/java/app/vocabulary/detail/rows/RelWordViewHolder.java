/*
 * Binds a related-word row: the part of speech with a trailing dot, the first related word as
 * tappable text, and that word's translation.
 */
package app.vocabulary.detail.rows;

import android.view.View;
import android.widget.TextView;

import app.dict.model.WordRelation;

import com.simple.learn.vocabulary.R;

public class RelWordViewHolder extends WordSpanViewHolder<WordRelation> {

    public TextView posView;
    public TextView wordView;
    public TextView translateView;

    public RelWordViewHolder(View itemView) {
        super(itemView);
        posView = findView(R.id.pos);
        wordView = findView(R.id.word);
        translateView = findView(R.id.translation);
    }

    @Override
    public void bind(WordRelation data, int position) {
        posView.setText(data.pos + ".");
        setClickableWords(wordView, data.relWords.get(0).word);
        translateView.setText(data.relWords.get(0).translate);
    }
}
