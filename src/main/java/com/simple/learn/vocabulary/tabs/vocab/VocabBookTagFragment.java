/*
 * Builds a pager of vocabulary books grouped under a fixed list of 13 tag names. initView loads
 * the bundled books/bookLists.json asset and parses its data.normalBooksInfo array with Gson. It
 * then files each book under every tag it matches, before the base class sets up the tabs. Each
 * page is a VocabBooksFragment handed the list for its tag.
 */
package com.simple.learn.vocabulary.tabs.vocab;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import app.dict.model.BookInfo;
import app.ui.refresh.pager.SimplePagerAdapter;
import app.dict.parse.ParserHolder;
import app.dict.parse.BookListType;

import app.util.AppUtils;
import com.google.gson.Gson;

import com.brivotec.ui.fragments.toptab.TopSlidingTabFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VocabBookTagFragment extends TopSlidingTabFragment {
    /**
     * Order here is tab order; page titles and map keys both come from this list.
     */
    public final List<String> tagNames = Arrays.asList(
            "四级", "六级", "考研", "高中", "专四", "专八", "GRE", "SAT", "IELTS", "TOEFL", "GMAT", "初中", "小学"
    );

    /**
     * Keyed by tag name; every tag in tagNames gets an entry, possibly an empty list.
     */
    public final Map<String, List<BookInfo>> booksByTag = new HashMap<>();

    public List<BookInfo> books;

    @Override
    public void initView(Bundle savedInstanceState) {
        ParserHolder bookTypeSource = ParserHolder.INSTANCE;
        JSONObject object = null;
        // An unreadable or malformed asset leaves object null, which falls through to an empty
        // book list.
        try {
            object = new JSONObject(AppUtils.readAsset("books/bookLists.json"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null) {
            try {
                Type type = new BookListType(bookTypeSource).getType();
                // A missing data object or normalBooksInfo array throws here and is caught below,
                // also leaving an empty list.
                String normalBooksInfo = object.optJSONObject("data").optJSONArray("normalBooksInfo").toString();
                books = new Gson().fromJson(normalBooksInfo, type);
            } catch (Exception e) {
                e.printStackTrace();
                books = Collections.emptyList();
            }
        } else {
            books = Collections.emptyList();
        }

        for (String tagName : tagNames) {
            List<BookInfo> subs = new ArrayList<>();
            for (BookInfo book : books) {
                // A book matches a tag by a case-sensitive substring of its title, or else by a
                // tag whose name equals it ignoring case. For tag GRE, a title GRE Core matches by
                // title, while a title gre words matches only if its tags include gre or GRE. A
                // book can land under several tags.
                if (book.title.contains(tagName)) {
                    subs.add(book);
                } else {
                    boolean find = false;
                    if (!AppUtils.isEmpty(book.tags)) {
                        for (BookInfo.BookTag tag : book.tags) {
                            if (tag.tagName != null && tag.tagName.equalsIgnoreCase(tagName)) {
                                find = true;
                                break;
                            }
                        }
                    }
                    if (find) {
                        subs.add(book);
                    }
                }
            }
            booksByTag.put(tagName, subs);
        }
        // The map is complete before super.initView runs, so any page built from it sees every
        // tag's list.
        super.initView(savedInstanceState);
    }

    @Override
    public PagerAdapter createPagerAdapter() {
        return new SimplePagerAdapter(getChildFragmentManager(), tagNames.size()) {
            @Override
            public Fragment getItem(int position) {
                VocabBooksFragment booksFragment = new VocabBooksFragment();
                booksFragment.books = booksByTag.get(tagNames.get(position));
                return booksFragment;
            }

            @Override
            public @Nullable
            CharSequence getPageTitle(int position) {
                return tagNames.get(position);
            }
        };
    }
}
