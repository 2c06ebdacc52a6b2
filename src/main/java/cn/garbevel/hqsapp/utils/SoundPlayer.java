package cn.garbevel.hqsapp.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

/**
 * One shared pool is created on first use with room for 10 concurrent streams and reused
 * afterwards.
 */
public class SoundPlayer {

    private static SoundPool soundPool;
    private static int soundId;

    public static void play(Context context, int id, final int loop) {

        if (soundPool == null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入最多播放音频数量,
                builder.setMaxStreams(10);
                soundPool = builder.build();
            } else {
                //第一个参数：int maxStreams：SoundPool对象的最大并发流数
                //第二个参数：int streamType：AudioManager中描述的音频流类型
                //第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用 0 作为默认值。
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
            }
        }

        // soundId is static and holds only the latest load. Each call replaces the load listener.
        soundId = soundPool.load(context, id, 1);

        // Plays soundId rather than sampleId, so when loads overlap, the most recently requested
        // sound is played. loop 0 plays once and -1 repeats forever.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            //播放音频
            //第一个参数：int soundID    某个音频的id
            //第二个参数：float leftVolume  左增益
            //第三个参数：float rightVolume 右增益
            //第四个参数：int priority      优先级，0最低
            //第五个参数：int loop          循环次数，0无不循环，-1无永循环
            //第六个参数：float rate        回放速率 ，该值从0.5-2.0

            pool.play(soundId, 1, 1, 1, loop, 1);
        });
    }
}
