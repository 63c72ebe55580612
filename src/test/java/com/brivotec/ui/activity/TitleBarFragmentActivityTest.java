/*
 * Follows the dictionaries entry of the main page into TitleBarFragmentActivity. It checks that
 * the activity shows the title from the intent, puts the named fragment in its container with the
 * same title as an argument, and finishes when back is pressed.
 */
package com.brivotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.simple.learn.vocabulary.MainPageActivity;
import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.mdict.MDictsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleBarFragmentActivityTest {

    @Test
    public void dictionariesEntryShowsNamedFragmentUnderTitleAndBackCloses() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        main.controller.slidePanel(View.VISIBLE);
        main.findViewById(R.id.view_select_dicts).performClick();
        // Robolectric does not start the activity itself; the recorded intent carries the fragment
        // class and title and is used to build it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        TitleBarFragmentActivity activity = Robolectric.buildActivity(TitleBarFragmentActivity.class, intent).setup().get();
        String title = main.getString(R.string.drawer_item_mdict_dict);
        assertEquals(title, ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof MDictsFragment);
        assertEquals(title, fragment.getArguments().getString("title"));
        assertTrue(fragment.isVisible());

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
