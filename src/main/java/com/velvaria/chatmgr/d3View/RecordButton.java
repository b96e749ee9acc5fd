package com.velvaria.chatmgr.d3View;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.velvaria.chatmgr.constant.ChatMgrConstants;

import java.io.File;
import java.io.IOException;

/**
 * Hold to record a voice message: recording starts on press and ends on release, and the file
 * (an .amr in the chat's voice folder) is handed to the listener with its length in seconds.
 * A press shorter than a second, or one dragged off the button, records nothing.
 */
public class RecordButton extends AppCompatButton {

	public interface OnFinishedRecordListener {
		void onFinishedRecord(String audioPath, int time);
	}

	private OnFinishedRecordListener listener;
	private MediaRecorder recorder;
	private String path;
	private long startTime;

	public RecordButton(Context context) {
		super(context);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			start();
			return true;
		case MotionEvent.ACTION_UP:
			finish(event.getX() >= 0 && event.getX() <= getWidth()
					&& event.getY() >= 0 && event.getY() <= getHeight());
			return true;
		case MotionEvent.ACTION_CANCEL:
			finish(false);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void start() {
		File folder = new File(ChatMgrConstants.SAVE_SOUND_PATH);
		folder.mkdirs();
		path = new File(folder, System.currentTimeMillis() + ".amr").getAbsolutePath();
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			recorder.prepare();
			recorder.start();
			startTime = System.currentTimeMillis();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			if (recorder != null) {
				recorder.release();
			}
			recorder = null;
		}
	}

	private void finish(boolean send) {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			send = false;
		}
		recorder.release();
		recorder = null;
		int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
		if (send && seconds >= 1 && listener != null) {
			listener.onFinishedRecord(path, seconds);
		} else {
			new File(path).delete();
		}
	}
}
