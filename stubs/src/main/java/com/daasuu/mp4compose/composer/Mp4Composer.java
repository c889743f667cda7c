// Stand-in for Mp4Composer (com.daasuu.mp4compose): copies the source's tracks into the output MP4 with MediaExtractor/MediaMuxer, applying the trim; it does not re-encode, so size, fill mode, bitrate and the GL filter are kept but not applied.
package com.daasuu.mp4compose.composer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.filter.GlFilter;

import java.nio.ByteBuffer;

public class Mp4Composer {

    public interface Listener {
        void onProgress(double progress);

        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private GlFilter filter;
    private int width, height, bitrate;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private long trimStartMs, trimEndMs = -1;
    private Listener listener;
    private volatile boolean canceled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public Mp4Composer videoBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public Mp4Composer trim(long trimStartMs, long trimEndMs) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        new Thread(this::run, "Mp4Composer").start();
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    private void run() {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            int[] outTrack = new int[count];
            int videoTrack = -1;
            long durationUs = 0;
            int maxSize = 1 << 20;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) videoTrack = i;
                if (format.containsKey(MediaFormat.KEY_DURATION)) durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) maxSize = Math.max(maxSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                if (filter != null && mime != null && mime.startsWith("video/")) {
                    filter.setFrameSize(width > 0 ? width : format.getInteger(MediaFormat.KEY_WIDTH), height > 0 ? height : format.getInteger(MediaFormat.KEY_HEIGHT));
                }
                outTrack[i] = muxer.addTrack(format);
                extractor.selectTrack(i);
            }
            muxer.start();
            long startUs = trimStartMs * 1000, endUs = trimEndMs >= 0 ? trimEndMs * 1000 : durationUs;
            long span = Math.max(1, endUs - startUs);
            if (startUs > 0) extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!canceled) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) break;
                long time = extractor.getSampleTime();
                if (time > endUs) break;
                info.set(0, size, Math.max(0, time - startUs), (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                int track = extractor.getSampleTrackIndex();
                muxer.writeSampleData(outTrack[track], buffer, info);
                if (track == videoTrack && listener != null) {
                    listener.onCurrentWrittenVideoTime(info.presentationTimeUs);
                    listener.onProgress(Math.min(1.0, (double) info.presentationTimeUs / span));
                }
                extractor.advance();
            }
            muxer.stop();
            if (listener == null) return;
            if (canceled) listener.onCanceled();
            else listener.onCompleted();
        } catch (Exception e) {
            if (listener != null) listener.onFailed(e);
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
