/*
 * Looks up each view of a VideoPlayActivity layout by id and stores it in the matching activity
 * field, then clears those same fields again on unbind. The constructor does every lookup in one
 * pass, so the activity's view fields can be used only after it returns. unbind is the one way
 * back and may run only once. The constructor and unbind list the same fields, so a field added to
 * one must also be added to the other.
 */
package com.privitro.taolischool.activity.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.privitro.taolischool.R;
import com.privitro.taolischool.polyv.player.PolyvPlayerAuxiliaryView;
import com.privitro.taolischool.polyv.player.PolyvPlayerLightView;
import com.privitro.taolischool.polyv.player.PolyvPlayerMediaController;
import com.privitro.taolischool.polyv.player.PolyvPlayerPlayErrorView;
import com.privitro.taolischool.polyv.player.PolyvPlayerPreviewView;
import com.privitro.taolischool.polyv.player.PolyvPlayerProgressView;
import com.privitro.taolischool.polyv.player.PolyvPlayerVolumeView;
import com.privitro.taolischool.polyv.screen.PolyvScreencastSearchLayout;
import com.privitro.taolischool.polyv.screen.PolyvScreencastStatusLayout;
import com.privitro.taolischool.polyv.view.PolyvLoadingLayout;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind sets it to null, and
   * that null is how a second unbind call is detected.
   */
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // With no root given, the search starts at the window's decor view, so any view in the
    // activity's window can be found. The activity must already have its content view set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id under source, and the view must be of the given class;
    // otherwise ButterKnife throws, with the quoted field text in the message. The first id that
    // cannot be found stops the binding, and the fields after it stay unset.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", PolyvLoadingLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
    target.srt = Utils.findRequiredViewAsType(source, R.id.srt, "field 'srt'", TextView.class);
    target.topSrt = Utils.findRequiredViewAsType(source, R.id.top_srt, "field 'topSrt'", TextView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.polyvMarqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'polyvMarqueeView'", PolyvMarqueeView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mediaController'", PolyvPlayerMediaController.class);
    target.auxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_auxiliary_video_view, "field 'auxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.auxiliary_loading_progress, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
    target.auxiliaryView = Utils.findRequiredViewAsType(source, R.id.polyv_player_auxiliary_view, "field 'auxiliaryView'", PolyvPlayerAuxiliaryView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.flowPlayButton = Utils.findRequiredViewAsType(source, R.id.flow_play_button, "field 'flowPlayButton'", TextView.class);
    target.cancelFlowPlayButton = Utils.findRequiredViewAsType(source, R.id.cancel_flow_play_button, "field 'cancelFlowPlayButton'", TextView.class);
    target.flowPlayLayout = Utils.findRequiredViewAsType(source, R.id.flow_play_layout, "field 'flowPlayLayout'", LinearLayout.class);
    target.playErrorView = Utils.findRequiredViewAsType(source, R.id.polyv_player_play_error_view, "field 'playErrorView'", PolyvPlayerPlayErrorView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", RelativeLayout.class);
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.flScreencastSearchLand = Utils.findRequiredViewAsType(source, R.id.fl_screencast_search_land, "field 'flScreencastSearchLand'", PolyvScreencastSearchLayout.class);
    target.flScreencastStatus = Utils.findRequiredViewAsType(source, R.id.fl_screencast_status, "field 'flScreencastStatus'", PolyvScreencastStatusLayout.class);
  }

  /**
   * Releases the activity's references to its views. After it returns, every view field listed
   * here is null.
   */
  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees the bindings as gone.
    this.target = null;

    // Nulls the same fields the constructor set, in the same order. Activity code that touches any
    // of them after unbind gets a NullPointerException.
    target.loadingLayout = null;
    target.videoView = null;
    target.logo = null;
    target.flDanmu = null;
    target.srt = null;
    target.topSrt = null;
    target.lightView = null;
    target.volumeView = null;
    target.progressView = null;
    target.polyvMarqueeView = null;
    target.mediaController = null;
    target.auxiliaryVideoView = null;
    target.auxiliaryLoadingProgress = null;
    target.auxiliaryView = null;
    target.countDown = null;
    target.flowPlayButton = null;
    target.cancelFlowPlayButton = null;
    target.flowPlayLayout = null;
    target.playErrorView = null;
    target.viewLayout = null;
    target.polyvPlayerFirstStartView = null;
    target.flScreencastSearchLand = null;
    target.flScreencastStatus = null;
  }
}
