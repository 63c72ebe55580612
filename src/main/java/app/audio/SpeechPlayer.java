/*
 * Plays a word's pronunciation through one shared instance. When a URL is given and the device
 * reports a network, it streams that URL with MediaPlayer on the music stream; otherwise it speaks
 * the word with TextToSpeech set to US English. The player and the engine are created once in the
 * constructor and reused by every call, so each new request replaces whatever the player was
 * doing.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;

import java.util.Locale;

public class SpeechPlayer {

    public final TextToSpeech tts;
    public MediaPlayer player;
    public static final SpeechPlayer instance = new SpeechPlayer();

    public SpeechPlayer() {
        // 初始化发音资源
        player = new MediaPlayer();
        // The engine initialises asynchronously, and the US locale is only applied once onInit
        // reports a status other than ERROR.
        tts = new TextToSpeech(AppUtils.getAppContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    SpeechPlayer.this.tts.setLanguage(Locale.US);
                }
            }
        });
    }

    public void speak(final String word, final String url) {
        // A null or empty url leaves network false, so connectivity is never queried and the word
        // goes straight to TTS.
        boolean network = false;
        if (!TextUtils.isEmpty(url)) {
            Context context = AppUtils.getAppContext();
            // treated as connected when the state can't be read
            network = true;
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                network = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            } catch (Exception e) {
            }
        }
        if (network) {
            try {
                // reset puts the shared player back to idle, so a new data source can be set even
                // while an earlier word is still prepared or playing.
                player.reset();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(url);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Log.e("", "### speak from url : " + url);
                        player.start();
                    }
                });
            } catch (Exception e) {
                // Any failure while setting up the stream, such as an unusable URL, falls back to
                // speaking the word with TTS.
                e.printStackTrace();
                speakWithTts(word);
            }
        } else {
            speakWithTts(word);
        }
    }

    public final void speakWithTts(String word) {
        // A null or empty word is silently ignored.
        if (!TextUtils.isEmpty(word)) {
            Log.e("", "### speakWithTTS : " + word);
            Bundle params = new Bundle();
            //INFO: Android L 之后这是用来播放音频的 id
            params.putString("utteranceId", "");
            //INFO: 设置音频流的播放类型, 这里为 music
            params.putString("streamType", String.valueOf(AudioManager.STREAM_MUSIC));
            // QUEUE_FLUSH drops anything still queued, so a new word cuts off the previous one.
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, params, null);
        }
    }

}
