/*
 * Builds the list of mdx dictionaries shown to the user, all bound to one item layout. Files found
 * in the local mdict folder come first, then the entries bundled in the dict/mdicts.json asset.
 * The list is static, so swipe refresh and load-more are switched off and their callbacks do
 * nothing.
 */
package com.simple.learn.vocabulary.mdict;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import app.dict.model.DictInfo;
import app.dictionary.DictItemHolder;
import app.home.dict.VocabStorage;

import app.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.adapter.ItemRegistryAdapter;

import com.brivotec.ui.fragments.RefreshFragment;
import com.simple.learn.vocabulary.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MDictsFragment extends RefreshFragment {
    public final ItemRegistryAdapter<DictInfo, ?> adapter = new ItemRegistryAdapter<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        // For this static list, both flags are assigned before super.initView runs.
        swipeDisabled = true;
        loadMoreDisabled = true;
        super.initView(savedInstanceState);
        rootView.setBackgroundColor(Color.WHITE);
        Context context = getActivity().getApplicationContext();
        // Stores the application context in the static AppUtils.appContext field.
        AppUtils.appContext = context.getApplicationContext();
    }

    @Override
    public void initAdapter() {
        adapter.register(0, R.layout.item_local_dict, DictItemHolder.class);
        // listFiles returns null when the folder is missing or unreadable: no local files then.
        File[] files = new File(VocabStorage.instance.getMdictDir()).listFiles();
        if (files == null) {
            files = new File[0];
        }
        for (File file : files) {
            // Only plain files whose names end in lowercase .mdx qualify, so notes.txt, a folder
            // or words.MDX are skipped.
            if (!file.isDirectory() && file.getName().endsWith(".mdx")) {
                DictInfo dictInfo = new DictInfo();
                dictInfo.title = file.getName();
                dictInfo.mdxFileName = file.getName();
                dictInfo.fileSize = file.length();
                // Local entries use the file name as title, the file length in bytes as size and
                // an empty cover.
                dictInfo.source = "local";
                dictInfo.cover = "";
                adapter.items.add(dictInfo);
            }
        }
        // If the asset cannot be read or parsed, the exception is printed and the list keeps only
        // the local files.
        try {
            String json = AppUtils.readAsset("dict/mdicts.json");
            Type type = new TypeToken<ArrayList<DictInfo>>() {
            }.getType();
            List<DictInfo> dictInfos = new Gson().fromJson(json, type);
            adapter.items.addAll(dictInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
