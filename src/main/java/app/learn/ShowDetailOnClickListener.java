/*
 * Click handler that calls showDetail on its holder; updateOptionStyles puts it on the correct
 * option after a wrong pick.
 */
package app.learn;

import android.view.View;

public final class ShowDetailOnClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        holder.showDetail();
    }

    public ShowDetailOnClickListener(VocabularyViewHolder holder) {
        this.holder = holder;
    }

    public final VocabularyViewHolder holder;
}
