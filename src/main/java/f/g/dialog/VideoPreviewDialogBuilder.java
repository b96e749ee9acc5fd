/*
 * Builds a full-screen dialog that plays one video, with optional background music and a close
 * icon. Call build first. Then call playVideo to load and start the player and the music. Then
 * call show, which stretches the window to the screen width and displays it. Music is controlled
 * through MusicService commands from three places: playVideo, the player's state callback, and the
 * dismiss listener, which also pauses and releases the player. The context must be an Activity,
 * because the music commands and the width lookup cast it.
 */
package f.g.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.mijwed.videoplayer.IMijwedListenner;
import com.mijwed.videoplayer.NiceVideoPlayer;
import com.mijwed.videoplayer.NiceVideoPlayerManager;
import com.mijwed.videoplayer.TxVideoPlayerController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.editorinvitations.service.MusicService;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.Map;
import java.util.Objects;

public class VideoPreviewDialogBuilder {

	private Context context;
	private boolean cancelable = false;
	private boolean canceledOnTouchOutside = false;
    private String url;
    private String cover;
    private String music;
	private Dialog dialog;
	private NiceVideoPlayer player;
	private ImageView closeImage;
	private RelativeLayout container;
	private View contentView;
	private Display display;
	private View.OnClickListener closeListener;

	public VideoPreviewDialogBuilder(Context context) {
		// A null Context leaves context null, and build and playVideo need it.
		if (context == null) {
			return;
		}
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (null != windowManager) {
			display = windowManager.getDefaultDisplay();
		}
	}

	/**
	 * Must come before every setter except the two OnBuild ones. Those must be called earlier,
	 * because build copies them into the new Dialog.
	 */
	public VideoPreviewDialogBuilder build() {
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_invitation_video_preview, null);
		container = contentView.findViewById(R.id.cl_container);
		player = contentView.findViewById(R.id.view_player);
		closeImage =contentView.findViewById(R.id.iv_close);
		dialog = new Dialog(context, R.style.NullbackDialog);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.setCancelable(cancelable);
		dialog.setContentView(contentView);

		// Runs on every dismissal, whether from the close icon, the back key or dismiss. It sends
		// music command code 3, pauses the player if it is playing, then has the player manager
		// release its current player and calls onBackPressd.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The same command code that the pause callback sends, with an empty track.
				MusicService.sendCommand((Activity)getContext(VideoPreviewDialogBuilder.this),3,"",false);
				if(getPlayer(VideoPreviewDialogBuilder.this).isPlaying()){
					getPlayer(VideoPreviewDialogBuilder.this).pause();
				}
				NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
				NiceVideoPlayerManager.instance().onBackPressd();
			}
		});

		// The close icon runs the optional close listener first and then dismisses, which triggers
		// the cleanup above.
		closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if(getCloseListener(VideoPreviewDialogBuilder.this)!=null){
					getCloseListener(VideoPreviewDialogBuilder.this).onClick(v);
				}
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return this;
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	/**
	 * Static accessors let the anonymous listeners reach builder fields; getMusic reads the track
	 * at callback time, so the value from the latest playVideo call is used.
	 */
	public static Context getContext(VideoPreviewDialogBuilder builder){
		return builder.context;
	}

	public static NiceVideoPlayer getPlayer(VideoPreviewDialogBuilder builder){
		return builder.player;
	}

	public static View.OnClickListener getCloseListener(VideoPreviewDialogBuilder builder){
		return builder.closeListener;
	}

	public static String getMusic(VideoPreviewDialogBuilder builder){
		return builder.music;
	}

	/**
	 * Acts on the built Dialog at once; the OnBuild variants only matter before build.
	 */
	public VideoPreviewDialogBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public VideoPreviewDialogBuilder setCanceledOnTouchOutside(
			boolean ouchOutside) {
		dialog.setCanceledOnTouchOutside(ouchOutside);
		return this;
	}

	public VideoPreviewDialogBuilder setCanceledOnTouchOutsideOnBuild(
			boolean canceledOnTouchOutside) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		return this;
	}

	public VideoPreviewDialogBuilder setCancelableOnBuild(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public void dismiss() {
		dialog.dismiss();
	}

    /**
     * Stores the sources and sets player type 111. Attaches a controller that keeps its top and
     * bottom bars shown and hides the full-screen option, then starts playback.
     */
    public VideoPreviewDialogBuilder playVideo(String url,String cover,String music) {
        this.url = url;
        this.cover = cover;
        this.music = music;
		player.setPlayerType(111);
		player.setUp(this.url, null);
		TxVideoPlayerController controller = new TxVideoPlayerController(context);
		controller.setAlwaysShowTopBottom(true);
		controller.setIsShowFullScreen(false);
		player.setController2(controller);
		player.start();
		// Music starts with command code 1 only when StringUtils reports that the track is not
		// empty.
		if(StringUtils.isNotEmpty(this.music)){
			MusicService.sendCommand((Activity)context,1,this.music,true);
		}
		// The player reports its state as a string under the params key. start and restart resend
		// code 1 with the stored track, pause sends code 3, and other values are ignored.
		player.setMijwedListenner(new IMijwedListenner() {
			@Override
			public void videoCallBack(Map<String, Object> content) {
				// The cast throws ClassCastException if the value is not a String; a missing key
				// gives null, which matches no branch.
				String params = (String)content.get("params");
				if("start".equals(params)){
					MusicService.sendCommand((Activity)context,1,getMusic(VideoPreviewDialogBuilder.this),true);
				}else if("restart".equals(params)){
					MusicService.sendCommand((Activity)context,1,getMusic(VideoPreviewDialogBuilder.this),true);
				}else if("pause".equals(params)){
					MusicService.sendCommand((Activity)context,3,"",false);
				}
			}
		});
        return this;
    }

	public VideoPreviewDialogBuilder setOnCancelListener(
			DialogInterface.OnCancelListener onCancelListener) {
		dialog.setOnCancelListener(onCancelListener);
		return this;
	}

	public VideoPreviewDialogBuilder setOnDismissListener(
			DialogInterface.OnDismissListener onDismissListener) {
		// Replaces the cleanup listener installed in build, so the music and player teardown there
		// no longer runs.
		dialog.setOnDismissListener(onDismissListener);
		return this;
	}

	/**
	 * Only stored; the close icon's handler reads it at click time, so it can be set before or
	 * after build.
	 */
	public VideoPreviewDialogBuilder setCloseListener(final View.OnClickListener listener) {
		this.closeListener = listener;
		return this;
	}

	public void show() {
		Window dialogWindow = dialog.getWindow();
		// Throws NullPointerException at once if the Dialog has no window.
		Objects.requireNonNull(dialogWindow);
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		// The width is the screen width from ScreenUtils; context is cast to Activity here.
		wl.width = ScreenUtils.getScreenWidth((Activity) context);
		dialog.getWindow().setAttributes(wl);

		// FILL gravity, the full-screen window flag and the hidden status bar make the dialog
		// cover the screen, over the background color resource.
		dialogWindow.setGravity(Gravity.FILL);
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		dialogWindow.setBackgroundDrawableResource(R.color.transcolor80);

		dialog.show();
	}
}
