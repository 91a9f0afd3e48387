package com.britezo.ijkplayer.kernel;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int N_A = 2131296256;
        public static final int TrackType_audio = 2131296257;
        public static final int TrackType_metadata = 2131296258;
        public static final int TrackType_subtitle = 2131296259;
        public static final int TrackType_timedtext = 2131296260;
        public static final int TrackType_unknown = 2131296261;
        public static final int TrackType_video = 2131296262;
        public static final int VideoView_ar_16_9_fit_parent = 2131296263;
        public static final int VideoView_ar_4_3_fit_parent = 2131296264;
        public static final int VideoView_ar_aspect_fill_parent = 2131296265;
        public static final int VideoView_ar_aspect_fit_parent = 2131296266;
        public static final int VideoView_ar_aspect_wrap_content = 2131296267;
        public static final int VideoView_ar_match_parent = 2131296268;
        public static final int VideoView_error_button = 2131296269;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131296270;
        public static final int VideoView_error_text_unknown = 2131296271;
        public static final int VideoView_player_AndroidMediaPlayer = 2131296272;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131296273;
        public static final int VideoView_player_IjkMediaPlayer = 2131296274;
        public static final int VideoView_player_none = 2131296275;
        public static final int VideoView_render_none = 2131296276;
        public static final int VideoView_render_surface_view = 2131296277;
        public static final int VideoView_render_texture_view = 2131296278;
        public static final int a_cache = 2131296279;

        public static final int app_name = 2131296325;
        public static final int bit_rate = 2131296327;
        public static final int close = 2131296329;
        public static final int exit = 2131296360;
        public static final int fps = 2131296364;
        public static final int ijkplayer_dummy = 2131296365;
        public static final int load_cost = 2131296370;
        public static final int media_information = 2131296371;
        public static final int mi__selected_audio_track = 2131296372;
        public static final int mi__selected_subtitle_track = 2131296373;
        public static final int mi__selected_video_track = 2131296374;
        public static final int mi_bit_rate = 2131296375;
        public static final int mi_channels = 2131296376;
        public static final int mi_codec = 2131296377;
        public static final int mi_frame_rate = 2131296378;
        public static final int mi_language = 2131296379;
        public static final int mi_length = 2131296380;
        public static final int mi_media = 2131296381;
        public static final int mi_pixel_format = 2131296382;
        public static final int mi_player = 2131296383;
        public static final int mi_profile_level = 2131296384;
        public static final int mi_resolution = 2131296385;
        public static final int mi_sample_rate = 2131296386;
        public static final int mi_stream_fmt1 = 2131296387;
        public static final int mi_type = 2131296388;

        public static final int recent = 2131296408;
        public static final int sample = 2131296409;
        public static final int seek_cost = 2131296410;
        public static final int seek_load_cost = 2131296411;
        public static final int settings = 2131296412;
        public static final int show_info = 2131296413;
        public static final int tcp_speed = 2131296415;
        public static final int toggle_player = 2131296416;
        public static final int toggle_ratio = 2131296417;
        public static final int toggle_render = 2131296418;
        public static final int tracks = 2131296419;
        public static final int v_cache = 2131296420;
        public static final int vdec = 2131296421;

        private string() {
        }
    }
}
