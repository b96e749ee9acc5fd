/*
 * Lists the downloaded wedding music passed in the "havedown" extra and lets the user play, share
 * or delete each song. A tap in a row goes to togglePlay, which posts a code from a background
 * thread to playHandler. On the main thread, playHandler creates, restarts or releases the single
 * MediaPlayer that all rows share. Each song's isPlay flag decides whether its start or stop label
 * shows; after a tap, the flags are reset and every row is redrawn. onDestroy drops queued codes
 * and releases the player.
 */
package com.velvaria.ui.homepage.jiehungongju;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.entity.ShareSDKState;
import com.velvaria.entity.WeddingToolMusic;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.ImageLoader2;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wedding_tools_music_layout)
public class WeddingMusicDownload extends BaseActivity {

    @ViewInject(R.id.tools_music_listview)
    ListView musicListView;
    @ViewInject(R.id.fanhui)
    TextView backButton;
    @ViewInject(R.id.manage)
    TextView  manageButton;
    @ViewInject(R.id.music_title)
    TextView  titleText;
    @ViewInject(R.id.empty)
    RelativeLayout emptyLayout;
    /**
     * The same list object becomes the adapter's musics, and setMusics is only called with it. So
     * a removal through musics also shrinks this list.
     */
    ArrayList<WeddingToolMusic> downloadedMusics;
    MusicDownloadAdapter musicAdapter;

    @Override
    public void releaseMemory() {

    }

