/*
 * Lets the user pick a span of a video with two seek bars, then copies that span into a new mp4
 * without re-encoding it. start() packs the Item and the settings into an intent. onCreate reads
 * them, sizes both bars in 100 ms steps and wires their listeners, which keep the span within
 * maxMs by moving the other end. The done button starts trimInBackground, which runs trim() on a
 * new thread to write MediaExtractor samples through MediaMuxer, then posts either the result or a
 * failure toast back to the main thread.
 */
package com.videocrop;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.velvaria.R;
import com.ralrafen.internal.entity.Item;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Trims a picked video: the user sets the start and the end; done copies that part (audio and
 * video tracks, from the key frame at or before the start) into a new mp4 and returns its path
 * under "filePath" with RESULT_OK, for request code {@link #VIDEO_TRIM_REQUEST_CODE}. With a trim
 * setting above 0, the part is at most that many seconds long.
 */
public class VideoTrimmerActivity extends FragmentActivity {
    /**
     * Request code passed to startActivityForResult; the caller's onActivityResult gets it back
     * along with the trimmed file's path.
     */
    public static final int VIDEO_TRIM_REQUEST_CODE = 1;
    private static final String EXTRA_ITEM = "extra_video_item";
    private static final String EXTRA_TRIM_SETTING = "extra_trim_setting";
    private static final String EXTRA_MEDIA_TYPE = "extra_media_type";
    private static final String EXTRA_ASPECT_X = "extra_aspect_x";
    private static final String EXTRA_ASPECT_Y = "extra_aspect_y";
    private Item item;
    private long durationMs;
    private long startMs;
    private long endMs;
    /**
     * Longest span the bars may select, in milliseconds like startMs and endMs.
     */
    private long maxMs;
    private TextView rangeText;

    /**
     * The caller's extras go in first, so the item and the settings overwrite any extras with the
     * same keys.
     */
    public static void start(Activity activity, Bundle extras, Item item, int trimSetting, int mediaType,
                             float aspectRatioX, float aspectRatioY) {
        Intent intent = new Intent(activity, VideoTrimmerActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_ITEM, item);
        intent.putExtra(EXTRA_TRIM_SETTING, trimSetting);
        intent.putExtra(EXTRA_MEDIA_TYPE, mediaType);
        intent.putExtra(EXTRA_ASPECT_X, aspectRatioX);
        intent.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
        activity.startActivityForResult(intent, VIDEO_TRIM_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_video_trimmer);
        item = getIntent().getParcelableExtra(EXTRA_ITEM);
        // Without a readable item the screen closes without setResult, so the caller receives
        // RESULT_CANCELED.
        if (item == null || item.getContentUri() == null) {
            finish();
            return;
        }
        // A stored duration of 0 or less falls back to the file's metadata, which gives 0 when it
        // can't be read.
        durationMs = item.duration > 0 ? item.duration : readDuration();
        int trimSetting = getIntent().getIntExtra(EXTRA_TRIM_SETTING, 0);
        // The setting is in seconds, e.g. 15 becomes 15000 ms; 0 or less makes the whole video the
        // limit.
        maxMs = trimSetting > 0 ? trimSetting * 1000L : durationMs;
        startMs = 0;
        // E.g. a 60 s video with a 15 s limit opens with 0 to 15 s selected.
        endMs = Math.min(durationMs, maxMs);
        rangeText = findViewById(R.id.txt_range);
        SeekBar startBar = findViewById(R.id.seek_start);
        SeekBar endBar = findViewById(R.id.seek_end);
        // E.g. 60000 ms gives 600 steps; the minimum of 1 keeps a zero or very short duration from
        // giving a bar with no range.
        int max = (int) Math.max(1, durationMs / 100);
        startBar.setMax(max);
        endBar.setMax(max);
        endBar.setProgress((int) (endMs / 100));
        startBar.setOnSeekBarChangeListener(new SimpleSeekListener(progress -> {
            startMs = progress * 100L;
            // Dragging the start back until the span exceeds the limit pulls the end along, e.g.
            // with a 15 s limit and the end at 20 s, dragging the start to 2 s moves the end to 17
            // s.
            if (endMs - startMs > maxMs) {
                endMs = startMs + maxMs;
                endBar.setProgress((int) (endMs / 100));
            }
            updateRange();
        }));
        endBar.setOnSeekBarChangeListener(new SimpleSeekListener(progress -> {
            endMs = progress * 100L;
            if (endMs - startMs > maxMs) {
                // Dragging the end too far ahead pulls the start along, e.g. with the start at 0
                // and a 15 s limit, dragging the end to 20 s moves the start to 5 s.
                startMs = endMs - maxMs;
                startBar.setProgress((int) (startMs / 100));
            }
            updateRange();
        }));
        findViewById(R.id.txt_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.txt_enter).setOnClickListener(v -> {
            // A start at or after the end leaves nothing to copy.
            if (endMs <= startMs) {
                Toast.makeText(this, R.string.picker_trim_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabled during the trim to stop a second run; it is re-enabled only on failure.
            v.setEnabled(false);
            trimInBackground();
        });
        updateRange();
    }

    private long readDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, item.getContentUri());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is milliseconds as text; a non-numeric value throws
            // NumberFormatException, a RuntimeException, so it also gives 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    private void updateRange() {
        rangeText.setText(DateUtils.formatElapsedTime(startMs / 1000) + " - " + DateUtils.formatElapsedTime(endMs / 1000));
    }

    private void trimInBackground() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Falls back to internal storage when getExternalFilesDir returns null because
            // external storage is unavailable.
            File dir = getExternalFilesDir("videocrop");
            if (dir == null) {
                dir = new File(getFilesDir(), "videocrop");
            }
            dir.mkdirs();
            String name = "trim_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
            File out = new File(dir, name);
            try {
                trim(out, startMs * 1000, endMs * 1000);
                main.post(() -> {
                    Intent result = new Intent();
                    result.putExtra("filePath", out.getAbsolutePath());
                    setResult(RESULT_OK, result);
                    finish();
                });
            } catch (IOException | RuntimeException e) {
                // The half-written file is deleted so no partial mp4 is left behind.
                out.delete();
                main.post(() -> {
                    Toast.makeText(this, R.string.picker_trim_failed, Toast.LENGTH_SHORT).show();
                    findViewById(R.id.txt_enter).setEnabled(true);
                });
            }
        }).start();
    }

    /** Copies the samples between startUs and endUs of every audio and video track into out. */
    private void trim(File out, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(this, item.getContentUri(), null);
            muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each extractor track to its muxer track, or to -1 for a track that is neither
            // audio nor video and is skipped.
            int[] indexMap = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                indexMap[i] = -1;
                if (mime != null && (mime.startsWith("audio/") || mime.startsWith("video/"))) {
                    extractor.selectTrack(i);
                    indexMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        // The buffer must hold the largest sample any track reports, with 1 MiB as
                        // the floor.
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // MediaMuxer needs every track added before start().
            muxer.start();
            // Copying starts at the key frame at or before the start so the first video frames can
            // be decoded, e.g. a start of 5 s with key frames at 4 s and 6 s copies from 4 s.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long time = extractor.getSampleTime();
                // The first sample past the end stops the copy for all tracks.
                if (time > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = time;
                }
                int track = indexMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    // Timestamps are shifted so the output starts at 0, e.g. a first sample at
                    // 4,000,000 µs is written at 0 and one at 4,033,333 µs at 33,333.
                    info.presentationTimeUs = time - firstUs;
                    // Only the sync flag is carried over, as the muxer's key-frame flag.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // stop() runs only when the copy finished; after an error the finally block only
            // releases.
            muxer.stop();
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                    // already failed
                }
            }
            extractor.release();
        }
    }

    private interface ProgressCallback {
        void onProgress(int progress);
    }

    private static class SimpleSeekListener implements SeekBar.OnSeekBarChangeListener {
        private final ProgressCallback callback;

        SimpleSeekListener(ProgressCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags reach the callback, so the setProgress calls made inside the
            // listeners don't set each other off.
            if (fromUser) {
                callback.onProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
