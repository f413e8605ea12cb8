/*
 * Records voice messages from the microphone on a background thread and turns each one into a WAV
 * file. A caller first calls createDefaultAudio with a file name, then startRecord, which starts a
 * thread that writes raw samples to the PCM file and updates the volume level. stopRecord or canel
 * then ends that thread, releases the AudioRecord and leaves or removes the files. Status and
 * volume are shared between that thread and the UI thread, where getNoiseLevel reads volume. One
 * shared instance comes from getInstance, and every recording needs its own createDefaultAudio,
 * because ending a recording drops the AudioRecord.
 */
package com.dranobex.shop.chat.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.ImageView;

import com.example.base.utils.MyLog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Voice recorder of the chat: records 16 kHz mono 16-bit PCM from the microphone into
 * FileUtil.AUDIO_PCM_BASEPATH, and on stop writes FileUtil.AUDIO_WAV_BASEPATH + fileName + ".wav".
 */
public class AudioRecorder {

    /**
     * NO_READY before createDefaultAudio and after every end; READY once an AudioRecord exists;
     * START while the thread writes.
     */
    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START
    }

    /**
     * Receives each block of recorded PCM bytes.
     */
    public interface RecordStreamListener {
        /**
         * Called on the recording thread with begin 0 and end equal to the bytes read. data is the
         * recorder's reused buffer, so a listener must copy any bytes it keeps.
         */
        void recordOfByte(byte[] data, int begin, int end);
    }

    private static final int SAMPLE_RATE = 16000;
    private static AudioRecorder instance;
    /**
     * While true, getNoiseLevel keeps showing the input level; ChatAct clears it when recording ends.
     */
    public boolean isGetVoiceRun;
    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    /**
     * volatile because the recording loop polls it while stop and cancel set it from another
     * thread.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    /**
     * Last block's level in dB, written by the recording thread and read on the UI thread.
     */
    private volatile double volume;
    private Thread recordThread;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void createDefaultAudio(String fileName) {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    public void startRecord(RecordStreamListener listener) {
        // Ending a recording nulls audioRecord, so each new recording needs createDefaultAudio
        // again.
        if (status == Status.STATUS_NO_READY || audioRecord == null) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        audioRecord.startRecording();
        // The status must be START before the thread starts, or its loop would end at the first
        // check.
        status = Status.STATUS_START;
        String pcm = FileUtil.getPcmFileAbsolutePath(fileName);
        recordThread = new Thread(() -> writeData(pcm, listener));
        recordThread.start();
    }

    private void writeData(String pcm, RecordStreamListener listener) {
        byte[] buffer = new byte[bufferSize];
        try (OutputStream out = new FileOutputStream(pcm)) {
            // Each pass blocks in read until a block arrives; a status change made elsewhere ends
            // the loop after the current block.
            while (status == Status.STATUS_START) {
                int read = audioRecord.read(buffer, 0, bufferSize);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    long sum = 0;
                    for (int i = 0; i + 1 < read; i += 2) {
                        // Samples are little-endian: the low byte is masked to 0..255 and the high
                        // byte keeps its sign, so bytes 0x10, 0xFF give -240. The i + 1 < read
                        // bound skips a trailing odd byte.
                        short s = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                        sum += s * s;
                    }
                    // Mean square of the block in dB: if every sample is ±1000, the result is
                    // 10*log10(1e6) = 60. Silence gives 0 without calling log10(0).
                    volume = sum == 0 ? 0 : 10 * Math.log10(sum / (read / 2.0));
                    if (listener != null) {
                        listener.recordOfByte(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure ends the writer thread but leaves status at START until stop or
            // cancel.
            MyLog.e("录音写入失败:" + e.getMessage());
        }
    }

    /**
     * Shows the input level on the given view (more opaque when louder) every 100 ms while
     * isGetVoiceRun is true.
     */
    public void getNoiseLevel(ImageView imageView) {
        // Each call starts its own 100 ms chain, and every chain stops at its first tick after
        // isGetVoiceRun turns false.
        isGetVoiceRun = true;
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isGetVoiceRun) {
                    return;
                }
                // Alpha runs from 0.3 at silence up to 1 at about 63 dB and above; 60 dB gives 0.3
                // + 60/90 ≈ 0.97.
                imageView.setAlpha((float) Math.min(1, 0.3 + volume / 90));
                imageView.postDelayed(this, 100);
            }
        }, 100);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Ends the recording and writes the WAV file before returning.
     */
    public void stopRecord() {
        // Ending first makes the writer finish and close the PCM file, so the conversion reads
        // every byte.
        endRecording();
        String pcm = FileUtil.getPcmFileAbsolutePath(fileName);
        try {
            pcmToWav(new File(pcm), new File(FileUtil.getWavFileAbsolutePath(fileName)));
        } catch (IOException e) {
            MyLog.e("生成wav失败:" + e.getMessage());
        }
        new File(pcm).delete();
    }

    /**
     * Ends the recording and drops its files (ChatAct may already have stopped it).
     */
    public void canel() {
        // fileName is the name given to the last createDefaultAudio. After a stopRecord, ending
        // again only resets the status, so cancelling then just removes the WAV.
        endRecording();
        new File(FileUtil.getPcmFileAbsolutePath(fileName)).delete();
        new File(FileUtil.getWavFileAbsolutePath(fileName)).delete();
    }

    private void endRecording() {
        // Status is set first so the writer loop exits; join then waits for that exit before the
        // AudioRecord is stopped and released beneath the thread.
        status = Status.STATUS_NO_READY;
        try {
            if (recordThread != null) {
                recordThread.join();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the AudioRecord is still stopped below.
            Thread.currentThread().interrupt();
        }
        recordThread = null;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    private static void pcmToWav(File pcm, File wav) throws IOException {
        long dataLen = pcm.length();
        try (InputStream in = new FileInputStream(pcm);
             DataOutputStream out = new DataOutputStream(new FileOutputStream(wav))) {
            // WAV header fields are little-endian while DataOutputStream writes big-endian, hence
            // each reverseBytes.
            out.writeBytes("RIFF");
            // RIFF size counts everything after these 8 bytes, which is 36 header bytes plus the
            // data; one second of audio (32000 bytes) gives 32036.
            out.writeInt(Integer.reverseBytes((int) (dataLen + 36)));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            // Byte rate is 16000 samples times 2 bytes per mono sample, which is 32000; block
            // align 2 and 16 bits match the recording format.
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) dataLen));
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