    @Override
    protected void onDestroy() {
        // Pending codes are dropped first, so a queued code 2 or 3 cannot create a new player
        // after release.
        playHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * 分享音乐
     * @param musicUrl
     */
    private void shareMusic(String musicUrl , String musicName , String singer , String time ,String photo){
        // 分享个体内容对象
        ShareSDKState state = new ShareSDKState();
        // Title in book-title marks; content lists the singer and length on separate lines. The
        // image URL is a fixed host prefix plus photo, which is "" when the song has no photo.
        state.setTitle("《"+musicName+"》");
        state.setContent("歌手："+singer +"\n" +"时长："+time+"\n"+"来自———示例婚庆App");
        state.setImageurl("http://files.wedding-app.example/"+photo);
        UserUtil.showShareDialog(this,musicUrl,state);
    }

    private MediaPlayer player;
    private String musicUrl;
    /**
     * Passing startTag to togglePlay stops playback, while stopTag starts or restarts it; the
     * adapter maps its labels to these tags this way.
     */
    private final String startTag = "start";
    private final String stopTag = "stop";
    /**
     * 开始或者停止播放
     * @param action
     */
    public void togglePlay(final String action,String musicurl){
        // Stored in the field before the thread runs, and playHandler reads it later. A second
        // call before the handler runs replaces the URL used for both.
        musicUrl = musicurl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // startTag with a player gives code 1 (release); startTag with no player does
                // nothing. Any other action gives code 2 (create) without a player, or code 3
                // (restart) with one.
                if (action.equals(startTag)){
                    if (player!=null){
                        Message message = Message.obtain();
                        message.what = 1;
                        playHandler.sendMessage(message);
                    }

                }else{

                    if (player == null){
                        /**
                         * 实例化音频文件对象、准备播放器
                         */
                        Message message = Message.obtain();
                        message.what = 2;
                        playHandler.sendMessage(message);
                    }else{
                        /**
                         * 重新开始播放
                         */
                        Message message = Message.obtain();
                        message.what = 3;
                        playHandler.sendMessage(message);
                    }

                }
            }
        }).start();
    }

    /**
     * Created during field initialisation on the main thread, so it uses the main looper and
     * handles codes where MediaPlayer and the views are touched.
     */
    private Handler playHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 1:{
                    if (player!=null) {
                        player.stop();
                        player.release();
                    }
                    player = null;
                }break;
                case 2:{
                    // MediaPlayer.create returns null when it cannot prepare the URI; player then
                    // stays null and nothing plays.
                    player = MediaPlayer.create(WeddingMusicDownload.this, Uri.parse(musicUrl));
                    if (player != null) {
                        player.start();
                    }
                }break;
                case 3:{
                    if (player != null) {
                        player.stop();
                        player.release();
                    }
                    player = null;
                    // Redraws the rows before the new player is created, so the labels update even
                    // if creation fails.
                    musicAdapter.notifyDataSetChanged();
                    player = MediaPlayer.create(WeddingMusicDownload.this, Uri.parse(musicUrl));
                    if (player != null) {
                        player.start();
                    }
                }break;
                default:break;
            }
        }
    };

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        titleText.setText("下载管理");
        manageButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty extra shows the empty layout instead. musicAdapter is then never
        // created.
        downloadedMusics = (ArrayList<WeddingToolMusic>) getIntent().getSerializableExtra("havedown");
        if (StringUtil.isNotEmpty(downloadedMusics)){
            musicAdapter = new MusicDownloadAdapter(this,downloadedMusics,this);
            musicListView.setAdapter(musicAdapter);
        }else {
            musicListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }


    }

    class MusicDownloadAdapter extends BaseAdapter {
        Context context;
        List<WeddingToolMusic>musics;
        private final String startLabel = "start";
        private final String stopLabel = "stop";
        /**
         * The activity whose togglePlay drives the shared player.
         */
        private WeddingMusicDownload owner;

        public MusicDownloadAdapter(Context context,List<WeddingToolMusic> musics,WeddingMusicDownload owner){
            this.context = context;
            this.musics = musics;
            this.owner = owner;
        }

        public WeddingToolMusic getMusic(int position){
            return musics.get(position);
        }
        public void setMusics(List<WeddingToolMusic> list){
            this.musics = list;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return musics.size();
        }

        @Override
        public Object getItem(int position) {
            return getMusic(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder{
            TextView titleView;
            TextView authorView;
            TextView timeView;
            TextView shareButton;
            TextView deleteButton;
            ImageView hotTag;
            ImageView playButton;
            TextView startButton;
            TextView stopButton;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled row keeps its holder in the view tag, so findViewById runs only once per
            // inflated row.
            if (convertView==null){
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.wedding_tools_music_download_items,parent,false);
                holder = new ViewHolder();
                holder.titleView = (TextView)convertView.findViewById(R.id.title);
                holder.authorView = (TextView)convertView.findViewById(R.id.author);
                holder.timeView = (TextView)convertView.findViewById(R.id.time);
                holder.shareButton = (TextView)convertView.findViewById(R.id.share_song);
                holder.deleteButton = (TextView)convertView.findViewById(R.id.delete_song);
                holder.hotTag = (ImageView)convertView.findViewById(R.id.hot_music_tag);
                holder.playButton = (ImageView)convertView.findViewById(R.id.bofang);
                holder.startButton = (TextView)convertView.findViewById(R.id.start);
                holder.stopButton = (TextView)convertView.findViewById(R.id.stop);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            // Read from downloadedMusics while the text comes from musics; both name the same
            // list, so the row data matches.
            final WeddingToolMusic downitem = downloadedMusics.get(position);

            final String musicUrl = downitem.getMusic_url();
            final String musicName = downitem.getMusic_name();

            holder.titleView.setText(musics.get(position).getMusic_name());
            holder.authorView.setText(musics.get(position).getSinger());
            holder.timeView.setText(musics.get(position).getLength());                                               //时长

            // A photo is loaded at 100 dp into the play image; without one, the default avatar is
            // shown.
            if (downitem.getPhoto() != null){
                ImageLoader2.loadImage(ToastUtil.dpToPx(100),holder.playButton,downitem.getPhoto(),null);
            }else{
                holder.playButton.setImageResource(R.drawable.touxiang);
            }

            // The hot badge shows whenever tag_type is not empty.
            if (StringUtil.isNotEmpty(musics.get(position).getTag_type())){
                holder.hotTag.setVisibility(View.VISIBLE);
            }else {
                holder.hotTag.setVisibility(View.GONE);
            }


            /*播放控制*/
            if (downitem.isPlay()){
                holder.startButton.setVisibility(View.GONE);
                holder.stopButton.setVisibility(View.VISIBLE);
            }else{
                holder.startButton.setVisibility(View.VISIBLE);
                holder.stopButton.setVisibility(View.GONE);
            }
            View.OnClickListener play = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visible label decides the action. Example: row 2 is playing and the user
                    // taps row 0, whose start label shows. togglePlay(stopTag) finds a player,
                    // sends code 3 and restarts with row 0's URL, and afterwards only row 0's flag
                    // is true. Tapping a stop label sends startTag and clears every flag.
                    if (holder.startButton.getVisibility()==View.VISIBLE){
                        owner.togglePlay(stopTag,musicUrl);
                        for (int i=0;i<downloadedMusics.size();i++){
                            downloadedMusics.get(i).setPlay(false);
                        }
                        downloadedMusics.get(position).setPlay(true);
                    }else{
                        owner.togglePlay(startTag,musicUrl);
                        for (int i=0;i<downloadedMusics.size();i++){
                            downloadedMusics.get(i).setPlay(false);
                        }
                    }
                    // setMusics notifies the list, so every row redraws its start/stop label from
                    // the new flags.
                    MusicDownloadAdapter.this.setMusics(downloadedMusics);
                }
            };
            // The word 播放 or 停止 lies over the photo: a tap on it or on the photo plays or stops.
            holder.playButton.setOnClickListener(play);
            holder.startButton.setOnClickListener(play);
            holder.stopButton.setOnClickListener(play);
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String musicUrl = musics.get(position).getMusic_url();
                    String musicName = musics.get(position).getMusic_name();
                    String singer  = musics.get(position).getSinger();
                    String time = musics.get(position).getLength();
                    // Only the photo's path is passed on, and shareMusic adds the host prefix to
                    // it.
                    String photo = musics.get(position).getPhoto() == null ? "" : musics.get(position).getPhoto().getPath();
                    shareMusic(musicUrl,musicName,singer,time,photo);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is the external storage root, "/", the song name and ".mp3"; a song
                    // named "Vows" maps to "<root>/Vows.mp3". The row is removed only when that
                    // file exists.
                    File file = new File(Environment.getExternalStorageDirectory()
                            +"/"
                            +musics.get(position).getMusic_name()+".mp3");
                    if(file.exists()){
                        file.delete();
                        Toast.makeText(WeddingMusicDownload.this, "删除成功！", Toast.LENGTH_SHORT).show();
                        // Later rows shift down by one. notifyDataSetChanged rebinds every row, so
                        // their listeners capture the new positions.
                        musics.remove(position);
                        notifyDataSetChanged();
                    }else{
                        Toast.makeText(WeddingMusicDownload.this, "没有找到该文件哦！", Toast.LENGTH_SHORT).show();

                    }
                }
            });

            return convertView;
        }
    }
}
