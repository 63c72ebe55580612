package com.simple.learn.vocabulary;

import android.app.Application;

import app.db.DatabaseConfig;
import app.db.SqliteHelper;
import app.learn.cache.WordList;
import app.home.analytics.VocabParamsProvider;

import app.util.AppUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;

import net.jalvovia.HttpService;
import net.jalvovia.headers.HeaderInterceptor;
import net.jalvovia.ssl.PlatformTrustClientConfig;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sets up, in this order, what the rest of the app reads: the app context, the key-value store,
 * the database, the HTTP client with its signing headers and the word list. (VipConfig reads its
 * base URL setting itself.)
 */
public class VocabularyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.appContext = this;
        // MMKV must be initialised before any instance is opened, so this comes before the
        // database and the word list.
        MMKV.initialize(this);

        // DatabaseConfig points its source at this context's assets (db/create*.sql).
        new SqliteHelper(new DatabaseConfig(this));
        // The word books and dictionaries are downloaded with FileDownloader.
        FileDownloader.setup(this);

        // These are static settings. They must be in place before the first HttpService request.
        HttpService.clientConfig = new PlatformTrustClientConfig();
        HttpService.converterFactory = GsonConverterFactory.create();
        HeaderInterceptor.instance.provider = new VocabParamsProvider();

        // Creating the word list starts loading the built-in words in the background.
        WordList wordList = WordList.instance;
    }
}
