/*
 * Hosts a course video player: it reads a video id and course identifiers from the launching
 * Intent, wires a player SDK video view to a media controller, gesture overlays, loading, error,
 * ad and teaser views, a marquee, a vice-screen layout and screencast panels, then starts
 * playback. Every start or restart goes through play(), which holds streaming over mobile data
 * behind a prompt until the user allows it. Playback events send viewing records to the server,
 * completion may open FeedBackClassActivity, and the back key hands the position and duration back
 * to the caller.
 */
package com.privitro.taolischool.activity.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.IsFeetBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.polyv.player.PolyvPlayerAuxiliaryView;
import com.privitro.taolischool.polyv.player.PolyvPlayerLightView;
import com.privitro.taolischool.polyv.player.PolyvPlayerMediaController;
import com.privitro.taolischool.polyv.player.PolyvPlayerPlayErrorView;
import com.privitro.taolischool.polyv.player.PolyvPlayerPreviewView;
import com.privitro.taolischool.polyv.player.PolyvPlayerProgressView;
import com.privitro.taolischool.polyv.player.PolyvPlayerVolumeView;
import com.privitro.taolischool.polyv.ppt.PolyvViceScreenLayout;
import com.privitro.taolischool.polyv.screen.PolyvScreencastManager;
import com.privitro.taolischool.polyv.screen.PolyvScreencastSearchLayout;
import com.privitro.taolischool.polyv.screen.PolyvScreencastStatusLayout;
import com.privitro.taolischool.polyv.util.PolyvNetworkDetection;
import com.privitro.taolischool.polyv.util.PolyvScreenUtils;
import com.privitro.taolischool.polyv.view.PolyvLoadingLayout;
import com.privitro.taolischool.util.PreferencesUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One activity instance plays one video id, taken from the "url" extra. All views below are bound
 * by ButterKnife in onCreate, so none can be touched before ButterKnife.bind(this) has run.
 */
