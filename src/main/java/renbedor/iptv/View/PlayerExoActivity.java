/*
 * Plays the stream at Const.url full-screen with ExoPlayer, for the channel held in Const.m3UItem,
 * which must be set before the activity starts. A heart button toggles that channel's favourite
 * flag in the database. A menu button swaps the controls for a horizontal strip of
 * Const.playlist's channels, and picking one reuses the player for the new URL. The player is
 * built in initView, released in onStop (API above 23) or onPause (API 23 and below), and rebuilt
 * by initializePlayer in onStart or onResume. The position, window and play state are kept in
 * fields and in the saved instance state across that gap.
 */
package renbedor.iptv.View;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import renbedor.iptv.Adapter.HorizontalAdapter;
import renbedor.iptv.Help.Const;
import renbedor.iptv.Help.OnItemClickListener;
import renbedor.iptv.R;

public class PlayerExoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.player_view)
    PlayerView videoView;

    /**
     * Builds the data source for every media source and reports transfers to bandwidthMeter, the
     * same meter the player gets.
     */
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Play state handed to each new player. releasePlayer refreshes it from the player being
     * released, so a paused stream stays paused after a restart.
     */
    private boolean shouldAutoPlay;
    private BandwidthMeter bandwidthMeter;
    /**
     * Resume point in milliseconds, paired with currentWindow. It is filled by updateStartPosition
     * and from the saved state, and used by initializePlayer's seekTo.
     */
    private long playbackPosition;
    private int currentWindow;
    private boolean playWhenReady;
    private Timeline.Window window;
    private ProgressBar progressBar;

    LinearLayout slide;
    LinearLayout layout;
    private TextView textView;
    private ImageView menu;
    private ImageView favorite;
    /**
     * Bundle keys under which onSaveInstanceState stores the resume triple that onCreate reads
     * back.
     */
    private static final String KEY_PLAY_WHEN_READY = "play_when_ready";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    RecyclerView recyclerView;
    HorizontalAdapter horizontalAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Video
        setContentView(R.layout.activity_player_exo);
        ButterKnife.bind(this);

        // A fresh start plays window 0 from its beginning; a recreated activity resumes where
        // updateStartPosition last recorded.
        if (savedInstanceState == null) {
            playWhenReady = true;
            currentWindow = 0;
            playbackPosition = 0L;

        } else {
            playWhenReady = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY);
            currentWindow = savedInstanceState.getInt(KEY_WINDOW);
            playbackPosition = savedInstanceState.getLong(KEY_POSITION);

        }

        shouldAutoPlay = true;
        bandwidthMeter = new DefaultBandwidthMeter();
        // DefaultBandwidthMeter is also a TransferListener, so the cast lets the meter measure the
        // data these sources fetch.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        window = new Timeline.Window();

        menu = findViewById(R.id.menu);
        menu.setOnClickListener(this);

        favorite = findViewById(R.id.favorite);
        favorite.setOnClickListener(this);

        progressBar = findViewById(R.id.progress_bar);

        recyclerView = findViewById(R.id.recyclerView);
        slide = findViewById(R.id.slide);
        layout = findViewById(R.id.layout);
        textView = findViewById(R.id.textView2);

        // Needs the views found above and a non-null Const.m3UItem, because initializePlayer sets
        // the heart icon from it.
        initView();

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        horizontalAdapter = new HorizontalAdapter(this, new OnItemClickListener() {
            @Override
            public void itemClick(int position) {

                // The position indexes Const.playlist, so the adapter must list those items in the
                // same order. The heart follows the channel that is played.
                Const.m3UItem = Const.playlist.getPlaylistItems().get(position);
                Const.url = Const.m3UItem.getItemUrl();

                // The existing player is kept, and prepare replaces its media source with the new
                // URL, played from its start.
                playbackPosition = 0L;
                initializePlayer();

                // Hides the strip and brings the player controls back, undoing what the menu
                // button did.
                slide.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                textView.setVisibility(View.INVISIBLE);
            }
        });
        recyclerView.setAdapter(horizontalAdapter);
        // The strip lists Const.playlist's items in order, as the click above expects.
        if (Const.playlist != null) {
            horizontalAdapter.update(Const.playlist.getPlaylistItems());
        }

    }

    /**
     * Builds the first player with an adaptive track selector and the shared bandwidth meter,
     * attaches it to the view along with the state listener, then prepares the current URL.
     */
    private void initView() {
        videoView = findViewById(R.id.player_view);
        videoView.requestFocus();

        ExoTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(factory);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        videoView.setPlayer(player);
        player.addListener(new PlayerEventListener());
        player.setPlayWhenReady(shouldAutoPlay);

        initializePlayer();

    }

    /**
     * Prepares Const.url on the current player, first building a new player if releasePlayer
     * cleared the old one. The heart icon is set from Const.m3UItem on each call, so that item
     * must be non-null.
     */
    private void initializePlayer() {

        // Recreate the player after it was released in onPause/onStop
        if (player == null) {
            trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            videoView.setPlayer(player);
            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(shouldAutoPlay);
        }

        // Const.url is wrapped as a progressive media source.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(Const.url));

        if (Const.m3UItem.getFavorite() == 1) {
            favorite.setImageResource(R.drawable.ic_favorite_white);
        } else {
            favorite.setImageResource(R.drawable.ic_favorite);
        }

        // Example: if releasePlayer stored window 0 at 42000 ms, the next call seeks there, and
        // prepare keeps that position instead of resetting it.
        boolean haveResumePosition = currentWindow != C.INDEX_UNSET;
        if (haveResumePosition) {
            player.seekTo(currentWindow, playbackPosition);
        }

        // The second argument resets the position only when there is no resume point; the third
        // keeps the player's state.
        player.prepare(mediaSource, !haveResumePosition, false);
        updateButtonVisibilities();

    }

    /**
     * Returns at once while there is no player or no track mapping yet; the mapping is absent
     * until tracks have been selected for the prepared source.
     */
    private void updateButtonVisibilities() {
        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups.length != 0) {
                player.getRendererType(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favorite) {

            // Only the values 0 and 1 toggle. The database row is found by the item's id, and the
            // in-memory item is updated too, so the next initializePlayer shows the same icon.
            if (Const.m3UItem.getFavorite() == 0) {
                dataBaseHelper.setFavoriteList(Const.m3UItem.getId(), 1);
                favorite.setImageResource(R.drawable.ic_favorite_white);
                Const.m3UItem.setFavorite(1);
                Toast.makeText(getApplicationContext(), getString(R.string.favorilereklendi), Toast.LENGTH_SHORT).show();

            } else if (Const.m3UItem.getFavorite() == 1) {
                Const.m3UItem.setFavorite(0);
                dataBaseHelper.setFavoriteList(Const.m3UItem.getId(), 0);
                favorite.setImageResource(R.drawable.ic_favorite);
                Toast.makeText(getApplicationContext(), getString(R.string.favorilerdencikarildi), Toast.LENGTH_SHORT).show();

            }

        } else if (v.getId() == R.id.menu) {

            // Hides the controls and shows the channel strip; picking a channel in the strip
            // reverses this.
            slide.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Records the resume point and play state before releasing, then nulls player and
     * trackSelector so that initializePlayer knows to build new ones.
     */
    private void releasePlayer() {
        if (player != null) {
            updateStartPosition();
            shouldAutoPlay = player.getPlayWhenReady();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the activity can be visible while paused, so the player lives from onStart
        // to onStop; at API 23 and below it lives from onResume to onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On newer APIs, the null check also rebuilds the player if it is absent when the activity
        // resumes.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Refreshes the resume point from a live player before it is written out.
        updateStartPosition();
        outState.putBoolean(KEY_PLAY_WHEN_READY, playWhenReady);
        outState.putInt(KEY_WINDOW, currentWindow);
        outState.putLong(KEY_POSITION, playbackPosition);
        super.onSaveInstanceState(outState);
    }

    private void updateStartPosition() {
        // A released player already stored its position in releasePlayer
        if (player == null) {
            return;
        }
        playbackPosition = player.getCurrentPosition();
        currentWindow = player.getCurrentWindowIndex();
        playWhenReady = player.getPlayWhenReady();
    }

    /**
     * Shows the progress bar while buffering or idle and hides it once ready or ended, then runs
     * updateButtonVisibilities, since track info may exist by now.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_ENDED:
                    progressBar.setVisibility(View.GONE);
                    break;
                case Player.STATE_IDLE:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            updateButtonVisibilities();
        }
    }

}
