/*
 * Drives ChatAct's media paths under Robolectric: recording voice by holding a view, playing a
 * received voice bubble through ChatAdapter's MediaPlayer, picking album pictures and videos, and
 * taking a photo through CameraAct. Each test opens a chat with "buyer", grants the runtime
 * permissions, then simulates touches or activity results. It waits for the frame the chat server
 * last received (sent()) and reads the uploaded bytes back with shop.file. Main-looper time is
 * advanced explicitly with idleFor, so the recorder's and player's timers fire at known points.
 */
package com.dranobex.shop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.dranobex.shop.R;
import com.dranobex.shop.chat.activity.CameraAct;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.chat.adpter.ChatAdapter;
import com.example.imageselect.activity.AlbumAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Voice (AudioRecorder, upload, playing in ChatAdapter), album pictures and videos, camera. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest extends ChatBase {

    /**
     * Builds a single-pointer MotionEvent at x=10 and the given y, with down and event time 0, and
     * dispatches it straight to the view so the view's own touch handling runs as it would for a
     * finger.
     */
    private static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    /**
     * getDeclaredField searches only the object's own runtime class, so a field declared in a
     * superclass throws NoSuchFieldException here.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Presses at y=10, lets the given seconds of fake time pass, then releases at releaseY. The
     * extra 600 ms lets work posted after the release run before the caller asserts. A negative
     * releaseY puts the finger above the view's top edge.
     */
    private static void hold(View v, int seconds, float releaseY) {
        touch(v, MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        touch(v, MotionEvent.ACTION_UP, releaseY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void heldVoiceIsUploadedAndSentShortOrSlidUpIsNot() {
        ChatAct a = open(chatIntent("buyer"));
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Tapping ivVoice switches the input bar to the hold-to-talk view; idle lets that change
        // run before its visibility is checked.
        a.findViewById(R.id.ivVoice).performClick();
        idle();
        View talk = a.findViewById(R.id.rtvVoice);
        assertEquals(View.VISIBLE, talk.getVisibility());

        // The three holds run in this order. A 0 s hold must be refused with the too-short toast,
        // and a 3 s hold released at y=-80 is cancelled. Only the last 3 s hold, released inside
        // the view, is uploaded, which the single upload request asserted below proves.
        hold(talk, 0, 10);
        assertEquals("时间太短了，不能发送", ShadowToast.getTextOfLatestToast());
        hold(talk, 3, -80); // slid up: cancelled
        hold(talk, 3, 10);
        waitUntil(() -> sent() != null);
        assertEquals(1, shop.requests("/storeapi/chat/upload/audio").size());
        assertEquals("audio", sent().get("type").getAsString());
        String content = sent().get("content").getAsString();
        // Content is "<seconds>|<path>", for example "3|upload/12/345.wav"; allowing 3 or 4
        // tolerates rounding of the 3 s hold. substring(2) drops one digit and the bar, so it
        // relies on the length being a single digit.
        assertTrue(content, content.matches("[3-4]\\|upload/\\d+/\\d+\\.wav"));
        byte[] wav = shop.file(content.substring(2));
        // WAV data begins with the ASCII tag RIFF, so this checks that real audio bytes were
        // uploaded.
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals(content, last(a).message.content);
        assertEquals(View.GONE, a.findViewById(R.id.llVoiceDialog).getVisibility());
    }

    @Test
    public void partnerVoicePlaysOnTapAndEndsWithTheSound() throws Exception {
        ChatAct a = open(chatIntent("buyer"));
        String url = shop.url() + "/upload/9/v.wav";
        // Registers a 500 ms item with zero preparation delay at the exact URL the adapter builds
        // from shop.url() and the relative path, so ShadowMediaPlayer can prepare, play and
        // complete it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        chat.say("buyer", "seller", "audio", "2|upload/9/v.wav");
        waitUntil(() -> rows(a).size() == 1);
        // The "2|" prefix is shown as 2″, and the unread dot stays visible until the bubble is
        // played.
        assertEquals("2″", ((android.widget.TextView) rowView(a, 0, R.id.tvAudioTime)).getText().toString());
        assertEquals(View.VISIBLE, rowView(a, 0, R.id.vAudioDot).getVisibility());
        rowView(a, 0, R.id.llAudio).performClick();
        ChatAdapter adapter = (ChatAdapter) ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // The player is created by the click, so it is read from the adapter's private field to
        // check its data source and state.
        MediaPlayer player = (MediaPlayer) field(adapter, "mediaPlayer");
        ShadowMediaPlayer shadow = Shadow.extract(player);
        assertEquals(DataSource.toDataSource(url), shadow.getDataSource());
        assertEquals(View.GONE, rowView(a, 0, R.id.vAudioDot).getVisibility());
        // 100 ms lets the zero-delay preparation finish and playback start. The following second
        // passes the 500 ms length, so completion runs: the adapter's field is cleared and
        // ChatAct's SoundPool plays tip_chat_sound_03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(field(adapter, "mediaPlayer"));
        assertTrue(shadowOf((SoundPool) field(a, "mSoundPool")).wasResourcePlayed(R.raw.tip_chat_sound_03));
    }

    @Test
    public void albumPictureAndVideoAreUploadedAndSent() throws Exception {
        ChatAct a = open(chatIntent("buyer"));
        // a robot answer already in the chat
        chat.say("buyer", "seller", "robot", "", "{\"title\":\"常见问题\",\"list\":[]}");
        waitUntil(() -> rows(a).size() == 1);
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The 照片 tile must start AlbumAct for a result with request code 18 and show_video set, so
        // the picker also offers videos.
        tile(a, "照片");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AlbumAct.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(18, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra("show_video", false));

        File photo = file("p.jpg", "JPEG");
        // ChatAct reads back result code 100 and a select_result list of paths; the .jpg path is
        // uploaded and sent as an img message whose content is the uploaded path.
        shadowOf(a).receiveResult(pick.intent, 100, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        waitUntil(() -> sent() != null);
        assertEquals("img", sent().get("type").getAsString());
        String img = sent().get("content").getAsString();
        assertEquals("JPEG", new String(shop.file(img)));
        assertEquals(img, last(a).message.content);

        File video = file("v.mp4", "MP4");
        shadowOf(a).receiveResult(pick.intent, 100, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(video.getPath()))));
        assertEquals("video", last(a).message.type); // placeholder while uploading
        waitUntil(() -> "video".equals(sent().get("type").getAsString()));
        // Video content is "<cover>|<video>", with the cover path equal to the video path plus
        // ".png", for example "upload/1/v.mp4.png|upload/1/v.mp4".
        String[] coverUrl = sent().get("content").getAsString().split("\\|");
        assertEquals("MP4", new String(shop.file(coverUrl[1])));
        assertEquals(coverUrl[1] + ".png", coverUrl[0]);
        assertEquals(sent().get("content").getAsString(), last(a).message.content);
        // The three rows are the robot answer, the picture and the video; the uploading row was
        // replaced, not kept beside the sent one.
        assertEquals(3, rows(a).size());
    }

    @Test
    public void cameraPhotoComesBackFromCameraActAndIsSent() throws Exception {
        ChatAct a = open(chatIntent("buyer"));
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        tile(a, "拍摄");
        ShadowActivity.IntentForResult toCamera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CameraAct.class.getName(), toCamera.intent.getComponent().getClassName());
        assertEquals(3, toCamera.requestCode);

        // CameraAct gets the very intent ChatAct sent; its photo button must launch
        // ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT file Uri.
        CameraAct camera = start(CameraAct.class, toCamera.intent);
        camera.findViewById(R.id.tvPhoto).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Nothing under Robolectric writes to that Uri, so the test puts the bytes there itself
        // before delivering RESULT_OK; this lets the later upload check read them back.
        Files.write(new File(out.getPath()).toPath(), "JPEG".getBytes()); // the camera app writes the photo
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        // CameraAct replies with result code 1001 and the photo path under "url", then finishes;
        // that same result is handed to ChatAct under request code 3 below.
        assertEquals(1001, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals(out.getPath(), result.getStringExtra("url"));

        shadowOf(a).receiveResult(toCamera.intent, 1001, result);
        waitUntil(() -> sent() != null);
        assertEquals("img", sent().get("type").getAsString());
        assertEquals("JPEG", new String(shop.file(sent().get("content").getAsString())));
    }
}