public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.polyv_player_play_error_view)
    PolyvPlayerPlayErrorView playErrorView;
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController mediaController;
    @BindView(R.id.polyv_player_auxiliary_view)
    PolyvPlayerAuxiliaryView auxiliaryView;
    @BindView(R.id.polyv_auxiliary_video_view)
    PolyvAuxiliaryVideoView auxiliaryVideoView;

    @BindView(R.id.polyv_marquee_view)
    PolyvMarqueeView polyvMarqueeView;

    @BindView(R.id.auxiliary_loading_progress)
    ProgressBar auxiliaryLoadingProgress;
    @BindView(R.id.loading_layout)
    PolyvLoadingLayout loadingLayout;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;

    @BindView(R.id.fl_screencast_search_land)
    PolyvScreencastSearchLayout flScreencastSearchLand;
    @BindView(R.id.fl_screencast_status)
    PolyvScreencastStatusLayout flScreencastStatus;

    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.view_layout)
    RelativeLayout viewLayout;

    @BindView(R.id.flow_play_button)
    TextView flowPlayButton;
    @BindView(R.id.cancel_flow_play_button)
    TextView cancelFlowPlayButton;
    @BindView(R.id.flow_play_layout)
    LinearLayout flowPlayLayout;
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    @BindView(R.id.top_srt)
    TextView topSrt;
    @BindView(R.id.srt)
    TextView srt;
    @BindView(R.id.count_down)
    TextView countDown;

    /**
     * Kept so the marquee settings given to the video view in initView stay reachable from the
     * activity.
     */
    private PolyvMarqueeItem marqueeItem;
    /**
     * Seek target in milliseconds built up across one swipe gesture. 0 means no swipe is in
     * progress, so the next swipe callback loads the current position. -1 marks a left swipe that
     * went past the start, and it is clamped to 0 only when the swipe is confirmed.
     */
    private int fastForwardPos = 0;
    /**
     * Passed to setVid and to the local-file checks in play. A value of 0 makes play use the
     * validation overloads that take no bitrate.
     */
    private int bitrate = PolyvBitRate.ziDong.getNum();
    /**
     * Passed as the third argument of setVid; it stays false in this activity.
     */
    private boolean isMustFromLocal = false;
    /**
     * 0 selects the "video" priority mode and the video-only local check in play; 1 selects
     * "audio" and also accepts a local MP3.
     */
    private int fileType = 0;
    /**
     * When false, play resets the views but never calls setVid. Nothing in this activity changes
     * it, so it stays true.
     */
    private boolean startNow = true;

    /**
     * Despite its name, this holds the video id handed to play and setVid.
     */
    private String url;
    private String goods_id;
    private String directory_id;
    private String course_id;
    private String type;
    /**
     * Stays null until the half-way prompt is first built and is never cleared, so the position
     * listener shows that prompt at most once per activity instance.
     */
    private AlertDialog.Builder normalDialog = null;

    private ImageView iv_screencast_search_land;
    private PolyvViceScreenLayout viceScreenLayout;
    private PolyvScreencastManager screencastManager;
    private PolyvNetworkDetection networkDetection;

    /**
     * Not read or written anywhere in this activity.
     */
    boolean isPause = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video_play);
        ButterKnife.bind(this);
        initData();
        // Sizes the player area to a 16:9 ratio before the controller and the vice-screen layout
        // measure it.
        PolyvScreenUtils.generateHeight16_9(this);
        controller();
        initNetworkDetection(fileType);
        initView();
        initScreencast();
        play(url);
        Log.e("zlg","url:"+url);
    }

    private void initData() {
        // Every extra may be missing and so may be null. play returns at once on an empty url, and
        // the history and feedback requests check the ids they need before they run.
        url = getIntent().getStringExtra("url");
        goods_id = getIntent().getStringExtra("goods_id");
        directory_id = getIntent().getStringExtra("directory_id");
        course_id = getIntent().getStringExtra("course_id");
        type = getIntent().getStringExtra("type");
    }

    /**
     * The fileType argument is passed on to the controller so that its own flow-play prompt can
     * follow the same video or audio rule as play.
     */
    private void initNetworkDetection(int fileType) {
        networkDetection = new PolyvNetworkDetection(this);
        mediaController.setPolyvNetworkDetetion(networkDetection, flowPlayLayout, flowPlayButton, cancelFlowPlayButton, fileType);
        networkDetection.setOnNetworkChangedListener(new PolyvNetworkDetection.IOnNetworkChangedListener() {
            @Override
            public void onChanged(int netWorkType) {
                // Local files use no network, so network changes never pause or restart them.
                if (videoView.isLocalPlay()) {
                    return;
                }
                // On mobile data without the user's consent, a playing video is paused and the
                // prompt is shown. The cancel button is hidden, so the only way on is to confirm
                // through flowButtonOnClickListener. A paused or stopped player is left alone.
                if (networkDetection.isMobileType()) {
                    if (!networkDetection.isAllowMobile() && videoView.isPlaying()) {
                        videoView.pause(true);
                        flowPlayLayout.setVisibility(View.VISIBLE);
                        cancelFlowPlayButton.setVisibility(View.GONE);
                    }
                } else if (networkDetection.isWifiType()) {
                    // On Wi-Fi, playback resumes only if the prompt is still visible, that is, if
                    // playback was held back for mobile data. A player that was already prepared
                    // resumes with start. Otherwise play(url) reloads it, because play itself may
                    // have returned early before setVid was ever called.
                    if (flowPlayLayout.getVisibility() == View.VISIBLE) {
                        flowPlayLayout.setVisibility(View.GONE);
                        if (videoView.isInPlaybackState()) {
                            videoView.start();
                        }else {
                            play(url);
                        }
                    }
                }
            }
        });
    }

    public void controller() {
        // Must run before initView, which binds other views to videoView, and before play, which
        // calls changeToLandscape and resetView on the controller.
        mediaController.initConfig(viewLayout);
        addViceScreenLayout(videoView);
        videoView.setMediaController(mediaController);
    }

    private void addViceScreenLayout(final PolyvVideoView videoView) {
        // Deferred with post until the view has been laid out, because the vice layout is placed
        // at videoView.getBottom(), which is still 0 before layout. Until the runnable runs,
        // viceScreenLayout stays null, so play and onDestroy check it for null.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                viceScreenLayout = PolyvViceScreenLayout.addViceLayoutInWindow(VideoPlayActivity.this, videoView.getBottom());
                viceScreenLayout.bindView(videoView);
            }
        });
    }

    /**
     * Sends a viewing record for goods_id and directory_id with both lengths fixed at "0" and
     * isNew set to "1". It runs on every onPlay event, so each resume after a pause sends another
     * request. The response is subscribed to but ignored.
     */
    public void put_view_history(){
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token",  PreferencesUtils.getToken());
        params.put("goods_id", goods_id);
        params.put("directory_id", directory_id);
        params.put("viewedLenth", "0");
        params.put("videoLenth", "0");
        params.put("isNew", "1");

        getHttpService().put_view_history(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                    }
                });
    }

    private void initView() {
        // All player features are switched on before the first setVid in play, so the first load
        // already includes ads, teasers, questions, subtitles, preload and the marquee.
        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);

        videoView.setOpenPreload(true, 2);

        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);
        videoView.setSeekType(0);
        // The loading layout is both registered as the buffering indicator and bound to the view,
        // so it can show and hide itself as buffering starts and ends.
        videoView.setPlayerBufferingIndicator(loadingLayout);
        loadingLayout.bindVideoView(videoView);

        // The buffer timeout set here is the one reported to onBufferTimeout below, which only
        // shows a toast and leaves playback running.
        videoView.setLoadTimeoutSecond(false, 60);
        videoView.setBufferTimeoutSecond(false, 30);

        videoView.disableScreenCAP(VideoPlayActivity.this, false);


        // A 15 * 1000 = 15000 ms marquee of fixed white stroked text at alpha 70 is drawn over the
        // video. The same builder object is kept in marqueeItem.
        videoView.setMarqueeView(polyvMarqueeView, marqueeItem = new PolyvMarqueeItem()
                .setStyle(1)
                .setDuration(15 * 1000)
                .setText("桃李学堂")
                .setSize(16)
                .setColor(Color.WHITE)
                .setTextAlpha(70)
                .setInterval(0)
                .setLifeTime(1000)
                .setTweenTime(0)
                .setHasStroke(true)
                .setBlurStroke(true)
                .setStrokeWidth(3)
                .setStrokeColor(Color.WHITE)
                .setReappearTime(2000)
                .setStrokeAlpha(70));



        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // The progress overlay gets the real duration here, after prepare. play calls
                // resetMaxValue before each load, so swipe seeks always measure against the
                // current video.
                mediaController.preparedView();
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });

        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });


        videoView.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    videoView.isPausState();
                }
                return true;
            }
        });

        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                // The picture-in-picture action shows the play icon while paused and the pause
                // icon while playing. The last two arguments differ per state: 1, 1 for pause and
                // completion, 2, 2 for play.
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_play_port, "pause", 1, 1);
            }

            @Override
            public void onPlay() {
                // The first-start preview is hidden on the first play event and every one after,
                // so it never stays over running video.
                polyvPlayerFirstStartView.hide();
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_pause_port, "start", 2, 2);
                // A view-history record is only sent when goods_id was supplied. Without it the
                // request is never built.
                if (!TextUtils.isEmpty(goods_id)) {
                    put_view_history();
                }
            }

            @Override
            public void onCompletion() {
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_play_port, "pause", 1, 1);
                // Only when all four ids are present does the app ask the server whether feedback
                // is needed, and then the activity stays open. If any id is empty, the activity
                // simply closes.
                if (!TextUtils.isEmpty(goods_id) && !TextUtils.isEmpty(course_id) && !TextUtils.isEmpty(directory_id) && !TextUtils.isEmpty(type)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("student_id", PreferencesUtils.getStudent_id());
                    params.put("token",  PreferencesUtils.getToken());
                    params.put("type", type);
                    params.put("course_id", course_id);
                    params.put("directory_id", directory_id);
                    params.put("goods_id", goods_id);

                    getHttpService().getIsFeet(params)
                            .compose(apply())
                            .subscribe(new BaseSubscriber<BasicModel<IsFeetBean>>() {
                                @Override
                                protected void onDoNext(BasicModel<IsFeetBean> model) {
                                    // An fflag of 2 opens the feedback screen with the same four
                                    // ids; any other value leaves the player where it is.
                                    // getData() is used without a null check.
                                    if (model.getData().getFflag() == 2) {
                                        startActivity(new Intent(VideoPlayActivity.this,FeedBackClassActivity.class)
                                                .putExtra("goods_id",goods_id)
                                                .putExtra("course_id",course_id)
                                                .putExtra("directory_id",directory_id)
                                                .putExtra("type",type));
                                    }
                                }
                            });
                }else {
                    finish();
                }
            }
        });
        videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(String mode) {
            }
        });
        // The check uses integer division. For example, a 600000 ms video pauses once the reported
        // position reaches 300000. Because normalDialog is set inside showNormalDialog, later
        // callbacks skip the check.
        videoView.setOnGetCurrentPositionListener(new IPolyvOnGetCurrentPositionListener() {
            @Override
            public void onGet(final String vid, final int position) {
                // Ask once, at half of the video, whether to keep watching
                if (position >= videoView.getDuration() / 2 && normalDialog == null) {
                    videoView.pause();
                    showNormalDialog();
                }
            }
        });

        videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {
            @Override
            public void onBufferTimeout(int status, int timeout) {
                ToastText( "视频加载速度缓慢，请切换到低清晰度的视频或调整网络");
            }
        });

        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Statuses below 60 are shown to the user as errors, along with the number. All
                // others are only logged.
                if (status < 60) {
                    ToastText( "状态错误 " + status);
                } else {
                    Log.d("zlg",  String.format("状态正常 %d", status));
                }
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason final int playErrorCode) {
                // Returning true tells the player the error has been handled. The error view gets
                // the video view as well, so it can act on it.
                playErrorView.show(playErrorCode, videoView);
                return true;
            }
        });
        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(PolyvADMatterVO matterVO) {
                // Both ad matter and teaser images show in the same auxiliaryView, which the
                // teaser countdown end and play() hide again.
                auxiliaryView.show(matterVO);
            }
        });
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO matterVO) {
                Log.i(TAG, "开始播放视频广告");
            }
            @Override
            public void onClick(PolyvADMatterVO matterVO) {
                // The ad link opens in an external ACTION_VIEW activity only if it is non-empty
                // and the java.net.URL constructor accepts it. A malformed link is logged with its
                // full message and the click does nothing.
                if (TextUtils.isEmpty(matterVO.getAddrUrl()))
                    return;
                try {
                    new URL(matterVO.getAddrUrl());
                } catch (MalformedURLException e) {
                    Log.e(BaseActivity.TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(matterVO.getAddrUrl()));
                startActivity(intent);
            }
        });

        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {
            @Override
            public void onOut(String imageUrl) {
                auxiliaryView.show(imageUrl);
            }
        });
        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override
            public void onEnd() {
                auxiliaryView.hide();
            }
        });


        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {

            }
        });

        videoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {
            @Override
            public void onVideoSRTPrepared() {
                mediaController.preparedSRT(videoView);
            }
        });
        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {

            @Override
            public void onVideoSRT(List<PolyvSRTItemVO> srt) {
                // A null subtitle list is ignored.
                if (srt == null)
                    return;
                for (PolyvSRTItemVO vo : srt) {
                    if (vo.isBottomCenterSubTitle()) {
                    } else if (vo.isTopCenterSubTitle()) {
                    }
                }
            }
        });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean hasView, boolean isFullScreen) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", hasView, isFullScreen, videoView.getBrightness(VideoPlayActivity.this)));
                // While the controller is locked, brightness and volume gestures do nothing. Each
                // step changes brightness by 5, clamped to 100. From 97, for example, one step up
                // gives 102, which is clamped to 100.
                if (!mediaController.isLocked()) {
                    int brightness = videoView.getBrightness(VideoPlayActivity.this) + 5;
                    if (brightness > 100) brightness = 100;
                    videoView.setBrightness(VideoPlayActivity.this, brightness);
                    lightView.setViewLightValue(brightness, isFullScreen);
                }
            }
        });
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean hasView, boolean isFullScreen) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", hasView, isFullScreen, videoView.getBrightness(VideoPlayActivity.this)));
                if (!mediaController.isLocked()) {
                    // One step down lowers brightness by 5, clamped at 0. From 3, for example, one
                    // step gives -2, which becomes 0.
                    int brightness = videoView.getBrightness(VideoPlayActivity.this) - 5;
                    if (brightness < 0) brightness = 0;
                    videoView.setBrightness(VideoPlayActivity.this, brightness);
                    lightView.setViewLightValue(brightness, isFullScreen);
                }
            }
        });
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean hasView, boolean isFullScreen) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", hasView, isFullScreen, videoView.getVolume()));
                if (!mediaController.isLocked()) {
                    // Volume moves in steps of 10, clamped to 0..100. From 95, for example, one
                    // step up gives 105, which becomes 100, and the overlay shows 100.
                    int volume = videoView.getVolume() + 10;
                    if (volume > 100) volume = 100;
                    videoView.setVolume(volume);
                    volumeView.setViewVolumeValue(volume, isFullScreen);
                }
            }
        });
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean hasView, boolean isFullScreen) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", hasView, isFullScreen, videoView.getVolume()));
                if (!mediaController.isLocked()) {
                    // One step down lowers volume by 10, clamped at 0, and the overlay shows the
                    // new value.
                    int volume = videoView.getVolume() - 10;
                    if (volume < 0) volume = 0;
                    videoView.setVolume(volume);
                    volumeView.setViewVolumeValue(volume, isFullScreen);
                }
            }
        });
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean hasView, int second, boolean sure) {
                Log.d(TAG, String.format("SwipeLeft %b %b", hasView, sure));
                if (!mediaController.isLocked()) {
                    mediaController.hideTickTips();
                    // While the finger moves (sure false), each callback moves the target back by
                    // second * 1000 ms; the seek itself waits for the final callback (sure true).
                    // For example, from 30000 ms two steps of 10 give 20000, then 10000, and
                    // release seeks to 10000. From 5000, one step gives -5000, which is stored as
                    // -1 and not 0, so the next callback does not reload the current position. On
                    // release, -1 seeks to 0.
                    if (fastForwardPos == 0)
                        fastForwardPos = videoView.getCurrentPosition();
                    if (sure) {
                        if (fastForwardPos < 0)
                            fastForwardPos = 0;
                        videoView.seekTo(fastForwardPos);
                        // After a completed video, the seek alone would leave it stopped, so
                        // start() resumes playback from the new point.
                        if (videoView.isCompletedState()) videoView.start();
                        // Reset to the no-swipe marker, so the next gesture starts again from the
                        // live position.
                        fastForwardPos = 0;
                    } else {
                        fastForwardPos -= second * 1000;
                        if (fastForwardPos <= 0) fastForwardPos = -1;
                    }
                    progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), sure, false);
                }
            }
        });
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean hasView, int second, boolean sure) {
                Log.d(TAG, String.format("SwipeRight %b %b", hasView, sure));
                if (!mediaController.isLocked()) {
                    mediaController.hideTickTips();
                    if (fastForwardPos == 0)
                        fastForwardPos = videoView.getCurrentPosition();
                    if (sure) {
                        // Forward targets are clamped to the duration. If the video has already
                        // completed and the target equals the duration, nothing is seeked or
                        // restarted, since playback would only end again. For example, with a
                        // 60000 ms video and 55000 + 10000 clamped to 60000, a completed video
                        // stays as it is.
                        if (fastForwardPos > videoView.getDuration()) {
                            fastForwardPos = videoView.getDuration();
                        }
                        if (!videoView.isCompletedState())
                            videoView.seekTo(fastForwardPos);
                        else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                            videoView.seekTo(fastForwardPos);
                            videoView.start();
                        }
                        fastForwardPos = 0;
                    } else {
                        // Each forward step adds second * 1000 ms and is clamped at once to the
                        // duration, so the overlay never shows a target past the end.
                        fastForwardPos += second * 1000;
                        if (fastForwardPos > videoView.getDuration())
                            fastForwardPos = videoView.getDuration();
                    }
                    progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), sure, true);
                }
            }
        });
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean hasView, boolean isFullScreen) {
                // Taps and double taps do something only once the player is in a playback state or
                // has ended abnormally, so the controller cannot be toggled during loading.
                if (videoView.isInPlaybackState() || videoView.isExceptionCompleted()) {
                    if (mediaController != null) {
                        if (mediaController.isShowing()) {
                            mediaController.hide();
                        } else {
                            mediaController.show();
                        }
                    }
                }
            }
        });
        videoView.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {
            @Override
            public void callback() {
                if (videoView.isInPlaybackState() || videoView.isExceptionCompleted()) {
                    if (mediaController != null && !mediaController.isLocked())
                        mediaController.playOrPause();
                }
            }
        });

        // Uses the same listener that play sets again each time it shows the prompt.
        flowPlayButton.setOnClickListener(flowButtonOnClickListener);

        cancelFlowPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only hides the prompt and resumes the current player. Network
                // changes and play() hide it, so it is only reachable when the controller shows
                // it.
                flowPlayLayout.setVisibility(View.GONE);
                videoView.start();
            }
        });
    }

    // Allows playback over mobile data after the user confirms
    private View.OnClickListener flowButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The consent is stored before play(url) is called, so play's mobile-data check now
            // passes and the video loads.
            networkDetection.allowMobile();
            flowPlayLayout.setVisibility(View.GONE);
            play(url);
        }
    };

    public void play(String vid) {
        // An empty or missing id does nothing: no reset, no orientation change.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // The controller switches to landscape before any check, so even a video held back for
        // mobile data is shown in landscape with the prompt.
        mediaController.changeToLandscape();
        viewLayout.setVisibility(View.VISIBLE);
        // On mobile data without consent, playback goes ahead only if it can come from the device.
        // Video needs a local file at the chosen bitrate, or any local copy when bitrate is 0.
        // Audio also accepts a local MP3. Otherwise the prompt is shown without its cancel button
        // and play returns before anything is released.
        if (networkDetection.isMobileType() && !networkDetection.isAllowMobile()) {
            if (fileType == 0) {
                if ((bitrate != 0 && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo())
                        || (bitrate == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo())) {
                    flowPlayButton.setOnClickListener(flowButtonOnClickListener);
                    flowPlayLayout.setVisibility(View.VISIBLE);
                    cancelFlowPlayButton.setVisibility(View.GONE);
                    return;
                }
            } else {
                if ((bitrate != 0 && PolyvVideoUtil.validateMP3Audio(vid, bitrate) == null && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo())
                        || (bitrate == 0 && PolyvVideoUtil.validateMP3Audio(vid).size() == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo())) {
                    flowPlayButton.setOnClickListener(flowButtonOnClickListener);
                    flowPlayLayout.setVisibility(View.VISIBLE);
                    cancelFlowPlayButton.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // Everything from the previous video is torn down before the new id is set: the vice
        // layout, the old player, the controller state, the loading and auxiliary views, and the
        // progress maximum. This keeps ads, teasers and progress from one load from carrying over
        // to the next.
        if (viceScreenLayout != null) {
            viceScreenLayout.hide();
        }
        videoView.release();
        mediaController.hide();
        mediaController.resetView();
        loadingLayout.setVisibility(View.GONE);
        auxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        auxiliaryView.hide();
        progressView.resetMaxValue();
        if (fileType == 0) {
            // The priority mode must be set before setVid so the player loads the matching stream.
            // A fileType other than 0 or 1 leaves the previous mode in place.
            videoView.setPriorityMode("video");
        } else if (1 == fileType) {
            videoView.setPriorityMode("audio");
        }
        if (startNow) {
            // HTTP DNS is switched on through the SDK client singleton right before each load, so
            // it is active when setVid starts network work.
            PolyvSDKClient.getInstance().enableHttpDns(true);
            videoView.setVid(vid, bitrate, isMustFromLocal);
        }
        if ("video".equals(videoView.getPriorityMode())) {
        }else {
        }
    }

    private void initScreencast() {
        // The search button lives inside the controller's layout, so initScreencast has to run
        // after ButterKnife has bound mediaController.
        iv_screencast_search_land = mediaController.findViewById(R.id.iv_screencast_search_land);
        // The status layout gets the same search layout for both its portrait and landscape slots,
        // so the one landscape panel serves both.
        flScreencastStatus.setScreencastSearchLayout(flScreencastSearchLand);
        flScreencastStatus.setLandScreencastSearchLayout(flScreencastSearchLand);
        flScreencastStatus.setVideoView(videoView);
        flScreencastStatus.setMediaController(mediaController);

        // The manager is a shared instance. onDestroy releases it together with the search layout.
        screencastManager = PolyvScreencastManager.getInstance(null);
        flScreencastSearchLand.setScreencastStatusLayout(flScreencastStatus);
        flScreencastSearchLand.setScreencastManager(screencastManager);
        iv_screencast_search_land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("zlg","投屏");
                flScreencastSearchLand.show();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The logo's left margin is set in raw pixels for each orientation. In portrait the
        // controller is also switched to its portrait layout, but going to landscape changes only
        // the logo.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.setMargins(1800, 10, 0, 0);
            logo.setLayoutParams(params);
        } else {
            params.setMargins(700, 10, 0, 0);
            logo.setLayoutParams(params);
            mediaController.changeToPortrait();
        }
    }

    private void showNormalDialog() {
        // Cannot be cancelled by back or an outside touch, so playback stays paused until the user
        // picks one of the two buttons.
        normalDialog = new AlertDialog.Builder(this).setCancelable(false);

        normalDialog.setMessage("是否继续观看？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming resumes the paused video. The builder stays in normalDialog,
                        // so the half-way prompt is not shown again.
                        videoView.start();
                        dismiss();
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button closes the whole player without setting a result.
                        finish();
                    }
                });
        normalDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back only returns to portrait and returns false, so the key is not
            // passed on and the activity stays open.
            if (PolyvScreenUtils.isLandscape(VideoPlayActivity.this)) {
                mediaController.changeToPortrait();
                return false;
            } else {
                // In portrait, the caller gets the current position and duration from the player
                // as int extras with RESULT_OK before the activity finishes. The event then still
                // goes on to super.onKeyDown.
                Intent intent = new Intent();
                intent.putExtra("viewedLenth",  videoView.getCurrentPosition());
                intent.putExtra("videoLenth",  videoView.getDuration());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is destroyed first, then the overlays, the screencast pieces and the network
        // listener. The vice layout may never have been created if the posted runnable did not
        // run, so it is checked for null.
        videoView.destroy();
        auxiliaryView.hide();
        mediaController.disable();
        flScreencastSearchLand.destroy();
        screencastManager.release();
        networkDetection.destroy();
        if (viceScreenLayout != null) {
            viceScreenLayout.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the controller is told about resume and stop. The video view itself is not paused
        // or resumed here.
        mediaController.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaController.pause();
    }
}
